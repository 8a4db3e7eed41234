package com.galmetra.biz.mine.mvp.model.bean

/**
 * 收藏的知识 (km/searchMyCollectionKnowledge.do)
 *
 * @param fileType 文件类型 (doc, pdf, mp4...)
 * @param avgPoint 平均评分
 * @param userName 创建人
 * @param isSelected 编辑模式下是否选中 (local only)
 */
data class KmBean(
    val knowledgeId: String = "",
    val knowledgeName: String? = null,
    val fileType: String = "",
    val avgPoint: Double = 0.0,
    val userName: String? = null,
    val viewCnt: Int = 0,
    val downloadCnt: Int = 0,
    var isSelected: Boolean = false
)
