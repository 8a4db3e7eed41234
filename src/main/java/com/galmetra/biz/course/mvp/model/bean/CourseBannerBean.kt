package com.galmetra.biz.course.mvp.model.bean

/** The catalogue's promotion data: the banner images, each leading to a course. */
data class CourseBannerBean(
    val resourceRels: ArrayList<BannerBean> = arrayListOf()
) {
    /** id is the course's id; originalImg the image's URL. */
    data class BannerBean(
        val id: String = "",
        val originalImg: String? = null
    )
}
