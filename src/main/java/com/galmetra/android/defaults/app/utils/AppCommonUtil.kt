/*
 * Ends a user session and controls screen capture per feature. logoutApp holds a lock on the class
 * while it releases the database session, stops the session coroutine, opens the login screen and
 * finishes open activities. If user info is present, it then sends two logout calls together and
 * clears saved login preferences afterwards. addWindowFlagSecure sets or clears FLAG_SECURE for
 * non-admin users by app code.
 */
package com.galmetra.android.defaults.app.utils

import android.content.Context
import android.content.Intent
import android.view.Window
import android.view.WindowManager
import com.blankj.utilcode.util.ActivityUtils
import com.orhanobut.logger.Logger
import com.galmetra.android.defaults.app.core.db.DaoSessionUtil
import com.galmetra.android.defaults.uc.service.MaintainSessionCoroutine
import com.galmetra.android.defaults.uc.ui.LoginActivity
import com.galmetra.lib.base.GlobalData
import com.galmetra.lib.base.net.BaseResponse
import com.galmetra.lib.base.net.RetrofitManager
import com.galmetra.lib.base.utils.TbcSPUtils
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * @Description: app 通用工具类
 *
 */
object AppCommonUtil {
    /**
     * 退出app，刷新UI，清除用户登录信息，注销token等
     * @param context 上下文
     */
    @JvmStatic
    fun logoutApp(context: Context): Unit = synchronized(AppCommonUtil::class.java) {
        // 销毁数据库管理实例
        DaoSessionUtil.releaseDaoSession()
        MaintainSessionCoroutine.stop()
        // 显示登录界面
        Intent(context, LoginActivity::class.java).apply {
            // NEW_TASK is required because the given context may not be an Activity, and starting
            // an activity from another kind of context without it fails.
            setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(this)
        }
        // 退出所有activity 包含LoginActivity
        ActivityUtils.finishAllActivities()

        // The outer block already holds this monitor, and because monitors are reentrant this
        // inner lock does not block.
        synchronized(AppCommonUtil::class.java) {
            GlobalData.getInstance().userInfo?.let {
                val apiService: LogoutApiService =
                    RetrofitManager.createApiService(LogoutApiService::class.java)
                // zip waits for one response from each call and pairs them only for logging. If
                // either call fails, the combined stream errors and the error callback logs it.
                Observable.zip(
                    apiService.deregisterMobileAppRel(
                        mapOf(
                            "appId" to "example-app",
                            "corpCode" to it.corpCode,
                            "userId" to it.userId
                        )
                    ),
                    apiService.logoutV2(
                        mapOf(
                            "mSessionId" to ""
                        )
                    ),
                    BiFunction<BaseResponse<Boolean>, BaseResponse<Boolean>, Unit> { res1, res2 ->
                        Logger.t("logoutApp")
                            .d("deregisterMobileAppRel = $res1\nlogoutV2 = $res2")
                    }
                ).doFinally {
                    // doFinally runs after success, error or disposal, so the saved login state is
                    // cleared whether or not the server calls succeed.
                    TbcSPUtils.getSP().run {
                        put("auto_login", false)
                        // The password is kept only when remember_password is true, and a missing
                        // key counts as false.
                        if (!getBoolean("remember_password", false)) {
                            remove("des_password")
                        }
                        remove("SESSIONID")
                    }
                }.subscribe({ }, { e ->
                    Logger.t("logoutApp").e(e, "logout request failed")
                })
            }
        }

    }

    /**
     * Acts only when adminRole is exactly false. A missing user, a null role, an admin or a null
     * snapshot-forbid map leaves the window's flags unchanged.
     */
    @JvmStatic
    fun addWindowFlagSecure(window: Window, appCode: String) {
        // 普通用户才设置安全模式
        if (GlobalData.getInstance().userInfo?.adminRole == false) {
            // 截屏屏蔽开关
            GlobalData.getInstance().appBaseInfo.snapshotForbidMap?.run {
                // Any other app code maps to false, so the flag is cleared. For example, "km_user"
                // with km_user true adds FLAG_SECURE.
                val snapshotForbidden: Boolean = when (appCode) {
                    "els_mobile_my_course" -> my_course
                    "up_my_course" -> els_course_center
                    "km_user" -> km_user
                    "ems_my_exam" -> my_exam
                    else -> false
                }
                if (snapshotForbidden) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                }
            }
        }
    }

    interface LogoutApiService {
        @POST("user/logoutV2.do")
        fun logoutV2(@Body params: Map<String, String>): Observable<BaseResponse<Boolean>>

        @POST("mobile/deregisterMobileAppRel.do")
        fun deregisterMobileAppRel(@Body params: Map<String, String>): Observable<BaseResponse<Boolean>>
    }
}
