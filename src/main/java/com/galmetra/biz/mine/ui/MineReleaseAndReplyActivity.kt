/*
 * Shows two tabs, the user's own questions and the ones he answered, above a list that pulls to
 * refresh and loads more at the end. The list and the adapter share one questionList, and one
 * PageBean serves both tabs. Refresh and tab switches set pageNo to 1, and load-more raises it
 * before the request. loadQuestions chooses the presenter call from currentTab. The presenter
 * answers through showQuestions or showQuestionsFailed, and both read page.pageNo to tell a first
 * page from a further one, so pageNo must not change between a request and its answer.
 */
package com.galmetra.biz.mine.ui

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.billy.cc.core.component.CC
import com.galmetra.biz.mine.R
import com.galmetra.biz.mine.mvp.contract.MineReleaseAndReplyContract
import com.galmetra.biz.mine.mvp.model.bean.QaBean
import com.galmetra.biz.mine.mvp.model.bean.TabBean
import com.galmetra.biz.mine.mvp.presenter.MineReleaseAndReplyPresenter
import com.galmetra.biz.mine.ui.adapter.MineCollectedQaListAdapter
import com.galmetra.biz.mine.ui.adapter.MineCollectionsIndexTabsAdapter
import com.galmetra.lib.base.base.BaseMvpActivity
import com.galmetra.lib.base.bean.PageBean
import com.galmetra.lib.base.intent2TbcWeb
import com.galmetra.lib.base.utils.ResUtils
import com.galmetra.lib.base.utils.WebUrlUtils
import com.galmetra.lib.base.weiget.RecycleViewDivider
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 我的发布与回复: two tabs, the questions the user asked and the ones he answered, each loaded page
 * by page; a tap on a question opens its detail page.
 */
class MineReleaseAndReplyActivity : BaseMvpActivity<MineReleaseAndReplyPresenter>(),
    MineReleaseAndReplyContract.View {

    companion object {
        /**
         * The tab values are the positions of tabList: the release tab is first, the reply tab
         * second.
         */
        private const val TAB_RELEASE = 0
        private const val TAB_REPLY = 1
    }

    private var currentTab = TAB_RELEASE

    /**
     * Both tabs share this paging state; a tab switch resets it to page 1.
     */
    private val page by lazy { PageBean() }

    private val tabList by lazy {
        arrayListOf(
            TabBean(ResUtils.getString(R.string.biz_mine_my_release)),
            TabBean(ResUtils.getString(R.string.biz_mine_my_reply))
        )
    }
    private val tabAdapter by lazy { MineCollectionsIndexTabsAdapter(tabList) }

    /**
     * One list instance is changed in place and never replaced, so notifyDataSetChanged on its
     * adapter is enough to show the changes.
     */
    private val questionList by lazy { ArrayList<QaBean>() }
    private val questionListAdapter by lazy { MineCollectedQaListAdapter(questionList) }

    override fun createPresenter(): MineReleaseAndReplyPresenter {
        return MineReleaseAndReplyPresenter()
    }

    override fun layoutId(): Int {
        return R.layout.biz_mine_release_and_reply_activity
    }

    override fun initView() {
        setActTitle(R.string.biz_mine_release_and_reply)
        setLeftViewShowAndListener()

        findViewById<RecyclerView>(R.id.rvMineReleaseAndReplyTabList).apply {
            // The span count equals the number of tabs, so the tabs share a single row in equal
            // widths.
            layoutManager = GridLayoutManager(mContext, tabList.size)
            adapter = tabAdapter.apply {
                setOnItemClickListener { _, _, position ->
                    selectTab(position)
                }
            }
        }
        // The click listener only reacts to taps, so the starting tab is marked here.
        tabAdapter.setSelected(currentTab)

        findViewById<SmartRefreshLayout>(R.id.srlMineReleaseAndReply)
            .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    page.pageNo = 1
                    loadQuestions()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // The page is raised before the request. If the request fails,
                    // showQuestionsFailed lowers it again.
                    page.pageNo++
                    loadQuestions()
                }
            })

        findViewById<RecyclerView>(R.id.rvMineReleaseAndReply).apply {
            layoutManager = LinearLayoutManager(mContext)
            addItemDecoration(RecycleViewDivider())
            adapter = questionListAdapter.apply {
                setOnItemClickListener { _, _, position ->
                    val item = questionList[position]
                    // The question's title becomes the title of the web page that shows its
                    // details.
                    intent2TbcWeb(mContext, item.title, WebUrlUtils.getQADetailUrl(item.questionId))
                }
            }
        }
    }

    override fun startLoad() {
        // The first load uses the defaults: the release tab, page 1.
        loadQuestions()
    }

    /**
     * Switches the list to the tab at position and loads its first page; the tap is also reported
     * to the mine provider for the statistics.
     */
    private fun selectTab(position: Int) {
        // A tap on the tab already shown does nothing: no reload and no statistic.
        if (position == currentTab) return
        currentTab = position
        tabAdapter.setSelected(position)
        CC.obtainBuilder("biz_mine_provide")
            .setActionName(if (position == TAB_RELEASE) "mine_click_my_release_tag_provide" else "mine_click_my_reply_tag_provide")
            .build().call()
        // The old tab's rows are cleared at once, so they don't stay on screen while the new tab
        // loads.
        questionList.clear()
        questionListAdapter.notifyDataSetChanged()
        page.pageNo = 1
        loadQuestions()
    }

    private fun loadQuestions() {
        // Any tab other than the reply tab loads the released questions.
        if (currentTab == TAB_REPLY) {
            mPresenter.getMyReplyQuestions(page)
        } else {
            mPresenter.getMyReleaseQuestions(page)
        }
    }

    /**
     * Page 1 replaces the list, a later page is appended; a short page means there is no more.
     */
    override fun showQuestions(questions: List<QaBean>?) {
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.srlMineReleaseAndReply)
        // pageNo 1 means the answer belongs to the first load, a refresh or a tab switch.
        if (page.pageNo == 1) {
            questionList.clear()
            refreshLayout.finishRefresh()
        } else {
            refreshLayout.finishLoadMore()
        }
        // A null answer adds nothing, but the loading animation is still stopped and the list
        // redrawn.
        questions?.let { questionList.addAll(it) }
        questionListAdapter.notifyDataSetChanged()
        // With pageSize 20, a page of 20 rows keeps load-more open, and one of 13 rows, or null,
        // ends it. A last page of exactly 20 rows needs one more, empty, load before the end is
        // seen.
        refreshLayout.setNoMoreData(questions == null || questions.size < page.pageSize)
    }

    /**
     * Stops the refresh or load-more animation; a page that failed to load is asked for again on
     * the next load-more.
     */
    override fun showQuestionsFailed() {
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.srlMineReleaseAndReply)
        // A failed first page keeps the rows already shown.
        if (page.pageNo == 1) {
            refreshLayout.finishRefresh(false)
        } else {
            // For example, if page 3 fails, pageNo goes back to 2, and the next load-more raises
            // it to 3 and asks again.
            page.pageNo--
            refreshLayout.finishLoadMore(false)
        }
    }
}
