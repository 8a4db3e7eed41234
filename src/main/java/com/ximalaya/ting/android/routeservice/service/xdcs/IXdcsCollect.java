/*
 * Service contract for reporting error stack traces, looked up through the router by this
 * interface.
 */
package com.ximalaya.ting.android.routeservice.service.xdcs;

import com.ximalaya.ting.android.routeservice.base.IService;

public interface IXdcsCollect extends IService {
    /**
     * 记录错误情况
     * @param stackTrace 调用栈信息
     */
    void statXdcsError(String stackTrace);
}
