package com.galmetra.biz.community.mvp.model.bean

import java.io.Serializable

/**
 * Describe:
 * short video bean
 */
data class ShortVideoBean(
    var microVideoStoreFileId: String,
    var microVideoCover: String
) :
    Serializable
