/*
 * Turns the inherited web screen into a full-bleed page. The toolbar loses its background, title
 * and divider and keeps a shadowed back arrow. The web view is re-anchored to the top of the
 * parent layout, so page content starts under the toolbar area, and the change is animated by a
 * delayed transition.
 */
package com.galmetra.biz.web.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.TransitionManager
import com.galmetra.biz.web.R
import com.galmetra.lib.jsbridge.BridgeWebView

class NoTitleBarWebActivity : TbcWebActivity() {

    override fun initView() {
        super.initView()

        findViewById<ConstraintLayout>(R.id.toolbar).setBackgroundResource(0)
        findViewById<ImageView>(R.id.ivTbcWebBack).setImageResource(R.drawable.ic_arrow_left_shadow)
        findViewById<TextView>(R.id.tvTbcWebTitle).visibility = View.GONE
        findViewById<View>(R.id.viewTbcWebLine).visibility = View.GONE

        TransitionManager.beginDelayedTransition(findViewById<ConstraintLayout>(R.id.clTbcWebLayout))
        ConstraintSet().run {
            clone(findViewById<ConstraintLayout>(R.id.clTbcWebLayout))
            // The old top constraint is cleared first so the new parent-top link replaces it
            // instead of competing with it.
            clear(findViewById<BridgeWebView>(R.id.bridgeWebView).id, ConstraintSet.TOP)
            connect(findViewById<BridgeWebView>(R.id.bridgeWebView).id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            applyTo(findViewById<ConstraintLayout>(R.id.clTbcWebLayout))
        }
    }
}
