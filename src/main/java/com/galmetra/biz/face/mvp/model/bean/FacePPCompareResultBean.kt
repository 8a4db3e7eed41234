/*
 * Holds a comparison response that carries a nullable confidence value.
 */
package com.galmetra.biz.face.mvp.model.bean

data class FacePPCompareResultBean(
	val confidence:Double?
)
