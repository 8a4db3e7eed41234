package com.galmetra.biz.mine.mvp.model.bean

/**
 * 收藏的问答 (qa/searchMyCollectionQa.do)
 *
 * @param nickName 提问人
 * @param isSelected 编辑模式下是否选中 (local only)
 */
data class QaBean(
    val questionId: String = "",
    val title: String? = null,
    val nickName: String? = null,
    val answerCount: Int = 0,
    var isSelected: Boolean = false
)
