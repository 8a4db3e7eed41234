/*
 * Shows a paged list of reward details for the message id given in the intent, with
 * pull-to-refresh and load-more. One OpenPage object sits inside requestBean, so the listeners
 * change the next request by setting its pageNo before calling the presenter. The presenter
 * answers through getRewardDetailResult, and its refresh flag decides whether the list is replaced
 * or appended and how the refresh layout is finished.
 */
package com.galmetra.biz.community.ui

import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.galmetra.biz.community.R
import com.galmetra.biz.community.mvp.contract.RewardDetailContract
import com.galmetra.biz.community.mvp.model.bean.OpenPage
import com.galmetra.biz.community.mvp.model.bean.RequestRewardDetailBean
import com.galmetra.biz.community.mvp.model.bean.RewardDetailBean
import com.galmetra.biz.community.mvp.presenter.RewardDetailPresenter
import com.galmetra.biz.community.ui.adapter.RewardDetailAdapter
import com.galmetra.lib.base.base.BaseMvpActivity
import com.galmetra.lib.base.weiget.RecycleViewDivider
import kotlinx.android.synthetic.main.biz_community_reward_detail_activity.*

class RewardDetailActivity : BaseMvpActivity<RewardDetailPresenter>(), RewardDetailContract.View {


    /**
     * 消息id
     */
    private val messageId by lazy {
        // A missing "messageId" extra throws a NullPointerException on first access, which happens
        // when requestBean is built.
        intent.getStringExtra("messageId")!!
    }

    /**
     * 悬赏明细列表
     */
    private val rewardList: ArrayList<RewardDetailBean> by lazy {
        ArrayList<RewardDetailBean>()
    }

    private val rewardAdapter: RewardDetailAdapter by lazy {
        RewardDetailAdapter(rewardList)
    }

    private val layoutManager by lazy {
        LinearLayoutManager(mContext)
    }

    /**
     * 上拉加载对象
     */
    private val page by lazy {
        // Holds the paging state shared with requestBean. Its pageNo is changed in place before
        // each request.
        OpenPage<Void>()
    }

    private val requestBean by lazy {
        // Built once and reused, so every request carries whatever pageNo the page object holds at
        // that moment.
        RequestRewardDetailBean(messageId, page)
    }

    override fun layoutId() = R.layout.biz_community_reward_detail_activity

    override fun createPresenter() = RewardDetailPresenter()

    override fun initView() {
        setLeftViewShowAndListener()
        setActTitle(R.string.biz_community_reward_detail_title)

        rcCommunityRewardDetail.layoutManager = layoutManager
        rcCommunityRewardDetail.addItemDecoration(RecycleViewDivider())
        rcCommunityRewardDetail.adapter = rewardAdapter
        // 设置上拉加载监听
        refreshCommunityReward.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh goes back to page 1 and passes true, so the returned rows replace the
                // list.
                page.pageNo = 1
                mPresenter.getRewardDetail(requestBean,true)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Load-more advances the page, for example from 1 to 2, and passes false, so the
                // returned rows are appended.
                page.pageNo += 1
                mPresenter.getRewardDetail(requestBean,false)
            }
        })
    }

    override fun startLoad() {
        // The first load passes true so that the list starts from the returned rows.
        mPresenter.getRewardDetail(requestBean,true)
    }

    override fun getRewardDetailResult(result: OpenPage<RewardDetailBean>, refresh: Boolean) {
        if (refresh) {
            // When hasNext is false, the layout is finished in its no-more-data state instead of
            // the normal one.
            if (result.hasNext) {
                refreshCommunityReward.finishRefresh()
            } else {
                refreshCommunityReward.finishRefreshWithNoMoreData()
            }
            // Earlier pages are cleared only on a refresh, just before the new rows are added
            // below.
            rewardList.clear()
        } else {
            if (result.hasNext) {
                refreshCommunityReward.finishLoadMore()
            } else {
                refreshCommunityReward.finishLoadMoreWithNoMoreData()
            }
        }
        // Null rows leave the list unchanged, but the adapter is still notified.
        result.rows?.let { rewardList.addAll(it) }
        rewardAdapter.notifyDataSetChanged()
    }
}
