/*
 * Plays a vertically paged feed of short videos, where one shared player layout with its surface
 * is moved into whichever list row is current. Video items come from the presenter either as pages
 * of a feed or as a single video picked by a resource id. Each item's URL is added to one list
 * player under the item's video id, and moveTo with that id switches playback. Page callbacks from
 * PagerLayoutManager drive starting, stopping and fetching the next page, and taps, swipes and
 * double taps on the player layout pause, open details or like. A one-second timer counts seconds
 * watched, which are reported when a page is left.
 */
package com.galmetra.biz.endless.ui

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.nativeclass.CacheConfig
import com.blankj.utilcode.util.StringUtils
import com.gyf.immersionbar.ImmersionBar
import com.galmetra.biz.endless.R
import com.galmetra.biz.endless.mvp.contract.EndlessVideoContract
import com.galmetra.biz.endless.mvp.model.bean.CommentInfoBean
import com.galmetra.biz.endless.mvp.model.bean.VideoInfoBean
import com.galmetra.biz.endless.mvp.presenter.EndlessVideoPresenter
import com.galmetra.biz.endless.ui.adapter.EndlessVideoAdapter
import com.galmetra.biz.endless.widget.LoadingRippleView
import com.galmetra.biz.endless.widget.PagerLayoutManager
import com.galmetra.lib.base.GlobalData
import com.galmetra.lib.base.base.BaseMvpActivity
import com.galmetra.lib.base.bean.EventEndlessData
import com.galmetra.lib.base.bean.PageBean
import com.galmetra.lib.base.bean.PendingTransition
import com.galmetra.lib.base.constant.CommonConstant
import com.galmetra.lib.base.utils.FastClickUtil
import com.galmetra.lib.base.utils.OrientationDetectorUtils

import java.lang.ref.WeakReference

import kotlin.math.abs

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EndlessVideoActivity : BaseMvpActivity<EndlessVideoPresenter>(), EndlessVideoContract.View {
    /**
     * Index of the row that holds the player layout; the adapter's view holder at this index
     * receives likes, comment updates and share counts.
     */
    private var mCurrentPosition = 0
    /**
     * Read by the timer and by the prepared listener, so it must be set before the player is
     * started or paused.
     */
    private var isPlaying = false
    /**
     * Keeps at most one page request in flight; cleared only when a page result arrives.
     */
    private var isLoadingData = false
    /**
     * Seconds counted by TimeRunnable for the current video; reset to 0 whenever a new page starts
     * playing.
     */
    private var videoViewedTime = 0
    /**
     * Once true, no more pages are requested: set when a page comes back short or after a single
     * video is loaded by id.
     */
    private var isLastPage = false

    companion object {
        /**
         * Integer division makes the player's preload count 5 / 2 = 2.
         */
        private const val DEFAULT_PRELOAD_NUMBER: Int = 5 //默认开始预加载视频数量
        private const val MS_ONE_SECOND: Long = 1000  //播放时长计时器

        const val REQUEST_CODE_VIEW_ALL_REPLY: Int = 10001 //查看更多评论请求码
        const val REQUEST_CODE_SHARE: Int = 10002 //分享请求码
    }

    /**
     * Empty when the extra is missing, which selects the paged feed instead of a single video.
     */
    private val resourceId by lazy { intent.getStringExtra("endless_video_resource_id") ?: "" }

    private val pagerLayoutManager by lazy { PagerLayoutManager(mContext) }

    /**
     * Created on first use with an on-disk cache, looping and auto play; every item is added to it
     * by URL under its video id, and the listeners below call back into this screen through weak
     * references or closures.
     */
    private val aliyunListPlayer by lazy {
        AliPlayerFactory.createAliListPlayer(mContext).apply {
            preloadCount = DEFAULT_PRELOAD_NUMBER / 2
            setCacheConfig(CacheConfig().apply {
                mEnable = true
                mMaxDurationS = 60L
                mDir = CommonConstant.TBC_ENDLESS_DIR
                mMaxSizeMB = 200
            })
            isLoop = true
            isAutoPlay = true// 设置自动播放
            setConfig(config.apply {
                mClearFrameWhenStop = true
            })
            setOnPreparedListener(PreparedListener(this@EndlessVideoActivity))
            setOnRenderingStartListener(RenderingStartListener(this@EndlessVideoActivity))
            setOnLoadingStatusListener(object : IPlayer.OnLoadingStatusListener {
                override fun onLoadingBegin() {
                    startVideoLoading()
                }

                override fun onLoadingProgress(percent: Int, kbps: Float) {
                }

                override fun onLoadingEnd() {
                    stopVideoLoading()
                }
            })
        }
    }

    /**
     * One layout reused for every row: startPlay detaches it from its old parent and adds it to
     * the new row.
     */
    private val playerLayout by lazy {
        View.inflate(mContext, R.layout.biz_endless_video_player_layout, null).also { layout ->
            val gestureDetector = GestureDetector(mContext, object : GestureDetector.SimpleOnGestureListener() {
                private var scrollX = 0f
                private var scrollY = 0f
                // Gestures are handled only while the layout is actually shown on screen.
                override fun onDown(e: MotionEvent?) = layout.isShown

                override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
                    if (!FastClickUtil.isFastClick()) {
                        if (isPlaying) pausePlay() else resumePlay()
                    }
                    return true
                }
                // distanceX is positive when the finger moves left, so a leftward drag of more
                // than 100 px with under 100 px vertical drift opens the row's detail action; the
                // totals carry over between gestures until they trigger and reset.
                override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
                    scrollX += distanceX
                    scrollY += distanceY
                    if (scrollX > 100 && abs(scrollY) < 100) {
                        videoAdapter.getViewHolder(mCurrentPosition)?.performClickAbout()

                        scrollX = 0f
                        scrollY = 0f
                    }
                    return true
                }

                override fun onDoubleTap(e: MotionEvent?): Boolean {
                    videoAdapter.getViewHolder(mCurrentPosition)?.changePraiseState(true)

                    return true
                }
            })
            // Returns false so each event still goes on to the layout's own touch handling after
            // the detector sees it.
            layout.setOnTouchListener { _, event ->
                gestureDetector.onTouchEvent(event)
                return@setOnTouchListener false
            }
            // The player renders only while a surface exists; it is attached on creation, redrawn
            // on resize and detached when the surface goes away.
            layout.findViewById<SurfaceView>(R.id.surfaceEndlessVideoPlayer).holder.also { surfaceHolder ->
                surfaceHolder.addCallback(object : SurfaceHolder.Callback {
                    override fun surfaceCreated(holder: SurfaceHolder) {
                        aliyunListPlayer.setDisplay(holder)
                        // 第一次启动时，调用redraw
                        aliyunListPlayer.redraw()
                    }

                    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                        // 当surface尺寸变化时，调用redraw
                        aliyunListPlayer.redraw()
                    }

                    override fun surfaceDestroyed(holder: SurfaceHolder) {
                        //设置surface为空
                        aliyunListPlayer.setDisplay(null)
                    }

                })
            }
        }
    }

    /**
     * The same list object is given to the adapter, so additions show up after a notify call, and
     * positions here match adapter positions.
     */
    private val videoList by lazy { VideoListInit() }
    private fun VideoListInit() = arrayListOf<VideoInfoBean>()

    private val videoAdapter by lazy { EndlessVideoAdapter(videoList) }

    /**
     * Mutated in place: pageNo is incremented right before each next-page request, while the first
     * request in startLoad uses the starting page.
     */
    private val pageBean by lazy { PageBeanInit() }
    private fun PageBeanInit() = PageBean(CommonConstant.TBC_ENDLESS_DEFAULT_PAGE_SIZE)

    private val timeRunnable by lazy {
        TimeRunnable(this@EndlessVideoActivity)
    }

    private val orientationEventListener by lazy {
        OrientationDetectorUtils(this)
    }

    /**
     * Set by a configuration change so the next layout pass re-attaches the player without moving
     * to a new video or stopping the current one.
     */
    private var isChangedConfiguration = false

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        isChangedConfiguration = true
    }

    override fun createPresenter(): EndlessVideoPresenter = EndlessVideoPresenter()

    override fun layoutId(): Int = R.layout.biz_endless_video_list_activity

    override fun initImmersionBar() {
        ImmersionBar.with(this).titleBar(findViewById<LinearLayout>(R.id.llEndlessVideoTitleLayout)).init()
    }

    override fun initView() {
        findViewById<ImageView>(R.id.ivEndlessVideoClose).setOnClickListener { onBackPressedSupport() }

        // The search and own-profile buttons are shown only in feed mode, not when a single video
        // was opened by id.
        val visible = if (StringUtils.isEmpty(resourceId)) VISIBLE else GONE

        findViewById<ImageView>(R.id.ivEndlessVideoUserSearch).apply {
            this.visibility = visible
            setOnClickListener { startActivity(Intent(this@EndlessVideoActivity, EndlessSearchVideoUserActivity::class.java)) }
        }

        findViewById<ImageView>(R.id.ivEndlessVideoMine).apply {
            this.visibility = visible
            setOnClickListener {
                // Does nothing when no user info is stored.
                GlobalData.getInstance().getUserInfo()?.apply {
                    startActivity(Intent(this@EndlessVideoActivity, EndlessUserActivity::class.java).apply {
                        putExtra("userId", userId)
                        putExtra("userName", userName)
                        putExtra("userAvatar", faceUrl)
                    })
                }
            }
        }
        findViewById<RecyclerView>(R.id.rvEndlessVideoList).apply {
            setHasFixedSize(true)
            pagerLayoutManager.apply {
                isItemPrefetchEnabled = true
                setOnViewPagerListener(object : PagerLayoutManager.OnViewPagerListener {
                    // Position most recently released by onPageRelease; -1 means none since the
                    // last initial layout.
                    private var mLastStopPosition = -1
                    override fun onInitComplete() {
                        // After a configuration change, only the player layout is moved back into
                        // the current row; startPlay skips moveTo while the flag is still set, and
                        // the flag is cleared afterwards.
                        if (isChangedConfiguration) {

                            startPlay(mCurrentPosition)

                            isChangedConfiguration = false

                        } else {

                            findFirstVisibleItemPosition().let {
                                if (it != -1) {
                                    mCurrentPosition = it
                                }
                                // Fetches the next page when fewer than 5 items remain from the
                                // first visible one, e.g. 10 items with position 6 gives 4 and
                                // triggers a request.
                                if ((videoAdapter.itemCount - it) < 5 && !isLoadingData && !isLastPage) {
                                    isLoadingData = true
                                    mPresenter.getVideoInfoList(pageBean.apply { pageNo++ })
                                }
                            }

                            startPlay(mCurrentPosition)

                            mLastStopPosition = -1

                            videoViewedTime = 0 //重置播放时长
                        }
                    }

                    override fun onPageRelease(isNext: Boolean, position: Int) {
                        // Rows released during relayout after a configuration change must not stop
                        // playback.
                        if (isChangedConfiguration) return
                        if (mCurrentPosition == position) {
                            stopPlay()

                            mLastStopPosition = position

                            // Reports only when more than 5 timer ticks were counted, i.e. at
                            // least 6 seconds of playing time.
                            if (videoViewedTime > 5) {
                                mPresenter.saveVideoViewedAndTime(videoViewedTime, videoList[position].getVideoId())
                            }
                        }
                    }

                    override fun onPageSelected(position: Int, b: Boolean) {
                        // Skips reselecting the row that is already playing, but restarts it when
                        // it was released in between, as recorded in mLastStopPosition.
                        if (mCurrentPosition == position && mLastStopPosition != position) return

                        //滑动到下面才加载数据
                        if ((videoAdapter.itemCount - position) < 5 && !isLoadingData && !isLastPage) {
                            isLoadingData = true
                            mPresenter.getVideoInfoList(pageBean.apply { pageNo++ })
                        }

                        startPlay(position)

                        mCurrentPosition = position

                        videoViewedTime = 0 //重置播放时长
                    }
                })
            }
            this.layoutManager = pagerLayoutManager
            this.adapter = videoAdapter
        }
    }

    override fun startLoad() {
        if (StringUtils.isEmpty(resourceId)) {
            mPresenter.getVideoInfoList(pageBean)
        } else {
            mPresenter.getVideoInfoById(resourceId)
        }

        startVideoLoading()

        if (orientationEventListener.canDetectOrientation()) {
            orientationEventListener.enable()
        } else {
            orientationEventListener.disable()
        }
    }

    /**
     * A page shorter than the page size marks the end, e.g. 7 items for a page size of 10; items
     * are added to the player before the list so moveTo can find them by id.
     */
    override fun getVideoInfoListResult(videoList: MutableList<VideoInfoBean>) {
        if (videoList.size < pageBean.pageSize) isLastPage = true

        videoList.forEach {
            aliyunListPlayer.addUrl(it.getVideoUrl(), it.getVideoId())
        }

        this.videoList.addAll(videoList)

        videoAdapter.notifyDataSetChanged()

        isLoadingData = false
    }

    /**
     * A null result adds nothing, yet paging still ends because only one video is shown in this
     * mode.
     */
    override fun getVideoInfoByIdResult(videoInfo: VideoInfoBean?) {
        videoInfo?.also {
            aliyunListPlayer.addUrl(it.getVideoUrl(), it.getVideoId())
            videoList.add(it)
            videoAdapter.notifyDataSetChanged()
        }
        isLastPage = true
    }

    private fun startVideoLoading() {
        playerLayout.findViewById<LoadingRippleView>(R.id.loadingEndlessVideo).visibility = VISIBLE
        playerLayout.findViewById<LoadingRippleView>(R.id.loadingEndlessVideo).start()
    }

    private fun stopVideoLoading() {
        playerLayout.findViewById<LoadingRippleView>(R.id.loadingEndlessVideo).visibility = GONE
        playerLayout.findViewById<LoadingRippleView>(R.id.loadingEndlessVideo).stop()
    }

    private fun startPlay(position: Int) {

        // Out-of-range positions, such as -1 or an index past the loaded items, are ignored.
        if (position < 0) return

        if (position >= videoList.size) return

        // A view can have only one parent, so the shared layout must be removed from its previous
        // row before being added again.
        if (playerLayout.parent != null && playerLayout.parent is ViewGroup) {
            (playerLayout.parent as ViewGroup).removeView(playerLayout)
        }

        // Index 0 puts the player beneath the row's other children; if the row has no bound holder
        // yet, the layout is not attached but playback still moves to the video.
        videoAdapter.getViewHolder(position)?.containerView?.addView(playerLayout, 0)

        if (!isChangedConfiguration) {
            playerLayout.findViewById<ImageView>(R.id.ivEndlessVideoPlay).visibility = GONE

            isPlaying = true

            aliyunListPlayer.moveTo(videoList[position].getVideoId())
        }
    }

    /**
     * Detaches the layout, stops the player and clears its display; the next startPlay attaches it
     * and moves to a video again.
     */
    private fun stopPlay() {
        if (playerLayout.parent != null && playerLayout.parent is FrameLayout) {
            (playerLayout.parent as FrameLayout).removeView(playerLayout)
        }
        aliyunListPlayer.stop()
        aliyunListPlayer.setDisplay(null)
    }

    /**
     * Also called from onResume, which marks the screen as playing even before any video is
     * prepared.
     */
    private fun resumePlay() {
        isPlaying = true
        playerLayout.findViewById<ImageView>(R.id.ivEndlessVideoPlay).visibility = GONE
        aliyunListPlayer.start()
    }

    private fun pausePlay() {
        isPlaying = false
        playerLayout.findViewById<ImageView>(R.id.ivEndlessVideoPlay).visibility = VISIBLE
        aliyunListPlayer.pause()
    }

    /**
     * Copies counts and flags from another screen into the first item with the same video id and
     * refreshes only that row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventEndlessData(event: EventEndlessData) {
        videoList.forEachIndexed { index, it ->
            if (it.getVideoId() == event.videoId) {
                it.commentCount = event.commentCount
                it.collectCount = event.collectCount
                it.likeCount = event.likeCount
                it.shareCount = event.shareCount

                it.isCollection = event.isCollection
                it.isAgree = event.isAgree

                videoAdapter.notifyItemChanged(index)

                return
            }
        }
    }

    override fun useEventBus(): Boolean = true

    /**
     * Both results apply to the row currently playing, since the screens they come from were
     * opened for it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_VIEW_ALL_REPLY -> {
                    val commentListBean = data?.getSerializableExtra("CommentListBean") as CommentInfoBean.CommentListBean?
                    commentListBean?.also {
                        videoAdapter.getViewHolder(mCurrentPosition)?.updateCommentItem(it)
                    }
                }
                REQUEST_CODE_SHARE -> {
                    videoAdapter.getViewHolder(mCurrentPosition)?.countShare()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        resumePlay()
        // Starts the watch-time ticker; TimeRunnable keeps reposting itself every second until
        // onPause removes it.
        mHandler.postDelayed(timeRunnable, MS_ONE_SECOND)
    }

    override fun onPause() {
        super.onPause()

        pausePlay()
        mHandler.removeCallbacks(timeRunnable)
    }

    override fun finish() {
        super.finish()

        intent.getIntExtra("pending_transition_exit_anim", 0).also {
            // An exit animation of 0 means none was passed, so the default transition is kept.
            if (it != 0) overridePendingTransition(PendingTransition.SLIDE_CENTER.value, it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the list player and all the sources added to it.
        aliyunListPlayer.release()

        orientationEventListener.disable()
    }

    /**
     * Counts the seconds the current video plays while the screen is shown; posted again every
     * second until onPause removes it. Holds the screen weakly.
     */
    private class TimeRunnable(activity: EndlessVideoActivity) : Runnable {
        private val activityRef = WeakReference(activity)

        override fun run() {
            // Once the screen is gone, the ticker stops reposting itself.
            activityRef.get()?.run {
                // Seconds while paused are not counted.
                if (isPlaying) videoViewedTime++
                mHandler.postDelayed(this@TimeRunnable, MS_ONE_SECOND)
            }
        }
    }

    /**
     * A video prepared while the screen is paused (by a tap or in the background) stays paused
     * instead of auto-playing.
     */
    private class PreparedListener(activity: EndlessVideoActivity) : IPlayer.OnPreparedListener {
        private val activityRef = WeakReference(activity)

        override fun onPrepared() {
            activityRef.get()?.run {
                // Auto play is on, so without this pause a video prepared while paused would start
                // playing.
                if (!isPlaying) aliyunListPlayer.pause()
            }
        }
    }

    /** The first frame is shown: the loading indicator goes. */
    private class RenderingStartListener(activity: EndlessVideoActivity) : IPlayer.OnRenderingStartListener {
        private val activityRef = WeakReference(activity)

        override fun onRenderingStart() {
            activityRef.get()?.stopVideoLoading()
        }
    }
}
