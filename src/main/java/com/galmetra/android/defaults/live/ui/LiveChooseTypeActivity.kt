/*
 * Lets the user pick one of two live types before creating a live broadcast. Each option
 * highlights its own card, clears the other, and starts CreateLiveActivity with the chosen type
 * string under the liveType extra key. It then calls onBackPressedSupport().
 */
package com.galmetra.android.defaults.live.ui

import android.content.Intent

import com.galmetra.android.defaults.R
import com.galmetra.lib.base.base.BaseActivity
import kotlinx.android.synthetic.main.activity_live_choose_type.*

class LiveChooseTypeActivity : BaseActivity() {
    companion object {
        /**
         * liveType is the Intent extra key, and POLYV and PELVADOR are the only two values this
         * screen sends under it.
         */
        const val liveType = "liveType"
        const val POLYV = "POLYV"
        const val PELVADOR = "PELVADOR"
    }

    override fun layoutId() = R.layout.activity_live_choose_type

    override fun initView() {
        setLeftViewShowAndListener()
        setActTitle("创建直播")
        // Option Two starts highlighted, so the screen opens with POLYV shown as chosen.
        clLiveChooseTypeTwo.isSelected = true
        clLiveChooseTypeTwo.setOnClickListener {
            clLiveChooseTypeTwo.isSelected = true
            clLiveChooseTypeOne.isSelected = false
            // Option Two maps to POLYV and option One maps to PELVADOR.
            startActivity(Intent(this, CreateLiveActivity::class.java).apply {
                putExtra(liveType, POLYV)
            })
            // The activity is started before onBackPressedSupport() runs.
            onBackPressedSupport()
        }

        clLiveChooseTypeOne.setOnClickListener {
            clLiveChooseTypeOne.isSelected = true
            clLiveChooseTypeTwo.isSelected = false
            // PELVADOR is passed here. The receiver must compare it against these same constants.
            startActivity(Intent(this, CreateLiveActivity::class.java).apply {
                putExtra(liveType, PELVADOR)
            })
            onBackPressedSupport()
        }
    }
}
