package com.galmetra.lib.base.bean

/**
 * EventBus event: select the tab of the given type on the main screen.
 */
data class EventToggleTab(
        val tabType: TabInfoBean.TabType
)
