/*
 * Builds the app's main tabbed screen and coordinates the startup popups shown over it. Tab
 * definitions are built lazily in tabInfoList, with each tab's fragment fetched from another
 * component through CC. initView feeds them into the EasyNavigationBar and wires tab clicks.
 * initView and startLoad ask the presenter for popup and judgement data, and the presenter calls
 * back showAppUpdateDialog, showAutoSignInPopup and showPopularizePopup. Those callbacks use
 * dismiss listeners so that a later popup waits while an earlier one is still showing. EventBus
 * handlers let other screens switch tabs, open the community screen or trigger a re-login.
 */
package com.galmetra.biz.index.ui

import android.content.Intent
import android.net.Uri
import android.text.SpannableStringBuilder
import android.view.View

import androidx.fragment.app.Fragment

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.billy.cc.core.component.CC
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.next.easynavigation.view.EasyNavigationBar
import com.galmetra.biz.index.R
import com.galmetra.biz.index.mvp.contract.IndexTabContract
import com.galmetra.biz.index.mvp.model.bean.AppVersionBean
import com.galmetra.biz.index.mvp.model.bean.PopUpInfoBean
import com.galmetra.biz.index.mvp.presenter.IndexTabPresenter
import com.galmetra.biz.index.ui.popup.IndexAddPopup
import com.galmetra.lib.base.GlobalData
import com.galmetra.lib.base.base.BaseMvpActivity
import com.galmetra.lib.base.bean.EventIndex2Community
import com.galmetra.lib.base.bean.EventToggleTab
import com.galmetra.lib.base.bean.EventUserOfflineReLogin
import com.galmetra.lib.base.bean.PendingTransition
import com.galmetra.lib.base.bean.TabInfoBean
import com.galmetra.lib.base.constant.CommonConstant
import com.galmetra.lib.base.utils.DialogUtils
import com.galmetra.lib.base.utils.FastClickUtil
import com.galmetra.lib.base.utils.FunctionName
import com.galmetra.lib.base.utils.FunctionReleaseUtils
import com.galmetra.lib.base.utils.PermissionUtils
import com.galmetra.lib.base.utils.ResUtils
import com.galmetra.lib.base.utils.StringFormatUtils
import com.galmetra.lib.base.utils.TbcSPUtils

import java.util.ArrayList

import kotlinx.android.synthetic.main.biz_index_index_tab_activity.*

import me.yokeyword.fragmentation.SupportFragment

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import razerdp.basepopup.BasePopupWindow

class IndexTabActivity : BaseMvpActivity<IndexTabPresenter>(), IndexTabContract.View {
    companion object {
        private const val ONE_DAY_TIMESTAMP = 86400000
    }

    // 各Tab页面的数据集合
    private val tabInfoList by lazy {
        // Built once, on first access. The order of entries sets the tab order. HOME is added, as
        // the first entry, only when the SHOW_HOME_PAGE function is released, so every later tab's
        // index is one lower without it.
        val result = ArrayList<TabInfoBean>()
        if (FunctionReleaseUtils.isReleaseFunction(FunctionName.SHOW_HOME_PAGE)) {
            // Each fragment comes from a CC call. The cast to a nullable type lets a call with no
            // data item through as null, and initView then adds no fragment for that tab.
            result.add(
                TabInfoBean(
                    TabInfoBean.TabType.HOME,
                    ResUtils.getString(R.string.index_tab_home),
                    R.mipmap.biz_index_ic_home_normal,
                    R.mipmap.biz_index_ic_home_selected,
                    CC.obtainBuilder("biz_index_provide")
                        .setActionName("index_tab_home_provide")
                        .build().call().dataItemWithNoKey as SupportFragment?
                )
            )
        }
        result.add(
            TabInfoBean(
                TabInfoBean.TabType.TASK,
                ResUtils.getString(R.string.index_tab_task),
                R.mipmap.biz_index_ic_task_normal,
                R.mipmap.biz_index_ic_task_selected,
                CC.obtainBuilder("biz_task")
                    .setActionName("task_new_instance_task_index_fragment")
                    .build().call().dataItemWithNoKey as SupportFragment?
            )
        )
        result.add(
            TabInfoBean(
                TabInfoBean.TabType.RESOURCES,
                ResUtils.getString(R.string.index_tab_resources),
                R.mipmap.biz_index_ic_resources_normal,
                R.mipmap.biz_index_ic_resources_selected,
                CC.obtainBuilder("biz_index_provide")
                    .setActionName("index_tab_resources_provide")
                    .build().call().dataItemWithNoKey as SupportFragment?
            )
        )
        result.add(
            TabInfoBean(
                TabInfoBean.TabType.DISCOVER,
                ResUtils.getString(R.string.index_tab_discover),
                R.mipmap.biz_index_ic_discover_normal,
                R.mipmap.biz_index_ic_discover_selected,
                CC.obtainBuilder("biz_index_provide")
                    .setActionName("index_tab_discover_provide")
                    .build().call().dataItemWithNoKey as SupportFragment?
            )
        )
        result.add(
            TabInfoBean(
                TabInfoBean.TabType.MINE,
                ResUtils.getString(R.string.index_tab_user),
                R.mipmap.biz_index_ic_user_normal,
                R.mipmap.biz_index_ic_user_selected,
                CC.obtainBuilder("biz_mine")
                    .setActionName("mine_new_instance_mine_index_fragment")
                    .build().call().dataItemWithNoKey as SupportFragment?
            )
        )
        result
    }

    // 添加按钮Dialog
    private val addPopup: IndexAddPopup by lazy {
        IndexAddPopup(mContext)
    }

    // 是否为微信登录
    private val isWeChatLogin: Boolean by lazy {
        val openId = TbcSPUtils.getSP().getString("wechat_open_id", "")
        val unionId = TbcSPUtils.getSP().getString("wechat_union_id", "")
        // True only when both stored WeChat identifiers are empty; an empty openId with a
        // non-empty unionId gives false. The value is read once, so later changes to the stored
        // values are not seen while this activity lives.
        openId.isEmpty() && unionId.isEmpty()
    }

    // App版本更新Dialog
    private var appUpdateDialog: MaterialDialog? = null

    // 打卡提醒弹窗
    private var autoSignInPopup: BasePopupWindow? = null

    override fun createPresenter() = IndexTabPresenter()

    override fun layoutId() = R.layout.biz_index_index_tab_activity

    override fun initView() {
        val titleText = arrayListOf<String>()
        val normalIcon = arrayListOf<Int>()
        val selectIcon = arrayListOf<Int>()
        val fragmentList = arrayListOf<Fragment>()
        // Titles and icons are added for every tab, but a fragment only when it is non-null.
        tabInfoList.forEach { data ->
            titleText.add(data.tabText)
            normalIcon.add(data.normalIcon)
            selectIcon.add(data.selectIcon)
            data.fragment?.let { fragmentList.add(it) }
        }
        navIndexTab.titleItems(titleText)
            .normalIconItems(normalIcon)
            .selectIconItems(selectIcon)
            .fragmentList(fragmentList)
            .mode(0)
            .fragmentManager(supportFragmentManager)
            .onTabClickListener(object : EasyNavigationBar.OnTabClickListener {
                // position indexes tabInfoList directly, so this relies on the bar's positions
                // following that list's order.
                override fun onTabClickEvent(view: View?, position: Int): Boolean {
                    var indexEvent: String? = null
                    when (tabInfoList[position].type) {
                        TabInfoBean.TabType.HOME -> {
                            // HOME gets an empty event name. No CC call is made for it, but the
                            // icon visibility logic below still runs.
                            indexEvent = ""
                        }
                        TabInfoBean.TabType.TASK -> {
                            indexEvent = "index_event_collection_task_provide"
                        }
                        TabInfoBean.TabType.RESOURCES -> {
                            indexEvent = "index_event_collection_resources_provide"
                        }
                        TabInfoBean.TabType.DISCOVER -> {
                            indexEvent = "index_event_collection_discover_provide"
                        }
                        TabInfoBean.TabType.MINE -> {
                            indexEvent = "index_event_collection_mine_provide"
                        }
                        TabInfoBean.TabType.ADD -> {
                            // A rapid repeat tap on ADD returns true, while every other path
                            // returns false. ADD leaves indexEvent null, so the icon visibility
                            // below is not touched for it.
                            if (FastClickUtil.isFastClick()) {
                                return true
                            }
                            addPopup.showPopupWindow()
                        }
                    }
                    if (indexEvent != null) {
                        if (indexEvent.isNotEmpty()) {
                            CC.obtainBuilder("biz_index_provide")
                                .setActionName(indexEvent).build().call()
                        }
                        // The negative-screen video icon is visible only on position 0, and only
                        // when the ENDLESS function is released; every other tab hides it. If HOME
                        // is not released, position 0 is TASK.
                        if (position == 0) {
                            val releaseFunction =
                                FunctionReleaseUtils.isReleaseFunction(FunctionName.ENDLESS)
                            ivNegativeScreenSVideo.visibility = if (releaseFunction) {
                                View.VISIBLE
                            } else {
                                View.GONE
                            }
                        } else {
                            ivNegativeScreenSVideo.visibility = View.GONE
                        }
                    }
                    return false
                }
            })
            .build()

        ivNegativeScreenSVideo.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (FastClickUtil.isFastClick()) {
                    return
                }

                // Opens the endless video screen, passing slide-in-left enter and slide-out-right
                // exit transitions as params.
                CC.obtainBuilder("biz_endless")
                    .setActionName("endless_intent_endless_video")
                    .setContext(mContext)
                    .setParams(
                        mapOf<String, Any>(
                            "pending_transition_enter_anim" to PendingTransition.SLIDE_IN_LEFT,
                            "pending_transition_exit_anim" to PendingTransition.SLIDE_OUT_RIGHT
                        )
                    ).build().call()
            }
        })

        // This is null when there is no intent. The check below treats null like false, so the
        // popup request and the login check run unless FromSetting is explicitly true.
        val isFormSetting = intent?.getBooleanExtra("FromSetting", false)
        if (true != isFormSetting) {
            // 获取全部弹窗信息
            mPresenter.getAllPopUpInfo()
            // 微信登录（没有微信openId）或loginCheckType为2时，跳转登录校验
            val loginCheckType = GlobalData.getInstance().appBaseInfo.loginCheckType
            // && binds before ||, so this reads as (type 1 with no stored WeChat identifiers) or
            // type 2; any other loginCheckType skips the check.
            if (loginCheckType == 1 && isWeChatLogin || loginCheckType == 2) {
                CC.obtainBuilder("biz_login")
                    .setActionName("action_login_intent_check")
                    .setContext(mContext)
                    .build().call()
            }
        }

        // Storage permission is requested with an empty callback, so the result is not acted on
        // here.
        PermissionUtils.requestStorage { } //动态申请读写权限
    }

    /**
     * Asks the presenter for judgement info, then starts two job services and the push message
     * screen through CC, each with this activity as context.
     */
    override fun startLoad() {
        // 加载判断信息
        mPresenter.loadJudgeInfo()
        // 启动CK任务调度服务
        CC.obtainBuilder("biz_index_provide")
            .setActionName("index_start_ck_job_service_provide")
            .setContext(mContext).build().call()
        // 打开课程学习记录调度
        CC.obtainBuilder("name_course")
            .setActionName("action_course_start_course_study_log_job_service")
            .setContext(mContext).build().call()
        // 打开推送消息界面
        CC.obtainBuilder("biz_index_provide")
            .setActionName("index_intent_push_message_provide")
            .setContext(mContext).build().call()
    }

    override fun showAppUpdateDialog(bean: AppVersionBean) {
        // Returns early unless isNewVersion says the server version is newer. In that case
        // appUpdateDialog stays null and later popups do not wait on it.
        if (!isNewVersion(bean.version)) {
            return
        }
        val message: SpannableStringBuilder = SpanUtils()
            .append(
                ResUtils.getString(R.string.biz_index_app_update_title, bean.version)
            ).setForegroundColor(ResUtils.getColor(R.color.gray_3))
            .append(
                ResUtils.getString(R.string.biz_index_app_update_desc, bean.releaseNotes)
            ).setForegroundColor(ResUtils.getColor(R.color.gray_6))
            .create()
        // Stored so that showAutoSignInPopup and showPopularizePopup can check whether it is still
        // showing and chain onto its dismissal.
        appUpdateDialog = MaterialDialog(mContext).show {
            title(R.string.biz_index_app_update)
            message(text = message)
            positiveButton(
                text = StringFormatUtils.formatColorCharSequence(
                    R.string.biz_index_app_update_sure,
                    R.color.blue_remind
                )
            ) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(bean.url))
                startActivity(intent)
            }
            // For a forced upgrade there is no cancel button, and noAutoDismiss keeps the dialog
            // open after the update button opens bean.url, so it cannot be passed.
            if (bean.forceUpgrade) {
                noAutoDismiss()
            } else {
                negativeButton(
                    text = StringFormatUtils.formatColorCharSequence(
                        R.string.cancel,
                        R.color.gray_9
                    )
                )
            }
            // Outside debug mode, the dialog cannot be closed with back or an outside tap; in
            // debug mode the defaults apply.
            if (!CommonConstant.getDebugMode()) {
                cancelable(false)
                cancelOnTouchOutside(false)
            }
        }
    }

    override fun showAutoSignInPopup(popupWindow: BasePopupWindow) {
        autoSignInPopup = popupWindow
        // The popup is stored first so showPopularizePopup can see it. While the update dialog is
        // open, showing is deferred to that dialog's dismiss callback.
        if (true == appUpdateDialog?.isShowing) {
            // 更新弹窗关闭后再显示打卡提醒
            appUpdateDialog?.onDismiss {
                autoSignInPopup?.showPopupWindow()
            }
        } else {
            autoSignInPopup?.showPopupWindow()
        }
    }

    override fun showPopularizePopup(bean: PopUpInfoBean) {
        val dismissAction = {
            PopularizePopup(this, bean).showPopupWindow()
        }
        // Waits if either earlier popup is showing. Whenever a sign-in popup has been set, the
        // listener goes on it, even if only the update dialog is open. When the sign-in popup was
        // chained onto the update dialog, this keeps the order update, sign-in, then
        // PopularizePopup.
        if (true == appUpdateDialog?.isShowing || true == autoSignInPopup?.isShowing) {
            if (null != autoSignInPopup) {
                autoSignInPopup?.setOnDismissListener(object : BasePopupWindow.OnDismissListener() {
                    override fun onDismiss() {
                        dismissAction.invoke()
                    }
                })
            } else {
                appUpdateDialog?.onDismiss {
                    dismissAction.invoke()
                }
            }
        } else {
            dismissAction.invoke()
        }
    }

    override fun onResume() {
        super.onResume()
        // On every resume, an empty stored CURRENTUSER value starts the login screen through CC.
        if (StringUtils.isEmpty(TbcSPUtils.getSP().getString("CURRENTUSER", ""))) {
            CC.obtainBuilder("child_provide")
                .setActionName("child_intent_login_provide")
                .setContext(mContext).build().call()
        }
    }

    override fun onBackPressedSupport() {
        // Back never leaves directly; it shows the app exit dialog instead.
        DialogUtils.showAppExitDialog(mContext)
    }

    /**
     * 是否为新版本
     * @param newVersion String
     * @return Boolean
     */
    private fun isNewVersion(newVersion: String): Boolean {
        val regex = "[0-9]+(\\\\.[0-9]+)*"
        val newVersionArray = RegexUtils.getMatches(regex, newVersion)
        val currentVersion = RegexUtils.getMatches(regex, AppUtils.getAppVersionName())
        // Compares the first three matches of each version string as integers, left to right, and
        // returns at the first pair that differs. Example: new [2,5,1] against current [2,4,9]
        // gives 2 = 2, then 5 > 4, so true. Three equal pairs give false. Fewer than three
        // matches, or a non-numeric one, throws inside the try and also gives false.
        for (i in 0..2) {
            try {
                val n1 = newVersionArray[i].toInt()
                val n2 = currentVersion[i].toInt()
                if (n1 == n2)
                    continue
                return n1 > n2
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        }
        return false
    }

    /**
     * APP交互业务事件
     * @param event EventToggleTab
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventChangeTab(event: EventToggleTab) {
        // realPosition counts only non-ADD entries, so ADD entries are skipped when computing the
        // index to select. Example: for HOME, TASK, ADD, MINE, an event for MINE selects 2. The
        // return exits the whole method from inside forEach. If nothing matches, no tab is
        // selected.
        var realPosition = 0
        tabInfoList.forEach { data ->
            if (data.type == event.tabType) {
                navIndexTab.selectTab(realPosition)
                return
            }
            if (data.type != TabInfoBean.TabType.ADD) {
                realPosition++
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventIndex2Community(event: EventIndex2Community) {
        // Opens the community screen through CC whenever this event arrives.
        CC.obtainBuilder("biz_community")
            .setActionName("community_intent_activity")
            .setContext(mContext).build().call()
    }

    /**
     * 重新登录事件
     * @param event EventUserOfflineReLogin
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventUserOfflineReLogin(event: EventUserOfflineReLogin) {
        // Skips the event when FastClickUtil.isFastClick reports a rapid repeat, so close-together
        // offline events do not each open the login screen.
        if (FastClickUtil.isFastClick()) {
            return
        }
        CC.obtainBuilder("child_provide")
            .setActionName("child_intent_login_provide")
            .setContext(mContext).build().call()
    }

    override fun useEventBus() = true

}
