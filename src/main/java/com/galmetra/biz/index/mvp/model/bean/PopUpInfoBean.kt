package com.galmetra.biz.index.mvp.model.bean

/**
 * 首页推广弹窗信息
 *
 * @param resourceId 推广资源id
 * @param fileUrl 弹窗图片的url
 * @param linkUrl 推广链接
 * @param storeFileId 弹窗图片的存储文件id
 */
data class PopUpInfoBean(
    val resourceId: String = "",
    val fileUrl: String = "",
    val linkUrl: String = "",
    val storeFileId: String = ""
)
