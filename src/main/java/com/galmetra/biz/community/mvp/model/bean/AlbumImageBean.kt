/*
 * Holds one album image path and whether it is currently selected.
 */
package com.galmetra.biz.community.mvp.model.bean

data class AlbumImageBean(
    var path: String,
    var isSelected: Boolean = false
)
