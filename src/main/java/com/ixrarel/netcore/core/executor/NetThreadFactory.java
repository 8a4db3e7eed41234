/*
 * Creates threads whose task is wrapped in WorkThread, named after this factory's class plus a
 * counter.
 */
package com.ixrarel.netcore.core.executor;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * NetThreadFactory
 * Description: executor thread自定义
 */
class NetThreadFactory implements ThreadFactory {
    private static final ConcurrentHashMap<Class<?>, AtomicInteger> threadIds
            = new ConcurrentHashMap<Class<?>, AtomicInteger>();

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(new WorkThread(runnable, nextThreadName()));
    }

    private String nextThreadName() {
        Class<?> clazz = getClass();
        // The first call stores 1 and gets null back, so it uses 1; later calls increment the
        // shared counter to 2, 3 and so on.
        AtomicInteger threadId = threadIds.putIfAbsent(clazz, new AtomicInteger(1));
        int nextId = threadId != null ? threadId.incrementAndGet() : 1;
        return clazz.getSimpleName() + '-' + nextId;
    }
}
