package com.galmetra.biz.mine.mvp.model

import com.galmetra.biz.mine.api.MineApiService
import com.galmetra.lib.base.net.RetrofitManager

/**
 * The MineApiService of the current server, shared by the models of the mine module.
 */
internal fun apiServiceFactory(): MineApiService =
    RetrofitManager.createApiService(MineApiService::class.java)
