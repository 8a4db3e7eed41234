/*
 * Builds each screen's view in code as a vertical LinearLayout: a 48 dp FrameLayout title bar on
 * top, then the subclass layout filling the remaining height. The title bar holds a left icon, a
 * centred title, a right text or icon, and a bottom line. onCreate runs the hooks in a fixed order
 * around super.onCreate and may register for EventBus; onDestroy clears the handler and
 * unregisters. The title-bar methods fill in a part, make it visible and reveal the bar, so they
 * need the views from createContentView and work only from initImmersionBar onward.
 */
package com.galmetra.lib.base.base

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.galmetra.lib.base.R
import com.gyf.immersionbar.ImmersionBar

import me.yokeyword.fragmentation.SupportActivity

import org.greenrobot.eventbus.EventBus

/**
 * Base of the app's Kotlin screens. onCreate shows layoutId() below a title bar, then calls
 * initImmersionBar, initData, initView and startLoad in this order. The title bar stays hidden
 * until one of the title-bar methods (setActTitle, setLeftViewShowAndListener, ...) is called, so
 * screens with a bar of their own simply never call them.
 */
abstract class BaseActivity : SupportActivity() {

    /** This activity, as the Context its views and helpers are given. */
    lateinit var mContext: Context

    /** A main-thread handler whose messages go to handleMessage; emptied when the screen is destroyed. */
    protected val mHandler: Handler by lazy {
        // Returning true tells the Handler the message is handled, so Handler.handleMessage is
        // never reached. Because the Handler is lazy, it is created on first use or, at the
        // latest, in onDestroy.
        Handler(Looper.getMainLooper()) { msg ->
            handleMessage(msg)
            true
        }
    }

    /** The title bar above the screen's layout. */
    protected var titleLayout: FrameLayout? = null

    private lateinit var ivTitleLeft: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvTitleRight: TextView
    private lateinit var ivTitleRight: ImageView
    private lateinit var viewTitleLine: View

    /** The layout of the screen. */
    abstract fun layoutId(): Int

    /** Sets up the views; runs once in onCreate after initData. */
    abstract fun initView()

    /** Reads the screen's input (intent extras, stored values); runs once in onCreate before initView. */
    open fun initData() {
    }

    /** Starts loading the screen's content; runs once in onCreate after initView. */
    open fun startLoad() {
    }

    /**
     * Styles the status bar; by default a white bar with dark icons above the content. Screens that
     * draw under the status bar override this.
     */
    open fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()
    }

    /** Runs before super.onCreate, for work that must precede the window's creation (window flags...). */
    open fun onBeforeSuperCreate() {
    }

    /** Whether the screen receives EventBus events while it exists; it then needs @Subscribe methods. */
    open fun useEventBus(): Boolean = false

    /** Receives the messages sent through mHandler. */
    open fun handleMessage(msg: Message) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before the window and mContext exist, so reading mContext here throws
        // UninitializedPropertyAccessException.
        onBeforeSuperCreate()
        super.onCreate(savedInstanceState)
        mContext = this
        // From here on the title-bar views and the subclass layout exist, before any of the hooks
        // below run.
        setContentView(createContentView())
        // The isRegistered check prevents a second register of the same object, which EventBus
        // rejects with an exception.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initImmersionBar()
        initData()
        initView()
        startLoad()
    }

    override fun onDestroy() {
        // Drops every pending message and runnable, so handleMessage is never called on a
        // destroyed screen.
        mHandler.removeCallbacksAndMessages(null)
        // Checked regardless of useEventBus, so a subclass that registered itself is unregistered
        // too.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * The title bar (hidden) on top, the screen's layout filling the rest.
     */
    private fun createContentView(): View {
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val barHeight = SizeUtils.dp2px(48f)
        val sidePadding = SizeUtils.dp2px(16f)

        ivTitleLeft = ImageView(this).apply {
            scaleType = ImageView.ScaleType.CENTER
            visibility = View.GONE
        }
        tvTitle = TextView(this).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            setTextColor(ContextCompat.getColor(context, R.color.app_title_text_color))
            gravity = Gravity.CENTER
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }
        tvTitleRight = TextView(this).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            setTextColor(ContextCompat.getColor(context, R.color.app_title_text_color))
            gravity = Gravity.CENTER
            setPadding(sidePadding, 0, sidePadding, 0)
            visibility = View.GONE
        }
        ivTitleRight = ImageView(this).apply {
            scaleType = ImageView.ScaleType.CENTER
            visibility = View.GONE
        }
        viewTitleLine = View(this).apply {
            setBackgroundColor(ContextCompat.getColor(context, R.color.app_dialog_divider_color))
        }
        titleLayout = FrameLayout(this).apply {
            setBackgroundColor(ContextCompat.getColor(context, R.color.title_bar_background_color))
            visibility = View.GONE
            // The side buttons are squares of the bar height (48 dp), and the title has 48 dp
            // margins on both sides. A title therefore stays centred whether or not a side button
            // shows.
            addView(ivTitleLeft, FrameLayout.LayoutParams(barHeight, barHeight, Gravity.START or Gravity.CENTER_VERTICAL))
            addView(tvTitle, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                leftMargin = barHeight
                rightMargin = barHeight
            })
            addView(tvTitleRight, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END
            ))
            addView(ivTitleRight, FrameLayout.LayoutParams(barHeight, barHeight, Gravity.END or Gravity.CENTER_VERTICAL))
            addView(viewTitleLine, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(0.5f), Gravity.BOTTOM
            ))
        }
        // While the bar is GONE it takes no space, so the content gets the whole height.
        root.addView(titleLayout, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight))
        // Inflated against root only to resolve its XML layout params, which addView then
        // replaces. The content always gets full width and, with height 0 and weight 1, all the
        // height below the bar.
        val content = LayoutInflater.from(this).inflate(layoutId(), root, false)
        root.addView(content, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        return root
    }

    private fun showTitleBar() {
        titleLayout?.visibility = View.VISIBLE
    }

    /** Shows title in the middle of the title bar. */
    fun setActTitle(title: String?) {
        // The title views are lateinit and set in createContentView, so these methods throw if
        // called before onCreate reaches setContentView.
        tvTitle.text = title
        showTitleBar()
    }

    fun setActTitle(@StringRes titleId: Int) {
        setActTitle(getString(titleId))
    }

    /**
     * Shows the left button of the title bar with icon; a tap runs listener, by default the back
     * press.
     */
    fun setLeftViewShowAndListener(
        @DrawableRes icon: Int = R.drawable.ic_arrow_left_black,
        listener: View.OnClickListener = View.OnClickListener { onBackPressedSupport() }
    ) {
        ivTitleLeft.setImageResource(icon)
        ivTitleLeft.setOnClickListener(listener)
        ivTitleLeft.visibility = View.VISIBLE
        showTitleBar()
    }

    /** Shows text as the right button of the title bar; a tap runs listener. */
    fun setRightTextShowAndListener(text: String, listener: View.OnClickListener) {
        // The right text and right icon share one slot: each setter hides the other, so the last
        // call wins.
        ivTitleRight.visibility = View.GONE
        tvTitleRight.text = text
        tvTitleRight.setOnClickListener(listener)
        tvTitleRight.visibility = View.VISIBLE
        showTitleBar()
    }

    /** Shows icon as the right button of the title bar; a tap runs listener. */
    fun setRightViewShowAndListener(@DrawableRes icon: Int, listener: View.OnClickListener) {
        tvTitleRight.visibility = View.GONE
        ivTitleRight.setImageResource(icon)
        ivTitleRight.setOnClickListener(listener)
        ivTitleRight.visibility = View.VISIBLE
        showTitleBar()
    }

    /** Shows or hides the line under the title bar. */
    fun setTitleLineVisible(visible: Boolean) {
        // Only the line changes; the bar itself stays hidden if no other title method has shown
        // it.
        viewTitleLine.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The string-resource overload goes through this method, so overriding it changes how both
     * overloads show a message.
     */
    open fun showToast(msg: String) {
        ToastUtils.showShort(msg)
    }

    fun showToast(@StringRes msgId: Int) {
        showToast(getString(msgId))
    }
}
