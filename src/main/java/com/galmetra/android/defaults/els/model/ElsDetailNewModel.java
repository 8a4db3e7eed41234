/*
 * Course-detail data layer: each public method calls ElsService through RxJava and reports to
 * ElsDetailNewPresenter through a matching success or failure method. The enrolment actions
 * (select, apply, remove) chain a fresh course fetch, so the presenter receives updated
 * ElsCourseInfo rather than a bare flag. getElsScoPlayerResult combines the course, its study
 * record, the chosen sco and that sco's study record into one ElsPlayerResult. The private
 * Observable helpers supply those parts and save what the server returns into the local data
 * sources. syncSingleCourseStudyRecord sends the locally stored records to syncForApp, writes the
 * server's copy back locally, and may show a score dialog on the given Activity.
 */
package com.galmetra.android.defaults.els.model;

import android.app.Activity;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.galmetra.android.defaults.MainApplication;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseMVPModel;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.app.mapper.ElsCourseInfo;
import com.galmetra.android.defaults.app.mapper.ElsCourseStudyRecord;
import com.galmetra.android.defaults.app.mapper.ElsScoInfo;
import com.galmetra.android.defaults.app.mapper.ElsScoStudyRecord;
import com.galmetra.android.defaults.app.utils.ResourcesUtils;
import com.galmetra.android.defaults.els.api.ElsService;
import com.galmetra.android.defaults.els.domain.ElsCourseVerification;
import com.galmetra.android.defaults.els.domain.ElsPlayerResult;
import com.galmetra.android.defaults.els.presenter.ElsDetailNewPresenter;
import com.galmetra.android.defaults.els.repository.ElsCourseLocalDataSource;
import com.galmetra.android.defaults.els.repository.ElsCourseStudyRecordLocalDataSource;
import com.galmetra.android.defaults.els.repository.ElsScoStudyRecordLocalDataSource;
import com.galmetra.android.defaults.els.widget.ElsSuccessDialog;
import com.galmetra.android.defaults.home.util.ListUtil;
import com.galmetra.android.defaults.uc.domain.AppClientInfo;
import com.galmetra.android.mc.util.AppInfoUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.functions.Func1;
import rx.functions.Func3;

/**
 * 描述：课程详情
 */
public class ElsDetailNewModel extends BaseMVPModel {

  /**
   * Target of every callback in this class; it is assigned only in the constructor.
   */
  private ElsDetailNewPresenter mElsDetailNewPresenter;

  public ElsDetailNewModel(ElsDetailNewPresenter elsDetailNewPresenter) {
    this.mElsDetailNewPresenter = elsDetailNewPresenter;
  }

  /**
   * Adds nothing beyond the base class's detach logic.
   */
  @Override
  protected void detachModel() {
    super.detachModel();
  }

  /**
   * 根据课程ID获取课程信息
   */
  public void getCourseInfoById(String courseId) {
    // Unlike getCourseInfoObservable, this path does not save the course into
    // ElsCourseLocalDataSource; it only forwards it.
    ServiceManager.getService(ElsService.class).getCourseByIdForApp(courseId)
        .compose(RxJavaUtil.<ElsCourseInfo>applySchedulersAndHandleError())
        .subscribe(new Observer<ElsCourseInfo>() {
          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
            AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
            mElsDetailNewPresenter.getCourseInfoFailed(appErrorInfo);
          }

          @Override
          public void onNext(ElsCourseInfo courseInfo) {
            mElsDetailNewPresenter.getCourseInfoSuccess(courseInfo);
          }
        });
  }

  /**
   * 自选课程
   */
  public void selectCourse(String courseId) {

    // The enrolment window starts now and ends three calendar months later, both sent as epoch
    // milliseconds. For example, Jan 31 plus three months gives Apr 30, because Calendar clamps
    // the day to the length of the target month.
    Date nowDate = new Date();
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(nowDate);
    calendar.add(Calendar.MONTH, 3);
    Date currentMonth = calendar.getTime();

    ServiceManager.getService(ElsService.class)
        .selectCourse(courseId, nowDate.getTime(), currentMonth.getTime())
        .compose(RxJavaUtil.<Boolean>applySchedulersAndHandleError())
        .flatMap(new Func1<Boolean, Observable<ElsCourseInfo>>() {
          @Override
          public Observable<ElsCourseInfo> call(Boolean aBoolean) {
            // The Boolean from selectCourse is not checked. Any emitted value leads to a course
            // fetch, so even a false reply ends in selectCourseSuccess with the fetched course.
            return getCourseInfoObservable(courseId);
          }
        })
        .compose(RxJavaUtil.<ElsCourseInfo>applySchedulers())
        .subscribe(new Observer<ElsCourseInfo>() {
          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
            // A failure in either the select call or the follow-up course fetch lands here.
            mElsDetailNewPresenter.selectCourseFailed(ThrowableUtil.throwableToAppErrorInfo(e));
          }

          @Override
          public void onNext(ElsCourseInfo courseInfo) {
            mElsDetailNewPresenter.selectCourseSuccess(courseInfo);
          }
        });
  }

  /**
   * 不限人数的课程申请学习
   */
  public void applyCourse(String courseId) {

    // This builds the same three-month window as selectCourse, with the same Calendar day
    // clamping.
    Date nowDate = new Date();
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(nowDate);
    calendar.add(Calendar.MONTH, 3);
    Date currentMonth = calendar.getTime();
    // The second argument is the fixed literal "noLimit". After that the chain mirrors
    // selectCourse, including ignoring the returned Boolean before fetching the course.
    ServiceManager.getService(ElsService.class)
        .applyCourse(courseId, "noLimit", nowDate.getTime(), currentMonth.getTime())
        .compose(RxJavaUtil.<Boolean>applySchedulersAndHandleError())
        .flatMap(new Func1<Boolean, Observable<ElsCourseInfo>>() {
          @Override
          public Observable<ElsCourseInfo> call(Boolean aBoolean) {
            return getCourseInfoObservable(courseId);
          }
        })
        .compose(RxJavaUtil.<ElsCourseInfo>applySchedulers())
        .subscribe(new Observer<ElsCourseInfo>() {
          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
            AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
            mElsDetailNewPresenter.applyCourseFailed(appErrorInfo);
          }

          @Override
          public void onNext(ElsCourseInfo courseInfo) {
            mElsDetailNewPresenter.applyCourseSuccess(courseInfo);
          }
        });
  }

  /**
   * 取消学习
   */
  public void removeSelectedCourse(final String courseId) {
    ServiceManager.getService(ElsService.class)
        .removeSelectedCourse(courseId)
        .compose(RxJavaUtil.<Boolean>applySchedulersAndHandleError())
        .flatMap(new Func1<Boolean, Observable<ElsCourseInfo>>() {
          @Override
          public Observable<ElsCourseInfo> call(Boolean isSuccess) {
            // When isSuccess is false, flatMap gets an error Observable, which ends the chain in
            // onError and so reaches removeSelectedCourseFailed.
            return isSuccess ? getCourseInfoObservable(courseId)
                : Observable.<ElsCourseInfo>error(
                    new IllegalStateException("removeSelectedCourse returned false"));
          }
        })
        .compose(RxJavaUtil.<ElsCourseInfo>applySchedulers())
        .subscribe(new Observer<ElsCourseInfo>() {
          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
            AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
            mElsDetailNewPresenter.removeSelectedCourseFailed(appErrorInfo);
          }

          @Override
          public void onNext(ElsCourseInfo courseInfo) {
            // A null course produces no callback at all. A non-null one has its status forced to
            // "UNCHECKED" before the presenter sees it, whatever status the server returned.
            if (courseInfo != null) {
              courseInfo.setCourseStatus("UNCHECKED");
              mElsDetailNewPresenter.removeSelectedCourseSuccess(courseInfo);
            }
          }
        });
  }

  /**
   * 取消收藏课程或收藏课程
   */
  public void collectionOrCancelCourse(String courseId, final String handleType) {
    // handleType is captured so onNext can echo it back, which lets the presenter know whether the
    // returned Boolean answers a collect or a cancel.
    ServiceManager.getService(ElsService.class).collectionOrCancelCourse(courseId, handleType)
        .compose(RxJavaUtil.<Boolean>applySchedulersAndHandleError())
        .subscribe(new Observer<Boolean>() {
          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
            AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
            mElsDetailNewPresenter.collectionOrCancelCourseFailed(appErrorInfo);
          }

          @Override
          public void onNext(Boolean b) {
            mElsDetailNewPresenter.collectionOrCancelCourseSuccess(b, handleType);
          }
        });
  }

  /**
   * 点赞或取消点赞的请求
   */
  public void praiseOrCancelCourse(String courseId) {
    // The presenter receives the server's Boolean directly; this method keeps no local praise
    // state.
    ServiceManager.getService(ElsService.class).praiseOrCancelCourse(courseId)
        .compose(RxJavaUtil.<Boolean>applySchedulersAndHandleError())
        .subscribe(new Observer<Boolean>() {
          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
            AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
            mElsDetailNewPresenter.praisedOrCancelCourseFailed(appErrorInfo);
          }

          @Override
          public void onNext(Boolean b) {
            mElsDetailNewPresenter.praisedOrCancelCourseSuccess(b);
          }
        });
  }

  /**
   * 获取课程数据
   */
  public void getElsScoPlayerResult(String courseId, String scoId, Double currentSecond) {
    // This is the only request in this class stored in the inherited mSubscription field; the
    // other methods keep no reference to their subscriptions.
    mSubscription = getCourseInfoObservable(courseId)
        .compose(RxJavaUtil.<ElsCourseInfo>applySchedulers())
        .flatMap(new Func1<ElsCourseInfo, Observable<ElsPlayerResult>>() {
          @Override
          public Observable<ElsPlayerResult> call(
              final ElsCourseInfo elsCourseInfo) {
            // zip emits once it has one item from each of the three sources, and an error in any
            // of them ends the chain in getElsPlayerResultFailed. The outer elsCourseInfo is
            // captured, so every result carries the course just fetched.
            // getElsScoStudyRecordObservable runs its own syncForApp, so this path sends two sync
            // requests as well as two course-record lookups.
            return Observable
                .zip(getElsCourseStudyRecordObservable(courseId),
                    getElsScoInfoObservable(courseId, scoId),
                    getElsScoStudyRecordObservable(courseId, scoId),
                    new Func3<ElsCourseStudyRecord, ElsScoInfo, ElsScoStudyRecord, ElsPlayerResult>() {
                      @Override
                      public ElsPlayerResult call(
                          ElsCourseStudyRecord courseStudyRecord,
                          ElsScoInfo scoInfo, ElsScoStudyRecord scoStudyRecord) {
                        ElsPlayerResult playerResult = new ElsPlayerResult();
                        playerResult.setElsCourseInfo(elsCourseInfo);
                        playerResult.setElsCourseStudyRecord(courseStudyRecord);
                        playerResult.setElsScoInfo(scoInfo);
                        playerResult.setElsScoStudyRecord(scoStudyRecord);
                        return playerResult;
                      }
                    })
                .compose(RxJavaUtil.<ElsPlayerResult>applySchedulers());
          }
        })
        .compose(RxJavaUtil.<ElsPlayerResult>applySchedulers())
        .subscribe(new Subscriber<ElsPlayerResult>() {

          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
            mElsDetailNewPresenter
                .getElsPlayerResultFailed(ThrowableUtil.throwableToAppErrorInfo(e));
          }

          @Override
          public void onNext(ElsPlayerResult elsPlayerResult) {
            // currentSecond is not used in the chain and is passed back to the presenter
            // unchanged.
            mElsDetailNewPresenter.getElsPlayerResultSuccess(elsPlayerResult, currentSecond);
          }
        });
  }

  /**
   * Saves a non-null course locally as a side effect, then emits the course even when it is null,
   * so downstream steps must accept null.
   */
  private Observable<ElsCourseInfo> getCourseInfoObservable(final String courseId) {
    return ServiceManager.getService(ElsService.class).getCourseByIdForApp(courseId)
        .compose(RxJavaUtil.<ElsCourseInfo>applySchedulersAndHandleError())
        .flatMap(new Func1<ElsCourseInfo, Observable<ElsCourseInfo>>() {
          @Override
          public Observable<ElsCourseInfo> call(ElsCourseInfo courseInfo) {
            if (courseInfo != null) {
              ElsCourseLocalDataSource.saveElsCourseInfo(courseInfo);
            }
            return Observable.just(courseInfo);
          }
        });
  }

  /**
   * The local reads and the request body are built when this method is called, not when the
   * Observable is subscribed.
   */
  private Observable<ElsCourseStudyRecord> getElsCourseStudyRecordObservable(
      final String courseId) {
    List<ElsCourseStudyRecord> clientRecords = new ArrayList<>();
    ElsCourseStudyRecord commonStudyRecord = ElsCourseStudyRecordLocalDataSource
        .getElsCourseStudyRecordByCourseId(courseId);
    // With no local record, a fresh one is sent with zero study rate and zero study time and no
    // sco records.
    if (commonStudyRecord == null) {
      //如果本地 没有课程学习记录 则创建一个
      commonStudyRecord = new ElsCourseStudyRecord();
      commonStudyRecord.setCourseId(courseId);
      commonStudyRecord.setUserId(MainApplication.getUserId_2());
      commonStudyRecord.setScoStudyRecordList(null);
      commonStudyRecord.setStudyRate(0.0f);
      commonStudyRecord.setStudyTime(0L);
    } else {
      //如果本地有 则取所有课程内容学习记录
      List<ElsScoStudyRecord> scoStudyRecords = ElsScoStudyRecordLocalDataSource
          .getElsScoStudyRecordsByCourseId(courseId);
      // An existing local record is sent with all of its locally stored sco records attached.
      commonStudyRecord.setScoStudyRecordList(scoStudyRecords);
    }
    clientRecords.add(commonStudyRecord);
    Map<String, Object> params = new HashMap<>();
    // The request body holds one key, "clientRecords", whose value is a one-element list.
    params.put("clientRecords", clientRecords);
    return ServiceManager.getService(ElsService.class)
        .syncForApp(params, true, false, false)
        .compose(RxJavaUtil.<List<ElsCourseStudyRecord>>applySchedulersAndHandleError())
        .flatMap(new Func1<List<ElsCourseStudyRecord>, Observable<ElsCourseStudyRecord>>() {
          @Override
          public Observable<ElsCourseStudyRecord> call(
              List<ElsCourseStudyRecord> serverRecordList) {
            ElsCourseStudyRecord serverCommonStudyRecord = null;
            // The first server record whose courseId matches is saved locally and emitted. If the
            // list is null or nothing matches, null is emitted and reaches ElsPlayerResult as the
            // course study record.
            if (serverRecordList != null) {
              for (int i = 0; i < serverRecordList.size(); i++) {
                ElsCourseStudyRecord courseRecord = serverRecordList.get(i);
                if (courseId.equals(courseRecord.getCourseId())) {
                  serverCommonStudyRecord = courseRecord;
                  ElsCourseStudyRecordLocalDataSource
                      .saveElsCourseStudyRecord(serverCommonStudyRecord);
                  break;
                }
              }
            }
            return Observable.just(serverCommonStudyRecord);
          }
        });
  }

  private Observable<ElsScoInfo> getElsScoInfoObservable(final String courseId, final String scoId) {
    return ServiceManager.getService(ElsService.class).getCourseScoList(courseId)
        .compose(RxJavaUtil.<List<ElsScoInfo>>applySchedulersAndHandleError())
        .flatMap(new Func1<List<ElsScoInfo>, Observable<ElsScoInfo>>() {
          @Override
          public Observable<ElsScoInfo> call(List<ElsScoInfo> dataList) {
            // The whole sco list is saved even when scoId matches nothing, and the first sco with
            // an equal id is returned.
            if (dataList != null) {
              ElsCourseLocalDataSource.saveScoList(dataList);
              for (int i = 0; i < dataList.size(); i++) {
                ElsScoInfo elsScoInfo = dataList.get(i);
                if (scoId != null && scoId.equals(elsScoInfo.getScoId())) {
                  return Observable.just(elsScoInfo);
                }
              }
            }
            // A null list, a null scoId or no match all emit null here rather than an error, so
            // zip still completes.
            return Observable.just(null);
          }
        });
  }

  private Observable<ElsScoStudyRecord> getElsScoStudyRecordObservable(final String courseId,
      final String scoId) {
    // Builds on a separate sync of the course study record and reads the sco records out of the
    // server's reply.
    return getElsCourseStudyRecordObservable(courseId)
        .flatMap(new Func1<ElsCourseStudyRecord, Observable<ElsScoStudyRecord>>() {
          @Override
          public Observable<ElsScoStudyRecord> call(ElsCourseStudyRecord elsCourseStudyRecord) {
            ElsScoStudyRecord elsScoStudyRecord = null;
            if (elsCourseStudyRecord != null) {
              List<ElsScoStudyRecord> dataList = elsCourseStudyRecord.getScoStudyRecordList();
              if (dataList != null) {
                ElsScoStudyRecordLocalDataSource.saveElsScoStudyRecordList(dataList);
                // The loop does not break, so if several entries share the scoId, the last one
                // wins. The whole list is saved locally first.
                for (int i = 0; i < dataList.size(); i++) {
                  ElsScoStudyRecord scoStudyRecord = dataList.get(i);
                  if (scoId != null && scoId.equals(scoStudyRecord.getScoId())) {
                    elsScoStudyRecord = scoStudyRecord;
                  }
                }
              }
            }
            // When the server reply yields no match, the local store is searched by scoId alone,
            // which may also return null.
            if (elsScoStudyRecord == null) {
              elsScoStudyRecord = ElsScoStudyRecordLocalDataSource
                  .getElsScoStudyRecordById(scoId);
            }
            return Observable.just(elsScoStudyRecord);
          }
        });
  }

  /**
   * 同步学习记录
   */
  public void syncSingleCourseStudyRecord(final int updateCount, final Activity mActivity,
      String courseId, final boolean refreshScoList, final boolean needReloadCourseInfo,
      final ElsCourseInfo courseInfo) {

    // The locally stored course record is the source for both the coin check and the sync request.
    ElsCourseStudyRecord studyRecord = ElsCourseStudyRecordLocalDataSource
        .getElsCourseStudyRecordByCourseId(courseId);
    // Coin info is added only when refreshScoList is false and the stored rate is exactly 100. The
    // Float is unboxed and compared with 100, so a rate of 99.9 does not qualify.
    if (!refreshScoList && studyRecord != null && studyRecord.getStudyRate() != null
        && studyRecord.getStudyRate() == 100) {
      ElsScoPlayerModel.addCoinAmountInfo(courseId);
    }

    List<ElsCourseStudyRecord> clientRecords = new ArrayList<>();
    clientRecords.add(studyRecord);
    if (clientRecords.size() < 1) {
      return;
    }
    //遍历列表 设置课程记录里面的学习进程列表数据
    for (int i = 0; i < clientRecords.size(); i++) {
      ElsCourseStudyRecord record = clientRecords.get(i);
      if (record == null || StringUtils.isEmpty(record.getCourseId())) {
        return;
      }
      List<ElsScoStudyRecord> itemRecords = ElsScoStudyRecordLocalDataSource
          .getElsScoStudyRecordsByCourseId(record.getCourseId());
      record.setScoStudyRecordList(itemRecords);
    }
    Map<String, Object> params = new HashMap<>();
    params.put("clientRecords", clientRecords);
    ServiceManager.getService(ElsService.class)
        .syncForApp(params, true, false, false)
        .compose(RxJavaUtil.<List<ElsCourseStudyRecord>>applySchedulersAndHandleError())
        .map(new Func1<List<ElsCourseStudyRecord>, List<ElsCourseStudyRecord>>() {
          @Override
          public List<ElsCourseStudyRecord> call(List<ElsCourseStudyRecord> courseStudyRecords) {
            // For each sco record from the server, a locally stored totalTime replaces the
            // server's value before saving. For example, local 1200 and server 900 save as 1200; a
            // missing local record or a null local totalTime keeps 900.
            for (int j = 0; j < courseStudyRecords.size(); j++) {
              ElsCourseStudyRecord courseStudyRecord = courseStudyRecords.get(j);
              List<ElsScoStudyRecord> itemRecords = courseStudyRecord
                  .getScoStudyRecordList();
              if (itemRecords != null) {
                for (int i = 0; i < itemRecords.size(); i++) {
                  ElsScoStudyRecord record = itemRecords.get(i);
                  ElsScoStudyRecord localCommonStudyRecord = ElsScoStudyRecordLocalDataSource
                      .getElsScoStudyRecordById(record.getScoId());
                  if (localCommonStudyRecord != null) {
                    Integer totalTime = localCommonStudyRecord.getTotalTime();
                    if (totalTime != null) {
                      record.setTotalTime(totalTime);
                    }
                  }
                }
                ElsScoStudyRecordLocalDataSource.saveElsScoStudyRecordList(itemRecords);
              }
            }
            // 存本地
            ElsCourseStudyRecordLocalDataSource
                .saveElsCourseStudyRecordList(courseStudyRecords);

            return courseStudyRecords;
          }
        })
        .compose(RxJavaUtil.<List<ElsCourseStudyRecord>>applySchedulers())
        .subscribe(new Observer<List<ElsCourseStudyRecord>>() {
          @Override
          public void onCompleted() {
          }

          // A failed sync reports nothing, so changeChapterViewSuccess is reached only after a
          // successful sync.
          @Override
          public void onError(Throwable e) {
          }

          @Override
          public void onNext(List<ElsCourseStudyRecord> studyRecords) {
            // The dialog appears only when every one of these holds: updateCount is 1,
            // refreshScoList is true, the first returned record has a score, an Activity and
            // course info were given, and stepToGetScore equals "COURSE_COURSE_STUDY". It shows
            // the first record's score, transAmount and coinAmount.
            if (updateCount == 1) {
              if (refreshScoList && ListUtil
                  .isNotEmptyList(studyRecords) && studyRecords.get(0).getScore() != null
                  && mActivity != null && courseInfo != null && !StringUtils
                  .isEmpty(courseInfo.getStepToGetScore())) {
                if (courseInfo.getStepToGetScore()
                    .equals("COURSE_COURSE_STUDY")) {
                  final ElsSuccessDialog elsSuccessDialog = new ElsSuccessDialog(
                      mActivity,
                      studyRecords.get(0).getScore(),
                      studyRecords.get(0).getTransAmount(), studyRecords.get(0).getCoinAmount(),
                      ResourcesUtils.getString(R.string.i_know_that));
                  elsSuccessDialog.show();
                  // The dialog's deleteTv view is wired to close it.
                  elsSuccessDialog.deleteTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                      elsSuccessDialog.dismiss();
                    }
                  });
                }
              }
            }
            // Runs after every successful sync, whether or not the dialog was shown.
            mElsDetailNewPresenter.changeChapterViewSuccess(refreshScoList, needReloadCourseInfo);
          }
        });
  }

  /**
   * 判断课程是否超过人数限制
   */
  public void checkCourseIfLimited(final String courseId, final boolean isLearningBtn) {
    // Identifies the client by its version name from AppInfoUtil and the OS flag "and".
    AppClientInfo appClientInfo = new AppClientInfo();
    appClientInfo.setClientVersion(AppInfoUtil.getVersionName());
    appClientInfo.setOsFlag("and");
    ServiceManager.getService(ElsService.class)
        .checkUserCanLoadCourseForMobile(courseId, appClientInfo)
        .compose(RxJavaUtil.<ElsCourseVerification>applySchedulersAndHandleError())
        .subscribe(new Observer<ElsCourseVerification>() {
          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
            AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
            mElsDetailNewPresenter.checkCourseIfLimitedFailed(appErrorInfo);
          }

          @Override
          public void onNext(ElsCourseVerification courseVerification) {
            // The verification object is not read: any emitted item counts as success, and
            // courseId and isLearningBtn are echoed back to the presenter.
            mElsDetailNewPresenter.checkCourseIfLimitedSuccess(courseId, isLearningBtn);
          }
        });

  }


  /**
   * 获取手机开课链接
   */
  public void getSourseUrl(String type, String courseId, String scoId) {
    // Only success reaches the presenter; on failure onError is empty, so no callback fires and
    // the caller gets no URL.
    ServiceManager.getService(ElsService.class).getSourseUrl(type, courseId, scoId)
        .compose(RxJavaUtil.<String>applySchedulersAndHandleError())
        .subscribe(new Observer<String>() {
          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
          }

          @Override
          public void onNext(String url) {
            mElsDetailNewPresenter.getSourseUrlSuccess(url);
          }
        });
  }
}
