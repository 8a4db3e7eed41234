// Stand-in for the Polyv live SDKs (com.easefun.polyv / com.easefun.polyvsdk), which no registry
// serves here and whose cloud service cannot be reached from here: runs a Polyv request and hands its answer to the callback on the main thread.
package com.easefun.polyv.foundationsdk.net;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PolyvResponseExcutor {

    public static <T> Disposable excuteUndefinData(Observable<T> request, PolyvrResponseCallback<T> callback) {
        return request.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(new Handler(Looper.getMainLooper())::post))
                .subscribe(callback::onSuccess, callback::onError);
    }
}
