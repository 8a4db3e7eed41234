/*
 * Declares the callbacks by which the online video page's presenter reports a failed course load
 * and hands over the chapter list, the study records and the play authorisation, both first and
 * refreshed.
 */
package com.galmetra.android.defaults.els.view;

import com.galmetra.android.defaults.app.business.base.BaseMVPView;
import com.galmetra.android.defaults.els.domain.AliChapterInfo;
import com.galmetra.android.defaults.els.domain.AliplayAuthInfo;
import com.galmetra.android.defaults.els.domain.AliplayRecordInfo;

import java.util.List;

/**
 * The online video course page (ElsDetailAliActivity) as its presenter sees it.
 */
public interface ElsDetailAliView extends BaseMVPView {

    void getCourseInfoFailed();

    void showAliChapterList(List<AliChapterInfo> list);

    void refreshVideoPlayAuth(AliplayAuthInfo info);

    void showVideoPlayAuth(AliplayAuthInfo info);

    void showStudyRecordList(List<AliplayRecordInfo> list);
}
