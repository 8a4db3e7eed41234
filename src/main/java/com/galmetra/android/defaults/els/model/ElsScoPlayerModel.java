/*
 * Sends the coin request statically, with no view, presenter or kept subscription, so nothing here
 * can cancel it. The answer's values are dropped, and a failure is only logged under the request's
 * name.
 */
package com.galmetra.android.defaults.els.model;

import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.app.utils.LogUtil;
import com.galmetra.android.defaults.els.api.ElsService;
import com.galmetra.android.defaults.els.domain.OpenPhoneCourseStudyRecord;

import rx.Observer;

/**
 * The course player's requests that outlive its screen.
 */
public class ElsScoPlayerModel {

    /**
     * Asks the server to credit the coins a finished course earns (once per user and course).
     */
    public static void addCoinAmountInfo(String courseId) {
        ServiceManager.getService(ElsService.class).addCoinAmountInfo(courseId)
                .compose(RxJavaUtil.<OpenPhoneCourseStudyRecord>applySchedulersAndHandleError())
                .subscribe(new Observer<OpenPhoneCourseStudyRecord>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.error("addCoinAmountInfo", e);
                    }

                    @Override
                    public void onNext(OpenPhoneCourseStudyRecord record) {
                    }
                });
    }
}
