package com.galmetra.lib.base.bean

/**
 * H5 bridge data: a vote was published and goes back to the chat that opened it.
 */
data class PublishVoteResultJSBridgeDataBean(
        val voteId: String? = null,
        val voteType: String? = null,
        val actMatId: String? = null
)
