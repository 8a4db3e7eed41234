/*
 * Sends one play record to the server through the QtkService that ServiceManager supplies. The
 * request is composed with RxJavaUtil's applySchedulersAndHandleError and subscribed by an
 * Observer whose callbacks all do nothing, so the caller gets no result and no error back.
 */
package com.galmetra.android.defaults.qtk.service;

import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.qtk.api.QtkService;
import com.galmetra.android.defaults.qtk.domain.UserPlayRecord;

import rx.Observer;

/**
 * Sends the play records that QtkUserPlayRecordCtrl builds to the server.
 */
public class QtkUserPlayRecordService {

    /**
     * Nothing waits for the answer: a record that fails to save is lost.
     */
    public static void saveUserPlayRecord(UserPlayRecord userPlayRecord) {
        ServiceManager.getService(QtkService.class).saveOrUpdateUserPlayRecord(userPlayRecord)
                .compose(RxJavaUtil.<String>applySchedulersAndHandleError())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    // An error ends here, after whatever the composed transformer does with it.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String result) {
                    }
                });
    }
}
