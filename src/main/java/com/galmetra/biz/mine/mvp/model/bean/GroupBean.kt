package com.galmetra.biz.mine.mvp.model.bean

/**
 * 群组 (user/groupSsoList.do): a corp the user also belongs to, with what its SSO login needs.
 *
 * @param corpCode 企业编码
 * @param corpName 企业名称
 * @param loginName 在该企业的登录名
 * @param secret 该企业的单点登录密钥
 */
data class GroupBean(
    val corpCode: String? = null,
    val corpName: String? = null,
    val loginName: String? = null,
    val secret: String? = null
)
