/*
 * Wraps one cached thread pool, built in the private constructor with NetThreadFactory, and
 * forwards task execution and shutdown queries to it. Instances come only from createExecutor, and
 * each call builds its own separate pool.
 */
package com.ixrarel.netcore.core.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * NetExecutor
 * Description: 带初始化参数的ExecutorService
 */
public class NetExecutor {

    private ExecutorService mExecutorService;

    private NetExecutor() {
        mExecutorService = Executors.newCachedThreadPool(new NetThreadFactory());
    }

    public static NetExecutor createExecutor() {
        return new NetExecutor();
    }

    public ExecutorService getExecutorService() {
        return mExecutorService;
    }

    public void execute(Runnable runnable) {
        mExecutorService.execute(runnable);
    }

    public void shutdownNow() {
        mExecutorService.shutdownNow();
    }

    /**
     * The boolean result of awaitTermination is discarded; call isTerminated afterwards to learn
     * whether the pool finished within the timeout.
     */
    public void awaitTermination(long millis, TimeUnit timeUnit) throws InterruptedException {
        mExecutorService.awaitTermination(millis, timeUnit);
    }

    public boolean isShutdown() {
        return mExecutorService.isShutdown();
    }

    public boolean isTerminated() {
        return mExecutorService.isTerminated();
    }
}
