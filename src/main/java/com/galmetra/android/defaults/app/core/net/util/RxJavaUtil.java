/*
 * Shared rx transformers for the open API calls. One only moves the work to the io scheduler and
 * the results to the main thread. The other also turns the ResponseModel envelope into its result
 * or into an error. Each call returns a new transformer to use with compose.
 */
package com.galmetra.android.defaults.app.core.net.util;

import com.galmetra.android.defaults.app.core.net.domain.AppOpenException;
import com.galmetra.android.defaults.app.core.net.domain.ResponseModel;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RxJavaUtil {

    /** Code the open API puts in a ResponseModel when the call succeeded. */
    private static final int SUCCESS_CODE = 1001;

    /**
     * Subscribes on the io scheduler and delivers on the main thread.
     */
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // subscribeOn makes the request run on io; observeOn moves only the emissions that
                // follow it to the main thread.
                return observable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Same schedulers as applySchedulers, and unwraps the reply: a success code emits its result
     * (which may be null), any other code ends the stream with an AppOpenException holding the
     * code and the server message, which ThrowableUtil turns into the AppErrorInfo the presenters
     * show. A reply without a body ends the stream with a plain error.
     */
    public static <T> Observable.Transformer<ResponseModel<T>, T> applySchedulersAndHandleError() {
        return new Observable.Transformer<ResponseModel<T>, T>() {
            @Override
            public Observable<T> call(Observable<ResponseModel<T>> observable) {
                // The unwrapping below runs on the io thread, before observeOn, so the main thread
                // receives only results or errors.
                return observable
                        .subscribeOn(Schedulers.io())
                        .flatMap(new Func1<ResponseModel<T>, Observable<T>>() {
                            @Override
                            public Observable<T> call(ResponseModel<T> responseModel) {
                                // RxJava 1 lets a null item through, so a missing body reaches
                                // this check.
                                if (responseModel == null) {
                                    return Observable.error(new IllegalStateException("Empty response body"));
                                }
                                // Only 1001 counts as success; e.g. a code of 0 from a reply
                                // without one is a failure.
                                if (responseModel.getCode() == SUCCESS_CODE) {
                                    return Observable.just(responseModel.getResult());
                                }
                                return Observable.error(new AppOpenException(
                                        String.valueOf(responseModel.getCode()), responseModel.getMsg()));
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
