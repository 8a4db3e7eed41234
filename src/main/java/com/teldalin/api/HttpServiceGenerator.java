/*
 * Builds Retrofit services and caches them at two levels: one Retrofit per base URL, and one
 * JanusAPI and one MallAPI for the whole process. JanusAPI is created with the call factory that
 * adds no auth. MallAPI is created with the Janus call factory carrying a JanusAuthHandler. Both
 * use the RxJava call adapter and the null-on-empty converter ahead of Gson.
 */
package com.teldalin.api;

import android.content.Context;
import android.util.ArrayMap;

import com.teldalin.api.adapter.MgtAuthAdapterFactory;
import com.teldalin.api.auth.JanusAuthHandler;
import com.teldalin.api.callfactory.JanusCallFactroy;
import com.teldalin.api.callfactory.NoAuthCallFactory;
import com.teldalin.api.convertor.NullOnEmptyConverterFactory;
import com.lib.utilities.pubdata.GsonFactory;

import java.util.Collections;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpServiceGenerator {
    private static volatile HttpServiceGenerator sHttpServiceGenerator;

    /**
     * Double-checked locking on a volatile field; the context is used only when the first instance
     * is created.
     */
    public static HttpServiceGenerator getInstance(Context context) {
        if (sHttpServiceGenerator == null) {
            synchronized (HttpServiceGenerator.class) {
                if (sHttpServiceGenerator == null) {
                    sHttpServiceGenerator = new HttpServiceGenerator(context);
                }
            }
        }
        return sHttpServiceGenerator;
    }

    private NoAuthCallFactory mNoAuthCallFactory;
    private RxJavaCallAdapterFactory mRxJavaCallAdapterFactory = RxJavaCallAdapterFactory.create();
    private NullOnEmptyConverterFactory mNullOnEmptyConverterFactory;
    private GsonConverterFactory mGsonConverterFactory = GsonConverterFactory.create(GsonFactory.get());
    private MgtAuthAdapterFactory mMgtAuthAdapterFactory;
    private JanusCallFactroy mJanusCallFactroy;

    /**
     * Keyed by the exact base URL string and wrapped for thread safety; 6 is only the initial
     * capacity.
     */
    private final Map<String, Retrofit> mRetrofitMap = Collections.synchronizedMap(new ArrayMap<String, Retrofit>(6));

    private HttpServiceGenerator(Context context) {
        mNoAuthCallFactory = new NoAuthCallFactory(context);
        mNullOnEmptyConverterFactory = new NullOnEmptyConverterFactory();
        mMgtAuthAdapterFactory = new MgtAuthAdapterFactory(mRxJavaCallAdapterFactory);
        mJanusCallFactroy = new JanusCallFactroy (context, null);
    }

    private volatile JanusAPI  janusAPI;

    /**
     * After the first successful call the service is fixed. For example, calling with base A and
     * then with base B returns the service bound to A.
     */
    public JanusAPI getJanusAPI(String baseUrl) {
        if (janusAPI == null) {
            synchronized (mRetrofitMap) {
                if (janusAPI == null) {
                    janusAPI = createJaunsService(baseUrl, JanusAPI.class, false);
                }
            }
        }

        return janusAPI;
    }

    private volatile MallAPI mallAPI;


    /**
     * callFactory selects the Janus call factory when true and the no-auth factory when false.
     */
    private <T> T createJaunsService(String baseUrl, Class<T> clazz, boolean callFactory) {
        // Every call installs a new JanusAuthHandler on the shared Janus call factory, even when
        // the no-auth path is chosen.
        mJanusCallFactroy.setAuthenticationHandler(new JanusAuthHandler());

        // The cache key is only the base URL, so a second service created on the same URL reuses
        // the first one's Retrofit and therefore its call factory.
        Retrofit retrofit = mRetrofitMap.get(baseUrl);
        if (retrofit == null) {
            // Retrofit tries converters in the order they are added, so the null-on-empty
            // converter handles a body before Gson does.
            retrofit =  new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .callFactory(callFactory ? mJanusCallFactroy : mNoAuthCallFactory)
                    .addCallAdapterFactory(mRxJavaCallAdapterFactory)
                    .addConverterFactory(mNullOnEmptyConverterFactory)
                    .addConverterFactory(mGsonConverterFactory).build();

            mRetrofitMap.put(baseUrl, retrofit);
        }

        return retrofit.create(clazz);
    }

    /**
     * Locks on mRetrofitMap, the same monitor as getJanusAPI, so both lazy creations are
     * serialised.
     */
    public MallAPI getMallAPI(String baseUrl) {
        if (mallAPI == null) {
            synchronized (mRetrofitMap) {
                if (mallAPI == null) {
                    mallAPI = createJaunsService(baseUrl, MallAPI.class, true);
                }
            }
        }

        return mallAPI;
    }

}
