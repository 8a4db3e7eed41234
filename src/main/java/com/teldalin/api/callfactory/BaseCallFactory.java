/*
 * Lets OkHttp use a netcore HttpSession as its Call.Factory: each Request is wrapped in an
 * OkHttpRequest, sent through the subclass's session, and the real OkHttp Call is unwrapped and
 * returned.
 */
package com.teldalin.api.callfactory;

import com.ixrarel.netcore.http.HttpSession;
import com.ixrarel.netcore.http.ICall;
import com.ixrarel.netcore.http.okhttp.OkCall;
import com.ixrarel.netcore.http.okhttp.OkHttpRequest;

import okhttp3.Call;
import okhttp3.Request;

public abstract class BaseCallFactory implements Call.Factory {

    private HttpSession mHttpSession;

    @Override
    public Call newCall(Request request) {
        OkHttpRequest okHttpRequest = new OkHttpRequest(request);
        okHttpRequest.setSkipFilter(true);
        // The session is fetched from the subclass on the first call and cached, so later changes
        // to what getHttpSession returns are not seen.
        if (mHttpSession == null) {
            mHttpSession = getHttpSession();
        }
        ICall call = mHttpSession.newCall(okHttpRequest);
        if (call instanceof OkCall) {
            return ((OkCall)call).getRealCall();
        }
        throw new IllegalStateException("Must use OkHttp to do request.");
    }

    protected abstract HttpSession getHttpSession();
}
