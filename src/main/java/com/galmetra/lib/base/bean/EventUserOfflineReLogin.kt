package com.galmetra.lib.base.bean

/**
 * EventBus event: the session was lost, the user has to log in again.
 */
class EventUserOfflineReLogin
