package com.galmetra.biz.mine.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.afollestad.materialdialogs.MaterialDialog
import com.billy.cc.core.component.CC
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.gyf.immersionbar.ImmersionBar
import com.galmetra.biz.mine.R
import com.galmetra.biz.mine.mvp.contract.MineIndexContract
import com.galmetra.biz.mine.mvp.model.bean.GroupBean
import com.galmetra.biz.mine.mvp.model.bean.SignInInfoBean
import com.galmetra.biz.mine.mvp.model.bean.UserStatisticsBean
import com.galmetra.biz.mine.mvp.presenter.MineIndexPresenter
import com.galmetra.biz.mine.ui.popup.MineGroupPopup
import com.galmetra.biz.mine.ui.popup.MineSignInPopup
import com.galmetra.biz.mine.utils.SSOUtil
import com.galmetra.lib.base.GlobalData
import com.galmetra.lib.base.base.BaseMvpFragment
import com.galmetra.lib.base.bean.UserInfoBean
import com.galmetra.lib.base.glide.ImageLoaderUtils
import com.galmetra.lib.base.intent2TbcWeb
import com.galmetra.lib.base.utils.DateUtils
import com.galmetra.lib.base.utils.FunctionName
import com.galmetra.lib.base.utils.FunctionReleaseUtils
import com.galmetra.lib.base.utils.LanguageUtils
import com.galmetra.lib.base.utils.ResUtils
import com.galmetra.lib.base.utils.StringFormatUtils
import com.galmetra.lib.base.utils.TbcSPUtils
import com.galmetra.lib.base.utils.WebUrlUtils
import java.text.DecimalFormat
import q.rorbin.badgeview.Badge
import q.rorbin.badgeview.QBadgeView

/**
 * mine index page
 */
class MineIndexFragment : BaseMvpFragment<MineIndexPresenter>(), MineIndexContract.View {

    private var communicationEnable: Boolean = false

    private var signInEnable: Boolean = false

    private var groupPopup: MineGroupPopup? = null

    /**
     * Made on the first count result, which arrives after the view has been created, and again
     * for each new view, as the badge is bound to the icon of the view that made it.
     */
    private var badgeMsgNotice: Badge? = null

    /** The icon that badgeMsgNotice is bound to. */
    private var badgeMsgNoticeTarget: View? = null

    override fun createPresenter(): MineIndexPresenter {
        return MineIndexPresenter()
    }

    override fun layoutId(): Int {
        return R.layout.biz_mine_index_fragment
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).run {
            titleBar(requireView().findViewById<ConstraintLayout>(R.id.llRelative))
            statusBarDarkFont(true)
            init()
        }
    }

    override fun initData() {
        // check whether the communication function is enabled
        communicationEnable = FunctionReleaseUtils.isReleaseFunction(FunctionName.COMMUNICATION)

        // check whether the sign in function is enabled
        val globalData = GlobalData.getInstance()
        signInEnable = globalData.cloudSetting.sign
    }

    override fun initView() {
        // coinName
        requireView().findViewById<TextView>(R.id.tvMineIndexTbcCoinName).text = GlobalData.getInstance().coinName

        // msg notice
        requireView().findViewById<ImageView>(R.id.ivMineIndexMsgNotice).setOnClickListener {
            CC.obtainBuilder("biz_mine_provide").setActionName("mine_click_msg_notice_provide").setContext(mContext).build().call()
        }

        // user info
        requireView().findViewById<ConstraintLayout>(R.id.clMineIndexUserInfo).setOnClickListener {
            CC.obtainBuilder("biz_mine_provide").setActionName("mine_click_user_info_provide").setContext(mContext).build().call()
        }

        // sign in
        requireView().findViewById<Button>(R.id.btnMineIndexSignIn).setOnClickListener {
            val btnMineIndexSignIn = requireView().findViewById<Button>(R.id.btnMineIndexSignIn)
            // The selected state doubles as the "signed in today" flag; getUserHaveSignResult is
            // the only place that sets it.
            if (btnMineIndexSignIn.isSelected) {
                // has signed in today
                CC.obtainBuilder("biz_mine_provide").setActionName("mine_click_notice_provide").setContext(mContext).build().call()
            } else {
                // has not signed in today
                mPresenter.saveSign()
            }
        }

        // TBC Coin
        requireView().findViewById<LinearLayout>(R.id.llMineIndexTbcCoin).setOnClickListener {
            CC.obtainBuilder("biz_mine_provide").setActionName("mine_click_tbc_coin_provide").setContext(mContext).build().call()
        }

        // my course
        val courseResult = CC.obtainBuilder("biz_mine_provide").setActionName("mine_is_show_my_course_provide").build().call()
        // A missing or non-Boolean result falls back to false, which hides the course entry.
        val isShowMyCourse: Boolean = courseResult.getDataItemWithNoKey(false)
        requireView().findViewById<LinearLayout>(R.id.llMineIndexMyCourse).apply {
            if (isShowMyCourse) {
                visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.llMineIndexMyCourse).setOnClickListener {
                    CC.obtainBuilder("name_course").setActionName("action_course_intent_my_course_activity").setContext(mContext).build().call()
                }
            } else {
                visibility = View.GONE
            }
        }

        // learning files
        requireView().findViewById<LinearLayout>(R.id.llMineIndexLearningFiles).setOnClickListener {
            // When learning files are released the web page opens directly; otherwise the click is
            // handed to the mine component.
            if (FunctionReleaseUtils.isReleaseFunction(FunctionName.LEARNING_FILE)) {
                intent2TbcWeb(mContext, ResUtils.getString(R.string.biz_mine_learning_files), WebUrlUtils.getLearningFileURL())
            } else {
                CC.obtainBuilder("biz_mine_provide").setActionName("mine_click_learning_files_provide").setContext(mContext).build().call()
            }
        }

        // certification
        requireView().findViewById<LinearLayout>(R.id.llMineIndexCertification).setOnClickListener {
            intent2TbcWeb(mContext, ResUtils.getString(R.string.biz_mine_certification), WebUrlUtils.getCertificationURL())
        }

        // auth center
        if (FunctionReleaseUtils.isReleaseFunction(FunctionName.AUTH_CENTER)) {
            // The auth center row stays hidden even when the feature is released; the click
            // listener is set but cannot be reached while the row is gone.
            requireView().findViewById<LinearLayout>(R.id.llMineIndexAuthCenter).run {
                visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.llMineIndexAuthCenter).setOnClickListener {
                    intent2TbcWeb(mContext, ResUtils.getString(R.string.app_auth_center), WebUrlUtils.getAuthCenterURL())
                }
            }
        } else {
            requireView().findViewById<LinearLayout>(R.id.llMineIndexAuthCenter).visibility = View.GONE
        }

        // work center
        if (FunctionReleaseUtils.isReleaseFunction(FunctionName.WORK_CENTER)) {
            // The same applies to the work center: the row is hidden in both branches, so its
            // listener is never used.
            requireView().findViewById<LinearLayout>(R.id.llMineIndexWorkCenter).run {
                visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.llMineIndexWorkCenter).setOnClickListener {
                    intent2TbcWeb(mContext, ResUtils.getString(R.string.app_work_center), WebUrlUtils.getWorkCenterURL())
                }
            }
        } else {
            requireView().findViewById<LinearLayout>(R.id.llMineIndexWorkCenter).visibility = View.GONE
        }

        // my collection
        requireView().findViewById<LinearLayout>(R.id.llMineIndexMyCollection).setOnClickListener {
            CC.obtainBuilder("biz_mine_provide").setActionName("mine_click_collection_only_analytics_provide").build().call()
            mContext.startActivity(Intent(mContext, MineCollectionsIndexActivity::class.java))
        }

        // offline download
        requireView().findViewById<LinearLayout>(R.id.llMineIndexOfflineDownload).setOnClickListener {
            CC.obtainBuilder("biz_mine_provide").setActionName("mine_click_offline_download_provide").setContext(mContext).build().call()
        }

        // publish and reply
        requireView().findViewById<LinearLayout>(R.id.llMineIndexReleaseAndReply).setOnClickListener {
            CC.obtainBuilder("biz_mine_provide").setActionName("mine_click_release_and_reply_only_analytics_provide").build().call()
            mContext.startActivity(Intent(mContext, MineReleaseAndReplyActivity::class.java))
        }

        // my purchases
        if (FunctionReleaseUtils.isReleaseFunction(FunctionName.WELFARE)) {
            requireView().findViewById<LinearLayout>(R.id.llMineIndexMyPurchases).run {
                visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.llMineIndexMyPurchases).setOnClickListener {
                    CC.obtainBuilder("biz_mine_provide").setActionName("mine_click_my_purchases_provide").setContext(mContext).build().call()
                }
            }
        } else {
            requireView().findViewById<LinearLayout>(R.id.llMineIndexMyPurchases).visibility = View.GONE
        }

        // novice task
        if (FunctionReleaseUtils.isReleaseFunction(FunctionName.TBC_COIN)) {
            requireView().findViewById<LinearLayout>(R.id.llMineIndexNoviceTask).run {
                visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.llMineIndexNoviceTask).setOnClickListener {
                    CC.obtainBuilder("biz_mine_provide").setActionName("mine_click_novice_task_provide").setContext(mContext).build().call()
                }
            }
        } else {
            requireView().findViewById<LinearLayout>(R.id.llMineIndexNoviceTask).visibility = View.GONE
        }

        // online service
        val currentLanuageLocale = LanguageUtils.getSystemLanguage()
        // The stored "language" preference wins over the system language, which is only the
        // default when nothing is stored.
        val currentLanuageString: String = TbcSPUtils.getSP().getString("language", currentLanuageLocale)
        val isReleaseOnlineService = FunctionReleaseUtils.isReleaseFunction(FunctionName.ONLINE_SERVICE)
        requireView().findViewById<LinearLayout>(R.id.llMineIndexOnlineService).apply {
            // only displayed when the language is not English and the online service is released
            if (!currentLanuageString.contains("en") && isReleaseOnlineService) {
                visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.llMineIndexOnlineService).setOnClickListener {
                    mPresenter.getOnlineServiceLink()
                }
            } else {
                visibility = View.GONE
            }
        }

        // system settings
        requireView().findViewById<LinearLayout>(R.id.llMineIndexSystemSettings).setOnClickListener {
            CC.obtainBuilder("biz_mine_provide").setActionName("mine_click_system_settings_provide").setContext(mContext).build().call()
        }

        // group switch: SSO login when another corp is chosen
        requireView().findViewById<TextView>(R.id.tvMineIndexGroupName).setOnClickListener {
            // groupPopup is null until getGroupSsoListResult finds the user's corp, so a tap
            // before that, or with no match, is ignored.
            groupPopup?.showPopupWindow(requireView().findViewById<ConstraintLayout>(R.id.llRelative)) {
                // Choosing the corp the user is already in does nothing; only a different corp
                // starts an SSO login built from that group's secret, corp code and login name.
                if (GlobalData.getInstance().userInfo?.corpCode != it.corpCode) {
                    CC.obtainBuilder("biz_mine_provide").setActionName("mine_sso_login_provide").setParamWithNoKey(SSOUtil.getSSOUri(it.secret, it.corpCode, it.loginName)).setContext(mContext).build().call()
                }
            }
        }
    }

    override fun startLoad() {
        mPresenter.getGroupSsoList()

        // The receiver keeps the badge current after the first fetch; registering before the count
        // request means an update broadcast while the request is in flight is not missed.
        if (communicationEnable) {
            val unreadCommunicationNoticeIntentFilter = IntentFilter("unread_count_broadcast")
            LocalBroadcastManager.getInstance(mContext).registerReceiver(unreadCommunicationNoticeBroadcastReceiver, unreadCommunicationNoticeIntentFilter)
            mPresenter.getUnreadCommunicationNoticeCount(this)
        }
    }

    override fun getUserBaseInfoResult(userInfoBean: UserInfoBean) {
        // avatar
        ImageLoaderUtils.loadImageCircle(mContext, requireView().findViewById<ImageView>(R.id.ivMineIndexAvatar), userInfoBean.faceUrl, R.drawable.ic_avatar_default)

        // avatar bg
        ImageLoaderUtils.loadImage(mContext, requireView().findViewById<ImageView>(R.id.ivMineIndexAvatarBg), userInfoBean.frameUrl)

        // user name
        requireView().findViewById<TextView>(R.id.tvMineIndexUserName).text = userInfoBean.userName

        // organize name
        requireView().findViewById<TextView>(R.id.tvMineIndexOrganize).text = userInfoBean.organizeName

        // global
        GlobalData.getInstance().userInfo = userInfoBean

        // notify the updated user info
        CC.obtainBuilder("biz_mine_provide").setActionName("mine_update_user_info_provide").setParamWithNoKey(GsonUtils.toJson(userInfoBean)).build().call()
    }

    override fun getUserStatisticsInfoResult(userStatisticsBean: UserStatisticsBean) {
        // A null cloud setting counts as false. A levelNumber of -1 also hides the level, so the
        // server can turn it off per user.
        val showLevel = GlobalData.getInstance().cloudSetting.enableCreditLevel ?: false
        val levelNumber = userStatisticsBean.levelNumber
        if (showLevel && (-1 != levelNumber)) {
            // level
            requireView().findViewById<TextView>(R.id.tvMineIndexLevel).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvMineIndexLevel).text = getString(R.string.biz_mine_what_level, levelNumber)
        } else {
            // level
            requireView().findViewById<TextView>(R.id.tvMineIndexLevel).visibility = View.GONE
        }

        // Lazy so the span, with its string and colour lookups, is only built when the dialog is
        // first opened. Alternating black and gray_6 colours mark each tip heading and its body.
        val messageSpan: SpannableStringBuilder by lazy {
            SpanUtils().append(ResUtils.getString(R.string.biz_mine_score_tips_1)).setForegroundColor(ResUtils.getColor(R.color.black))
                    .append(ResUtils.getString(R.string.biz_mine_score_tips_11,
                            DateUtils.transferLongToDate("yyyy-MM-dd", userStatisticsBean.allTime ?: 0))).setForegroundColor(ResUtils.getColor(R.color.gray_6))
                    .append(ResUtils.getString(R.string.biz_mine_score_tips_2)).setForegroundColor(ResUtils.getColor(R.color.black))
                    .append(ResUtils.getString(R.string.biz_mine_score_tips_22)).setForegroundColor(ResUtils.getColor(R.color.gray_6))
                    .append(ResUtils.getString(R.string.biz_mine_score_tips_3)).setForegroundColor(ResUtils.getColor(R.color.black))
                    .append(ResUtils.getString(R.string.biz_mine_score_tips_33)).setForegroundColor(ResUtils.getColor(R.color.gray_6))
                    .append(ResUtils.getString(R.string.biz_mine_score_tips_4)).setForegroundColor(ResUtils.getColor(R.color.black))
                    .append(ResUtils.getString(R.string.biz_mine_score_tips_44)).setForegroundColor(ResUtils.getColor(R.color.gray_6))
                    .append(ResUtils.getString(R.string.biz_mine_score_tips_5)).setForegroundColor(ResUtils.getColor(R.color.black))
                    .append(ResUtils.getString(R.string.biz_mine_score_tips_55)).setForegroundColor(ResUtils.getColor(R.color.gray_6))
                    .append(ResUtils.getString(R.string.biz_mine_score_tips_6)).setForegroundColor(ResUtils.getColor(R.color.black))
                    .append(ResUtils.getString(R.string.biz_mine_score_tips_66)).setForegroundColor(ResUtils.getColor(R.color.gray_6))
                    .append(ResUtils.getString(R.string.biz_mine_score_tips_7)).setForegroundColor(ResUtils.getColor(R.color.black))
                    .append(ResUtils.getString(R.string.biz_mine_score_tips_77)).setForegroundColor(ResUtils.getColor(R.color.gray_6)).create()
        }

        // score tip dialog
        run {
            requireView().findViewById<LinearLayout>(R.id.llMineIndexStatisticsLayout).setOnClickListener {
                // The dialog needs allTime for its date line, so taps do nothing when it is null.
                // The ?: 0 in the span is only a fallback for the type.
                if (userStatisticsBean.allTime != null) {
                    MaterialDialog(mContext).apply {
                        title(R.string.biz_mine_score_tips_title)
                        message(null, messageSpan)
                        positiveButton(null, StringFormatUtils.formatColorCharSequence(R.string.okay, R.color.red_remind))
                    }.show()
                }
            }
        }

        // "#0.0" always keeps one decimal and at least one integer digit, for example 0 becomes
        // "0.0" and 12.345 becomes "12.3".
        val df = DecimalFormat("#0.0")

        // credits
        run {
            // Each statistic row is hidden when its value is null, so an empty response leaves
            // none of these rows visible.
            val study = userStatisticsBean.studyScore
            if (study != null) {
                requireView().findViewById<LinearLayout>(R.id.llMineIndexCredits).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvMineIndexCredits).text = df.format(study)
            } else {
                requireView().findViewById<LinearLayout>(R.id.llMineIndexCredits).visibility = View.GONE
            }
        }

        // finish period
        run {
            val finishPeriod = userStatisticsBean.finishPeriod
            if (finishPeriod != null) {
                requireView().findViewById<LinearLayout>(R.id.llMineIndexFinishPeriod).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvMineIndexFinishPeriod).text = df.format(finishPeriod)
            } else {
                requireView().findViewById<LinearLayout>(R.id.llMineIndexFinishPeriod).visibility = View.GONE
            }
        }

        // learn period
        run {
            val learnTime = userStatisticsBean.learnTime
            if (learnTime != null) {
                requireView().findViewById<LinearLayout>(R.id.llMineIndexLearnPeriod).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvMineIndexLearnPeriod).text = df.format(learnTime)
            } else {
                requireView().findViewById<LinearLayout>(R.id.llMineIndexLearnPeriod).visibility = View.GONE
            }
        }

        // available integral
        run {
            val creditCanUse = userStatisticsBean.creditCanUse
            if (creditCanUse != null) {
                requireView().findViewById<LinearLayout>(R.id.llMineIndexAvailableIntegral).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvMineIndexAvailableIntegral).text = df.format(creditCanUse)
                requireView().findViewById<TextView>(R.id.tvMineIndexUsableCredit).text = ResUtils.getString(R.string.biz_mine_available_integral, GlobalData.getInstance().credit)
            } else {
                requireView().findViewById<LinearLayout>(R.id.llMineIndexAvailableIntegral).visibility = View.GONE
            }
        }

        // total integral
        run {
            val creditTotal = userStatisticsBean.creditTotal
            if (creditTotal != null) {
                requireView().findViewById<LinearLayout>(R.id.llMineIndexTotalIntegral).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvMineIndexTotalIntegral).text = df.format(creditTotal)
                requireView().findViewById<TextView>(R.id.tvMineIndexTotalCredit).text = ResUtils.getString(R.string.biz_mine_total_integral, GlobalData.getInstance().credit)
            } else {
                requireView().findViewById<LinearLayout>(R.id.llMineIndexTotalIntegral).visibility = View.GONE
            }
        }

        // coin
        run {
            val wealthEnable = FunctionReleaseUtils.isReleaseFunction(FunctionName.TBC_COIN)
            val coinAmount = userStatisticsBean.coinAmount
            // The coin row needs both the TBC_COIN feature and a value. The amount is shown as is,
            // not through df.
            if (wealthEnable && (coinAmount != null)) {
                requireView().findViewById<LinearLayout>(R.id.llMineIndexTbcCoin).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvMineIndexTbcCoin).text = coinAmount.toString()
            } else {
                requireView().findViewById<LinearLayout>(R.id.llMineIndexTbcCoin).visibility = View.GONE
            }
        }
    }

    override fun saveSignResult(signInInfoBean: SignInInfoBean) {
        // When haveSign is already true no popup appears and the button is left unchanged.
        // Otherwise the popup shows the result and the button is switched to the signed state
        // without another request.
        if (!signInInfoBean.haveSign) {
            // pop up sign in pop up window
            MineSignInPopup(mContext, signInInfoBean).showPopupWindow()
            // update button status
            getUserHaveSignResult(true)
        }
    }

    override fun getUnreadCommunicationNoticeCountResult(count: Int) {
        unreadCommunicationNoticeCount = count
        updateMsgNoticeBadge()
    }

    override fun getUnreadAppNoticeCountResult(count: Int) {
        unreadAppNoticeCount = count
        updateMsgNoticeBadge()
    }

    override fun getUserHaveSignResult(haveSign: Boolean) {
        requireView().findViewById<Button>(R.id.btnMineIndexSignIn).visibility = View.VISIBLE
        if (haveSign) {
            requireView().findViewById<Button>(R.id.btnMineIndexSignIn).text = getString(R.string.biz_mine_signed_in)
            requireView().findViewById<Button>(R.id.btnMineIndexSignIn).isSelected = true
        } else {
            requireView().findViewById<Button>(R.id.btnMineIndexSignIn).text = getString(R.string.biz_mine_sign_in)
            requireView().findViewById<Button>(R.id.btnMineIndexSignIn).isSelected = false
        }
    }

    override fun getOnlineServiceLinkResult(link: String) {
        CC.obtainBuilder("biz_mine_provide").setActionName("provide_action_mine_open_online_service").setParamWithNoKey(link).setContext(mContext).build().call()
    }

    override fun getGroupSsoListResult(groupList: List<GroupBean>?) {
        if (groupList.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.tvMineIndexNormalTitle).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvMineIndexGroupName).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tvMineIndexNormalTitle).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvMineIndexGroupName).visibility = View.VISIBLE

            // The popup is only built when the current user's corp is in the list. If it is
            // missing, the group name stays visible with its old text and tapping it does nothing,
            // because groupPopup stays null.
            val userCorpCode = groupList.firstOrNull { it.corpCode == GlobalData.getInstance().userInfo?.corpCode }
            if (userCorpCode != null) {
                requireView().findViewById<TextView>(R.id.tvMineIndexGroupName).text = userCorpCode.corpName
                // This cast assumes the presenter hands over a mutable list; a read-only list from
                // listOf would throw here.
                groupPopup = MineGroupPopup(mContext, groupList as MutableList<GroupBean>)
            }
        }
    }

    /**
     *   unread communication notice count
     */
    private var unreadCommunicationNoticeCount = 0

    /**
     * Registered in startLoad and unregistered in onDestroyView, both only when
     * communicationEnable is true. That flag is set once in initData, so the two calls stay paired
     * as long as it is not changed later.
     */
    private var unreadCommunicationNoticeBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // A null intent returns before touching the count, so the previous value and badge
            // stay as they were. A broadcast without the extra resets the count to 0 instead.
            unreadCommunicationNoticeCount = intent?.getIntExtra("UNREAD_COUNT", 0) ?: return
            updateMsgNoticeBadge()
        }
    }

    /**
     * unread app notice count
     */
    private var unreadAppNoticeCount = 0

    /**
     * update badge view
     */
    private fun updateMsgNoticeBadge() {
        // The two unread counts are summed only to decide whether any badge shows; the number
        // itself is never displayed. Setting -1 draws a plain dot without digits, and 0 hides the
        // badge, so 3 app notices plus 0 communication notices shows the same dot as 1 plus 1.
        val total = unreadAppNoticeCount + unreadCommunicationNoticeCount
        val badgeTarget = requireView().findViewById<ImageView>(R.id.ivMineIndexMsgNotice)
        if (badgeMsgNoticeTarget !== badgeTarget) {
            badgeMsgNoticeTarget = badgeTarget
            badgeMsgNotice = QBadgeView(mContext).bindTarget(badgeTarget).setGravityOffset(12F, true).setBadgePadding(3F, true)
        }
        if (total > 0) {
            badgeMsgNotice?.setBadgeNumber(-1)
        } else {
            badgeMsgNotice?.setBadgeNumber(0)
        }
    }

    /**
     * Profile, statistics and unread app notices are fetched again each time the page becomes
     * visible, while the group list and communication count are loaded once in startLoad.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        initImmersionBar()
        mPresenter.getUserBaseInfo()
        mPresenter.getUnreadAppNoticeCount(this)
        // Without a user id an empty string is sent, and the presenter decides how to handle that.
        mPresenter.getUserStatisticsInfo(GlobalData.getInstance().userInfo?.userId ?: "")

        // get user has sign info
        if (signInEnable) {
            // A selected button means today's sign-in is already known, so the check is skipped on
            // later visits. The state is only reset by a getUserHaveSignResult(false) from the
            // presenter.
            if (!requireView().findViewById<Button>(R.id.btnMineIndexSignIn).isSelected) {
                mPresenter.getUserHaveSign(this)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (communicationEnable) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(unreadCommunicationNoticeBroadcastReceiver)
        }
    }
}
