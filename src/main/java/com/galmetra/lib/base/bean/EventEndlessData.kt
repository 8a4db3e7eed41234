package com.galmetra.lib.base.bean

/**
 * EventBus event: the counts and states of a short video after the user changed them, so the
 * video list can update its copy.
 */
data class EventEndlessData(
        val videoId: String? = null,
        val commentCount: Long = 0,
        val collectCount: Long = 0,
        val likeCount: Long = 0,
        val shareCount: Long = 0,
        val isCollection: Boolean = false,
        val isAgree: Boolean = false
)
