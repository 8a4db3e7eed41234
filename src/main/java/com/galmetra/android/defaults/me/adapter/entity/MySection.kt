package com.galmetra.android.defaults.me.adapter.entity

import com.chad.library.adapter.base.entity.SectionEntity

/**
 * A row of the avatar-frame list: a header (obj is its title) or a frame (obj is a FaceFrameItem).
 */
class MySection(override val isHeader: Boolean, val obj: Any) : SectionEntity
