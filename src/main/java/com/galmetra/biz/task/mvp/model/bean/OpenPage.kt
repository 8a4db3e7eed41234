package com.galmetra.biz.task.mvp.model.bean

/**
 * 分页结果 of the task module: the page number (from 1), its rows, the total count and whether a
 * further page exists.
 */
data class OpenPage<T>(
    val pageNo: Int = 1,
    val pageSize: Int = 20,
    val total: Int = 0,
    val hasNext: Boolean = false,
    val rows: List<T>? = null
) {
    /** A whole list as one page: page 1, with nothing after it. */
    constructor(content: List<T>) : this(pageSize = content.size, total = content.size, rows = content)
}
