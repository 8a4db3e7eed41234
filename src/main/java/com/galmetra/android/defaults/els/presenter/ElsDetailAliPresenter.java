/*
 * Drives a video-course playback screen: it fetches the chapter list, playback credentials and
 * study records through ElsDetailAliModel and hands results to ElsDetailAliView. The view's
 * progress indicator is shown around each request and hidden in the matching success or failure
 * method. Playback progress is also kept in a local CourseStudyRecordDao store from
 * AppRemoteDatabase, which updateCourseRecord consults before deciding whether to report a
 * position to the server or save it locally. The model is built with a reference to this
 * presenter, so it can call back into the result methods.
 */
package com.galmetra.android.defaults.els.presenter;

import com.galmetra.android.defaults.app.business.base.BaseMVPPresenter;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.els.domain.AliChapterInfo;
import com.galmetra.android.defaults.els.domain.AliplayAuthInfo;
import com.galmetra.android.defaults.els.domain.AliplayRecordInfo;
import com.galmetra.android.defaults.els.model.ElsDetailAliModel;
import com.galmetra.android.defaults.els.view.ElsDetailAliView;
import com.galmetra.lib.base.dao.AppRemoteDatabase;
import com.galmetra.lib.base.dao.CourseStudyRecordBean;
import com.galmetra.lib.base.dao.CourseStudyRecordDao;

import java.util.Iterator;
import java.util.List;

/**
 * <p>视频播放 presenter</p>
 */
public class ElsDetailAliPresenter extends BaseMVPPresenter<ElsDetailAliView, ElsDetailAliModel> {

    @Override
    protected ElsDetailAliModel initModel() {
        return new ElsDetailAliModel(ElsDetailAliPresenter.this);
    }

    public ElsDetailAliPresenter(ElsDetailAliView view) {
        attachView(view);
    }

    /**
     * 获取视频列表
     *
     * @param courseId
     */
    public void getCourseInfo(String courseId, String userId, String courseSource) {
        mView.showProgress();
        mModel.getVideoList(courseId, userId, courseSource);
    }

    /**
     * 获取视频列表返回失败
     *
     * @param info
     */
    public void getCourseInfoFailed(AppErrorInfo info) {
        mView.hideProgress();
        mView.showErrorMessage(info);
        // Besides the generic error message, the view also gets its own getCourseInfoFailed call.
        mView.getCourseInfoFailed();
    }

    /**
     * 获取视频列表返回成功
     *
     * @param list
     */
    public void getCourseInfoSuccess(List<AliChapterInfo> list) {
        mView.hideProgress();
        //没有视频的过滤掉
        for (Iterator<AliChapterInfo> it = list.iterator(); it.hasNext(); ) {
            if (it.next().getResourceDTOS().size() == 0) {
                it.remove();
            }
        }
        mView.showAliChapterList(list);
    }

    /**
     * 重新获取视频播放凭证
     */
    public void refreshVideoPlayAuth(String videoId) {
        mView.showProgress();
        mModel.refreshVideoPlayAuth(videoId);
    }

    /**
     * 重新获取视频播放凭证回调
     */
    public void refreshVideoPlayAuthSuccess(AliplayAuthInfo info) {
        mView.hideProgress();
        mView.refreshVideoPlayAuth(info);
    }

    /**
     * 视频播放凭证
     */
    public void getVideoPlayAuth(String videoId) {
        mView.showProgress();
        mModel.getVideoPlayAuth(videoId);
    }

    /**
     * 视频播放凭证回调失败
     */
    public void getVideoPlayAuthFailed(AppErrorInfo info) {
        mView.hideProgress();
        mView.showErrorMessage(info);
    }

    /**
     * 视频播放凭证回调成功
     */
    public void getVideoPlayAuthSuccess(AliplayAuthInfo info) {
        mView.hideProgress();
        mView.showVideoPlayAuth(info);
    }

    /**
     * 获取学习记录列表
     *
     * @param resourceId
     */
    public void getStudyRecordList(String resourceId, String userId, String courseId) {
        mView.showProgress();
        mModel.getStudyRecordList(resourceId, userId, courseId);
    }

    /**
     * 获取学习记录列表返回失败
     *
     * @param info
     */
    public void getStudyRecordListFailed(AppErrorInfo info) {
        mView.hideProgress();
        mView.showErrorMessage(info);
    }

    /**
     * 获取学习记录列表返回成功
     *
     * @param list
     */
    public void getStudyRecordListSuccess(List<AliplayRecordInfo> list) {
        mView.hideProgress();
        mView.showStudyRecordList(list);
    }

    /**
     * 按秒更新播放记录
     */
    public void updateCourseRecord(boolean isOnline, String userId, String courseType, String courseId, String
            resourceType, String resourceId,
                                   long learnTime, Integer progressRate, long historyTime, String title, String videoId, long duration) {

        //存入本地
        CourseStudyRecordDao dao = AppRemoteDatabase.Companion.getInstance().getCourseStudyRecordDao();
        // A stored record whose position is ahead of historyTime makes the whole update a no-op,
        // so a smaller position does not replace a larger stored one here. Example: stored
        // position 120 with historyTime 90 returns at once; historyTime 150 continues.
        CourseStudyRecordBean bean = dao.queryCourseStudyRecordByResourceId(resourceId);
        if (bean != null && bean.getCurrentPosition() > historyTime) {
            return;
        }
        //如果是在线，更新服务器
        if (isOnline) {
            // When online, the locally held record for this resource is deleted before the server
            // request is made; progress is shown only on this path.
            dao.deleteCourseStudyRecordByResourceId(resourceId);
            mView.showProgress();
            mModel.updateCourseRecord(userId, courseType, courseId, resourceType, resourceId, learnTime, progressRate,
                    historyTime, title, videoId, duration);
        } else {
            // When offline, only courseId, resourceId and the position (narrowed from long to int)
            // are stored; the other arguments are not kept.
            dao.insertCourseStudyRecord(new CourseStudyRecordBean(courseId, resourceId, (int) historyTime));
        }
    }

    /**
     * 更新播放历史第一步为本地第二部为服务器影响ui
     */
    public void updateCourseRecordSuccess() {
        // Only the progress indicator from the online branch of updateCourseRecord needs clearing;
        // nothing is passed to the view.
        mView.hideProgress();
    }

    /**
     * 上传播放记录失败
     *
     * @param info
     */
    public void updateCourseRecordFailed(AppErrorInfo info) {
        mView.hideProgress();
        mView.showErrorMessage(info);
    }

    /**
     * 点击关闭保存播放进度
     *
     * @param learnTime
     * @param progressRate
     * @param historyTime
     */
    public void writeRecordWhileClose(String userId, String courseType, String courseId, String resourceType, String resourceId,
                                      long learnTime, Integer progressRate, long historyTime, String title, String videoId, long duration) {

        mView.showProgress();
        // Unlike updateCourseRecord, this path skips the local store and the position comparison
        // and always goes to the model.
        mModel.writeRecordWhileClose(userId, courseType, courseId, resourceType, resourceId, learnTime, progressRate,
                historyTime, title, videoId, duration);
    }

    public void writeRecordWhileCloseFailed(AppErrorInfo info) {
        mView.hideProgress();
        mView.showErrorMessage(info);
    }

    /**
     * 保存记录成功
     */
    public void writeRecordWhileCloseSuccess() {
        mView.hideProgress();
    }
}
