/*
 * Runs a keyword search for users and videos, shows the results in a tabbed pager and keeps a
 * saved search history. A search from the keyboard or a history tag goes through loadData to the
 * presenter, which answers through getVideoListResult and getUserListResult. When the type is not
 * SMART_SEARCH, those two callbacks rebuild the tabs. Pull-to-refresh and load-more on a page send
 * SMART_SEARCH, so only that page's list changes. The two lists, their adapters and the PageBean
 * counters are shared by the first search and the per-page requests, and mStringSmartRefresh holds
 * the keyword those requests reuse. Giving focus to the search box switches the screen back to the
 * history view.
 */
package com.galmetra.biz.endless.ui

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.galmetra.biz.endless.R
import com.galmetra.biz.endless.mvp.contract.EndlessSearchVideoUserContract
import com.galmetra.biz.endless.mvp.model.bean.UserBean
import com.galmetra.biz.endless.mvp.model.bean.UserListBean
import com.galmetra.biz.endless.mvp.model.bean.VideoInfoBean
import com.galmetra.biz.endless.mvp.model.bean.VideoListBean
import com.galmetra.biz.endless.mvp.presenter.EndlessSearchVideoUserPresenter
import com.galmetra.biz.endless.ui.adapter.EndlessSearchUserAdapter
import com.galmetra.biz.endless.ui.adapter.EndlessUserVideoItemAdapter
import com.galmetra.biz.endless.widget.TagCloudView
import com.galmetra.lib.base.base.BaseMvpActivity
import com.galmetra.lib.base.bean.PageBean
import com.galmetra.lib.base.utils.ResUtils
import com.galmetra.lib.base.utils.TbcSPUtils
import com.galmetra.lib.base.weiget.RecycleViewDivider

import kotlinx.android.synthetic.main.biz_endless_search_video_user_activity.*
import kotlinx.android.synthetic.main.biz_endless_user_video_pager_layout.view.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class EndlessSearchVideoUserActivity : BaseMvpActivity<EndlessSearchVideoUserPresenter>(),
    EndlessSearchVideoUserContract.View {

    /**
     * SMART_SEARCH marks requests from a page's refresh or load-more, which must not rebuild the
     * tabs; loadData sends 1 instead. The two strings are view tags that getPagerView uses to find
     * a page.
     */
    companion object {
        const val SMART_SEARCH = 0
        const val USER_LIST = "user_list"
        const val VIDEO_LIST = "video_list"
    }

    /**
     * Raw JSON of the saved history, read once on first use; search writes it back under the same
     * key.
     */
    private val tagJson by lazy {
        TbcSPUtils.getSP().getString("search_main_history")
    }

    /**
     * Keyword reused by page refresh and load-more. loadData sets it on its first call, before any
     * result can create a page, so the page listeners never read it uninitialized.
     */
    private lateinit var mStringSmartRefresh: String

    /**
     * History, newest first; it falls back to an empty list when parsing yields null.
     */
    private val mTagList: ArrayList<String> by lazy {
        GsonUtils.fromJson<ArrayList<String>>(tagJson, object : TypeToken<ArrayList<String>>() {}.type)
            ?: ArrayList()
    }

    private val userList: ArrayList<UserBean> by lazy {
        ArrayList<UserBean>()
    }

    private val userAdapter by lazy {
        EndlessSearchUserAdapter(userList)
    }

    private val videoList: ArrayList<VideoInfoBean> by lazy {
        ArrayList<VideoInfoBean>()
    }

    private val videoAdapter by lazy {
        EndlessUserVideoItemAdapter(videoList)
    }

    /**
     * Page counters for each list. They are set to 1 for a new search or a refresh and raised by
     * load-more before the request is sent.
     */
    private val userPageBean by lazy {
        PageBean()
    }

    private val videoPageBean: PageBean by lazy {
        PageBean()
    }

    /**
     * Tab titles; each title is added together with its page in pagerAdapter, so the index of a
     * title matches its page.
     */
    internal val titleNavList by lazy {
        ArrayList<String>()
    }

    private val navigatorAdapter: CommonNavigatorAdapter by lazy {
        object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titleNavList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ColorTransitionPagerTitleView(context)
                // Splits the screen width evenly: 1080 px with two tabs gives each title 540 px.
                simplePagerTitleView.width = ScreenUtils.getScreenWidth() / count
                simplePagerTitleView.normalColor = ResUtils.getColor(R.color.gray_6)
                simplePagerTitleView.selectedColor = ResUtils.getColor(R.color.gray_3)
                simplePagerTitleView.text = titleNavList[index]
                // Tapping a title selects the page at the same index.
                simplePagerTitleView.setOnClickListener { vpEndlessSearchUserVideoTab.currentItem = index }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val linePagerIndicator = LinePagerIndicator(context)
                linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
                linePagerIndicator.lineWidth = SizeUtils.dp2px(20f).toFloat()
                linePagerIndicator.setColors(ResUtils.getColor(R.color.red_remind))
                return linePagerIndicator
            }

        }
    }

    private val pagerAdapter: TabPagerAdapter by lazy {
        TabPagerAdapter()
    }


    override fun layoutId(): Int {
        return R.layout.biz_endless_search_video_user_activity
    }

    override fun createPresenter(): EndlessSearchVideoUserPresenter {
        return EndlessSearchVideoUserPresenter()
    }

    override fun initView() {

        // Posted so the keyboard request runs on a later main-thread pass, after the view is in
        // the window.
        etEndlessSearch.post {
            KeyboardUtils.showSoftInput(etEndlessSearch)
        }

        etEndlessSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    v?.let { KeyboardUtils.hideSoftInput(it) }
                    v?.clearFocus()
                    search()
                }
                // Returning false leaves the action to the default handling, even after a search.
                return false
            }

        })

        // Gaining focus brings back the history view. Losing focus does not restore the results;
        // they reappear only when getUserListResult runs again.
        etEndlessSearch.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                llEndlessSearchHistory.visibility = View.VISIBLE
                viewLine.visibility = View.GONE
                indicatorEndlessSearchUserVideoTab.visibility = View.GONE
                vpEndlessSearchUserVideoTab.visibility = View.GONE
                search_main_search_empty_textview.visibility = View.GONE
            }
        }

        tvEndlessSearchCancel.setOnClickListener {
            finish()
        }

        search_main_history_tag.setTags(mTagList)
        search_main_history_tag.setOnTagClickListener(object : TagCloudView.OnTagClickListener {
            override fun onTagClick(position: Int) {
                // A tag click calls loadData directly, so the text is not checked for blanks and
                // the tag is not moved to the front of the history.
                etEndlessSearch.setText(mTagList[position])
                loadData()
            }
        })

        val commonNavigator = CommonNavigator(mContext)
        commonNavigator.adapter = navigatorAdapter
        indicatorEndlessSearchUserVideoTab.navigator = commonNavigator
        ViewPagerHelper.bind(indicatorEndlessSearchUserVideoTab, vpEndlessSearchUserVideoTab)
        vpEndlessSearchUserVideoTab.adapter = pagerAdapter

        // Clicks read the shared lists by position, so each list must match what its adapter is
        // showing.
        videoAdapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(mContext, EndlessVideoActivity::class.java)
            intent.putExtra("endless_video_resource_id", videoList[position].videoId)
            mContext.startActivity(intent)
        }

        userAdapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(mContext, EndlessUserActivity::class.java)
            intent.putExtra("userId", userList[position].userId)
            intent.putExtra("userName", userList[position].userName)
            intent.putExtra("userAvatar", userList[position].faceUrl)
            mContext.startActivity(intent)
        }

    }

    /**
     * Tapping outside the focused text field drops focus and hides the keyboard. The event still
     * goes on to super, so the tap reaches its target.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view is EditText) {
                val rect = Rect()
                //获取当前获得焦点的View的Rect
                view.getGlobalVisibleRect(rect)
                if (!rect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    //如果触摸的点不在获得焦点的View的Rect之内才做处理
                    view.clearFocus() //清除焦点
                    KeyboardUtils.hideSoftInput(view)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun search() {
        if (StringUtils.isEmpty(etEndlessSearch.text)) {
            showToast("关键词不能为空")
        } else {
            val temp = etEndlessSearch.text.toString()
            // Only new keywords enter the history, and a repeated keyword keeps its place. The cap
            // is 10: with 10 entries the last one is dropped, the new one goes to the front, and
            // the size stays 10.
            if (!mTagList.contains(temp)) {
                if (mTagList.size > 9) {
                    mTagList.removeAt(mTagList.size - 1)
                }
                mTagList.add(0, temp)
                search_main_history_tag.setTags(mTagList)
                search_main_history_tag.invalidate()
                TbcSPUtils.getSP().put("search_main_history", Gson().toJson(mTagList))
            }
            loadData()
        }
    }

    private fun loadData() {
        // A blank keyword leaves any previous one in mStringSmartRefresh, while the blank text is
        // still sent below.
        if (!StringUtils.isTrimEmpty(etEndlessSearch.text.toString()) || !::mStringSmartRefresh.isInitialized) {
            mStringSmartRefresh = etEndlessSearch.text.toString()
        }
        KeyboardUtils.hideSoftInput(etEndlessSearch)
        // Both lists restart at page 1, and type 1 (not SMART_SEARCH) tells the result callbacks
        // to rebuild the tabs.
        mPresenter.getUserVideoList(videoPageBean.apply { pageNo = 1 },
                userPageBean.apply { pageNo = 1 }, etEndlessSearch.text.toString(), 1)
    }

    /**
     * On a full search this adds the user tab only when the result has a list, even an empty one.
     * It never clears the tabs itself and depends on getVideoListResult having done so first.
     */
    override fun getUserListResult(userListBean: UserListBean?, type: Int) {
        if (type != SMART_SEARCH && userListBean?.userList != null) {
            titleNavList.add(ResUtils.getString(R.string.biz_endless_search_user_tab))
            pagerAdapter.addView(userViewPage())
        }
        // Page 1 replaces the list and turns load-more back on. Later pages append and stop
        // load-more when a short page arrives, for example 7 items with a pageSize of 20. With no
        // user page, the lookup yields null and the refresh layout is skipped.
        if (userPageBean.pageNo == 1) {
            userList.clear()
            pagerAdapter.getPagerView(USER_LIST)?.apply {
                findViewById<SmartRefreshLayout?>(R.id.refreshEndlessUserVideoPager)?.apply {
                    this.finishRefresh()
                    this.resetNoMoreData()
                }
            }
        } else {
            pagerAdapter.getPagerView(USER_LIST)?.apply {
                findViewById<SmartRefreshLayout?>(R.id.refreshEndlessUserVideoPager)?.apply {
                    this.finishLoadMore()
                    if (userListBean?.userList == null || userListBean.userList.size < userPageBean.pageSize) {
                        this.setNoMoreData(true)
                    }
                }
            }
        }
        // A null result leaves the list as it was just cleared, or unchanged for a later page.
        userListBean?.userList?.let { userList.addAll(it) }

        // Only a full search changes the titles, so the navigator is redrawn only then. This call
        // also shows the video tab added earlier by getVideoListResult, which does not redraw the
        // navigator itself.
        if (type != SMART_SEARCH) {
            navigatorAdapter.notifyDataSetChanged()
        }
        videoAdapter.notifyDataSetChanged()
        userAdapter.notifyDataSetChanged()

        // Shows either the results or the empty message, based on the pages present now. A
        // SMART_SEARCH reply keeps the existing pages, so the results view stays.
        if (pagerAdapter.count != 0) {
            llEndlessSearchHistory.visibility = View.GONE
            viewLine.visibility = View.VISIBLE
            indicatorEndlessSearchUserVideoTab.visibility = View.VISIBLE
            vpEndlessSearchUserVideoTab.visibility = View.VISIBLE
        } else {
            llEndlessSearchHistory.visibility = View.GONE
            viewLine.visibility = View.GONE
            search_main_search_empty_textview.visibility = View.VISIBLE
        }
    }

    /**
     * On a full search this drops every tab and page, then adds the video page if the result has a
     * list. A user tab added before this runs is lost, so the tabs come out as video then user
     * only when this result arrives first.
     */
    override fun getVideoListResult(userVideoListBean: VideoListBean?, type: Int) {
        if (type != SMART_SEARCH) {
            titleNavList.clear()
            pagerAdapter.removeViewAll(vpEndlessSearchUserVideoTab)
            if (userVideoListBean?.videoList != null) {
                titleNavList.add(ResUtils.getString(R.string.biz_endless_search_video_tab))
                pagerAdapter.addView(videoViewPage())
            }
        }

        // Same paging rules as the user list, applied to the video page.
        if (videoPageBean.pageNo == 1) {
            videoList.clear()
            pagerAdapter.getPagerView(VIDEO_LIST)?.apply {
                findViewById<SmartRefreshLayout?>(R.id.refreshEndlessUserVideoPager)?.apply {
                    this.finishRefresh()
                    this.resetNoMoreData()
                }
            }
        } else {
            pagerAdapter.getPagerView(VIDEO_LIST)?.apply {
                findViewById<SmartRefreshLayout?>(R.id.refreshEndlessUserVideoPager)?.apply {
                    this.finishLoadMore()
                    if (userVideoListBean?.videoList == null || userVideoListBean.videoList.size < videoPageBean.pageSize) {
                        this.setNoMoreData(true)
                    }
                }
            }
        }
        userVideoListBean?.videoList?.let { videoList.addAll(it) }
        videoAdapter.notifyDataSetChanged()
    }

    /**
     * Builds the user page. Its tag lets getPagerView find it, so the result callbacks can finish
     * its refresh or load-more.
     */
    private fun userViewPage(): View {
        val view = View.inflate(mContext, R.layout.biz_endless_user_video_pager_layout, null)
        view.tag = USER_LIST
        view.rvEndlessUserVideoPagerList
            .apply {
                this.layoutManager = LinearLayoutManager(mContext)
                this.addItemDecoration(RecycleViewDivider())
                // Each full search inflates a new page, so the adapter's empty view and
                // RecyclerView are replaced each time.
                userAdapter.setEmptyView(View.inflate(mContext, R.layout.biz_endless_search_list_empty_layout, null))
                this.adapter = userAdapter
            }
        view.refreshEndlessUserVideoPager
            .apply {
                this.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                    override fun onRefresh(refreshLayout: RefreshLayout) {
                        // SMART_SEARCH keeps the tabs. The stored keyword is used because the text
                        // box may have changed since the search.
                        mPresenter.getUserList(userPageBean.apply { pageNo = 1 }, mStringSmartRefresh, SMART_SEARCH)
                    }

                    override fun onLoadMore(refreshLayout: RefreshLayout) {
                        // pageNo is raised before the request, so getUserListResult treats the
                        // reply as an append because the page is above 1.
                        mPresenter.getUserList(userPageBean.apply { pageNo += 1 }, mStringSmartRefresh, SMART_SEARCH)
                    }
                })
            }
        return view
    }

    private fun videoViewPage(): View {
        val view = View.inflate(mContext, R.layout.biz_endless_user_video_pager_layout, null)
        view.tag = VIDEO_LIST
        view.rvEndlessUserVideoPagerList
            .apply {
                // Three-column grid with transparent 5 dp gaps in both directions.
                this.layoutManager = GridLayoutManager(mContext, 3)
                this.addItemDecoration(
                    RecycleViewDivider(
                        SizeUtils.dp2px(5f),
                        ResUtils.getColor(R.color.transparent),
                        verticalSpace = SizeUtils.dp2px(5f)
                    )
                )
                videoAdapter.setEmptyView(
                    (View.inflate(
                        mContext, R.layout.biz_endless_user_video_list_empty_layout,
                        null
                    ) as TextView).apply {
                        this.setText(R.string.biz_endless_user_video_work_empty)
                    })
                this.adapter = videoAdapter
            }
        view.refreshEndlessUserVideoPager
            .apply {
                this.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                    override fun onRefresh(refreshLayout: RefreshLayout) {
                        // Same refresh and load-more flow as the user page, aimed at the video
                        // list and its counter.
                        mPresenter.getVideoList(videoPageBean.apply { pageNo = 1 }, mStringSmartRefresh, SMART_SEARCH)
                    }

                    override fun onLoadMore(refreshLayout: RefreshLayout) {
                        mPresenter.getVideoList(videoPageBean.apply { pageNo += 1 }, mStringSmartRefresh, SMART_SEARCH)
                    }
                })
            }
        return view
    }
}
