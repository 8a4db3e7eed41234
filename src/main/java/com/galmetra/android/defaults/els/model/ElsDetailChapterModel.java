/*
 * Fetches course data for the chapter screen through ElsService and hands each result to the
 * ElsCourseChapterPresenter given at construction, which is the only state its methods share.
 * Every public method builds an Observable from the service, applies RxJavaUtil.applySchedulers
 * and subscribes with an Observer whose onNext forwards the value to a matching presenter method.
 * Selecting or removing a course chains a second request that reloads the course and saves it
 * locally before the presenter hears of it. Only the chapter list reports failures to the
 * presenter; the other calls stop at the error.
 */
package com.galmetra.android.defaults.els.model;

import com.galmetra.android.defaults.app.business.base.BaseMVPModel;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.app.core.engine.util.ThrowableUtil;
import com.galmetra.android.defaults.app.mapper.ElsCourseInfo;
import com.galmetra.android.defaults.app.utils.RxJavaUtil;
import com.galmetra.android.defaults.els.api.ElsService;
import com.galmetra.android.defaults.els.domain.ElsCourseChapter;
import com.galmetra.android.defaults.els.domain.OpenCoursePaper;
import com.galmetra.android.defaults.els.domain.OpenPhoneCourseStudyRecord;
import com.galmetra.android.defaults.els.presenter.ElsCourseChapterPresenter;
import com.galmetra.android.defaults.els.repository.ElsCourseLocalDataSource;

import java.util.Calendar;
import java.util.Date;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;

public class ElsDetailChapterModel extends BaseMVPModel {

    /**
     * Receives every success callback in this model, and also the chapter-list failure.
     */
    private ElsCourseChapterPresenter elsCourseChapterPresenter;

    public ElsDetailChapterModel(ElsCourseChapterPresenter elsCourseChapterPresenter) {
        this.elsCourseChapterPresenter = elsCourseChapterPresenter;
    }

    /**
     * description: 查询章节和步骤列表信息
     * @param courseId, 课程id
     * @return void
     */
    public void listCourseStepAndItems(String courseId, final boolean isFinish) {
        // isFinish is not sent to the server; it is passed back unchanged with the chapter data on
        // success and dropped on failure.
        ElsService elsService = ServiceManager.getService(ElsService.class);
        Observable<ElsCourseChapter> observable = elsService.listCourseStepAndItems(courseId);
        observable.compose(RxJavaUtil.<ElsCourseChapter>applySchedulers()).subscribe(new Observer<ElsCourseChapter>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The presenter receives failures as AppErrorInfo, never as the raw Throwable.
                AppErrorInfo appErrorInfo = ThrowableUtil.throwableToAppErrorInfo(e);
                elsCourseChapterPresenter.getElsChapterFailed(appErrorInfo);
            }

            @Override
            public void onNext(ElsCourseChapter elsCourseChapter) {
                elsCourseChapterPresenter.getElsChapterSuccess(elsCourseChapter, isFinish);
            }
        });
    }

    /**
     * @description 获取课程信息并存数据库
     */
    private Observable<ElsCourseInfo> getCourseInfoObservable(final String id) {
        // The save happens inside flatMap before the course is re-emitted, so a downstream
        // subscriber gets the course only after the local copy is written.
        ElsService service = ServiceManager.getService(ElsService.class);
        Observable<ElsCourseInfo> elsCourseInfoObservable = service.getCourseByIdForApp(id);
        return elsCourseInfoObservable.flatMap(new Func1<ElsCourseInfo, Observable<ElsCourseInfo>>() {
            @Override
            public Observable<ElsCourseInfo> call(ElsCourseInfo
                                                          courseInfo) {
                // A null course skips the save but is still emitted, as null, to the subscriber.
                if (courseInfo != null) {
                    ElsCourseLocalDataSource.saveElsCourseInfo(courseInfo);
                }
                return Observable.just(courseInfo);
            }
        });
    }

    /**
     * description: 选课
     * @param courseId, 课程id
     * @return void
     */
    public void selectCourse(final String courseId) {
        // The study window runs from now to three calendar months later, and both ends are sent as
        // epoch milliseconds. Calendar.add clamps the day, so day 31 becomes day 30 when the
        // target month has 30 days.
        Date startStudyTime = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startStudyTime);
        calendar.add(Calendar.MONTH, 3);
        Date endStudyTime = calendar.getTime();

        ElsService elsService = ServiceManager.getService(ElsService.class);
        Observable<OpenPhoneCourseStudyRecord> observable = elsService.selectCourse(courseId, startStudyTime.getTime(), endStudyTime.getTime());
        // The enrolment record is ignored; success only triggers a course reload, so the presenter
        // receives the freshly saved course instead.
        observable.flatMap(new Func1<OpenPhoneCourseStudyRecord, Observable<ElsCourseInfo>>() {
            @Override
            public Observable<ElsCourseInfo> call(OpenPhoneCourseStudyRecord openPhoneCourseStudyRecord) {
                return getCourseInfoObservable(courseId);
            }
        })
                .compose(RxJavaUtil.<ElsCourseInfo>applySchedulers())
                .subscribe(new Observer<ElsCourseInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Failures of either request end here and the presenter is not called.
                    @Override
                    public void onError(Throwable e) {


                    }

                    @Override
                    public void onNext(ElsCourseInfo elsCourseInfo) {
                        elsCourseChapterPresenter.selectCourseSuccess(elsCourseInfo);

                    }
                });
    }

    /**
     * description: 取消选课
     * @param courseId, 课程id
     * @return void
     */
    public void removeSelectedCourse(final String courseId) {
        ElsService elsService = ServiceManager.getService(ElsService.class);
        Observable<Boolean> observable = elsService.removeSelectedCourse(courseId);

        // The Boolean is not checked: true and false both reload the course. The reloaded course
        // reaches the presenter through the same selectCourseSuccess callback used when selecting.
        observable.flatMap(new Func1<Boolean, Observable<ElsCourseInfo>>() {
            @Override
            public Observable<ElsCourseInfo> call(Boolean openPhoneCourseStudyRecord) {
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


                    }

                    @Override
                    public void onNext(ElsCourseInfo elsCourseInfo) {
                        elsCourseChapterPresenter.selectCourseSuccess(elsCourseInfo);

                    }
                });
    }

    /**
     * description: 加载课程前测试
     * @param id
     * @return void
     */
    public void loadBeforeData(String id) {
        ElsService elsService = ServiceManager.getService(ElsService.class);
        // The id is passed as is to loadPretestPaper, and a loaded paper goes to
        // loadBeforeDataSuccess.
        Observable<OpenCoursePaper> observable = elsService.loadPretestPaper(id);
        observable.compose(RxJavaUtil.<OpenCoursePaper>applySchedulers()).subscribe(new Observer<OpenCoursePaper>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The converted error is not used, so the presenter hears of this request only
                // when the paper loads.
                ThrowableUtil.throwableToAppErrorInfo(e);
            }

            @Override
            public void onNext(OpenCoursePaper openCoursePaper) {
                elsCourseChapterPresenter.loadBeforeDataSuccess(openCoursePaper);
            }
        });
    }

    /**
     * description: 加载课程后测试
     * @param courseId,课程id
     * @return void
     */
    public void loadDataAfter(String courseId) {
        ElsService elsService = ServiceManager.getService(ElsService.class);
        // The paper type is fixed to examine_paper and only the course id varies; the result goes
        // to loadDataSuccess.
        Observable<OpenCoursePaper> studyTask1Observable = elsService.loadExamPaper(courseId, "examine_paper");
        studyTask1Observable.compose(RxJavaUtil.<OpenCoursePaper>applySchedulers()).subscribe(new Observer<OpenCoursePaper>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // As with the pretest, a failure stops at the conversion and no presenter method
                // runs.
                ThrowableUtil.throwableToAppErrorInfo(e);
            }

            @Override
            public void onNext(OpenCoursePaper openCoursePaper) {
                elsCourseChapterPresenter.loadDataSuccess(openCoursePaper);
            }
        });
    }


}
