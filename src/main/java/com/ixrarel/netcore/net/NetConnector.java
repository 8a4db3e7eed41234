package com.ixrarel.netcore.net;

import com.ixrarel.netcore.core.NetSessionConfig;
import com.ixrarel.netcore.core.filterchain.DefaultNetFilterChainBuilder;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;
import javax.net.ssl.SSLSocketFactory;

/**
 * Connector contract: configuration, filter chain access and cancellation of in-flight calls.
 */
public interface NetConnector {

    NetSessionConfig getConfig();

    /**
     * get current filter chain
     *
     * @return current filter chain
     */
    DefaultNetFilterChainBuilder getFilterChain();

    /**
     * cacel current http call
     */
    void cancel();

    /**
     * Each setter returns the builder so calls can be chained before build().
     */
    public interface IBuilder {

        public NetConnector build();

        /**
         * set a SSLSocketFactory
         */
        public IBuilder sslSocketFactory(SSLSocketFactory sslSocketFactory);

        /**
         * set a javax.net.SocketFactory
         */
        public IBuilder socketFactory(SocketFactory socketFactory);

        /**
         * set a java.net.Proxy object
         */
        public IBuilder proxy(Proxy proxy);

        /**
         * set a http connection timeout
         */

        public IBuilder connectTimeout(long timeout, TimeUnit unit);

        /**
         * set a http read timeout
         */
        public IBuilder readTimeout(long timeout, TimeUnit unit);

        /**
         * set a http write timeout
         */
        public IBuilder writeTimeout(long timeout, TimeUnit unit);

        /**
         * set a http 302 handle
         */
        public IBuilder followRedirects(boolean followRedirects);
    }
}
