package com.galmetra.biz.face.mvp.model.bean

/**
 * 百度云 鉴权 bean
 */
data class BaiduBceOauthResultBean(
	val access_token:String
)
