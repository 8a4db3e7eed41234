/*
 * Holds a comparison response whose optional result carries a nullable score.
 */
package com.galmetra.biz.face.mvp.model.bean

data class BaiduBceCompareResultBean(
	val result:Result?
){
	data class Result(
		val score:Double?
	)
}
