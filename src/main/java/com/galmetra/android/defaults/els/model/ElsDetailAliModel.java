/*
 * Wraps the course-video requests of ElsService (chapter list, play authorization, study-record
 * read and write) and reports each outcome back to the ElsDetailAliPresenter passed to the
 * constructor. Every public method makes one call, composes it with
 * RxJavaUtil.applySchedulersAndHandleError, and subscribes with an anonymous Observer. onNext
 * forwards the payload to a presenter success method, and onError turns the Throwable into
 * AppErrorInfo and hands it to the matching failure method. No state is shared between calls
 * except the presenter reference.
 */
package com.galmetra.android.defaults.els.model;

import com.galmetra.android.defaults.app.business.base.BaseMVPModel;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.els.api.ElsService;
import com.galmetra.android.defaults.els.domain.AliChapterInfo;
import com.galmetra.android.defaults.els.domain.AliplayAuthInfo;
import com.galmetra.android.defaults.els.domain.AliplayRecordInfo;
import com.galmetra.android.defaults.els.presenter.ElsDetailAliPresenter;

import java.util.List;

import rx.Observer;

public class ElsDetailAliModel extends BaseMVPModel {

  /**
   * Receives every result callback in this class; it is set once in the constructor and
   * detachModel here does not clear it.
   */
  private ElsDetailAliPresenter mElsDetailAliPresenter;

  public ElsDetailAliModel(ElsDetailAliPresenter elsDetailAliPresenter) {
    this.mElsDetailAliPresenter = elsDetailAliPresenter;
  }

  /**
   * Adds nothing to the base class; it only delegates to super.
   */
  @Override
  protected void detachModel() {
    super.detachModel();
  }

  /**
   * 调阿里接口getVideoList获取视频列表
   */
  public void getVideoList(String courseId, String version, String token) {

    // The chapter list is reported through the presenter's course-info pair, getCourseInfoSuccess
    // and getCourseInfoFailed, and the list is passed on unchanged.
    ServiceManager.getService(ElsService.class).getVideoList(courseId, version, token)
        .compose(RxJavaUtil.<List<AliChapterInfo>>applySchedulersAndHandleError())
        .subscribe(new Observer<List<AliChapterInfo>>() {

          // Completion has no handler in any method here, so results are delivered only through
          // onNext or onError.
          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
            // The presenter always receives the error as AppErrorInfo built by ThrowableUtil,
            // never as the raw Throwable.
            AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
            mElsDetailAliPresenter.getCourseInfoFailed(appErrorInfo);
          }

          @Override
          public void onNext(List<AliChapterInfo> catalog) {
            mElsDetailAliPresenter.getCourseInfoSuccess(catalog);
          }
        });
  }

  /**
   * 刷新视频播放凭证
   */
  public void refreshVideoPlayAuth(String videoId) {
    // This sends the same getVideoPlayAuth request as getVideoPlayAuth below. Only the success
    // callback differs (refreshVideoPlayAuthSuccess), and both methods share
    // getVideoPlayAuthFailed, so a failure callback does not tell the presenter which of the two
    // requests failed.
    ServiceManager.getService(ElsService.class).getVideoPlayAuth(videoId)
        .compose(RxJavaUtil.<AliplayAuthInfo>applySchedulersAndHandleError())
        .subscribe(new Observer<AliplayAuthInfo>() {

          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
            AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
            mElsDetailAliPresenter.getVideoPlayAuthFailed(appErrorInfo);
          }

          @Override
          public void onNext(AliplayAuthInfo aliplayAuthInfo) {
            mElsDetailAliPresenter.refreshVideoPlayAuthSuccess(aliplayAuthInfo);
          }
        });
  }


  /**
   * 获取视频播放凭证
   */
  public void getVideoPlayAuth(final String videoId) {

    ServiceManager.getService(ElsService.class).getVideoPlayAuth(videoId)
        .compose(RxJavaUtil.<AliplayAuthInfo>applySchedulersAndHandleError())
        .subscribe(new Observer<AliplayAuthInfo>() {

          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
            AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
            mElsDetailAliPresenter.getVideoPlayAuthFailed(appErrorInfo);
          }

          @Override
          public void onNext(AliplayAuthInfo aliplayAuthInfo) {
            // The first-time fetch of play authorization goes to getVideoPlayAuthSuccess, which
            // keeps it apart from a refresh.
            mElsDetailAliPresenter.getVideoPlayAuthSuccess(aliplayAuthInfo );
          }
        });
  }

  /**
   * 调阿里接口-获取学习记录
   */
  public void getStudyRecordList(String courseId, String cataId, String userId) {

    // courseId, cataId and userId are forwarded in that order, and the returned list reaches the
    // presenter as is.
    ServiceManager.getService(ElsService.class).getStudyRecordList(courseId, cataId, userId)
        .compose(RxJavaUtil.<List<AliplayRecordInfo>>applySchedulersAndHandleError())
        .subscribe(new Observer<List<AliplayRecordInfo>>() {

          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
            AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
            mElsDetailAliPresenter.getStudyRecordListFailed(appErrorInfo);
          }

          @Override
          public void onNext(List<AliplayRecordInfo> aliplayRecordInfo) {
            mElsDetailAliPresenter.getStudyRecordListSuccess(aliplayRecordInfo);
          }
        });
  }


  /**
   * 更新学习记录
   */
  public void updateCourseRecord(String courseId, String cataId, String userId, String studyStatus,
      String studyRecord, long studyTime, Integer resCompleScore, long lastStudyTime,
      String appType, String clientVersion, long recordTimestamp) {
    // All eleven arguments are forwarded in the same order to ElsService. The response body is
    // typed Object and ignored, so onNext serves only as the success signal.
    ServiceManager.getService(ElsService.class).updateCourseRecord(courseId, cataId, userId, studyStatus, studyRecord,
        studyTime, resCompleScore, lastStudyTime, appType, clientVersion, recordTimestamp)
        .compose(RxJavaUtil.<Object>applySchedulersAndHandleError())
        .subscribe(new Observer<Object>() {

          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
            AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
            mElsDetailAliPresenter.updateCourseRecordFailed(appErrorInfo);
          }

          @Override
          public void onNext(Object  o) {
            mElsDetailAliPresenter.updateCourseRecordSuccess();
          }
        });
  }

  /**
   * 退出更新
   */
  public void writeRecordWhileClose(String courseId, String cataId, String userId, String studyStatus,
      String studyRecord, long totalSeconds, Integer resCompleScore, long recordTimestamp,
      String appType, String clientVersion, long updateLastStudy) {
    // The parameter order differs from updateCourseRecord: recordTimestamp takes the slot that
    // lastStudyTime has there, and updateLastStudy comes last. Callers must not reuse
    // updateCourseRecord's argument order.
    ServiceManager.getService(ElsService.class).writeRecordWhileClose(courseId, cataId, userId,
        studyStatus, studyRecord, totalSeconds, resCompleScore, recordTimestamp, appType,
        clientVersion, updateLastStudy)
        .compose(RxJavaUtil.<Object>applySchedulersAndHandleError())
        .subscribe(new Observer<Object>() {

          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
            AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
            mElsDetailAliPresenter.writeRecordWhileCloseFailed(appErrorInfo);
          }

          @Override
          public void onNext(Object o) {
            mElsDetailAliPresenter.writeRecordWhileCloseSuccess();
          }
        });
  }
}
