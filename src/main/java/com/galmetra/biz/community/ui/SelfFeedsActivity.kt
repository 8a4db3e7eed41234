/*
 * Pages one of two notice lists into a RecyclerView under a SmartRefreshLayout. One OpenPage
 * object sits inside the request bean, so load only bumps its pageNo before asking the presenter.
 * Both page replies are handled by show. Taps and long presses hand the row's ids to the
 * presenter, whose success callbacks open the detail screen or remove rows from feedList.
 */
package com.galmetra.biz.community.ui

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.galmetra.biz.community.R
import com.galmetra.biz.community.mvp.contract.SelfFeedContract
import com.galmetra.biz.community.mvp.model.bean.ColleagueComment
import com.galmetra.biz.community.mvp.model.bean.OpenPage
import com.galmetra.biz.community.mvp.model.bean.RequestSelfFeedBean
import com.galmetra.biz.community.mvp.model.bean.WorkmateCircleItem
import com.galmetra.biz.community.mvp.presenter.SelfFeedPresenter
import com.galmetra.biz.community.ui.adapter.SelfFeedAdapter
import com.galmetra.lib.base.base.BaseMvpActivity

/**
 * 消息通知: the user's own notices (likes, comments, rewards on their posts), or the system's
 * when ActivityName is "systemActivity". A tap opens the post; "clear" deletes them all.
 */
class SelfFeedsActivity : BaseMvpActivity<SelfFeedPresenter>(), SelfFeedContract.View {

    private val isSystem by lazy { intent.getStringExtra("ActivityName") == "systemActivity" }

    private val page by lazy { OpenPage<ColleagueComment>() }

    /**
     * Holds page itself, so every later request sees changes to page.pageNo; the ColleagueComment
     * is sent with all fields unset.
     */
    private val request by lazy { RequestSelfFeedBean(ColleagueComment(), page) }

    private val feedList by lazy { arrayListOf<ColleagueComment>() }

    private val feedAdapter by lazy { SelfFeedAdapter(feedList) }

    private val refreshLayout: SmartRefreshLayout by lazy { findViewById(R.id.smart_refresh_layout) }

    override fun layoutId() = R.layout.biz_community_self_feed

    override fun createPresenter() = SelfFeedPresenter()

    override fun initView() {
        setLeftViewShowAndListener()
        setActTitle(R.string.biz_community_circle_message)
        setRightTextShowAndListener(getString(R.string.biz_community_clear)) { mPresenter.deleteAll() }
        findViewById<RecyclerView>(R.id.rvSelfFeed).apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = feedAdapter.apply {
                setOnItemClickListener { _, _, position ->
                    mPresenter.getToDetail(data[position].messageId, mContext, intent.getStringExtra("ActivityName") ?: "")
                }
                setOnItemLongClickListener { _, _, position ->
                    mPresenter.deleteSingleItem(data[position].commentId, position)
                    true
                }
            }
        }
        refreshLayout.setOnRefreshListener { load(true) }
        refreshLayout.setOnLoadMoreListener { load(false) }
    }

    override fun startLoad() = load(true)

    private fun load(refresh: Boolean) {
        // Example: pageNo 1 after a refresh becomes 2 on load more; a refresh always starts again
        // at 1.
        page.pageNo = if (refresh) 1 else page.pageNo + 1
        if (isSystem) mPresenter.requestSystemFeed(request, refresh) else mPresenter.requestSelfFeed(request, refresh)
    }

    override fun getToDetailSuccess(item: WorkmateCircleItem, context: Context, from: String) {
        context.startActivity(Intent(context, CommunityDetailActivity::class.java)
            .putExtra("workmateCircleItem", GsonUtils.toJson(item)))
    }

    override fun deleteSingleItemSuccess(position: Int) {
        feedList.removeAt(position)
        feedAdapter.notifyItemRemoved(position)
    }

    override fun deleteAllSuccess() {
        feedList.clear()
        feedAdapter.notifyDataSetChanged()
    }

    override fun responseSystemFeed(page: OpenPage<ColleagueComment>, refresh: Boolean) = show(page, refresh)

    override fun responseSelfFeedSuccess(page: OpenPage<ColleagueComment>, refresh: Boolean) = show(page, refresh)

    private fun show(result: OpenPage<ColleagueComment>, refresh: Boolean) {
        // A refresh replaces the list and ends the pull indicator; a next page appends and ends
        // the load-more indicator.
        if (refresh) {
            feedList.clear()
            refreshLayout.finishRefresh()
        } else {
            refreshLayout.finishLoadMore()
        }
        result.rows?.let { feedList.addAll(it) }
        // Set on every reply, so a refresh whose page has more rows turns load more back on after
        // an earlier last page.
        refreshLayout.setNoMoreData(!result.hasNext)
        feedAdapter.notifyDataSetChanged()
    }
}
