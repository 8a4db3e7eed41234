package com.galmetra.biz.task.mvp.model.bean

/**
 * 时光易培项目. Its JSON is handed to "task_click_mix_h5_detail_provide", which opens the detail
 * page from type, id and projectType.
 *
 * @param type "joined" for a project the user takes part in, otherwise one the user manages
 * @param status NO_START, WAIT, LIVING, FINISH or CLOSED
 */
data class MixH5ProjectBean(
    val id: String = "",
    val projectName: String? = null,
    val projectType: String = "",
    val type: String = "",
    val coverUrl: String? = null,
    val status: String? = null
)
