package com.galmetra.biz.task.mvp.model.bean

/**
 * 未完成数量: the pending items of face-to-face projects, activities and certifications. The
 * property names are the keys of the server's map.
 */
data class UnCompleteCountMapBean(
    val TMS_PROJECT: Int = 0,
    val TAM_ACTIVITY: Int = 0,
    val QLF_PROJECT: Int = 0
)
