/*
 * Declares how the download screen's presenter hands it the course's item list, then the count and
 * the preformatted size of what is downloaded.
 */
package com.galmetra.android.defaults.els.view;

import com.galmetra.android.defaults.app.business.base.BaseMVPView;
import com.galmetra.android.defaults.app.mapper.ElsScoInfo;

import java.util.List;

/**
 * The course download screen: the course's units and what has been downloaded of them.
 */
public interface ElsDownloadView extends BaseMVPView {

    void showScoList(List<ElsScoInfo> scoList);

    void showSizeAndNum(int num, String size);
}
