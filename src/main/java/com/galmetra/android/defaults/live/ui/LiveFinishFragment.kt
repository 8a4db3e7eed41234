/*
 * Shows the list of finished lives and opens LiveDetailActivity when a row is tapped. It follows
 * the same pattern as the other live list fragments. The stored order value is read once in
 * initView and passed to updateData, which installs a new LiveFinishAdapter on
 * live_finish_listview and asks it to fill the list.
 */
package com.galmetra.android.defaults.live.ui

import android.content.Intent

import com.blankj.utilcode.util.ToastUtils
import com.galmetra.android.defaults.MainApplication
import com.galmetra.android.defaults.R
import com.galmetra.android.defaults.live.adapter.LiveFinishAdapter
import com.galmetra.android.defaults.live.domain.PelvaDorActivityInfo
import com.galmetra.lib.base.base.BaseFragment
import com.galmetra.lib.base.utils.TbcSPUtils
import kotlinx.android.synthetic.main.live_finish.*

class LiveFinishFragment : BaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance() = LiveFinishFragment()
    }

    override fun layoutId() = R.layout.live_finish

    public override fun initView() {
        // A row with no PelvaDorActivityInfo behind it shows a toast rather than opening the detail
        // screen.
        live_finish_listview.setOnItemClickListener { parent, _, position, _ ->
            val info = parent.getItemAtPosition(position) as PelvaDorActivityInfo?
            if (info != null) {
                // The info object and its enableGain flag travel to the detail screen under the
                // same two extra keys every live list uses.
                mContext.startActivity(Intent(mContext, LiveDetailActivity::class.java).apply {
                    putExtra("enableGain", info.enableGain)
                    putExtra("PelvaDorActivityInfo", info)
                })
            } else {
                ToastUtils.showShort("数据源错误")
            }
        }

        // The key is "live_main_orderFINISH" plus the user id, for example
        // "live_main_orderFINISH42" for user 42. The fallback order is 1.
        updateData(TbcSPUtils.getSP().getInt("live_main_orderFINISH" + MainApplication.getUserId_2(), 1))
    }

    // Every call replaces the list's adapter with a new one built for orderValue instead of
    // changing the existing adapter.
    fun updateData(orderValue: Int) {
        val adapter = LiveFinishAdapter(live_finish_listview, mContext, orderValue)
        live_finish_listview.adapter = adapter
        adapter.updateData(true)
    }
}
