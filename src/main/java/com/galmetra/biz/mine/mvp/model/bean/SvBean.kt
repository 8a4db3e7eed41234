package com.galmetra.biz.mine.mvp.model.bean

/**
 * 收藏的微视 (video/getCollectionVideoList.do)
 *
 * @param isSelected 编辑模式下是否选中 (local only)
 */
data class SvBean(
    val videoId: String = "",
    val videoName: String? = null,
    val likeCount: Int = 0,
    var isSelected: Boolean = false
)
