package com.galmetra.biz.mine.mvp.model.bean

/**
 * 收藏的课程 (microCourse/searchMyCollectionCourse.do)
 *
 * @param terminal 课程支持的终端, e.g. "PC,ANDROID,IOS"
 * @param isSelected 编辑模式下是否选中 (local only)
 */
data class ElsCourseBean(
    val id: String = "",
    val courseTitle: String? = null,
    val coverImgUrl: String? = null,
    val coursePeriod: Double = 0.0,
    val score: Double = 0.0,
    val terminal: String? = null,
    var isSelected: Boolean = false
)
