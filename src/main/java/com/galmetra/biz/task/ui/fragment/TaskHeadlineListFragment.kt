/*
 * Shows one channel's headline list in a pull-to-refresh recycler, filled either from cached rows
 * passed in the arguments or from pages of channel content requested through the presenter.
 * onCreate reads the channel id and cache, initView wires the adapter and the refresh and
 * load-more listeners, and startLoad fills the first rows. Results arrive in
 * getChannelContentResult, which replaces or appends rows by page number, updates the no-more-data
 * state and hands the whole list to the cache callback. The shared pageBean is changed before
 * every request, while loadedPageNo holds the last page that actually came back.
 */
package com.galmetra.biz.task.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.galmetra.biz.task.R
import com.galmetra.biz.task.mvp.contract.HeadlineListContract
import com.galmetra.biz.task.mvp.model.bean.HeadlineNewsBean
import com.galmetra.biz.task.mvp.model.bean.OpenPage
import com.galmetra.biz.task.mvp.presenter.HeadlineListPresenter
import com.galmetra.biz.task.ui.adapter.TaskHeadlineNewsAdapter
import com.galmetra.biz.task.ui.adapter.TaskHeadlineNormalAdapter
import com.galmetra.biz.task.ui.adapter.TaskHeadlineVpAdapter
import com.galmetra.lib.base.base.BaseMvpFragment
import com.galmetra.lib.base.bean.PageBean
import com.galmetra.lib.base.intent2TbcWeb
import com.galmetra.lib.base.utils.ResUtils
import com.galmetra.lib.base.utils.WebUrlUtils
import kotlinx.android.synthetic.main.biz_task_headline_list_fragment.*

/**
 * 类描述：头条信息列表的 fragment
 */
class TaskHeadlineListFragment : BaseMvpFragment<HeadlineListPresenter>(), HeadlineListContract.View {
    override fun layoutId(): Int = R.layout.biz_task_headline_list_fragment

    /**
     * 列表展示的数据
     */
    private val listData by lazy { ArrayList<HeadlineNewsBean>() }

    /**
     * fragment 的适配器
     */
    private val listAdapter: BaseQuickAdapter<HeadlineNewsBean, BaseViewHolder> by lazy {
        // Lazy fixes the adapter type the first time listAdapter is read, so channelId must
        // already be set by then: "main_news" gets the news adapter and every other channel the
        // normal one, both backed by the same listData.
        if (channelId == "main_news") TaskHeadlineNewsAdapter(listData) else TaskHeadlineNormalAdapter(listData)
    }

    /**
     * 分页的数据
     */
    private val pageBean by lazy { PageBean() }

    // Reading pageBean here creates it at construction, so this starts at its initial page number
    // and afterwards follows only successful results.
    private var loadedPageNo = pageBean.pageNo


    /**
     * 与该列表关联的板块ID
     */
    private var channelId = ""

    /**
     * 缓存进来的数据
     */
    private var cacheData: ArrayList<HeadlineNewsBean>? = null

    /**
     * 加载数据后回传，用于缓存
     */
    private var fragmentCallback: TaskHeadlineVpAdapter.CacheCallback? = null

    override fun createPresenter(): HeadlineListPresenter = HeadlineListPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            channelId = it.getString("channelId", "")
            cacheData = it.getParcelableArrayList("data")
        }
        // An absent or empty channel id gives nothing to request, so onBackPressedSupport is
        // called instead of loading.
        if (channelId == "") onBackPressedSupport()
    }

    override fun initView() {
        rcTaskHeadlineList.layoutManager = LinearLayoutManager(mContext)
        rcTaskHeadlineList.adapter = listAdapter.apply {
            setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.biz_task_headline_list_have_no_data, rcTaskHeadlineList, false))
            setOnItemClickListener { _, _, position ->
                intent2Detail(listAdapter.data[position].contentId)
            }
        }
        refreshTaskHeadlineList.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Setting page 1 on the shared pageBean makes the result clear the list instead of
                // appending to it.
                mPresenter.getChannelContent(pageBean.apply { pageNo = 1 }, channelId)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // pageNo is raised from the last page that loaded, so a failed request is retried
                // for the same page.
                mPresenter.getChannelContent(pageBean.apply { pageNo = loadedPageNo + 1 }, channelId)
            }

        })
        // The main_news channel can only be refreshed, never paged further.
        if (channelId == "main_news") refreshTaskHeadlineList.setEnableLoadMore(false)
    }

    override fun startLoad() {
        if (cacheData != null) {
            // Cached rows are shown as they are without a network call; load-more goes on after
            // the pages they fill.
            listData.addAll(cacheData ?: return)
            // Ceiling division of cached rows by page size, for example 25 rows with pageSize 10
            // gives (25 + 9) / 10 = 3, so the next load-more asks for page 4.
            loadedPageNo = (listData.size + pageBean.pageSize - 1) / pageBean.pageSize
            listAdapter.notifyDataSetChanged()
        } else {
            // Without a cache, the refresh header is animated without firing onRefresh, and
            // pageBean is sent with its initial page number.
            refreshTaskHeadlineList.autoRefreshAnimationOnly()
            mPresenter.getChannelContent(pageBean, channelId)
        }
    }

    /**
     * 设置缓存数据的回调
     */
    fun setCacheCallback(callback: TaskHeadlineVpAdapter.CacheCallback) {
        fragmentCallback = callback
    }

    override fun getChannelContentResult(page: OpenPage<HeadlineNewsBean>) {
        // The requested page number is taken only once a result arrives, which is what keeps a
        // failed load-more on the same page.
        loadedPageNo = pageBean.pageNo
        // Page 1 means a fresh list, so old rows go and the no-more-data flag is reset; any other
        // page is appended and ends the load-more state.
        if (page.pageNo == 1) {
            listData.clear()
            refreshTaskHeadlineList.finishRefresh()
            refreshTaskHeadlineList.resetNoMoreData()
        } else {
            refreshTaskHeadlineList.finishLoadMore()
        }
        page.rows?.let {
            listData.addAll(it)
        }
        listAdapter.notifyDataSetChanged()
        refreshTaskHeadlineList.setNoMoreData(!page.hasNext)
        // The callback gets the whole accumulated listData instance, not only this page's rows.
        fragmentCallback?.updateData(channelId,listData)
    }

    /**
     * 方法描述：跳转到文章详情页面
     * @param [contentId] 文章的ID
     */
    private fun intent2Detail(contentId: String) {
        val url = WebUrlUtils.getHeadlineDetailURL(contentId)

        // The detail page opens as a web page under a fixed title string.
        mContext.intent2TbcWeb(ResUtils.getString(R.string.biz_task_headline_detail_title), url)
    }
}
