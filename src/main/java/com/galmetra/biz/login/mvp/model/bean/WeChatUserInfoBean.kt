/*
 * Immutable holder for WeChat user identity and profile fields.
 */
package com.galmetra.biz.login.mvp.model.bean

data class WeChatUserInfoBean(val openid: String, val nickname: String, val headImgUrl: String, val unionId: String)
