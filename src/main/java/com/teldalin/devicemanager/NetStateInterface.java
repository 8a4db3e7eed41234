package com.teldalin.devicemanager;

/**
 * Called on the thread that delivers the connectivity broadcast.
 */
public interface NetStateInterface {

    /**
     * 监听网络状态
     * @param state
     * 1，连接
     * -1，断开
     */
    void netstate(int state);
}
