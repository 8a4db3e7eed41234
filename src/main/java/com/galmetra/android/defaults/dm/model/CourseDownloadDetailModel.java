/*
 * Loads a course and its list of items for the download detail screen and reports the result to
 * CourseDownloadDetailPresenter. Without a network connection it reads both from
 * ElsCourseLocalDataSource and reports at once. Online it requests both from ElsService in
 * parallel and combines them. A single-screen course gets a one-item list. Both are saved locally
 * before delivery, so a later offline call can read them. The network subscription is kept in the
 * mSubscription field inherited from BaseMVPModel.
 */
package com.galmetra.android.defaults.dm.model;

import com.galmetra.android.defaults.MainApplication;
import com.galmetra.android.defaults.app.business.base.BaseMVPModel;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.defaults.app.mapper.ElsCourseInfo;
import com.galmetra.android.defaults.app.mapper.ElsScoInfo;
import com.galmetra.android.defaults.app.utils.RxJavaUtil;
import com.galmetra.android.defaults.dm.presenter.CourseDownloadDetailPresenter;
import com.galmetra.android.defaults.els.api.ElsService;
import com.galmetra.android.defaults.els.domain.ElsCourseAndScoInfo;
import com.galmetra.android.defaults.els.repository.ElsCourseLocalDataSource;
import com.galmetra.android.mc.net.NetUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * @Description:课程下载 课程与标准课程列表详情数据处理
 */
public class CourseDownloadDetailModel extends BaseMVPModel {

    /**
     * Receives every success and failure callback from getCourseAndScoInfo.
     */
    private CourseDownloadDetailPresenter mCourseDownloadDetailPresenter;

    public CourseDownloadDetailModel(CourseDownloadDetailPresenter courseDownloadDetailPresenter) {
        mCourseDownloadDetailPresenter = courseDownloadDetailPresenter;
    }

    /**
     * [根据课程Id获取课程与标准课程列表]
     *
     * @param courseId
     */
    public void getCourseAndScoInfo(final String courseId) {
        // The offline path has no failure callback: whatever the local store returns for this id
        // is wrapped and passed to the success callback unchanged.
        if (!NetUtils.isNetworkConnected(MainApplication.getInstance())) {
            ElsCourseInfo elsCourseInfo = ElsCourseLocalDataSource.getElsCourseInfoById(courseId);
            List<ElsScoInfo> elsScoInfos = ElsCourseLocalDataSource.getScoListByCourseId(courseId);
            ElsCourseAndScoInfo elsCourseAndScoInfo = new ElsCourseAndScoInfo();
            elsCourseAndScoInfo.setElsCourseInfo(elsCourseInfo);
            elsCourseAndScoInfo.setElsScoInfoList(elsScoInfos);
            mCourseDownloadDetailPresenter.getCourseAndScoInfoSuccess(elsCourseAndScoInfo);
        } else {
            ElsService elsService = ServiceManager.getService(ElsService.class);

            // Each request gets schedulers and error handling from the network package's
            // RxJavaUtil, which is separate from the imported app.utils RxJavaUtil used further
            // down.
            Observable<ElsCourseInfo> courseInfoObservable = elsService.getCourseByIdForApp(courseId)
                    .compose(com.galmetra.android.defaults.app.core.net.util.RxJavaUtil.<ElsCourseInfo>applySchedulersAndHandleError());
            Observable<List<ElsScoInfo>> scoListObservable = elsService.getCourseScoList(courseId)
                    .compose(com.galmetra.android.defaults.app.core.net.util.RxJavaUtil.<List<ElsScoInfo>>applySchedulersAndHandleError());
            // zip waits until both requests have emitted and pairs their first values. If either
            // request errors, the combined stream errors and onError reports it.
            mSubscription = Observable.zip(courseInfoObservable, scoListObservable, new Func2<ElsCourseInfo, List<ElsScoInfo>, ElsCourseAndScoInfo>() {
                @Override
                public ElsCourseAndScoInfo call(ElsCourseInfo elsCourseInfo, List<ElsScoInfo> elsScoInfos) {

                    // A ONESCREEN course has its server list discarded and replaced by one item
                    // built from the course itself. For course id "c1" titled "T", the list
                    // becomes one item with courseId and scoId both "c1", name "T", order "1.0"
                    // and the course's video URL. A null standard does not match, so the server
                    // list is kept.
                    String courseStandard = elsCourseInfo.getCourseStandard();
                    if ("ONESCREEN".equals(courseStandard)) {
                        ElsScoInfo elsScoInfo = new ElsScoInfo();
                        elsScoInfo.setCourseId(elsCourseInfo.getId());
                        elsScoInfo.setScoId(elsCourseInfo.getId());
                        elsScoInfo.setScoName(elsCourseInfo.getCourseTitle());
                        elsScoInfo.setShowOrder("1.0");
                        elsScoInfo.setVideoUrl(elsCourseInfo.getVideoUrl());
                        elsScoInfo.setIsChapter(false);
                        elsScoInfos = new ArrayList<ElsScoInfo>();
                        elsScoInfos.add(elsScoInfo);
                    }

                    ElsCourseAndScoInfo scoInfo = new ElsCourseAndScoInfo();
                    scoInfo.setElsCourseInfo(elsCourseInfo);
                    scoInfo.setElsScoInfoList(elsScoInfos);
                    return scoInfo;
                }
            }).flatMap(new Func1<ElsCourseAndScoInfo, Observable<ElsCourseAndScoInfo>>() {

                @Override
                public Observable<ElsCourseAndScoInfo> call(ElsCourseAndScoInfo elsCourseAndScoInfo) {
                    // Both parts are saved before being passed on, so the data the offline branch
                    // reads is whatever the last successful online load stored.
                    ElsCourseLocalDataSource.saveElsCourseInfo(elsCourseAndScoInfo.getElsCourseInfo());
                    ElsCourseLocalDataSource.saveScoList(elsCourseAndScoInfo.getElsScoInfoList());
                    return Observable.just(elsCourseAndScoInfo);
                }
            }).compose(RxJavaUtil.<ElsCourseAndScoInfo>applySchedulers()).subscribe(new Observer<ElsCourseAndScoInfo>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // Any error from either request, or from saving, is converted to the app's
                    // error info before it reaches the presenter.
                    mCourseDownloadDetailPresenter.getCourseAndScoInfoFailed(ThrowableUtil.throwableToAppErrorInfo(e));
                }

                @Override
                public void onNext(ElsCourseAndScoInfo elsCourseAndScoInfo) {
                    // Only the combined and saved result reaches the success callback.
                    mCourseDownloadDetailPresenter.getCourseAndScoInfoSuccess(elsCourseAndScoInfo);
                }
            });

        }



    }

}
