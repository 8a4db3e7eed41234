/*
 * Hides a window's decor view and every view under it after each layout change of that decor view,
 * by setting each one to GONE. The listener collects the view tree during the layout callback and
 * changes the visibility later through post.
 */
package com.galmetra.lib.base.utils

import android.view.View
import android.view.ViewGroup
import java.util.ArrayList

/**
 * @Desc: x5内核web 视频相关工具类
 */
object X5WebVideoUtils {

    /**
     * 移除全屏视频的下载和分享按钮
     */
    fun removeDownloadAndShare(decorView: View) {
        decorView.addOnLayoutChangeListener(RemoveDownloadAndShareListener(decorView))
    }

    private class RemoveDownloadAndShareListener(val decorView: View) : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View?,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int,
        ) {
            // 递归遍历所有子view，布局完成后将其隐藏
            val list = getAllChildrenView(decorView)
            decorView.post {
                for (i in list) {
                    i.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 遍历所有子节点的view
     */
    private fun getAllChildrenView(v: View): ArrayList<View> {
        // A leaf returns itself, and a ViewGroup adds itself once per child ahead of that child's
        // subtree; so a decor view with leaf A and group B holding C gives decor, A, decor, B, C,
        // while a group with no children gives nothing.
        if (v !is ViewGroup) {
            return arrayListOf(v)
        }
        //下边是v是ViewGroup的情况
        val list = arrayListOf<View>()
        for (i in 0 until v.childCount) {
            val childView = v.getChildAt(i)
            list += arrayListOf<View>(v).apply {
                addAll(getAllChildrenView(childView))
            }
        }
        return list
    }
}
