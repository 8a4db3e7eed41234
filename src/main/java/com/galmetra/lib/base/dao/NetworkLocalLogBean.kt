package com.galmetra.lib.base.dao

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.blankj.utilcode.util.JsonUtils

@Keep
@Entity(tableName = "network_local_log")
data class NetworkLocalLogBean(
    @PrimaryKey(autoGenerate = true)
    val daoID: Int = 0,
    var url: String,//接口地址
    var requestMethod: String,//请求方法
    var requestHeaders: String,//请求头
    var requestBody: String,//请求body
    var responseBody: String//返回结果
){
    /**
     * Read from responseBody once, at construction; later edits to responseBody leave it stale,
     * and body properties sit outside data-class equals, toString and copy.
     */
    var traceId: String = JsonUtils.getString(responseBody, "traceId")
    var errorMsg: String = JsonUtils.getString(responseBody, "errorMsg")
    var timestamp: Long = System.currentTimeMillis()//时间戳
}
