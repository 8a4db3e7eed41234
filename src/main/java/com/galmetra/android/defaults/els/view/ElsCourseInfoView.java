/*
 * Declares the callbacks a presenter uses to drive a course list screen: showing a course, its
 * on-phone study record, the result of the course check and the prompt to apply for a course.
 */
package com.galmetra.android.defaults.els.view;

import com.galmetra.android.defaults.app.business.base.BaseMVPView;
import com.galmetra.android.defaults.app.mapper.ElsCourseInfo;
import com.galmetra.android.defaults.els.domain.ElsCourseVerification;

/**
 * A screen listing courses that open through the course check (the old category result tabs,
 * the old my-courses screen).
 */
public interface ElsCourseInfoView extends BaseMVPView {

    void showCourseInfo(ElsCourseInfo courseInfo);

    void showOpenPhoneCourseStudyRecord(ElsCourseInfo courseInfo);

    void checkUserCanLoadCourse(ElsCourseVerification elsCourseVerification);

    void showApplyCourse();
}
