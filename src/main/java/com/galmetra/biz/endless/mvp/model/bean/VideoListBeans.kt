package com.galmetra.biz.endless.mvp.model.bean

/** Videos found by a search. */
data class VideoListBean(val videoList: List<VideoInfoBean>? = null)

/** Users found by a search. */
data class UserListBean(val userList: List<UserBean>? = null)

/** An author found by a search. */
data class UserBean(
    val userId: String? = null,
    val userName: String? = null,
    val faceUrl: String? = null,
    val organizeName: String? = null
)

/** A page of a user's own or liked videos, with the counts of both. */
data class UserVideoListBean(
    val videoInfoList: List<VideoInfoBean>? = null,
    val productionCount: Int = 0,
    val agreeCount: Int = 0
)
