/*
 * Shows every app from the shared mobile-app list in a four-column grid and opens the one the user
 * taps. startLoad asks the presenter for the list. When that succeeds, the presenter calls
 * showMobileApps, which refills the adapter from GlobalData. A tap first looks up the app's
 * display name through the discover component. It then records a statistics event with that name
 * and passes the item as JSON to the component's open action.
 */
package com.galmetra.discover.ui

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.billy.cc.core.component.CC
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.galmetra.discover.R
import com.galmetra.discover.mvp.contract.AppSquareContract
import com.galmetra.discover.mvp.presenter.AppSquarePresenter
import com.galmetra.lib.base.GlobalData
import com.galmetra.lib.base.base.BaseMvpActivity
import com.galmetra.lib.base.bean.EventStatisticsBean
import com.galmetra.lib.base.utils.EventStatisticsUtils

class AppSquareActivity : BaseMvpActivity<AppSquarePresenter>(), AppSquareContract.View {

    /**
     * Read once from the launching intent on first use. It is false when the extra is absent and
     * is only forwarded to the statistics event.
     */
    val isFromDis by lazy {
        intent.getBooleanExtra("isFromDis", false)
    }

    override fun layoutId(): Int = R.layout.biz_discover_app_square_activity

    override fun createPresenter(): AppSquarePresenter = AppSquarePresenter()

    override fun initView() {
        setLeftViewShowAndListener()
        setActTitle(getString(R.string.biz_discover_home_all_app))
        val rvAppSquare = findViewById<RecyclerView>(R.id.rvAppSquare)
        rvAppSquare.layoutManager = GridLayoutManager(mContext, 4)
        with(appSquareAdapter) {
            setOnItemClickListener { _, _, position ->
                val item = getItem(position)
                item?.let {
                    // The name resolved by the component is used only for the statistics event.
                    // The open action receives the tapped item as its full JSON, not this name.
                    val appName = CC.obtainBuilder("biz_discover_provide")
                        .setActionName("discover_request_get_appdefault_name")
                        .setContext(mContext)
                        .setParams(
                            mapOf(
                                "appName" to data[position].appName,
                                "appCode" to data[position].appCode
                            )
                        )
                        .build()
                        .call()
                        .getDataItemWithNoKey<String>()
                    EventStatisticsUtils.eventStatistics(EventStatisticsBean.createOpenAppSquareEvent(
                        isFromDis,
                        it.appCode,
                        appName
                    ))
                    CC.obtainBuilder("biz_discover_provide")
                        .setActionName("discover_request_open_app")
                        .setContext(mContext)
                        .setParamWithNoKey(GsonUtils.toJson(it))
                        .build()
                        .call()
                }
            }
            rvAppSquare.adapter = this
        }
    }

    override fun startLoad() {
        // Requests every app ("ALL") for the android platform, with the installed version name as
        // the cloud version.
        mPresenter.getListMobileAppByConditionNew("ALL", "android", AppUtils.getAppVersionName())
    }

    override fun showMobileApps() {
        // Replaces the adapter's data with the current contents of the shared list that the
        // adapter was also created with.
        appSquareAdapter.setList(GlobalData.getInstance().allMobileAppList)
    }

    private val appSquareAdapter by lazy {
        AppSquareAdapter()
    }
}
