package com.galmetra.lib.base.bean

/**
 * EventBus event: open the colleague circle from the main screen.
 */
class EventIndex2Community
