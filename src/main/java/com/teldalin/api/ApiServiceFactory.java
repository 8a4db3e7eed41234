/*
 * Process-wide factory for networking. It builds one OkHttp-based HttpConnector with a
 * CommonFilter at the head of its chain, creates a JobManager lazily, and hands out HttpSessions
 * that use both. Retrofit APIs are passed through to HttpServiceGenerator. The constructor also
 * publishes the app version and app key into UrlConfig statics.
 */
package com.teldalin.api;

import android.content.Context;
import android.content.pm.PackageManager;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.birbit.android.jobqueue.network.NetworkUtil;
import com.teldalin.api.filter.CommonFilter;
import com.ixrarel.netcore.core.NetHandler;
import com.ixrarel.netcore.http.HttpConfig;
import com.ixrarel.netcore.http.HttpConnector;
import com.ixrarel.netcore.http.HttpSession;
import com.ixrarel.netcore.http.okhttp.OkHttpConnector;
import com.lib.utilities.arith.AESUtil;
import com.lib.utilities.pubdata.UrlConfig;

import java.util.concurrent.atomic.AtomicReference;

public class ApiServiceFactory {
    private static final AtomicReference<ApiServiceFactory> INSTANCE = new AtomicReference<>();

    /**
     * Lock-free lazy creation. When two threads race, both may construct a factory, but only the
     * compareAndSet winner is kept and the loser picks it up on the next pass. The context
     * argument matters only for the instance that is kept.
     */
    public static ApiServiceFactory getInstance(Context context) {
        for (; ; ) {
            ApiServiceFactory current = INSTANCE.get();
            if (current != null) {
                return current;
            }

            ApiServiceFactory serviceFactory = new ApiServiceFactory(context);
            if (INSTANCE.compareAndSet(null, serviceFactory)) {
                return serviceFactory;
            }
        }
    }

    private Context mContext;
    private HttpConnector mHttpConnector;
    private JobManager mJobManager;
    boolean isTestMode = false;

    /**
     * Because the constructor can run more than once during a race, the UrlConfig writes in
     * setAppVersion may also repeat.
     */
    private ApiServiceFactory(Context context) {

        // Only the application context is kept, so the singleton never holds the Activity that
        // created it.
        this.mContext = context.getApplicationContext();
        setAppVersion(context);

        // The connect timeout is 20 000 ms and the read timeout 25 000 ms. Since debuggable()
        // returns false, the log level is 0.
        HttpConfig config = new HttpConfig.Builder()
                .connectTimeout(20 * 1000)
                .readTimeout(25 * 1000)
                .followRedirects(true)
                .logLevel(debuggable()
                        ? 3
                        : 0)
                .build();

        mHttpConnector = new OkHttpConnector(config);
        // addFirst places the filter at the front of the chain under the name "common".
        mHttpConnector.getFilterChain().addFirst("common", new CommonFilter());
    }

    private void setAppVersion(Context context) {
        String pkName = context.getPackageName();
        // If the package lookup throws, both UrlConfig fields keep their previous values and
        // construction continues.
        try {
            UrlConfig.sAppVersion = context.getPackageManager().getPackageInfo(pkName, 0).versionName;
            UrlConfig.sAppKey = AESUtil.getAppKeyModul(context);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    public HttpConnector getHttpConnector() {
        return mHttpConnector;
    }

    /**
     * synchronized so that concurrent sessions share one JobManager; the first call builds it and
     * later calls return the same object.
     */
    private synchronized JobManager getJobManager() {
        if (mJobManager != null) {
            return mJobManager;
        }

        Configuration.Builder builder = new Configuration.Builder(mContext);
        // isTestMode starts false. When true, the queue runs in test mode with a fixed network
        // status and no minimum consumer; otherwise at least one consumer is kept.
        if (isTestMode) {
            builder.inTestMode().networkUtil(new NetworkUtil() {
                @Override
                public int getNetworkStatus(Context context) {
                    return 2;
                }
            }).minConsumerCount(0);
        } else {
            builder.minConsumerCount(1);
        }
        Configuration configuration = builder.build();
        mJobManager = new JobManager(configuration);

        return mJobManager;
    }

    @SuppressWarnings("unchecked")
    public HttpSession newHttpSession(NetHandler handler) {
        // Each call creates a new session, but all sessions share this connector and the single
        // JobManager.
        HttpSession httpSession = (HttpSession) mHttpConnector.createSession(mContext);
        httpSession.configureJobManager(getJobManager());
        // A null handler leaves the session's own handler in place.
        if (handler != null) {
            httpSession.setHandler(handler);
        }

        return httpSession;
    }

    /**
     * The generator caches the API after the first call, so the baseUrl given on later calls has
     * no effect.
     */
    public JanusAPI getJanusAPI(String baseUrl) {
        return HttpServiceGenerator.getInstance(mContext).getJanusAPI(baseUrl);
    }


    public MallAPI getMallAPI(String baseUrl) {
        return HttpServiceGenerator.getInstance(mContext).getMallAPI(baseUrl);
    }

    private boolean debuggable() {
        return false;
    }
}
