/*
 * Shows one user's profile page: an avatar and name taken from the intent, and two paged
 * three-column video grids in a ViewPager under a tab indicator. The grids are the user's works
 * and the videos they liked. initView wires the header, tabs and pages, and startLoad asks the
 * presenter for both lists. Each reply comes back through getUserVideoListResult, which updates
 * the tab counts, then either replaces or appends the matching list and ends that page's refresh
 * or load-more state. Each list has its own PageBean: the pull listeners set its pageNo before a
 * request, and the result handler reads pageNo back to choose between clearing and appending.
 */
package com.galmetra.biz.endless.ui

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.galmetra.biz.endless.R
import com.galmetra.biz.endless.mvp.contract.EndlessUserContract
import com.galmetra.biz.endless.mvp.model.bean.UserVideoListBean
import com.galmetra.biz.endless.mvp.model.bean.VideoInfoBean
import com.galmetra.biz.endless.mvp.presenter.EndlessUserPresenter
import com.galmetra.biz.endless.ui.adapter.EndlessUserVideoItemAdapter
import com.galmetra.lib.base.base.BaseMvpActivity
import com.galmetra.lib.base.bean.PageBean
import com.galmetra.lib.base.glide.ImageLoaderUtils
import com.galmetra.lib.base.utils.ResUtils
import com.galmetra.lib.base.weiget.RecycleViewDivider

import kotlinx.android.synthetic.main.biz_endless_user_activity.*

import kotlin.math.abs

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * Implements the contract's View so the presenter can deliver list replies; mPresenter, mContext
 * and the title-bar helpers used below come from BaseMvpActivity.
 */
class EndlessUserActivity : BaseMvpActivity<EndlessUserPresenter>(), EndlessUserContract.View {

    // 当前用户id
    private val userId by lazy {
        // Read lazily from the intent on first use; it is null if the extra was not passed, and it
        // is handed to the presenter unchanged.
        intent.getStringExtra("userId")
    }
    // 当前用户名称
    private val userName by lazy {
        intent.getStringExtra("userName")
    }
    // 当前用户头像
    private val userAvatar by lazy {
        intent.getStringExtra("userAvatar")
    }
    // 当前用户作品数据
    private val productionList: ArrayList<VideoInfoBean> by lazy {
        // The same list instance backs productionAdapter and the click handler, so clearing or
        // adding here and then calling notifyDataSetChanged is how the grid changes.
        ArrayList<VideoInfoBean>()
    }
    // 作品页适配器
    private val productionAdapter: EndlessUserVideoItemAdapter by lazy {
        EndlessUserVideoItemAdapter(productionList)
    }
    // 当前用户点赞列表数据
    private val agreeList: ArrayList<VideoInfoBean> by lazy {
        ArrayList<VideoInfoBean>()
    }
    // 点赞页适配器
    private val agreeAdapter: EndlessUserVideoItemAdapter by lazy {
        EndlessUserVideoItemAdapter(agreeList)
    }
    // 作品页面 分页数据
    private val productionPageBean: PageBean by lazy {
        // startLoad sends this bean without touching pageNo, so the first request uses PageBean's
        // own initial page. Refresh and load-more then rewrite pageNo in place.
        PageBean()
    }
    // 点赞页面 分页数据
    private val agreePageBean: PageBean by lazy {
        PageBean()
    }
    // 自定义指示器数据
    private val navigatorAdapter by lazy {
        // Titles are built from productionCount and agreeCount at the moment getTitleView runs.
        // The result handler calls notifyDataSetChanged so the titles are rebuilt with fresh
        // counts.
        object : CommonNavigatorAdapter() {
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = ColorTransitionPagerTitleView(context)
                // Each tab gets an equal share of the screen width, for example a 1080 px screen
                // divided by 2 gives 540 px per title.
                titleView.width = ScreenUtils.getScreenWidth() / PAGE_COUNT
                titleView.normalColor = ResUtils.getColor(R.color.gray_6)
                titleView.selectedColor = ResUtils.getColor(R.color.gray_3)
                // Index 0 is the works tab; any other index, which is only 1 since the count is 2,
                // is the likes tab.
                titleView.text = if (index == 0) {
                    ResUtils.getString(R.string.biz_endless_user_video_production_count, productionCount)
                } else {
                    ResUtils.getString(R.string.biz_endless_user_video_agree_count, agreeCount)
                }
                titleView.setOnClickListener {
                    // Only the ViewPager page is changed here; ViewPagerHelper.bind in initView
                    // keeps the indicator following the pager.
                    vpEndlessUserVideoTab.currentItem = index
                }
                return titleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // With MODE_EXACTLY the underline stays a fixed 20 dp wide whatever the title
                // width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = SizeUtils.dp2px(20f).toFloat()
                indicator.setColors(ResUtils.getColor(R.color.red_remind))
                return indicator
            }

            override fun getCount(): Int = PAGE_COUNT
        }
    }
    // 页面适配器
    private val pagerAdapter by lazy {
        // Holds two page views that are inflated once, when this lazy value is first read, through
        // the trailing apply; instantiateItem reuses them instead of creating new ones.
        object : PagerAdapter() {
            // 页面列表视图
            private val pagerList: ArrayList<View> by lazy {
                ArrayList<View>()
            }

            /**
             * instantiateItem returns the view itself as the page key, so a plain equality check
             * is enough.
             */
            override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

            /**
             * This is 2 once initPagerViewList has run; the order of adds makes index 0 the works
             * page and index 1 the likes page.
             */
            override fun getCount(): Int = pagerList.size

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val pagerView = pagerList[position]
                container.addView(pagerView)
                return pagerView
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                // The view is only detached here; it stays in pagerList and is attached again by a
                // later instantiateItem.
                container.removeView(obj as View)
            }

            /**
             * Both pages use the same layout and differ only in adapter, empty text, PageBean and
             * list type. getCount depends on this having run first.
             */
            fun initPagerViewList() {
                // 初始化作品列表
                val productionPagerView = View.inflate(mContext, R.layout.biz_endless_user_video_pager_layout, null)
                // 切换网格布局管理器
                productionPagerView.findViewById<RecyclerView>(R.id.rvEndlessUserVideoPagerList)
                    .layoutManager = GridLayoutManager(mContext, 3)
                // 添加分割线
                productionPagerView.findViewById<RecyclerView>(R.id.rvEndlessUserVideoPagerList)
                    .addItemDecoration(
                        RecycleViewDivider(
                            SizeUtils.dp2px(5f),
                            ResUtils.getColor(R.color.transparent),
                            rightLineSize = SizeUtils.dp2px(5f)
                        )
                    )
                // 添加适配器
                productionPagerView.findViewById<RecyclerView>(R.id.rvEndlessUserVideoPagerList)
                    .adapter = productionAdapter.apply {
                        // The empty layout is cast to TextView, so its root view must be a
                        // TextView or this throws ClassCastException.
                        setEmptyView((View.inflate(mContext, R.layout.biz_endless_user_video_list_empty_layout, null) as TextView).apply {
                            setText(R.string.biz_endless_user_video_work_empty)
                        })
                    }
                // 添加上下拉刷新监听器
                productionPagerView.findViewById<SmartRefreshLayout>(R.id.refreshEndlessUserVideoPager)
                    .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                        override fun onRefresh(refreshLayout: RefreshLayout) {
                            // Refresh resets pageNo to 1 on the shared bean before the request,
                            // which makes the result handler clear the list instead of appending.
                            mPresenter.getUserVideoList(
                                productionPageBean.apply { pageNo = 1 },
                                VIDEO_LIST_TYPE_PRODUCTION,
                                userId
                            )
                        }

                        override fun onLoadMore(refreshLayout: RefreshLayout) {
                            // Load-more bumps pageNo in place, for example from 1 to 2, and the
                            // result handler then appends the reply.
                            mPresenter.getUserVideoList(
                                productionPageBean.apply { pageNo += 1 },
                                VIDEO_LIST_TYPE_PRODUCTION,
                                userId
                            )
                        }
                    })
                // Added first, so its index 0 equals VIDEO_LIST_TYPE_PRODUCTION, which the result
                // handler passes to getPagerView.
                pagerList.add(productionPagerView)

                // 初始化点赞列表
                val agreePagerView = View.inflate(mContext, R.layout.biz_endless_user_video_pager_layout, null)
                // 切换网格布局管理器
                agreePagerView.findViewById<RecyclerView>(R.id.rvEndlessUserVideoPagerList)
                    .layoutManager = GridLayoutManager(mContext, 3)
                // 添加分割线
                agreePagerView.findViewById<RecyclerView>(R.id.rvEndlessUserVideoPagerList)
                    .addItemDecoration(
                        RecycleViewDivider(
                            SizeUtils.dp2px(5f),
                            ResUtils.getColor(R.color.transparent),
                            rightLineSize = SizeUtils.dp2px(5f)
                        )
                    )
                // 添加适配器
                agreePagerView.findViewById<RecyclerView>(R.id.rvEndlessUserVideoPagerList)
                    .adapter = agreeAdapter.apply {
                        setEmptyView((View.inflate(mContext, R.layout.biz_endless_user_video_list_empty_layout, null) as TextView).apply {
                            setText(R.string.biz_endless_user_video_like_empty)
                        })
                    }
                // 添加上下拉刷新监听器
                agreePagerView.findViewById<SmartRefreshLayout>(R.id.refreshEndlessUserVideoPager)
                    .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                        override fun onRefresh(refreshLayout: RefreshLayout) {
                            mPresenter.getUserVideoList(
                                agreePageBean.apply { pageNo = 1 },
                                VIDEO_LIST_TYPE_AGREE,
                                userId
                            )
                        }

                        override fun onLoadMore(refreshLayout: RefreshLayout) {
                            mPresenter.getUserVideoList(
                                agreePageBean.apply { pageNo += 1 },
                                VIDEO_LIST_TYPE_AGREE,
                                userId
                            )
                        }
                    })
                // Added second, so its index 1 equals VIDEO_LIST_TYPE_AGREE.
                pagerList.add(agreePagerView)
            }

            // 根据索引获取对应的 页面视图
            fun getPagerView(index: Int): View? {
                // Returns null for an index past the list, and the result handler's safe calls
                // then skip the refresh-state updates.
                return if (index >= pagerList.size) null else pagerList[index]
            }
        }.apply { initPagerViewList() }
    }
    // 点赞数
    private var agreeCount = 0
    // 作品数
    private var productionCount = 0

    override fun createPresenter(): EndlessUserPresenter = EndlessUserPresenter()

    override fun layoutId(): Int = R.layout.biz_endless_user_activity

    override fun initImmersionBar() {
        // Light status-bar font for the expanded header; the offset listener switches it as the
        // bar collapses.
        changeStatusBarMode(false)
    }

    override fun initView() {
        // 隐藏toolbar下方分割线与公共背景色
        setTitleLineVisible(false)
        // titleLayout is nullable, so the safe call leaves the background alone when it is absent.
        titleLayout?.setBackgroundColor(ResUtils.getColor(R.color.transparent))
        // 清空标题
        setActTitle("")
        // The white arrow matches the expanded state; the offset listener swaps it for the black
        // one.
        setLeftViewShowAndListener(R.drawable.ic_arrow_left_white)
        // 设置用户头像
        ImageLoaderUtils.loadImageCircle(mContext, ivEndlessUserAvatar, userAvatar, R.drawable.ic_avatar_default)
        // 设置用户名称
        tvEndlessUserName.text = userName
        // 添加 appBarLayout 滑动与 状态栏模式改变
        appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            var lastVerticalOffset = 0
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // Repeated callbacks with an unchanged offset would re-run the title, icon and
                // ImmersionBar setup for nothing, so they return early.
                if (lastVerticalOffset == verticalOffset) return
                lastVerticalOffset = verticalOffset
                // Integer division sets the switch point. With totalScrollRange 800 the threshold
                // is 200: offset -150 stays white with no title, while offset -300 shows userName,
                // a black arrow and a dark font.
                val isWhiteMode = abs(verticalOffset) < appBarLayout.totalScrollRange / 4
                if (isWhiteMode) {
                    setActTitle("")
                    setLeftViewShowAndListener(R.drawable.ic_arrow_left_white)
                } else {
                    setActTitle(userName)
                    setLeftViewShowAndListener(R.drawable.ic_arrow_left_black)
                }
                // The font is dark exactly when the bar is no longer in white mode.
                changeStatusBarMode(!isWhiteMode)
            }
        })
        // 设置指示器数据
        indicatorEndlessUserVideoTab.navigator = CommonNavigator(mContext).apply {
            adapter = navigatorAdapter
        }
        // 进行viewPager与指示器绑定
        ViewPagerHelper.bind(indicatorEndlessUserVideoTab, vpEndlessUserVideoTab)
        // The first read of pagerAdapter happens here, which inflates both pages and attaches
        // productionAdapter and agreeAdapter to their grids.
        vpEndlessUserVideoTab.adapter = pagerAdapter
        productionAdapter.setOnItemClickListener { _, _, position ->
            startActivity(Intent(this, EndlessVideoActivity::class.java).apply {
                // position indexes the list that backs the clicked adapter, and the clicked
                // video's id is passed under this extra key.
                putExtra("endless_video_resource_id", productionList[position].videoId)
            })
        }
        agreeAdapter.setOnItemClickListener { _, _, position ->
            startActivity(Intent(this, EndlessVideoActivity::class.java).apply {
                putExtra("endless_video_resource_id", agreeList[position].videoId)
            })
        }
    }

    override fun startLoad() {
        // Both lists are requested at once, and each reply is told apart by its type in
        // getUserVideoListResult.
        mPresenter.getUserVideoList(
            productionPageBean, VIDEO_LIST_TYPE_PRODUCTION, userId
        )
        mPresenter.getUserVideoList(
            agreePageBean, VIDEO_LIST_TYPE_AGREE, userId
        )
    }

    override fun getUserVideoListResult(type: Int, videoListBean: UserVideoListBean) {
        // Counts are taken from every reply, so a reply for either list refreshes both tab titles.
        productionCount = videoListBean.productionCount
        agreeCount = videoListBean.agreeCount
        navigatorAdapter.notifyDataSetChanged()

        when (type) {
            VIDEO_LIST_TYPE_PRODUCTION -> {
                // pageNo 1 means a fresh load: the old items are dropped, the refresh spinner is
                // ended and the no-more flag is reset so load-more works again.
                if (productionPageBean.pageNo == 1) {
                    productionList.clear()
                    // type doubles as the page index, so 0 finds the works page.
                    pagerAdapter.getPagerView(type)
                        ?.findViewById<SmartRefreshLayout>(R.id.refreshEndlessUserVideoPager)
                        ?.apply {
                            finishRefresh()
                            resetNoMoreData()
                        }
                } else {
                    pagerAdapter.getPagerView(type)
                        ?.findViewById<SmartRefreshLayout>(R.id.refreshEndlessUserVideoPager)
                        ?.apply {
                            finishLoadMore()
                            // A short page marks the end. With pageSize 20, a reply of 12 items,
                            // or none at all, calls setNoMoreData(true) and stops further
                            // load-more.
                            if (videoListBean.videoInfoList == null
                                || videoListBean.videoInfoList.size < productionPageBean.pageSize
                            ) {
                                setNoMoreData(true)
                            }
                        }
                }
                // A null list adds nothing, but the adapter is still notified, so a cleared list
                // shows its empty view.
                videoListBean.videoInfoList?.let {
                    productionList.addAll(it)
                }
                productionAdapter.notifyDataSetChanged()
            }
            else -> {
                // Any type other than 0 is handled as the likes list.
                if (agreePageBean.pageNo == 1) {
                    agreeList.clear()
                    pagerAdapter.getPagerView(type)
                        ?.findViewById<SmartRefreshLayout>(R.id.refreshEndlessUserVideoPager)
                        ?.apply {
                            finishRefresh()
                            resetNoMoreData()
                        }
                } else {
                    pagerAdapter.getPagerView(type)
                        ?.findViewById<SmartRefreshLayout>(R.id.refreshEndlessUserVideoPager)
                        ?.apply {
                            finishLoadMore()
                            if (videoListBean.videoInfoList == null
                                || videoListBean.videoInfoList.size < agreePageBean.pageSize
                            ) {
                                setNoMoreData(true)
                            }
                        }
                }
                videoListBean.videoInfoList?.let {
                    agreeList.addAll(it)
                }
                agreeAdapter.notifyDataSetChanged()
            }
        }
    }

    // 改变状态栏模式
    private fun changeStatusBarMode(isDarkFont: Boolean) {
        // titleBar(toolbar) makes ImmersionBar fit the toolbar below the status bar; the whole
        // setup is rebuilt with init on every call.
        ImmersionBar.with(this).titleBar(toolbar).statusBarDarkFont(isDarkFont).init()
    }

    companion object {
        /**
         * The list-type constants are sent to the presenter and are also used as page indexes into
         * pagerList.
         */
        const val VIDEO_LIST_TYPE_PRODUCTION = 0
        const val VIDEO_LIST_TYPE_AGREE = 1
        /**
         * Used both for the tab count and for dividing the screen width among the titles; it
         * matches the two views added to pagerList.
         */
        const val PAGE_COUNT = 2
    }
}
