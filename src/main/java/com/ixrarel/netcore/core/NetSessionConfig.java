/*
 * Holds connect and write timeouts as ints, each with a getter and setter.
 */
package com.ixrarel.netcore.core;

/**
 * NetSessionConfig
 */
public interface NetSessionConfig {
    public int getConnectTimeout();

    public void setConnectTimeout(int timeout);

    public int getWriteTimeout();

    public void setWriteTimeout(int timeout);
}
