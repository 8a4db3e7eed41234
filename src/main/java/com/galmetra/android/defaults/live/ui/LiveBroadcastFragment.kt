/*
 * Shows the live-broadcast list of PelvaDorActivityInfo items and opens LiveDetailActivity for a
 * tapped row. initView wires the click handler, then loads the list once using an order value read
 * from a per-user stored setting. updateData can be called again with another order value; each
 * call builds a fresh LiveBroadcastAdapter for the same list view.
 */
package com.galmetra.android.defaults.live.ui

import android.content.Intent

import com.blankj.utilcode.util.ToastUtils
import com.galmetra.android.defaults.MainApplication
import com.galmetra.android.defaults.R
import com.galmetra.android.defaults.live.adapter.LiveBroadcastAdapter
import com.galmetra.android.defaults.live.domain.PelvaDorActivityInfo
import com.galmetra.lib.base.base.BaseFragment
import com.galmetra.lib.base.utils.TbcSPUtils
import kotlinx.android.synthetic.main.live_broadcast.*

class LiveBroadcastFragment : BaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance() = LiveBroadcastFragment()
    }

    override fun layoutId() = R.layout.live_broadcast

    override fun initView() {
        // Only this list fragment passes null to setDefalutEmptyView before the list is filled.
        live_broadcast_listview.setDefalutEmptyView(null)

        // If the tapped position holds a null item, an error toast is shown and no screen is
        // started.
        live_broadcast_listview.setOnItemClickListener { parent, _, position, _ ->
            val info = parent.getItemAtPosition(position) as PelvaDorActivityInfo?
            if (info != null) {
                mContext.startActivity(Intent(mContext, LiveDetailActivity::class.java).apply {
                    putExtra("enableGain", (info).enableGain)
                    putExtra("PelvaDorActivityInfo", info)
                })
            } else {
                ToastUtils.showShort("数据源错误")
            }
        }

        // The key is "live_main_orderLIVING" followed by the user id, so user 42 reads
        // "live_main_orderLIVING42". The fallback order is 1.
        updateData(TbcSPUtils.getSP().getInt("live_main_orderLIVING" + MainApplication.getUserId_2(), 1))
    }

    // The old adapter is dropped and a new one is set, so none of its state carries over to the
    // new order.
    fun updateData(orderValue: Int) {
        val adapter = LiveBroadcastAdapter(live_broadcast_listview, mContext, orderValue)
        live_broadcast_listview.adapter = adapter
        adapter.updateData(true)
    }
}
