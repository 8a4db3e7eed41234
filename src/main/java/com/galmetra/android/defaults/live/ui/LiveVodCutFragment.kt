/*
 * Shows the on-demand live list and sends a tapped PelvaDorActivityInfo with its enableGain flag
 * to LiveDetailActivity. initView sets up clicks first and then reads the stored per-user order
 * value. updateData builds a new LiveVodCutAdapter for live_vod_listview with that order and makes
 * its first updateData(true) call.
 */
package com.galmetra.android.defaults.live.ui

import android.content.Intent

import com.blankj.utilcode.util.ToastUtils
import com.galmetra.android.defaults.MainApplication
import com.galmetra.android.defaults.R
import com.galmetra.android.defaults.live.adapter.LiveVodCutAdapter
import com.galmetra.android.defaults.live.domain.PelvaDorActivityInfo
import com.galmetra.lib.base.base.BaseFragment
import com.galmetra.lib.base.utils.TbcSPUtils
import kotlinx.android.synthetic.main.live_vod_cut.*

class LiveVodCutFragment : BaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance() = LiveVodCutFragment()
    }

    override fun layoutId() = R.layout.live_vod_cut

    public override fun initView() {
        // A null item at the tapped row shows an error toast instead of opening the detail screen.
        live_vod_listview.setOnItemClickListener { parent, _, position, _ ->
            val info = parent.getItemAtPosition(position) as PelvaDorActivityInfo?
            if (info != null) {
                // The extra keys match the other list fragments, so the detail screen receives the
                // same inputs from every list.
                mContext.startActivity(Intent(mContext, LiveDetailActivity::class.java).apply {
                    putExtra("enableGain", info.enableGain)
                    putExtra("PelvaDorActivityInfo", info)
                })
            } else {
                ToastUtils.showShort("数据源错误")
            }
        }
        // The key is "live_main_orderDEMAND" plus the user id, for example
        // "live_main_orderDEMAND42". The fallback order is 1.
        updateData(TbcSPUtils.getSP().getInt("live_main_orderDEMAND" + MainApplication.getUserId_2(), 1))
    }

    // A new adapter is installed on each call, so changing the order means calling this again
    // rather than changing the existing adapter.
    fun updateData(orderValue: Int) {
        val adapter = LiveVodCutAdapter(live_vod_listview, mContext, orderValue)
        live_vod_listview.adapter = adapter
        adapter.updateData(true)
    }
}
