/*
 * Holds plain data classes that community requests and replies are built from, plus small event
 * classes carrying a post id with what changed. A fresh OpenPage asks for page 1 of 20 rows, with
 * total 0, hasNext false and no rows.
 */
package com.galmetra.biz.community.mvp.model.bean

/** One page of the community feed. */
data class CommunityListBean(var rows: MutableList<WorkmateCircleItem>? = null)

/** A page of a list: the request's pageNo / pageSize, the answer's rows, total and hasNext. */
data class OpenPage<T>(
    var pageNo: Int = 1,
    var pageSize: Int = 20,
    var total: Int = 0,
    var hasNext: Boolean = false,
    var rows: MutableList<T>? = null
)

/** The rewards given to one post, a page at a time. */
data class RequestRewardDetailBean(val messageId: String, val openPage: OpenPage<Void>)

/** A file stored by the server: its id and where it is fetched. */
data class FileUploadResult(var storedFileId: String? = null, var fileUrl: String? = null)

/** A post under review sent again after editing: its id and new content. */
data class OpenColleagueMessage(
    var messageId: String? = null,
    var content: String? = null,
    var referId: String? = null,
    var publishType: String? = null,
    var storefileId: String? = null
)

/**
 * Holds the same messageId and optType pair that CommunityModel.agreeOrCancelMsg sends.
 */
data class EventCommunityAgree(val messageId: String, val optType: String)

data class EventCommunityDelete(val messageId: String)

data class EventCommunityReward(val messageId: String, val rewardCount: Int, val coinAmount: Int)

/**
 * Carries a url, the same kind of value CommunityHistoryContract.View.uploadBgImageResult
 * receives.
 */
data class EventCommunityBgChanged(val imageUrl: String)
