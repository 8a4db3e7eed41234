/*
 * Builds Retrofit implementations of the app's HTTP API interfaces and wraps each one in a JDK
 * dynamic proxy, so every interface call goes through a handler before it reaches the Retrofit
 * service. Each getService or getCallService call runs
 * getDefaultCallAdapterFactoryRetrofitBuilder, which runs getOkHttpClient and addInterceptor. Each
 * service therefore gets its own OkHttpClient and connection pool, aimed at
 * AppEnvConstants.baseUrl.
 */
package com.galmetra.android.defaults.app.core.net.util;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.ihsanbal.logging.Level;
import com.ihsanbal.logging.LoggingInterceptor;
import com.galmetra.android.defaults.app.business.constants.AppEnvConstants;
import com.galmetra.android.defaults.app.core.net.ctrl.CallProxyHandler;
import com.galmetra.android.defaults.app.core.net.ctrl.ProxyHandler;
import com.galmetra.android.defaults.app.core.net.ctrl.RewritingRequestInterceptor;
import com.galmetra.android.defaults.app.core.net.ctrl.RewritingResponseInterceptor;
import com.galmetra.android.defaults.app.core.net.gsonConverter.CustomGsonConverterFactory;
import com.galmetra.lib.base.net.NetworkLocalLogInterceptor;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class ServiceManager {

    private static OkHttpClient getOkHttpClient(){
        // Connect, write and read each time out after 30 seconds. CLEARTEXT is listed beside
        // MODERN_TLS so plain http base URLs work as well as TLS ones.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30,TimeUnit.SECONDS)
                .readTimeout(30,TimeUnit.SECONDS)
                .connectionSpecs(Arrays.asList(ConnectionSpec.CLEARTEXT,ConnectionSpec.MODERN_TLS))
                .connectionPool(new ConnectionPool());

        addInterceptor(builder);

        return builder.build();
    }

    private static void addInterceptor(OkHttpClient.Builder builder){

        // Stetho is a network interceptor, so it sees the request as sent on the wire, after the
        // application interceptors below have run. Those run in the order added on the way out,
        // and in reverse order for the response.
        builder.addNetworkInterceptor(new StethoInterceptor());
        builder.addInterceptor(new RewritingRequestInterceptor());
        builder.addInterceptor(new RewritingResponseInterceptor());
        builder.addInterceptor(NetworkLocalLogInterceptor.instance());

        // log level 4 is INFO
        builder.addInterceptor(new LoggingInterceptor.Builder()
                .setLevel(Level.BASIC)
                .log(4)
                .request("OkHttp-Request")
                .response("OkHttp-Response")
                .build());
    }


    /**
     * The proxy passes calls to ProxyHandler, which holds the Retrofit-made service. clz must be
     * an interface, since both Retrofit.create and Proxy.newProxyInstance require one. The proxy
     * implements only clz, so the unchecked cast holds.
     */
    public static <T> T getService(Class<T> clz){
        Retrofit.Builder retrofitBuilder = getDefaultCallAdapterFactoryRetrofitBuilder();
        retrofitBuilder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        T service = retrofitBuilder.build().create(clz);
        ProxyHandler proxyHandler = new ProxyHandler();
        proxyHandler.setObject(service);
        return (T) Proxy.newProxyInstance(clz.getClassLoader(), new Class[]{clz}, proxyHandler);
    }

    /**
     * Builds the same kind of service as getService, but the proxy uses CallProxyHandler and no
     * second call adapter factory is added.
     */
    public static <T> T getCallService(Class<T> clz){
        Retrofit.Builder retrofitBuilder = getDefaultCallAdapterFactoryRetrofitBuilder();
        T service = retrofitBuilder.build().create(clz);
        CallProxyHandler proxyHandler = new CallProxyHandler();
        proxyHandler.setObject(service);
        return (T) Proxy.newProxyInstance(clz.getClassLoader(), new Class[]{clz}, proxyHandler);
    }

    private static Retrofit.Builder getDefaultCallAdapterFactoryRetrofitBuilder(){
        Gson gson = new Gson();
        return new Retrofit.Builder()
                .baseUrl(AppEnvConstants.baseUrl)
                .addConverterFactory(CustomGsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(getOkHttpClient());
    }


}
