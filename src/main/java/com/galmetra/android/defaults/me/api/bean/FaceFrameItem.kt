/*
 * One avatar frame; rows whose isClickable is false are drawn dimmed.
 */
package com.galmetra.android.defaults.me.api.bean

data class FaceFrameItem(val id: String
                         , val name: String
                         , val url: String
                         , var isClickable: Boolean = true
)
