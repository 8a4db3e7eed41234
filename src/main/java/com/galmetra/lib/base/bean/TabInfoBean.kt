/*
 * Describes one tab of the main screen, used to build the tab bar.
 */
package com.galmetra.lib.base.bean

import me.yokeyword.fragmentation.SupportFragment

/**
 * One tab of the main screen: its type, title, icons and the fragment it shows (null when the
 * component providing it is missing).
 */
data class TabInfoBean(
        val type: TabType,
        val tabText: String,
        val normalIcon: Int,
        val selectIcon: Int,
        val fragment: SupportFragment?
) {
    /**
     * EventToggleTab names the tab to select by one of these types.
     */
    enum class TabType {
        HOME, TASK, RESOURCES, DISCOVER, MINE, ADD
    }
}
