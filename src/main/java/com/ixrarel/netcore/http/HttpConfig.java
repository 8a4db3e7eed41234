/*
 * Holds the settings as plain fields. From outside, a new one comes only from Builder or the copy
 * constructor; Builder fills a private instance and build hands out a copy, so later builder calls
 * leave built configs unchanged. The copy constructor assigns field by field, so the proxy, DNS,
 * socket factory, verifier, cache directory, cookie handler and authenticator objects are shared,
 * not duplicated. After creation, only the connect timeout, write timeout and authenticator can
 * still be set.
 */
package com.ixrarel.netcore.http;

import com.ixrarel.netcore.core.NetSessionConfig;

import java.io.File;
import java.net.CookieHandler;
import java.net.Proxy;
import java.net.ProxySelector;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;

import okhttp3.Dns;

/**
 * The settings of an HTTP connector or session: timeouts (ms), redirects, log level (0 none,
 * 2 headers, 3 bodies, else basic), proxy, DNS, socket factory, host-name check, cache, cookies
 * and the authenticator that answers a sign-in challenge. Unset values keep OkHttp's defaults.
 */
public class HttpConfig implements NetSessionConfig {

    private int connectTimeout;
    private int readTimeout;
    private int writeTimeout;
    /**
     * Redirects are followed unless the builder turns them off; this is the only field with a
     * non-zero default.
     */
    private boolean followRedirects = true;
    private int logLevel;
    private Proxy proxy;
    private ProxySelector proxySelector;
    private Dns dns;
    private SocketFactory socketFactory;
    private HostnameVerifier hostnameVerifier;
    private File cacheDir;
    private long cacheMaxSize;
    private CookieHandler cookieHandler;
    private Authenticator authenticator;

    /**
     * Private, so outside code must go through Builder or the copy constructor.
     */
    private HttpConfig() {
    }

    /** A copy of the settings. */
    public HttpConfig(HttpConfig from) {
        connectTimeout = from.connectTimeout;
        readTimeout = from.readTimeout;
        writeTimeout = from.writeTimeout;
        followRedirects = from.followRedirects;
        logLevel = from.logLevel;
        proxy = from.proxy;
        proxySelector = from.proxySelector;
        dns = from.dns;
        socketFactory = from.socketFactory;
        hostnameVerifier = from.hostnameVerifier;
        cacheDir = from.cacheDir;
        cacheMaxSize = from.cacheMaxSize;
        cookieHandler = from.cookieHandler;
        authenticator = from.authenticator;
    }

    @Override
    public int getConnectTimeout() {
        return connectTimeout;
    }

    @Override
    public void setConnectTimeout(int timeout) {
        connectTimeout = timeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    @Override
    public int getWriteTimeout() {
        return writeTimeout;
    }

    @Override
    public void setWriteTimeout(int timeout) {
        writeTimeout = timeout;
    }

    public boolean isFollowRedirects() {
        return followRedirects;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public Proxy getProxy() {
        return proxy;
    }

    public ProxySelector getProxySelector() {
        return proxySelector;
    }

    public Dns getDns() {
        return dns;
    }

    public SocketFactory getSocketFactory() {
        return socketFactory;
    }

    public HostnameVerifier getHostnameVerifier() {
        return hostnameVerifier;
    }

    public File getCacheDir() {
        return cacheDir;
    }

    public long getCacheMaxSize() {
        return cacheMaxSize;
    }

    public CookieHandler getCookieHandler() {
        return cookieHandler;
    }

    public Authenticator getAuthenticator() {
        return authenticator;
    }

    public void setAuthenticator(Authenticator authenticator) {
        this.authenticator = authenticator;
    }

    public static class Builder {

        /**
         * The builder mutates this single instance and build copies it, so one builder can produce
         * several configs, each reflecting the calls made before it.
         */
        private final HttpConfig config = new HttpConfig();

        public Builder connectTimeout(int millis) {
            config.connectTimeout = millis;
            return this;
        }

        public Builder readTimeout(int millis) {
            config.readTimeout = millis;
            return this;
        }

        public Builder followRedirects(boolean follow) {
            config.followRedirects = follow;
            return this;
        }

        public Builder logLevel(int level) {
            config.logLevel = level;
            return this;
        }

        public HttpConfig build() {
            return new HttpConfig(config);
        }
    }
}
