package com.galmetra.biz.face.mvp.model.bean

/**
 * @param type 比对结果接口类型
 * @param score 比对返回的结果, double 类型
 */
data class FaceCompareResultBean(
	val type:String,
	val score:Double?
)
