/*
 * Declares the callbacks by which the course page's presenter drives it: course info and its tabs,
 * the choose, apply and remove states with their prompts, collect and like results, chapter state
 * and the way each course type is played.
 */
package com.galmetra.android.defaults.els.view;

import com.galmetra.android.defaults.app.business.base.BaseMVPView;
import com.galmetra.android.defaults.app.mapper.ElsCourseInfo;
import com.galmetra.android.defaults.els.domain.ElsPlayerResult;

/**
 * The course page (ElsDetailNewActivity) as its presenter sees it.
 */
public interface ElsDetailNewView extends BaseMVPView {

    void showFragments(ElsCourseInfo courseInfo);

    void showCourseBaseInfo(ElsCourseInfo courseInfo);

    /**
     * @param deselect    the user has not chosen the course
     * @param hasApply    the course must be applied for
     * @param applyStatus the state of the user's application
     */
    void updateSelectState(boolean deselect, boolean hasApply, String applyStatus);

    void updateCourseInfo(ElsCourseInfo courseInfo);

    void updateStudyFragment(boolean collapse, boolean choosen);

    void showSelectCourseTip(ElsCourseInfo course);

    void showApplyCourseTip(ElsCourseInfo course);

    void showRemoveCourseTip(ElsCourseInfo course);

    void completeNewbieTask();

    /**
     * The first collect callback gets a Boolean result, while the second gets the action string.
     */
    void collectionOrCancelCourse(Boolean success);

    void collectionOrCancelCourseSuccess(String action);

    void praisedOrCancelCourseSuccess(Boolean success);

    /**
     * Each play callback receives the ElsPlayerResult the presenter obtained. This one also gets a
     * study time, which is a boxed Double.
     */
    void playNoVideoUrlCourse(ElsPlayerResult playResult, Double studyTime);

    void playNoVideoUrlScoCourse(ElsPlayerResult playResult);

    void playSco(ElsPlayerResult playResult);

    void playAudioCourse(ElsPlayerResult playResult);

    void showMicroCourse(ElsPlayerResult playResult);

    void changeChapterView(boolean isEnd, boolean isComplete);

    void showSourseUrl(String url);
}
