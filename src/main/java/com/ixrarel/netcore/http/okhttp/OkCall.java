/*
 * Adapts an OkHttp Call to the netcore ICall interface and keeps the request the call was built
 * for, so that every response is wrapped as an OkHttpResponse tied to that request. Synchronous
 * and queued execution both go through the one wrapped call, so OkHttp's rule that a call runs
 * only once still holds. Cancel and the state queries pass straight through.
 */
package com.ixrarel.netcore.http.okhttp;

import com.ixrarel.netcore.core.NetResponse;
import com.ixrarel.netcore.http.BaseHttpRequest;
import com.ixrarel.netcore.http.BaseHttpResponse;
import com.ixrarel.netcore.http.ICall;
import com.ixrarel.netcore.net.ICallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** A request's call over OkHttp: the OkHttp call itself, and the request it was made for. */
public class OkCall implements ICall {

    private final BaseHttpRequest request;
    private final Call call;

    public OkCall(BaseHttpRequest request, Call call) {
        this.request = request;
        this.call = call;
    }

    /**
     * Exposes the wrapped OkHttp call for code that needs OkHttp's own API.
     */
    public Call getRealCall() {
        return call;
    }

    @Override
    public boolean isExecuted() {
        return call.isExecuted();
    }

    @Override
    public BaseHttpResponse execute() throws Exception {
        return new OkHttpResponse(request, call.execute());
    }

    @Override
    public void enqueue(final ICallback<NetResponse> callback) {
        // OkHttp runs these callbacks on its dispatcher thread, not the caller's; the response is
        // wrapped before the callback sees it.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                callback.onResponse(new OkHttpResponse(request, response));
            }
        });
    }

    @Override
    public void cancel() {
        call.cancel();
    }

    @Override
    public boolean isCanceled() {
        return call.isCanceled();
    }
}
