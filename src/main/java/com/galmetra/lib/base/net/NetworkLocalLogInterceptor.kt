/*
 * Records HTTP exchanges in a local database. intercept lets the request proceed, copies URL,
 * method, headers and both bodies into a NetworkLocalLogBean, then passes it through a chain of
 * BlockConfig filters, OnlyErrorBlock followed by FilterUrlBlock. Only when the chain returns true
 * is the bean inserted on a background coroutine, after which the table is pruned to 300 rows.
 */
package com.galmetra.lib.base.net

import com.galmetra.lib.base.constant.CommonConstant
import com.galmetra.lib.base.dao.NetworkLocalLogBean
import com.galmetra.lib.base.dao.NetworkLocalLogDao

import java.nio.charset.StandardCharsets

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody

import okio.Buffer

class NetworkLocalLogInterceptor @JvmOverloads constructor(
    private val onlyError: Boolean = false,
    private val filterUrls: List<String>? = null
) : Interceptor {

    /**
     * createNetworkLocalLogDao runs on first use inside the coroutine, not when the interceptor is
     * constructed.
     */
    private val networkLocalLogDao: NetworkLocalLogDao by lazy {
        createNetworkLocalLogDao()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBody = request.body
        val response = chain.proceed(request)
        val logBean = NetworkLocalLogBean(
            url = request.url.toString(),
            requestMethod = request.method,
            requestHeaders = request.headers.toString(),
            requestBody = formatString(requestBody),
            responseBody = formatString(response.body)
        )
        // OnlyErrorBlock decides first and delegates to FilterUrlBlock, whose answer is final;
        // with onlyError false and filterUrls null every bean is stored.
        val flag = OnlyErrorBlock(onlyError).withNextConfig(FilterUrlBlock(filterUrls)).process(logBean)
        if (flag) {
            // The response returns without waiting on the database; pruning sits in the same
            // coroutine so it runs after the insert.
            GlobalScope.launch {
                networkLocalLogDao.insertNetworkLocalLog(logBean)
                networkLocalLogDao.deleteNetworkLocalLogOverLimit(300)//防止数据库疯涨，超过300条的数据删除
            }
        }
        return response
    }

    private fun formatString(requestBody: RequestBody?): String {
        requestBody?.let {
            val buffer = Buffer()
            it.writeTo(buffer)
            return buffer.readString(StandardCharsets.UTF_8) ?: ""
        }
        return ""
    }

    /**
     * request(Long.MAX_VALUE) buffers the whole body, and reading a clone leaves the original
     * bytes for the caller.
     */
    private fun formatString(responseBody: ResponseBody?): String {
        responseBody?.let {
            val source = it.source()
            source.request(Long.MAX_VALUE)
            // 复制缓冲区读取，避免消耗原响应体
            val buffer = source.buffer.clone()
            return buffer.readString(StandardCharsets.UTF_8) ?: ""
        }
        return ""
    }

    companion object {
        @JvmStatic
        fun instance() = if (CommonConstant.debugMode) {
            NetworkLocalLogInterceptor()
        } else {
            NetworkLocalLogInterceptor(true)
        }
    }

    /**
     * withNextConfig returns the receiver, so a.withNextConfig(b) starts the chain at a; a block
     * with no next yields false where it would delegate.
     */
    abstract class BlockConfig {
        protected var nextConfig: BlockConfig? = null

        fun withNextConfig(nextConfig: BlockConfig): BlockConfig {
            this.nextConfig = nextConfig
            return this
        }

        abstract fun process(logBean: NetworkLocalLogBean): Boolean
    }

    class OnlyErrorBlock(private val onlyError: Boolean) : BlockConfig() {
        override fun process(logBean: NetworkLocalLogBean): Boolean {
            return if (onlyError) {
                logBean.errorMsg.isNotEmpty() && logBean.errorMsg != "null" &&
                        (nextConfig?.process(logBean) ?: false)
            } else {
                nextConfig?.process(logBean) ?: false
            }
        }
    }

    class FilterUrlBlock(private val filterUrls: List<String>?) : BlockConfig() {
        override fun process(logBean: NetworkLocalLogBean): Boolean {
            // Works as an allow list: a null or empty list passes everything, otherwise the URL
            // must contain an entry, e.g. "login" matches ".../user/login?id=1"; a non-match
            // reaches the missing next block and returns false.
            filterUrls?.let {
                if (it.isEmpty()) {
                    return true
                }
                it.forEach { url ->
                    if (logBean.url.contains(url)) {
                        return true
                    }
                }
                return nextConfig?.process(logBean) ?: false
            } ?: run {
                return true
            }
        }
    }
}
