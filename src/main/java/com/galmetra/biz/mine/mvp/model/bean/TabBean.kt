package com.galmetra.biz.mine.mvp.model.bean

/**
 * A tab of a tab row: its title, and whether it is the selected one (local only).
 */
data class TabBean(
    val tabName: String,
    var isSelected: Boolean = false
)
