/*
 * Builds the task home tab: a collapsing title bar over a pull-to-refresh list of task modules,
 * with a header that holds a headline news switcher and a three-entry panel of pending counts.
 * startLoad asks the presenter for headline news once and then runs refreshLayout, which requests
 * the pending-count map and all tasks; pull-to-refresh repeats only those two requests. The
 * presenter answers through the three Result callbacks, and each one ends the refresh indicator
 * and updates the shared headerView or taskModuleAdapter. Taps open activities in this module,
 * open web pages, or issue component calls by component and action name. Whether the separator
 * under the title is shown decides the status bar font color, both when scrolling and when the tab
 * is shown again.
 */
package com.galmetra.biz.task.ui

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.billy.cc.core.component.CC
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.galmetra.biz.task.R
import com.galmetra.biz.task.mvp.contract.TaskIndexContract
import com.galmetra.biz.task.mvp.model.bean.HeadlineNewsBean
import com.galmetra.biz.task.mvp.model.bean.StudyPlansBean
import com.galmetra.biz.task.mvp.model.bean.TaskModuleBean
import com.galmetra.biz.task.mvp.model.bean.UnCompleteCountMapBean
import com.galmetra.biz.task.mvp.presenter.TaskIndexPresenter
import com.galmetra.biz.task.ui.adapter.TaskModuleAdapter
import com.galmetra.lib.base.GlobalData
import com.galmetra.lib.base.base.BaseMvpFragment
import com.galmetra.lib.base.bean.MobileAppBean
import com.galmetra.lib.base.bean.UserInfoBean
import com.galmetra.lib.base.intent2TbcWeb
import com.galmetra.lib.base.utils.DateUtils
import com.galmetra.lib.base.utils.FastClickUtil
import com.galmetra.lib.base.utils.FunctionName
import com.galmetra.lib.base.utils.FunctionReleaseUtils
import com.galmetra.lib.base.utils.ResUtils
import com.galmetra.lib.base.utils.TbcSPUtils
import com.galmetra.lib.base.utils.WebUrlUtils
import com.galmetra.lib.base.weiget.RecycleViewDivider
import kotlinx.android.synthetic.main.biz_task_index_fragment.*
import kotlinx.android.synthetic.main.biz_task_index_fragment_header_view.*
import kotlinx.android.synthetic.main.biz_task_index_fragment_header_view.view.*
import kotlinx.android.synthetic.main.biz_task_index_fragment_empty_view.view.*

class TaskIndexFragment : BaseMvpFragment<TaskIndexPresenter>(),TaskIndexContract.View {

    companion object {
        /**
         * These codes are looked up by appCode in the stored mobile app list by getMobileAppName,
         * so the panel labels can use server-configured names instead of the local strings.
         */
        private const val TMS_MY_TMS = "tms_my_tms" // 面授课程
        private const val TAM_ACTIVITY_MANAGE = "tam_activity_manage" // 活动
        private const val QLF_MANAGE = "qlf_manage" // 认证中心

        /** The TASK tab, as the old tab host IndexActivity creates it. */
        @JvmStatic
        fun newInstance() = TaskIndexFragment()
    }

    // Read once, on first access; a missing user or user name later yields an empty name in the
    // welcome texts.
    private val userInfo : UserInfoBean? by lazy { GlobalData.getInstance().getUserInfo() }

    /**
     * HeaderView
     */
    private val headerView by lazy {
        // Inflated once with no parent and added to the adapter as its header, so all three result
        // callbacks update this same instance.
        View.inflate(mContext,R.layout.biz_task_index_fragment_header_view, null)
    }

    /**
     * 任务列表
     */
    private val taskModuleAdapter by lazy {
        // One adapter instance holds the header, the footer, the empty view and the module list.
        TaskModuleAdapter()
    }

    override fun createPresenter(): TaskIndexPresenter {
        return TaskIndexPresenter()
    }

    override fun layoutId(): Int {
        return R.layout.biz_task_index_fragment
    }

    override fun initImmersionBar() {
        // 根据分割线是否隐藏来调整状态栏文字颜色
        changeStatusBarMode(!viewLine.isGone)
    }

    // Reapplies the status bar mode each time the tab becomes visible, so the font color again
    // matches the separator state left by the scroll listener.
    override fun onSupportVisible() {
        super.onSupportVisible()
        initImmersionBar()
    }

    override fun initView() {
        // 设置ToolBar，导航栏及ScrollEffect
        setTitleLayoutAndScrollEffect()

        // A null user info or user name gives an empty string in the welcome text rather than a
        // null.
        val userName = userInfo?.userName ?: ""
        tvTaskIndexTitleUser.text = ResUtils.getString(R.string.biz_task_welcome_username,userName)
        tvTaskIndexTitleDate.text = ResUtils.getString(R.string.biz_task_welcome_date, DateUtils.getCurrentDate())

        // Scan and search are not handled here; both issue component calls to biz_task_provide
        // with their own action names.
        ivTaskIndexTitleScan.setOnClickListener {
            CC.obtainBuilder("biz_task_provide").setActionName("task_click_scan_provide").setContext(mContext).build().call()
        }

        ivTaskIndexTitleSearch.setOnClickListener {
            CC.obtainBuilder("biz_task_provide").setActionName("task_click_search_provide").setContext(mContext).build().call()
        }

        ivTaskIndexTitleUgc.setOnClickListener {
            CC.obtainBuilder("biz_index").setActionName("index_intent_ugc_popup").setContext(mContext).build().call()
        }

        // The UGC add button is hidden only when all three features (new QA, community, live
        // creation) are unreleased; any one released keeps it visible.
        if (!FunctionReleaseUtils.isReleaseFunction(FunctionName.ENABLE_NEW_QA) && !FunctionReleaseUtils.isReleaseFunction(FunctionName.COMMUNITY) && !FunctionReleaseUtils.isReleaseFunction(FunctionName.ENABLE_CREATE_LIVE)) {
            ivTaskIndexTitleUgc.isGone = true
        }

        // The list has no paging, so load-more is off; a pull reloads counts and tasks but not the
        // headline news.
        refreshTaskIndexLayout.setEnableLoadMore(false)
        refreshTaskIndexLayout.setOnRefreshListener { refreshLayout() }

        // Both header parts start hidden: the notice panel is shown by getUnCompleteCountMapResult
        // and the headline row by getAllTaskResult.
        headerView.apply {
            llTaskIndexHeadlineNews.isGone = true
            llTaskIndexHeadlineNews.setOnClickListener { mContext.startActivity(Intent(mContext, TaskHeadlineActivity::class.java)) }
            bslTaskIndexProjectNotice.isGone = true
            bslTaskIndexProjectNotice.clTaskIndexOfflineCourses.setOnClickListener { CC.obtainBuilder("biz_task_provide").setActionName("task_click_offline_courses_provide").setContext(mContext).build().call() }
            bslTaskIndexProjectNotice.clTaskIndexActivity.setOnClickListener { CC.obtainBuilder("biz_task_provide").setActionName("task_click_activity_provide").setContext(mContext).build().call() }
            // The auth center page is opened with its configured app name as the title, falling
            // back to the local string.
            bslTaskIndexProjectNotice.clTaskIndexAuthCenter.setOnClickListener { mContext.intent2TbcWeb(getMobileAppName(QLF_MANAGE,ResUtils.getString(R.string.app_auth_center)),WebUrlUtils.getAuthCenterURL()) }
        }

        rvTaskIndexTaskList.layoutManager = LinearLayoutManager(mContext)
        // Adds a 10dp divider between list items.
        rvTaskIndexTaskList.addItemDecoration(RecycleViewDivider(SizeUtils.dp2px(10f)))

        rvTaskIndexTaskList.apply {
            taskModuleAdapter.apply {
                // The header is added before the empty view; together with headerWithEmptyEnable
                // below, the header stays on screen when the task list is empty.
                addHeaderView(headerView)
                addFooterView(View.inflate(mContext,R.layout.biz_task_index_fragment_footer_view, null))
                setEmptyView(View.inflate(mContext,R.layout.biz_task_index_fragment_empty_view, null).apply {
                    btnTaskIndexEmptySeeRecommend.setOnClickListener {
                        // Repeated fast taps are ignored so the course index screen is not opened
                        // twice.
                        if (FastClickUtil.isFastClick()) return@setOnClickListener
                        CC.obtainBuilder("name_course").setActionName("action_course_intent_index_activity").setContext(activity).build().call()
                    }
                })
                headerWithEmptyEnable = true
                setOnItemChildClickListener { _, view, position ->
                    if (view.id != R.id.tvTaskModuleItemMore) return@setOnItemChildClickListener
                    // Maps the module type to an app module name. issued_course and
                    // optional_course instead open the my-course screen with 0 or 2 and return
                    // early; unknown types give null and nothing is opened. Example: type "exam"
                    // sends module_name "ems_my_exam".
                    val moduleName = when(taskModuleAdapter.getItem(position).type) {
                        "mix_h5" -> {
                           "mix_h5"
                        }
                        "issued_course" -> { fromItemsMoreToMyCourseActivity(0); return@setOnItemChildClickListener }
                        "optional_course" -> { fromItemsMoreToMyCourseActivity(2); return@setOnItemChildClickListener }
                        "study_map" -> { "els_my_road_map" }
                        "evaluation" -> { "oem_user" }
                        "survey" -> { "qsm_user" }
                        "exam" -> { "ems_my_exam" }
                        else -> null
                    }
                    if (moduleName != null) {
                        // Qualified so the fragment's context is passed rather than a member of
                        // the adapter, which is the receiver inside this apply block.
                        CC.obtainBuilder("biz_home_provide").setActionName("home_open_default_app_module_provide").setContext(this@TaskIndexFragment.context).addParam("module_name", moduleName).build().call()
                    }
                }
                // issued_course opens the study plan detail only when the data is a
                // StudyPlansBean; the other known types pass the data as JSON through an unnamed
                // component parameter; unknown types are ignored.
                setOnTaskItemClickListener { type, data ->
                    when(type) {
                        "issued_course" -> if (data is StudyPlansBean) {
                            // The plan id identifies the plan and the plan name is passed as the
                            // action bar title.
                            val intent = Intent(mContext, TaskStudyPlansDetailActivity::class.java)
                            intent.putExtra("study_plan_id", data.planId)
                            intent.putExtra("actionbar_title", data.planName)
                            mContext.startActivity(intent)
                        }
                        "optional_course" -> CC.obtainBuilder("biz_task_provide").setActionName("task_click_course_detail_provide").setContext(mContext).setParamWithNoKey(GsonUtils.toJson(data)).build().call()
                        "study_map" -> CC.obtainBuilder("biz_task_provide").setActionName("task_click_study_map_detail_provide").setContext(mContext).setParamWithNoKey(GsonUtils.toJson(data)).build().call()
                        "evaluation" -> CC.obtainBuilder("biz_task_provide").setActionName("task_click_evaluation_detail_provide").setContext(mContext).setParamWithNoKey(GsonUtils.toJson(data)).build().call()
                        "survey" -> CC.obtainBuilder("biz_task_provide").setActionName("task_click_survey_detail_provide").setContext(mContext).setParamWithNoKey(GsonUtils.toJson(data)).build().call()
                        "exam" -> CC.obtainBuilder("biz_task_provide").setActionName("task_click_exam_detail_provide").setContext(mContext).setParamWithNoKey(GsonUtils.toJson(data)).build().call()
                        "mix_h5" -> CC.obtainBuilder("biz_task_provide").setActionName("task_click_mix_h5_detail_provide").setContext(mContext).setParamWithNoKey(GsonUtils.toJson(data)).build().call()
                        else -> return@setOnTaskItemClickListener
                    }
                }
            }
            // The adapter is attached only after its header, footer, empty view and listeners are
            // set up.
            adapter = taskModuleAdapter
        }
    }

    // The value is passed as an unnamed parameter; callers use 0 for issued_course and 2 for
    // optional_course.
    private fun fromItemsMoreToMyCourseActivity(from: Int) {
        CC.obtainBuilder("name_course").setActionName("action_course_intent_my_course_activity").setContext(context).setParamWithNoKey(from).build().call()
    }


    override fun startLoad() {
        mPresenter.getHeadlineNews() // 头条只在首次加载时请求，下拉刷新不再请求
        refreshLayout()
    }

    private fun refreshLayout() {
        mPresenter.getUnCompleteCountMap()
        mPresenter.getAllTask()
    }

    override fun getHeadlineNewsResult(headlineNewsList: MutableList<HeadlineNewsBean>) {
        // All three result callbacks call finishRefresh, so the refresh indicator stops on
        // whichever result arrives first.
        refreshTaskIndexLayout.finishRefresh()
        val newsList = mutableListOf<String>()
        // Only titles are kept; an empty response leaves the switcher empty, which
        // getAllTaskResult later checks through isEmpty.
        headlineNewsList.apply { this.forEach { newsList.add(it.title) } }
        headerView.apply {
            tsvTaskIndexHeadlineNews.setTextData(newsList)
            tsvTaskIndexHeadlineNews.startSwitcher()
        }
    }

    override fun getUnCompleteCountMapResult(unCompleteCountMapBean: UnCompleteCountMapBean) {
        refreshTaskIndexLayout.finishRefresh()
        headerView.apply {
            // When the auth center feature is unreleased, its count is ignored. Example: TMS 0,
            // TAM 0, QLF 3 hides the panel if unreleased, but shows it if released.
            val disableAll = if (!FunctionReleaseUtils.isReleaseFunction(FunctionName.AUTH_CENTER)) {
                 unCompleteCountMapBean.TMS_PROJECT == 0 && unCompleteCountMapBean.TAM_ACTIVITY == 0
            } else {
                 unCompleteCountMapBean.TMS_PROJECT == 0 && unCompleteCountMapBean.TAM_ACTIVITY == 0 && unCompleteCountMapBean.QLF_PROJECT == 0
            }
            if (disableAll) {
                // 隐藏
                bslTaskIndexProjectNotice.isGone = true
            } else {
                // 显示
                bslTaskIndexProjectNotice.apply {
                    isVisible = true
                    // Labels use the configured app names, with the local strings as fallback.
                    tvUpperTextTaskIndexOfflineCourses.text = getMobileAppName(TMS_MY_TMS,ResUtils.getString(R.string.biz_task_face_to_face))
                    tvUpperTextIndexActivity.text = getMobileAppName(TAM_ACTIVITY_MANAGE,ResUtils.getString(R.string.biz_task_activity))
                    tvUpperTextIndexAuthCenter.text = getMobileAppName(QLF_MANAGE,ResUtils.getString(R.string.app_auth_center))
                    // A positive count adds a red dot on the left and shows the formatted count,
                    // e.g. TMS_PROJECT 4 formats biz_task_numbers with 4; zero keeps only the
                    // right arrow and the zero text.
                    tvBelowTextTaskIndexOfflineCourses.text = if (unCompleteCountMapBean.TMS_PROJECT > 0) {
                        tvBelowTextTaskIndexOfflineCourses.setCompoundDrawablesWithIntrinsicBounds(ResUtils.getDrawable(R.drawable.biz_task_reddot),null,ResUtils.getDrawable(R.drawable.biz_task_ic_arrow),null)
                        ResUtils.getString(R.string.biz_task_numbers,unCompleteCountMapBean.TMS_PROJECT)
                    } else {
                        tvBelowTextTaskIndexOfflineCourses.setCompoundDrawablesWithIntrinsicBounds(null,null,ResUtils.getDrawable(R.drawable.biz_task_ic_arrow),null)
                        ResUtils.getString(R.string.biz_task_zero_number)
                    }
                    tvBelowTextIndexActivity.text = if (unCompleteCountMapBean.TAM_ACTIVITY > 0) {
                        tvBelowTextIndexActivity.setCompoundDrawablesWithIntrinsicBounds(ResUtils.getDrawable(R.drawable.biz_task_reddot),null,ResUtils.getDrawable(R.drawable.biz_task_ic_arrow),null)
                        ResUtils.getString(R.string.biz_task_numbers,unCompleteCountMapBean.TAM_ACTIVITY)
                    } else {
                        tvBelowTextIndexActivity.setCompoundDrawablesWithIntrinsicBounds(null,null,ResUtils.getDrawable(R.drawable.biz_task_ic_arrow),null)
                        ResUtils.getString(R.string.biz_task_zero_number)
                    }
                    tvBelowTextIndexAuthCenter.text = if (unCompleteCountMapBean.QLF_PROJECT > 0) {
                        tvBelowTextIndexAuthCenter.setCompoundDrawablesWithIntrinsicBounds(ResUtils.getDrawable(R.drawable.biz_task_reddot),null,ResUtils.getDrawable(R.drawable.biz_task_ic_arrow),null)
                        // Unlike the other two entries, the auth center text is a fixed string
                        // that carries no count.
                        ResUtils.getString(R.string.biz_task_auth_center_numbers)
                    } else {
                        tvBelowTextIndexAuthCenter.setCompoundDrawablesWithIntrinsicBounds(null,null,ResUtils.getDrawable(R.drawable.biz_task_ic_arrow),null)
                        ResUtils.getString(R.string.biz_task_zero_number)
                    }
                    clTaskIndexOfflineCourses.apply {
                        // A zero count disables the entry, so its click listener does not fire,
                        // and fades it to alpha 102 of 255. The helper takes the first child's
                        // left drawable and the second child's right drawable and sets both text
                        // colors.
                        isEnabled = unCompleteCountMapBean.TMS_PROJECT > 0
                        if (unCompleteCountMapBean.TMS_PROJECT <= 0) {
                            changeTextAndImageAlpha(this, 102)
                        } else {
                            changeTextAndImageAlpha(this)
                        }
                    }
                    clTaskIndexActivity.apply {
                        isEnabled = unCompleteCountMapBean.TAM_ACTIVITY > 0
                        if (unCompleteCountMapBean.TAM_ACTIVITY <= 0) {
                            changeTextAndImageAlpha(this, 102)
                        } else {
                            changeTextAndImageAlpha(this)
                        }
                    }
                    clTaskIndexAuthCenter.apply {
                        isEnabled = unCompleteCountMapBean.QLF_PROJECT > 0
                        if (unCompleteCountMapBean.QLF_PROJECT <= 0) {
                            changeTextAndImageAlpha(this, 102)
                        } else {
                            changeTextAndImageAlpha(this)
                        }
                        // The auth center entry is shown only when the feature is released,
                        // whatever its count.
                        isVisible = FunctionReleaseUtils.isReleaseFunction(FunctionName.AUTH_CENTER)
                    }
                }
            }
        }
        // Runs after both branches, whether the panel was hidden or shown.
        bslTaskIndexProjectNotice.setSeekbar()
    }

    /**
     * 更改Text,Image的颜色透明度
     * @param alpha default 255
     */
    private fun changeTextAndImageAlpha(parent : ConstraintLayout, alpha : Int = 255) {
        (parent.getChildAt(0) as TextView).compoundDrawables[0].alpha = alpha
        (parent.getChildAt(1) as TextView).compoundDrawables[2].alpha = alpha
        (parent.getChildAt(1) as TextView).setTextColor(Color.argb(alpha,51,51,51))
        (parent.getChildAt(0) as TextView).setTextColor(Color.argb(alpha,51,51,51))
    }

    override fun getAllTaskResult(taskList: MutableList<TaskModuleBean>) {
        refreshTaskIndexLayout.finishRefresh()
        // The adapter is given the new list through its diff-based update rather than being
        // rebuilt.
        taskModuleAdapter.notifyDataSetChangedWithNewDiffData(taskList)
        // The rule below reads the notice panel and switcher state as they are at this moment, so
        // it reflects only those results that have already arrived.
        headerView.apply {
            llTaskIndexHeadlineNews.isVisible = (!taskList.isNullOrEmpty() || bslTaskIndexProjectNotice.visibility != View.GONE || !tsvTaskIndexHeadlineNews.isEmpty() ) // taskList为空 && bslTaskIndexProjectNotice为GONE && tsvTaskIndexHeadlineNews为Empty 隐藏 其余显示
        }
    }

    /**
     *  根据AppBarLayout的滑动距离切换标题栏样式
     */
    private fun setTitleLayoutAndScrollEffect() {

        appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            // Starts at 0, so an initial callback at offset 0 is skipped and the style set up by
            // initImmersionBar stays in place.
            var lastVerticalOffset = 0
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                if (lastVerticalOffset == verticalOffset) {
                    return
                }
                lastVerticalOffset = verticalOffset

                // 滑动距离小于1/4时隐藏分割线和标题，显示白色图标；超过1/4后显示分割线、标题及深色图标。
                if (Math.abs(verticalOffset) < appBarLayout.totalScrollRange / 4) {
                    // The threshold uses integer division. With totalScrollRange 400 the limit is
                    // 100, so offset -99 keeps this light style and -100 switches to the dark one;
                    // a range below 4 gives a limit of 0, and only the dark branch runs.
                    viewLine.isGone = true
                    // The title stays empty while the header with the welcome text is mostly
                    // visible.
                    tvTitle.text = ""
                    ivTaskIndexTitleScan.setImageDrawable(ResUtils.getDrawable(R.drawable.biz_task_ic_scan_white))
                    ivTaskIndexTitleSearch.setImageDrawable(ResUtils.getDrawable(R.drawable.biz_task_ic_search_white))
                    ivTaskIndexTitleUgc.setImageDrawable(ResUtils.getDrawable(R.drawable.biz_task_ic_add_white))
                    // White icons go with light status bar text; the dark branch below pairs dark
                    // icons with dark text.
                    changeStatusBarMode(false)
                } else {
                    viewLine.isVisible = true
                    tvTitle.text = ResUtils.getString(R.string.biz_task_welcome_username,userInfo?.userName ?: "")
                    ivTaskIndexTitleScan.setImageDrawable(ResUtils.getDrawable(R.drawable.biz_task_ic_scan))
                    ivTaskIndexTitleSearch.setImageDrawable(ResUtils.getDrawable(R.drawable.biz_task_ic_search))
                    ivTaskIndexTitleUgc.setImageDrawable(ResUtils.getDrawable(R.drawable.biz_task_ic_add))
                    changeStatusBarMode(true)
                }
            }
        })
    }

    /**
     * 更改状态栏文字颜色
     */
    private fun changeStatusBarMode(isDarkFont : Boolean) {
        // Each call builds the ImmersionBar setup for this fragment again; titleBar keeps the
        // toolbar clear of the status bar and init applies it.
        ImmersionBar.with(this).apply {
            titleBar(toolbar)
            statusBarDarkFont(isDarkFont)
        }.init()
    }

    // 根据后台配置应用名称动态展示
    private fun getMobileAppName(appCode : String,localLanguageName : String) : String {
        // A TypeToken keeps the generic list element type so Gson can build MobileAppBean items.
        val type = object : TypeToken<MutableList<MobileAppBean>>() {}.type
        // The stored JSON is read and parsed on every call; nothing is cached, so a changed list
        // is picked up on the next refresh.
        val fromJson : MutableList<MobileAppBean>? = GsonUtils.fromJson<MutableList<MobileAppBean>?>(TbcSPUtils.getSP().getString("mobile_app_list"),type)

        if (fromJson.isNullOrEmpty()) {
            return localLanguageName
        }

        // The first entry whose appCode matches is used.
        val mobileAppBean : MobileAppBean? = fromJson.find { it.appCode == appCode }

        if (mobileAppBean == null) {
            return localLanguageName
        }

        // A non-null configured name wins over the local one. Example: local "Activity" with
        // configured "Events" returns "Events"; a null appName falls back to the local name.
        return if (localLanguageName == mobileAppBean.appName) {
            localLanguageName
        } else {
            mobileAppBean.appName ?: localLanguageName
        }
    }
}
