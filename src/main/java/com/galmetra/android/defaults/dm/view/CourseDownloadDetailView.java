/*
 * Screen contract for CourseDownloadDetailPresenter; progress and error display come from
 * BaseMVPView, and this interface adds showing the loaded course and its units.
 */
package com.galmetra.android.defaults.dm.view;

import com.galmetra.android.defaults.app.business.base.BaseMVPView;
import com.galmetra.android.defaults.els.domain.ElsCourseAndScoInfo;

/**
 * The course download detail screen: the course and its units.
 */
public interface CourseDownloadDetailView extends BaseMVPView {

    void showCourseAndScoList(ElsCourseAndScoInfo elsCourseAndScoInfo);
}
