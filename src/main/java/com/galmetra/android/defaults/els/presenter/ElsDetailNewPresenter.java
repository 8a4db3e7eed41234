/*
 * Controls the course detail screen: each user action (loading course info, selecting, applying
 * for or removing a course, praising, collecting, loading play data, changing chapters, fetching a
 * third-party resource URL) is forwarded to ElsDetailNewModel. The matching result method then
 * updates ElsDetailNewView. Most request methods show the view's progress indicator and most
 * result methods hide it, but changeChapterView, getSourseUr and their results do not touch it.
 * Selecting and applying take two steps: checkCourseIfLimited runs first, and its success method
 * picks applyCourse or selectCourse on the model. Loading play data also fills the shared
 * StudyLogUtils.logBean and saves a study log entry before the view is told which player to use.
 */
package com.galmetra.android.defaults.els.presenter;

import android.app.Activity;

import com.galmetra.android.defaults.app.business.base.BaseMVPPresenter;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.app.mapper.ElsCourseInfo;
import com.galmetra.android.defaults.els.domain.ElsPlayerResult;
import com.galmetra.android.defaults.els.model.ElsDetailNewModel;
import com.galmetra.android.defaults.els.util.StudyLogUtils;
import com.galmetra.android.defaults.els.view.ElsDetailNewView;
import com.galmetra.android.mc.character.StringUtils;

/**
 * 新课程详情presenter
 */
public class ElsDetailNewPresenter extends BaseMVPPresenter<ElsDetailNewView, ElsDetailNewModel> {

    @Override
    protected ElsDetailNewModel initModel() {
        return new ElsDetailNewModel(ElsDetailNewPresenter.this);
    }

    public ElsDetailNewPresenter(ElsDetailNewView view) {
        attachView(view);
    }

    /**
     * 获取课程信息
     *
     * @param courseId
     */
    public void getCourseInfo(String courseId) {
        mView.showProgress();
        mModel.getCourseInfoById(courseId);
    }

    /**
     * 获取课程信息失败
     *
     * @param errorInfo
     */
    public void getCourseInfoFailed(AppErrorInfo errorInfo) {
        mView.hideProgress();
        mView.showErrorMessage(errorInfo);
    }

    /**
     * 获取课程信息成功
     *
     * @param elsCourseInfo
     */
    public void getCourseInfoSuccess(ElsCourseInfo elsCourseInfo) {
        mView.hideProgress();
        // The view receives the same course object three times, in this order: for its fragments,
        // its base info and its select state.
        mView.showFragments(elsCourseInfo);
        mView.showCourseBaseInfo(elsCourseInfo);
        // The first flag is true only when courseStatus is exactly "UNCHECKED", the second mirrors
        // getNeedApproval, and the third passes applyStatus unchanged.
        mView.updateSelectState(
                elsCourseInfo != null && elsCourseInfo.getCourseStatus().equals("UNCHECKED"),
                elsCourseInfo != null && elsCourseInfo.getNeedApproval(),
                elsCourseInfo.getApplyStatus());
    }

    /**
     * 选修课程成功
     *
     * @param info
     */
    public void selectCourseSuccess(ElsCourseInfo info) {
        // After selecting, the study fragment is refreshed with (true, true), whereas applying and
        // removing pass (false, true). The newbie-task step runs after select and apply but not
        // after remove.
        mView.hideProgress();
        //更新课程信息
        mView.updateCourseInfo(info);
        //更新选修状态
        mView.updateSelectState(
                info != null && info.getCourseStatus().equals("UNCHECKED"),
                info != null && info.getNeedApproval(),
                info.getApplyStatus());
        //更新学习记录
        mView.updateStudyFragment(true,true);
        //显示选修成功提示
        mView.showSelectCourseTip(info);
        //完成新手任务
        mView.completeNewbieTask();
    }

    /**
     * 选修课程失败
     *
     * @param info
     */
    public void selectCourseFailed(AppErrorInfo info) {
        mView.hideProgress();
        mView.showErrorMessage(info);
    }

    /**
     * 申请课程成功
     *
     * @param info
     */
    public void applyCourseSuccess(ElsCourseInfo info) {
        // The order differs from selectCourseSuccess: here the apply tip is shown before the study
        // fragment is refreshed.
        mView.hideProgress();
        mView.updateCourseInfo(info);
        //更新选修状态
        mView.updateSelectState(
                info != null && info.getCourseStatus().equals("UNCHECKED"),
                info != null && info.getNeedApproval(),
                info.getApplyStatus());
        //显示申请课程提示
        mView.showApplyCourseTip(info);
        //更新学习记录
        mView.updateStudyFragment(false,true);
        mView.completeNewbieTask();

    }

    /**
     * 申请课程失败
     *
     * @param info
     */
    public void applyCourseFailed(AppErrorInfo info) {
        mView.hideProgress();
        mView.showErrorMessage(info);
    }

    /**
     * 点赞取消点赞课程
     *
     * @param courseId
     */
    public void praisedOrCancelCourse(String courseId) {
        mView.showProgress();
        mModel.praiseOrCancelCourse(courseId);
    }

    /**
     * 点赞取消点赞课程返回成功
     */
    public void praisedOrCancelCourseSuccess(Boolean isCollected) {
        mView.hideProgress();
        mView.praisedOrCancelCourseSuccess(isCollected);
    }

    /**
     * 点赞取消点赞课程返回失败
     *
     * @param info
     */
    public void praisedOrCancelCourseFailed(AppErrorInfo info) {
        mView.hideProgress();
        mView.showErrorMessage(info);
    }

    /**
     * 移除选修课程
     * @param courseId
     */
    public void removeSelectedCourse(String courseId) {
        mView.showProgress();
        mModel.removeSelectedCourse(courseId);
    }

    public void removeSelectedCourseFailed(AppErrorInfo info) {
        mView.hideProgress();
        mView.showErrorMessage(info);
    }

    public void removeSelectedCourseSuccess(ElsCourseInfo elsCourseInfo) {
        mView.hideProgress();
        mView.showRemoveCourseTip(elsCourseInfo);
        mView.updateCourseInfo(elsCourseInfo);
        // After a removal, the first select-state flag is forced to true instead of being read
        // from courseStatus.
        mView.updateSelectState(true,
                elsCourseInfo != null && elsCourseInfo.getNeedApproval(), elsCourseInfo.getApplyStatus());
        mView.updateStudyFragment(false,true);
    }


    /**
     * 收藏取消收藏课程
     *
     * @param courseId
     */
    public void collectionOrCancelCourse(String courseId,String userId) {
        mView.showProgress();
        mModel.collectionOrCancelCourse(courseId,userId);
    }

    /**
     * 收藏取消收藏课程返回成功
     *
     * @param result
     * @param courseName
     */
    public void collectionOrCancelCourseSuccess(Boolean result, String courseName) {
        mView.hideProgress();
        // The view is given the new collected state first, then receives the course name through
        // collectionOrCancelCourseSuccess.
        mView.collectionOrCancelCourse(result);
        mView.collectionOrCancelCourseSuccess(courseName);
    }

    /**
     * 收藏取消收藏课程返回失败
     */
    public void collectionOrCancelCourseFailed(AppErrorInfo info) {
        mView.hideProgress();
        mView.showErrorMessage(info);
    }


    /**
     * 加载课程数据
     *
     * @param courseId
     * @param studyRecordId
     * @param lastPosition
     */

    public void loadCoursePlayData(String courseId, String studyRecordId, Double lastPosition) {
        mView.showProgress();
        // getElsPlayerResultSuccess also takes a lastPosition, and only its document, URL and
        // package branch passes it on to the view.
        mModel.getElsScoPlayerResult(courseId, studyRecordId, lastPosition);
    }


    /**
     * 加载课程数据返回成功
     *  @param result
     * @param lastPosition
     */
    public void getElsPlayerResultSuccess(ElsPlayerResult result, Double lastPosition) {
        mView.hideProgress();
        //判断，如果不为空，进行操作
        if (result != null) {
            // logBean is static shared state; when it is null the item fields are skipped, but the
            // log entry below is still saved.
            if (StudyLogUtils.logBean != null) {
                //有Sco信息时记录Sco，否则记录课程本身
                if (result.getElsScoInfo() != null) {
                    StudyLogUtils.logBean.setCourseItemId(result.getElsScoInfo().getScoId());
                    StudyLogUtils.logBean.setCourseItemName(result.getElsScoInfo().getScoName());
                    StudyLogUtils.logBean.setMinStudyTime(result.getElsScoInfo().getMinStudyTime());
                } else {
                    StudyLogUtils.logBean.setCourseItemId(result.getElsCourseInfo().getId());
                    StudyLogUtils.logBean.setCourseItemName(result.getElsCourseInfo().getCourseTitle());
                    StudyLogUtils.logBean.setMinStudyTime(result.getElsCourseInfo().getMinStudyTime());
                }
            }

            // This runs after the item fields are filled, whether or not logBean exists.
            StudyLogUtils.saveStudyLog("ENTER_COURSE_ITEM");

            //存储标准类型
            String courseStandard = result.getElsCourseInfo().getCourseStandard();
            // Branch order matters: the three standard strings are checked first, then
            // AUDIOCOURSE, and only then the video URLs. Example: a MOBILEMICROCOURSE with a
            // non-empty course video URL goes to playSco, not showMicroCourse.
            if (courseStandard.equals("ONLINEDOC") || courseStandard.equals("OLINEURL") || courseStandard.equals
                    ("ONLINEPACKAGE")) {
                mView.playNoVideoUrlCourse(result, lastPosition);
            } else if (courseStandard.equals("AUDIOCOURSE")) {
                mView.playAudioCourse(result);
            } else {
                // Either the course video URL or, when a SCO exists, the SCO video URL is enough
                // to pick playSco.
                if (result.getElsCourseInfo() != null && (StringUtils.isNotEmpty(result.getElsCourseInfo().getVideoUrl()) || (result
                        .getElsScoInfo() != null && StringUtils.isNotBlank(result.getElsScoInfo().getVideoUrl())))) {

                    mView.playSco(result);
                } else if (courseStandard.equals("MOBILEMICROCOURSE")) {
                    mView.showMicroCourse(result);
                } else {
                    // Reached for any other standard that has no usable video URL.
                    mView.playNoVideoUrlScoCourse(result);
                }
            }
        }
    }

    /**
     * 加载课程数据失败
     *
     * @param info
     */
    public void getElsPlayerResultFailed(AppErrorInfo info) {
        mView.hideProgress();
        mView.showErrorMessage(info);
    }

    /**
     * 变更章节数据
     * @param position
     * @param context
     * @param courseId
     * @param isFirst
     * @param isNetworkChange
     * @param info
     */
    public void changeChapterView(int position, Activity context, String courseId, boolean isFirst, boolean isNetworkChange, ElsCourseInfo info) {
        // No progress is shown for chapter changes; the model receives the Activity and the flags,
        // and changeChapterViewSuccess passes isFirst and isNetworkChange to the view.
        mModel.syncSingleCourseStudyRecord(position, context, courseId, isFirst, isNetworkChange, info);
    }

    public void changeChapterViewSuccess(boolean isFirst, boolean isNetworkChange) {
        mView.changeChapterView(isFirst, isNetworkChange);
    }

    /**
     * 提交申请前验证课程
     * @param isNeedApply
     */

    public void checkCourseIfLimited(String courseId,boolean isNeedApply) {
        mView.showProgress();
        mModel.checkCourseIfLimited(courseId,isNeedApply);
    }

    public void checkCourseIfLimitedFailed(AppErrorInfo info) {
        mView.hideProgress();
        mView.showErrorMessage(info);
    }

    public void checkCourseIfLimitedSuccess(String courseId,boolean isNeedApply ) {
        // Progress from checkCourseIfLimited is left up here; applyCourseSuccess,
        // selectCourseSuccess and their failure methods hide it. isNeedApply chooses the request:
        // true goes to applyCourse, false to selectCourse.
        if (isNeedApply) {
            mModel.applyCourse(courseId);
        } else {
            mModel.selectCourse(courseId);
        }
    }

    /**
     * 获取资源对接第三方
     * @param courseId
     */
    public void getSourseUr(String courseId, String namespace, String address) {
        // Neither this request nor getSourseUrlSuccess touches the progress indicator; the result
        // string goes to showSourseUrl unchanged.
        mModel.getSourseUrl(courseId,namespace,address);
    }

    public void getSourseUrlSuccess(String result) {
        mView.showSourseUrl(result);
    }
}
