/*
 * Inflates layoutId without attaching it. In onViewCreated it runs the same hook order as the
 * activity base, and it keeps the attached Context in mContext.
 */
package com.galmetra.lib.base.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import me.yokeyword.fragmentation.SupportFragment

/**
 * Base of the app's Kotlin fragments. The view is layoutId(); once it exists, initImmersionBar,
 * initData, initView and startLoad run in this order, each time the view is created.
 */
abstract class BaseFragment : SupportFragment() {

    /** The context the fragment is attached to. */
    lateinit var mContext: Context

    /** The layout of the fragment. */
    abstract fun layoutId(): Int

    /** Sets up the views; runs after initData. */
    abstract fun initView()

    /** Reads the fragment's input (arguments, stored values); runs before initView. */
    open fun initData() {
    }

    /** Starts loading the content; runs after initView. */
    open fun startLoad() {
    }

    /**
     * Styles the status bar for this fragment; nothing by default, so the activity's style stays.
     */
    open fun initImmersionBar() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set in onAttach, so mContext is ready in onCreateView and every hook, but not in code
        // that runs before attachment.
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(layoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initImmersionBar()
        // A fragment whose view is destroyed and created again runs initData and the other hooks
        // again, so they must cope with running more than once.
        initData()
        initView()
        startLoad()
    }
}
