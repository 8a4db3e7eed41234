/*
 * Gives BaseCallFactory one session from ApiServiceFactory, built with a null argument in the
 * constructor and reused for every call.
 */
package com.teldalin.api.callfactory;

import android.content.Context;

import com.teldalin.api.ApiServiceFactory;
import com.ixrarel.netcore.http.HttpSession;

public class NoAuthCallFactory extends BaseCallFactory {

    private HttpSession mHttpSession;

    public NoAuthCallFactory(Context context) {
        mHttpSession = ApiServiceFactory.getInstance(context).newHttpSession(null);
    }

    @Override
    protected HttpSession getHttpSession() {
        return mHttpSession;
    }
}
