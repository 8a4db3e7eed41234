/*
 * Lists the user's own feed posts for review, loaded page by page. SmartRefresh pull-to-refresh
 * and load-more both call fetchData, which asks VerifyPresenter for data. responseSelfFeed then
 * merges the rows into the shared list, moves the page counter and redraws. One request bean is
 * built once and reused, and its page object is changed in place between calls. Tapping a post
 * with statusType 3 reopens it in CommunitySendActivity, or in the share component for shared
 * links, with its content filled in.
 */
package com.galmetra.biz.community.ui

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.billy.cc.core.component.CC
import com.blankj.utilcode.util.GsonUtils
import com.galmetra.biz.community.R
import com.galmetra.biz.community.mvp.contract.VerifyContract
import com.galmetra.biz.community.mvp.model.bean.ColleagueComment
import com.galmetra.biz.community.mvp.model.bean.OpenPage
import com.galmetra.biz.community.mvp.model.bean.RequestSelfFeedBean
import com.galmetra.biz.community.mvp.presenter.VerifyPresenter
import com.galmetra.biz.community.ui.adapter.VerifyAdapter
import com.galmetra.lib.base.base.BaseMvpActivity
import com.galmetra.lib.base.utils.FastClickUtil
import kotlinx.android.synthetic.main.biz_community_verify_activity.*

/**
 * @Description:    审核动态界面
 */
class VerifyActivity : BaseMvpActivity<VerifyPresenter>(), VerifyContract.View {
    // The single paging state for this screen; fetchData and responseSelfFeed both change pageNo
    // on this instance.
    private val page by lazy { OpenPage<ColleagueComment>() }
    // Filter object sent with every request; statusType is fixed at 2 here.
    private val colleagueComment by lazy {
        ColleagueComment().apply {
            statusType = 2
        }
    }
    // Backing list owned by this activity; the adapter shows it directly, so changes appear after
    // notifyDataSetChanged.
    private val listColleagueComment by lazy {
        arrayListOf<ColleagueComment>()
    }
    private val verifyAdapter by lazy {
        VerifyAdapter(listColleagueComment)
    }
    // Built once from page and colleagueComment and then handed to every request unchanged.
    private val requestSelfFeedBean by lazy {
        RequestSelfFeedBean(
                colleagueComment,
                page
        )
    }

    override fun layoutId(): Int {
        return R.layout.biz_community_verify_activity
    }

    override fun createPresenter(): VerifyPresenter {
        return VerifyPresenter()
    }

    override fun initView() {
        setLeftViewShowAndListener()
        setActTitle(getString(R.string.biz_community_verify_toolbar_title))
        initRecyclerView()
    }

    /**
     * 初始化 RecyclerView
     */
    private fun initRecyclerView() {
        rvVerifyActivity.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        setOnItemClickListener()
        // Pull-to-refresh restarts from page 1; load-more asks for the page held in page.pageNo.
        smart_refresh_layout.setOnRefreshListener { fetchData(true) }
        smart_refresh_layout.setOnLoadMoreListener { fetchData(false) }
    }

    private fun setOnItemClickListener() {
        verifyAdapter.setOnItemClickListener { _, _, position ->
            val ttItem = verifyAdapter.getItem(position)
            // Only items with statusType 3 react to taps, and FastClickUtil drops rapid repeat
            // taps.
            if (ttItem.statusType == 3) {
                if (!FastClickUtil.isFastClick()) {
                    // The first non-null field wins: video, then audio course, then shared link,
                    // and only then pictures. So an item holding both a video and a course is
                    // treated as video.
                    when {
                        ttItem.microVideo != null -> { //视频
                            val bundle = Bundle().apply {
                                putString("COMMUNITY_SEND_INTENT_DATA_COVER_PATH", ttItem.microVideo?.microVideoCoverUrl)
                                putString("COMMUNITY_SEND_INTENT_DATA_VIDEO_PATH", ttItem.microVideo?.microVideoUrl)
                                putString("COMMUNITY_SEND_INTENT_DATA_STRING", ttItem.messageContent)
                                putString("COMMUNITY_SEND_STORE_FILE_ID", ttItem.microVideo?.microVideoStoreFileId)
                                putString("COMMUNITY_SEND_MESSAGE_ID", ttItem.messageId)
                                putString("COMMUNITY_SEND_REFER_ID", ttItem.colleagueMessageReferId)
                                putString("COMMUNITY_SEND_INTENT_FROM", "COMMUNITY_FROM_VERIFY")
                                // SEND_TYPE is 3 for video, 2 for audio and 1 for picture posts,
                                // marking which kind of post is being reopened.
                                putInt("SEND_TYPE", 3)
                            }
                            startActivity(Intent(this, CommunitySendActivity::class.java).putExtra("COMMUNITY_SEND_INTENT_DATA", bundle))
                        }
                        ttItem.microCourse != null -> { //音频
                            val bundle = Bundle().apply {
                                // The first course resource's image is used as the cover; if the
                                // resource list is missing or empty the cover is null.
                                putString("COMMUNITY_SEND_INTENT_DATA_COVER_PATH", ttItem.microCourse?.courseResources?.firstOrNull()?.imgUrl)
                                // The full course resource list is passed as JSON under
                                // "graphic_list".
                                putString("graphic_list", GsonUtils.toJson(ttItem.microCourse?.courseResources))
                                putString("COMMUNITY_SEND_MESSAGE_ID", ttItem.messageId)
                                putString("COMMUNITY_SEND_REFER_ID", ttItem.colleagueMessageReferId)
                                putString("COMMUNITY_SEND_INTENT_DATA_STRING", ttItem.messageContent)
                                putString("COMMUNITY_SEND_INTENT_FROM", "COMMUNITY_FROM_VERIFY")
                                putInt("SEND_TYPE", 2)
                            }
                            startActivity(Intent(this, CommunitySendActivity::class.java).putExtra("COMMUNITY_SEND_INTENT_DATA", bundle))
                        }
                        ttItem.imColleagueShare != null -> { //外链
                            // Shared links go through the CC component "biz_endless_provide"
                            // instead of CommunitySendActivity; any of the map values may be null
                            // if the share fields are missing.
                            CC.obtainBuilder("biz_endless_provide")
                                    .setActionName("provide_action_endless_share_from_self_feed")
                                    .setContext(mContext)
                                    .setParams(
                                            mutableMapOf(
                                                    "endless_share_videoId" to ttItem.imColleagueShare?.resourceId,
                                                    "endless_share_videoName" to ttItem.imColleagueShare?.shareTitle,
                                                    "endless_share_videoUrl" to ttItem.imColleagueShare?.shareUrl,
                                                    "endless_share_videoType" to ttItem.imColleagueShare?.resourceType,
                                                    "endless_share_description" to ttItem.imColleagueShare?.shareDescription,
                                                    "messageContent" to ttItem.messageContent,
                                                    "publishType" to ttItem.colleagueMessagePublishType,
                                                    "messageId" to ttItem.messageId
                                            )
                                    )
                                    .build()
                                    .call()
                        }
                        else -> { //图文
                            val bundle = Bundle()
                            bundle.putString("COMMUNITY_SEND_MESSAGE_ID", ttItem.messageId)
                            bundle.putString("COMMUNITY_SEND_STORE_FILE_ID", ttItem.storefileId)
                            bundle.putString("COMMUNITY_SEND_PICTURES", GsonUtils.toJson(ttItem.pictures))
                            bundle.putString("COMMUNITY_SEND_INTENT_DATA_STRING", ttItem.messageContent)
                            bundle.putString("COMMUNITY_SEND_INTENT_FROM", "COMMUNITY_FROM_VERIFY")
                            bundle.putInt("SEND_TYPE", 1)
                            startActivity(Intent(this, CommunitySendActivity::class.java).putExtra("COMMUNITY_SEND_INTENT_DATA", bundle))
                        }
                    }
                }
            }
        }
        // The adapter is attached after its click listener is set.
        rvVerifyActivity.adapter = verifyAdapter
    }

    override fun startLoad() {
        // autoRefresh starts the refresh listener above, so the first load runs through
        // fetchData(true).
        smart_refresh_layout.autoRefresh()
    }

    // Only a refresh resets pageNo. Load-more reuses the value that responseSelfFeed last
    // advanced, and pageSize is always set to 10.
    private fun fetchData(isRefresh: Boolean) {
        if (isRefresh) {
            page.pageNo = 1
        }
        page.pageSize = 10
        // isRefresh goes to the presenter with the request; responseSelfFeed acts on the isRefresh
        // value it receives.
        mPresenter.requestSelfFeed(
                requestSelfFeedBean,
                isRefresh
        )
    }

    override fun responseSelfFeed(openPage: OpenPage<ColleagueComment>, isRefresh: Boolean) {
        // A refresh drops the old rows and clears the no-more-data state. A load-more only ends
        // its spinner and appends.
        if (isRefresh) {
            listColleagueComment.clear()
            smart_refresh_layout.finishRefresh()
            smart_refresh_layout.setNoMoreData(false)
        } else {
            smart_refresh_layout.finishLoadMore()
        }
        // Null rows add nothing, but the total check below still runs.
        openPage.rows?.let {
            listColleagueComment.addAll(it)
        }
        // Example with total 25: after page 1 the list holds 10, so 10 < 25 and pageNo goes to 2.
        // After page 3 it holds 25, so loading stops and a no-more-data toast shows. An empty
        // refresh with total 0 also shows the toast.
        if (listColleagueComment.size < openPage.total) {
            page.pageNo++
        } else {
            smart_refresh_layout.finishLoadMoreWithNoMoreData()
            showToast(getString(R.string.biz_community_no_more_data))
        }
        verifyAdapter.notifyDataSetChanged()
    }
}
