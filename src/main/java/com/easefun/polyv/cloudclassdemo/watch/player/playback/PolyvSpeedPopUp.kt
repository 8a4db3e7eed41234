/*
 * Shows a popup of five playback-speed buttons and passes the tapped button's ratio (0.5, 1.0,
 * 1.2, 1.5 or 2.0) to the optional onNextMethod callback. Construction sets the content view,
 * wires the buttons and preselects the 1.0 button. switchSelectSpeedView keeps the one selected
 * button in curSelectedSpeedView, so the highlighted choice lasts for this popup instance.
 */
package com.easefun.polyv.cloudclassdemo.watch.player.playback

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.Button
import com.easefun.polyv.cloudclassdemo.R
import razerdp.basepopup.BasePopupWindow

class PolyvSpeedPopUp(context: Context,private var onNextMethod: ((ratio: Float) -> Unit)? = null):BasePopupWindow(context)
{
    /**
     * Runs before the property initializer and init block below, so contentView is already set
     * when init() looks up the buttons.
     */
    init { setContentView(onCreateContentView()) }
    private var curSelectedSpeedView: View? = null

    init {
        popupGravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
        // Runs after curSelectedSpeedView is initialized to null; if it ran earlier, that
        // initializer would wipe the preselection made here.
        init()
        setBackground(null)
        setOutSideDismiss(true)
    }

    private fun init() {
        var curSpeedSelectedView = contentView.findViewById<Button>(R.id.bt_speed_10_vertical)
        switchSelectSpeedView(selectedSpeedView = curSpeedSelectedView)


        // Each handler dismisses, moves the selection, then invokes the callback; with no
        // callback, only the popup's selection changes.
        contentView.findViewById<Button>(R.id.bt_speed_5_vertical).setOnClickListener {
            dismiss()
            switchSelectSpeedView(it)
            onNextMethod?.invoke(0.5f)
        }
        contentView.findViewById<Button>(R.id.bt_speed_10_vertical).setOnClickListener {
            dismiss()
            switchSelectSpeedView(it)
            onNextMethod?.invoke(1.0f)
        }
        contentView.findViewById<Button>(R.id.bt_speed_12_vertical).setOnClickListener {
            dismiss()
            switchSelectSpeedView(it)
            onNextMethod?.invoke(1.2f)
        }
        contentView.findViewById<Button>(R.id.bt_speed_15_vertical).setOnClickListener {
            dismiss()
            switchSelectSpeedView(it)
            onNextMethod?.invoke(1.5f)
        }
        contentView.findViewById<Button>(R.id.bt_speed_20_vertical).setOnClickListener {
            dismiss()
            switchSelectSpeedView(it)
            onNextMethod?.invoke(2.0f)
        }
    }

    fun onCreateContentView(): View {
        return createPopupById(R.layout.polyv_controller_land_speed_layout_vertical)
    }

    /**
     * Example: with 1.0 selected, tapping 1.5 clears 1.0 and selects 1.5; tapping the selected
     * button again leaves it selected.
     */
    private fun switchSelectSpeedView(selectedSpeedView: View) {
        if (curSelectedSpeedView != null)
            curSelectedSpeedView!!.isSelected = false
        selectedSpeedView.isSelected = true
        curSelectedSpeedView = selectedSpeedView
    }

    override fun onCreateDismissAnimation(): Animation? {
        return null
    }

    override fun onCreateShowAnimation(): Animation? {
        return null
    }

}
