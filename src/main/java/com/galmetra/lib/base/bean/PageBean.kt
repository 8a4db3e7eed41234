package com.galmetra.lib.base.bean

/**
 * Paging of a list request. Some APIs take it whole as the JSON body, so the property names are
 * part of the server contract. Pages are counted from 1.
 */
data class PageBean(
        var pageSize: Int = 20,
        var pageNo: Int = 1
)
