/*
 * Shows one user's history of circle posts as a paged list under a background image, with a header
 * holding the user's name and avatar. startLoad and loadMoreList ask the presenter for pages, and
 * getCommunityListResult appends each page to communityList, which backs historyAdapter. Taps on a
 * row either open the publish popup or fetch a post's detail, which comes back through
 * getCommunityDetailResult. When the user is viewing their own history, a publish row is added,
 * the background can be changed, and a more menu appears. Delete events from EventBus remove rows
 * from the list.
 */
package com.galmetra.biz.community.ui

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.GsonUtils
import com.galmetra.biz.community.R
import com.galmetra.biz.community.mvp.contract.CommunityHistoryContract
import com.galmetra.biz.community.mvp.model.bean.EventCommunityBgChanged
import com.galmetra.biz.community.mvp.model.bean.EventCommunityDelete
import com.galmetra.biz.community.mvp.model.bean.OpenPage
import com.galmetra.biz.community.mvp.model.bean.RequestHistoryBean
import com.galmetra.biz.community.mvp.model.bean.WorkmateCircleItem
import com.galmetra.biz.community.mvp.presenter.CommunityHistoryPresenter
import com.galmetra.biz.community.ui.adapter.CommunityHistoryAdapter
import com.galmetra.biz.community.ui.base.BaseCommunityActivity
import com.galmetra.biz.community.ui.popup.CommonListPopup
import com.galmetra.lib.base.GlobalData
import com.galmetra.lib.base.glide.ImageLoaderUtils
import com.galmetra.lib.base.utils.DateUtils
import com.galmetra.lib.base.utils.FunctionName
import com.galmetra.lib.base.utils.FunctionReleaseUtils
import com.galmetra.lib.base.utils.ResUtils

import kotlinx.android.synthetic.main.biz_community_history_activity.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * description 我的历史
 */
class CommunityHistoryActivity : BaseCommunityActivity<CommunityHistoryPresenter>(),
    CommunityHistoryContract.View {

    private val createId: String? by lazy {
        intent.getStringExtra("createBy")
    }

    private val nickName: String? by lazy {
        intent.getStringExtra("name")
    }

    private val faceUrl: String? by lazy {
        intent.getStringExtra("faceUrl")
    }

    private val bgUrl: String? by lazy {
        intent.getStringExtra("bgUrl")
    }

    /**
     * True when the logged-in user's id equals the createBy extra; with no user info the left side
     * is null, so this is true only if the extra is also missing.
     */
    private val isSelf: Boolean by lazy {
        GlobalData.getInstance().userInfo?.userId == createId
    }

    /**
     * Filter sent with every page request: posts created by createId, with showOtherInfo off; the
     * same instance is reused for all pages.
     */
    private val queryCondition: WorkmateCircleItem by lazy {
        WorkmateCircleItem().apply {
            createBy = createId
            showOtherInfo = false
        }
    }

    private val communityList: ArrayList<WorkmateCircleItem> by lazy {
        arrayListOf<WorkmateCircleItem>()
    }

    private val layoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(mContext)
    }

    internal val historyAdapter: CommunityHistoryAdapter by lazy {
        CommunityHistoryAdapter(communityList)
    }

    internal val publishPopup: CommonListPopup by lazy {
        CommonListPopup(
            mContext,
            mutableListOf(
                ResUtils.getString(R.string.biz_community_dynamic),
                ResUtils.getString(R.string.biz_community_audio_micro),
                ResUtils.getString(R.string.biz_community_video)
            )
        )
    }

    /**
     * The verify entry is added only when the authorize function is released, so the menu holds
     * one or two entries, matching positions 0 and 1 in moreBtnClickListener.
     */
    internal val morePopup: CommonListPopup by lazy {
        CommonListPopup(
            mContext,
            mutableListOf<String>().apply {
                add(ResUtils.getString(R.string.biz_community_circle_message))
                if (FunctionReleaseUtils.isReleaseFunction(FunctionName.AUTHORIZE_FUNCTION)) {
                    add(ResUtils.getString(R.string.biz_community_verify_toolbar_title))
                }
            }
        )
    }


    //当前页码
    private var listPageNo = 1

    override fun layoutId(): Int = R.layout.biz_community_history_activity

    override fun createPresenter(): CommunityHistoryPresenter = CommunityHistoryPresenter()

    override fun initImmersionBar() {
        changeStatusBarMode(false)
    }

    override fun initView() {
        super.initView()
        ImageLoaderUtils.loadImage(
            mContext,
            ivCommunityBgParallax,
            bgUrl,
            R.drawable.biz_community_bg_list_top
        )
        rvCommunity.layoutManager = layoutManager
        // With no item animator, notifyItemRemoved and notifyDataSetChanged update rows without
        // animation.
        rvCommunity.itemAnimator = null
        historyAdapter.apply {
            addHeaderView(
                getHeaderView().apply {
                    findViewById<TextView>(R.id.tvCommunityUserName).text = nickName
                    ImageLoaderUtils.loadImageCircle(
                        mContext,
                        findViewById<ImageView>(R.id.ivCommunityUserAvatar),
                        faceUrl,
                        R.drawable.ic_avatar_default
                    )
                    if (isSelf) {
                        // Only the owner may change the background; the picked image goes to the
                        // presenter, and the new URL comes back in uploadBgImageResult.
                        setBackgroundClickListener(findViewById<ConstraintLayout>(R.id.clCommunityUserBg)) { uploadBg ->
                            //自己的更换背景，保存成功后，刷新界面
                            mPresenter.uploadBgImage(uploadBg)
                        }
                    }
                }
            )

            setOnItemChildClickListener { _, _, position ->
                data[position].run {
                    // The placeholder row added in getCommunityListResult carries this type, so
                    // tapping it opens the publish choices; any real post instead requests its
                    // detail.
                    if (publishType == "SELF_COMMUNITY") {
                        //自己的发布主题样式显示无选择
                        publishPopup.showPopupWindow { _, postion ->
                            if (postion == 0) {
                                intent2PicPublish()
                            } else if (postion == 1) {
                                intent2AudioPublish()
                            } else if (postion == 2) {
                                intent2VideoPublish()
                            }
                        }
                    } else {
                        mPresenter.getCommunityDetail(data[position].messageId)
                    }
                }
            }
        }
        rvCommunity.adapter = historyAdapter
        //日期文字
        rvCommunity.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The layout position is used directly as an index into communityList; the size
                // check keeps it in range, e.g. size 5 and firstPos 3 shows the year of
                // communityList[3].
                val firstPos = layoutManager.findFirstVisibleItemPosition()
                //使用数据源的索引,也就是剔除EmptyApplyLayout和HeaderView的0索引
                if (communityList.size > firstPos) {
                    //处于可见状态的第一个位置
                    val bean = communityList[firstPos]
                    // createTime is formatted to its four-digit year and put into the year label
                    // string.
                    val year = DateUtils.transferLongToDate("yyyy", bean.createTime)
                    tvCommunityHistoryYear.text =
                        ResUtils.getString(R.string.biz_community_history_date_year, year)
                }

            }
        })
        // Pull-to-refresh is off, so the list only grows through load-more paging; overscroll drag
        // stays on.
        refreshCommunity.setEnableRefresh(false)
        refreshCommunity.setEnableOverScrollDrag(true)
        refreshCommunity.setEnableAutoLoadMore(true)
    }

    override fun startLoad() {
        refreshList()
    }

    override fun refreshList() {
        // A default OpenPage is sent as the paging part of the request, so the first page uses
        // whatever page number OpenPage starts with.
        OpenPage<WorkmateCircleItem>().apply {
            mPresenter.getCommunityList(
                RequestHistoryBean(
                    queryCondition,
                    this
                )
            )
        }
    }

    override fun loadMoreList() {
        //加载更多
        listPageNo++
        mPresenter.getCommunityList(
            RequestHistoryBean(
                queryCondition,
                OpenPage(pageNo = listPageNo)
            )
        )
    }

    override fun setHeaderDefaultView() {
        // INVISIBLE keeps the label's space in the layout, so showing it again does not move other
        // views.
        tvCommunityHistoryYear.visibility = View.INVISIBLE
    }

    override fun setHeaderPushView() {
        tvCommunityHistoryYear.visibility = View.VISIBLE
    }

    // The lazy property's own getter gets another JVM name, apart from the contract's getTitleName().
    @get:JvmName("lazyTitleName")
    private val titleName: String? by lazy {
        // Own history uses the fixed "my album" title; anyone else's uses the nick name passed in
        // the intent.
        if (isSelf) ResUtils.getString(R.string.biz_community_history_my_album) else nickName
    }

    override fun getTitleName(): String? = titleName

    override fun setRightView(mode: Int) {
        // Other users' histories get no right-hand button at all.
        if (!isSelf) return

        //只有自己可以进更多选项
        if (mode != 0) {
            // Mode 0 uses the white icon; any other mode uses the black one.
            setRightViewShowAndListener(
                R.mipmap.biz_community_ic_more_black,
                moreBtnClickListener
            )
        } else {
            setRightViewShowAndListener(
                R.mipmap.biz_community_ic_more_white,
                moreBtnClickListener
            )
        }
    }

    private val moreBtnClickListener: View.OnClickListener by lazy {
        View.OnClickListener {
            //更多
            morePopup.showPopupWindow { _, position ->
                when (position) {
                    0 -> {
                        //通知发布朋友圈
                        val intent =
                            Intent(this@CommunityHistoryActivity, SelfFeedsActivity::class.java).apply {
                                // Opens the message screen with the caller's tag and a system
                                // count of 0.
                                putExtra(
                                    "ActivityName",
                                    "historyActivity"
                                )
                                putExtra("SystemCount", 0)
                            }
                        startActivity(intent)
                    }
                    1 -> {
                        //认证朋友圈
                        val intent = Intent(this@CommunityHistoryActivity, VerifyActivity::class.java)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    override fun getCommunityListResult(bean: OpenPage<WorkmateCircleItem>) {
        // The returned page number decides whether this is the first page (1) or a later load-more
        // page.
        listPageNo = bean.pageNo
        //判断是否刷新
        if (listPageNo == 1) {
            if (isSelf) {
                //显示项
                communityList.add(WorkmateCircleItem().apply {
                    content = ""
                    publishType = "SELF_COMMUNITY"
                    createTime = System.currentTimeMillis()
                })
            }
            if (!bean.hasNext) {
                // A first page with no next page stops load-more from being triggered.
                refreshCommunity.setNoMoreData(true)
            }
        } else {
            //加载更多
            if (bean.hasNext) {
                refreshCommunity.finishLoadMore()
            } else {
                // 将不会再次触发加载更多事件
                refreshCommunity.finishLoadMoreWithNoMoreData()
            }
        }
        // Null rows append nothing, but the adapter is still refreshed below.
        bean.rows?.run {
            communityList.addAll(this)
        }

        historyAdapter.notifyDataSetChanged()
    }

    override fun uploadBgImageResult(imageUrl: String) {
        //赋值操作
        GlobalData.getInstance().userInfo?.run {
            // Stores the new URL in the global user info, and the image is then reloaded from that
            // stored value.
            customClgBgUrl = imageUrl
        }
        ImageLoaderUtils.loadImage(
            mContext,
            ivCommunityBgParallax,
            GlobalData.getInstance().userInfo?.customClgBgUrl,
            R.drawable.biz_community_bg_list_top
        )
        // Tells other EventBus subscribers about the new background URL.
        EventBus.getDefault().post(
            EventCommunityBgChanged(imageUrl)
        )
    }

    override fun getCommunityDetailResult(item: WorkmateCircleItem) {
        //详情带赞列表
        val intent = Intent(mContext, CommunityDetailActivity::class.java).apply {
            // The post is passed as a JSON string, so the detail screen must parse it back with
            // the same type.
            putExtra(
                "workmateCircleItem",
                GsonUtils.toJson(item)
            )
        }
        mContext.startActivity(intent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventDelete(event: EventCommunityDelete) {
        //删除指定项
        historyAdapter.getPositionByMessageId(event.messageId)?.run {
            communityList.removeAt(this)
            historyAdapter.notifyItemRemoved(this + 1)
        }
    }

    /**
     * Turns on EventBus for this screen, which onEventDelete needs in order to receive delete
     * events.
     */
    override fun useEventBus(): Boolean = true
}
