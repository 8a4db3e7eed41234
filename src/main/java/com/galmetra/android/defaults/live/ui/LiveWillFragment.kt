/*
 * Shows the list of upcoming lives and opens LiveDetailActivity for a tapped PelvaDorActivityInfo.
 * The click handler is wired before the first load. That load uses an order value stored per user
 * under a WAIT key. updateData can be called again with a new order value; it swaps in a fresh
 * LiveWillAdapter and tells it to update.
 */
package com.galmetra.android.defaults.live.ui

import android.content.Intent

import com.blankj.utilcode.util.ToastUtils
import com.galmetra.android.defaults.MainApplication
import com.galmetra.android.defaults.R
import com.galmetra.android.defaults.live.adapter.LiveWillAdapter
import com.galmetra.android.defaults.live.domain.PelvaDorActivityInfo
import com.galmetra.lib.base.base.BaseFragment
import com.galmetra.lib.base.utils.TbcSPUtils
import kotlinx.android.synthetic.main.live_will.*

class LiveWillFragment : BaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance() = LiveWillFragment()
    }

    override fun layoutId() = R.layout.live_will

    override fun initView() {
        // Rows without a PelvaDorActivityInfo item show a toast instead of opening the detail screen.
        live_will_listview.setOnItemClickListener { parent, _, position, _ ->
            val info = parent.getItemAtPosition(position) as PelvaDorActivityInfo?
            if (info != null) {
                // The same two extra keys are used here as in the other live list fragments.
                mContext.startActivity(Intent(mContext, LiveDetailActivity::class.java).apply {
                    putExtra("enableGain", info.enableGain)
                    putExtra("PelvaDorActivityInfo", info)
                })
            } else {
                ToastUtils.showShort("数据源错误")
            }
        }

        // The key is "live_main_orderWAIT" followed by the user id, so user 42 reads
        // "live_main_orderWAIT42". The fallback order is 1.
        updateData(TbcSPUtils.getSP().getInt("live_main_orderWAIT" + MainApplication.getUserId_2(), 1))
    }

    // The adapter is rebuilt rather than reused, so the old adapter's state does not carry over to
    // the new orderValue.
    fun updateData(orderValue: Int) {
        val adapter = LiveWillAdapter(live_will_listview, mContext, orderValue)
        live_will_listview.adapter = adapter
        adapter.updateData(true)
    }
}
