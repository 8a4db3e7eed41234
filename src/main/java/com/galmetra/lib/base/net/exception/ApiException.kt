/*
 * Runtime exception for server errors; its code stays null unless the two-argument constructor
 * sets it.
 */
package com.galmetra.lib.base.net.exception

/**
 * Api 服务器 ——> 客户端 异常
 */
class ApiException : RuntimeException {

    private var code: Int? = null

    constructor(msg: String) : super(msg)

    constructor(msg: String, code: Int) : super(msg) {
        this.code = code
    }

}
