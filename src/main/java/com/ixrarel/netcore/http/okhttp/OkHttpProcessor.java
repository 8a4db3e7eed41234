/*
 * Runs the library's HTTP requests on an OkHttp client, which is either built from an HttpConfig
 * or taken as given, and kept for the life of the processor. Each request first goes through
 * createRequest, which turns a BaseHttpRequest into an okhttp3 Request. The request is then run
 * asynchronously by enqueue, run synchronously by execute, or wrapped unstarted by newCall, and
 * results come back as OkHttpResponse. The authenticator set up in buildClient also goes through
 * createRequest, so a retry after an auth challenge is converted the same way.
 */
package com.ixrarel.netcore.http.okhttp;

import com.ixrarel.netcore.core.NetResponse;
import com.ixrarel.netcore.http.AbstractHttpProcessor;
import com.ixrarel.netcore.http.Authenticator;
import com.ixrarel.netcore.http.BaseHttpRequest;
import com.ixrarel.netcore.http.BaseHttpResponse;
import com.ixrarel.netcore.http.HttpConfig;
import com.ixrarel.netcore.http.ICall;
import com.ixrarel.netcore.net.ICallback;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * okhttp 具体实现方式
 * <p>
 */

public class OkHttpProcessor extends AbstractHttpProcessor {
    /**
     * Shared by every call made through this processor; setOkHttpClient only affects calls created
     * afterwards, since each call reads the field when it is made.
     */
    private OkHttpClient mOkHttpClient;

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public void setOkHttpClient(OkHttpClient client) {
        this.mOkHttpClient = client;
    }

    protected OkHttpProcessor(HttpConfig config) {
        // The base gets null for its first argument; the config is turned into the OkHttp client
        // below.
        super(null, config);
        mOkHttpClient = buildClient(config);
    }

    protected OkHttpProcessor(OkHttpClient client) {
        super(null, null);
        // A null client falls back to an OkHttpClient with OkHttp's defaults.
        if (client == null) {
            mOkHttpClient = new OkHttpClient();
        } else {
            mOkHttpClient = client;
        }
    }

    private OkHttpClient buildClient(HttpConfig config) {
        // With no config there is nothing to apply, so OkHttp's defaults are used.
        if (config == null) {
            return new OkHttpClient();
        }

        // Each setting below is applied only when the config gives one; a null object or a timeout
        // of zero or less leaves OkHttp's default in place.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //线程池
        builder.dispatcher(new Dispatcher(executorService()));

        //代理
        if (config.getProxy() != null) {
            builder.proxy(config.getProxy());
        }
        //域名解析
        if (config.getDns() != null) {
            builder.dns(config.getDns());
        }
        //超时
        if (config.getConnectTimeout() > 0) {
            // Timeouts are read as milliseconds, so a config value of 5000 means five seconds.
            builder.connectTimeout(config.getConnectTimeout(), TimeUnit.MILLISECONDS);
        }

        //socket工厂
        if (config.getSocketFactory() != null) {
            builder.socketFactory(config.getSocketFactory());
        }

        //代理server
        if (config.getProxySelector() != null) {
            builder.proxySelector(config.getProxySelector());
        }

        //写超时
        if (config.getWriteTimeout() > 0) {
            builder.writeTimeout(config.getWriteTimeout(), TimeUnit.MILLISECONDS);
        }

        //读超时
        if (config.getReadTimeout() > 0) {
            builder.readTimeout(config.getReadTimeout(), TimeUnit.MILLISECONDS);
        }

        //主机名校验
        if (config.getHostnameVerifier() != null) {
            builder.hostnameVerifier(config.getHostnameVerifier());
        }

        //缓存目录
        if (config.getCacheDir() != null) {
            // The response cache lives in the given directory and is capped at getCacheMaxSize()
            // bytes.
            builder.cache(new Cache(config.getCacheDir(), config.getCacheMaxSize()));
        }

        //cookie
        if (config.getCookieHandler() != null) {
            // The cookie handler is wrapped in CookieJarImpl because cookieJar takes an OkHttp
            // CookieJar.
            builder.cookieJar(new CookieJarImpl(config.getCookieHandler()));
        }

        if (config.getReadTimeout() > 0) {
            builder.readTimeout(config.getReadTimeout(), TimeUnit.MILLISECONDS);
        }

        if (config.getAuthenticator() != null) {
            final Authenticator authenticator = config.getAuthenticator();
            // OkHttp calls this when a response carries an auth challenge such as 401; returning
            // null stops retrying, and the challenge response is delivered as the result.
            builder.authenticator(new okhttp3.Authenticator() {
                @Override
                public Request authenticate(Route route, Response response) throws IOException {
                    // The failed request is wrapped as an OkHttpRequest. If the authenticator
                    // returns that object, for instance after adding a header, createRequest takes
                    // its instanceof path and sends the current Request.
                    OkHttpRequest mNetRequest = new OkHttpRequest(response.request());
                    BaseHttpRequest netRequest = authenticator.auth(
                            new OkHttpResponse(mNetRequest, response));
                    return netRequest == null ? null : createRequest(netRequest);
                }
            });
        }

        // 0: no logging, 2: headers, 3: body, anything else: basic
        if (config.getLogLevel() != 0) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BASIC;
            switch (config.getLogLevel()) {
                case 2:
                    level = HttpLoggingInterceptor.Level.HEADERS;
                    break;
                case 3:
                    level = HttpLoggingInterceptor.Level.BODY;
                    break;
            }
            interceptor.setLevel(level);
            // Added as a network interceptor, so it logs each request as sent on the wire,
            // including redirects and retries.
            builder.addNetworkInterceptor(interceptor);
        }
        return builder.build();
    }

    /**
     * Same as create with a null config, which gives a client with OkHttp's defaults.
     */
    public static OkHttpProcessor create() {
        return create((HttpConfig) null);
    }

    public static OkHttpProcessor create(OkHttpClient client) {
        return new OkHttpProcessor(client);
    }

    public static OkHttpProcessor create(HttpConfig config) {
        return new OkHttpProcessor(config);
    }

    private Request createRequest(BaseHttpRequest request) {
        // Requests already backed by OkHttp are sent as they are, without being rebuilt.
        if (request instanceof OkHttpRequest) {
            return (Request) request.getRealRequest();
        }

        String url = request.url().endsWith("?") ? request.url() + request.query() :
                request.url() + "?" + request.query();
        Request.Builder builder = new Request.Builder().url(url);
        if (request.headers() != null) {
            for (Map.Entry next : (Set<Map.Entry>) request.headers().entrySet()) {
                // Only the first value of each header name is copied, and header() replaces any
                // earlier value of that name.
                builder.header((String) next.getKey(), (String) ((List) next.getValue()).get(0));
            }
        }


        // Only POST, PUT and PATCH carry a body; GET, HEAD and DELETE are sent without one, and
        // any other method is sent as GET.
        switch (request.method()) {
            case GET:
                builder.get();
                break;
            case HEAD:
                builder.head();
                break;
            case POST:
                builder.post(OkRequestBody.unwrap(request.body()));
                break;
            case PUT:
                builder.put(OkRequestBody.unwrap(request.body()));
                break;
            case PATCH:
                builder.patch(OkRequestBody.unwrap(request.body()));
                break;
            case DELETE:
                builder.delete();
                break;
            default:
                builder.get();
                break;
        }

        return builder.build();
    }

    @Override
    protected void enqueue(final BaseHttpRequest request, final ICallback<NetResponse>
            callback) {
        Request okRequest = createRequest(request);


        this.mOkHttpClient.newCall(okRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures and cancelled calls arrive here on an OkHttp dispatcher thread.
                callback.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                OkHttpResponse mNetResponse = new OkHttpResponse(request, response);
                // An exception thrown by the callback while it handles the response is passed to
                // onFailure, so one call can see onResponse followed by onFailure.
                try {
                    callback.onResponse(mNetResponse);
                } catch (Exception e) {
                    callback.onFailure(e);
                }
            }
        });
    }

    @Override
    protected BaseHttpResponse execute(BaseHttpRequest request) throws Exception {
        // Blocks the calling thread until the response arrives; the body stays open for the caller
        // to read and close.
        Request okRequest = createRequest(request);
        Call call = this.mOkHttpClient.newCall(okRequest);
        return new OkHttpResponse(request, call.execute());
    }

    @Override
    public ICall newCall(BaseHttpRequest request) {
        Request okRequest = createRequest(request);
        Call call = this.mOkHttpClient.newCall(okRequest);
        // The OkHttp call is created here but not started.
        return new OkCall(request, call);
    }

    @Override
    protected AbstractHttpProcessor newProcessor(HttpConfig config) {
        // Builds a fresh processor with its own client from the given config.
        return OkHttpProcessor.create(config);
    }

    @Override
    public void close() {
        // Cancels every queued and running call; new calls can still be made on the same client.
        this.mOkHttpClient.dispatcher().cancelAll();
    }
}
