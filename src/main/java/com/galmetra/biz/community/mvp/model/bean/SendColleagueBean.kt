package com.galmetra.biz.community.mvp.model.bean

import java.io.Serializable

/**
 * Describe:
 * send colleague bean
 */
data class SendColleagueBean(
    var content: String?, var referId: String?, var publishType: String?,
    var storefileId: String? = null
) :
    Serializable
