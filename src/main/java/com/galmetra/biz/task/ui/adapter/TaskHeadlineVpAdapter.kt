/*
 * Serves one list fragment per headline channel to a ViewPager2, keyed by channel. It also keeps a
 * per-channel cache of news lists. Each fragment gets a shared callback that writes its loaded
 * list into cacheMap, and when a fragment is created again for that channel, the cached list is
 * passed in through its arguments.
 */
package com.galmetra.biz.task.ui.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.galmetra.biz.task.mvp.model.bean.HeadlineChannel
import com.galmetra.biz.task.mvp.model.bean.HeadlineNewsBean
import com.galmetra.biz.task.ui.fragment.TaskHeadlineListFragment

class TaskHeadlineVpAdapter(
    private val mData: ArrayList<HeadlineChannel>,
    fragmentActivity: FragmentActivity
) :
    FragmentStateAdapter(fragmentActivity) {

    /**
     * Implemented by mCallback, which stores each list a fragment reports.
     */
    interface CacheCallback {
        fun updateData(channelId: String, data: ArrayList<HeadlineNewsBean>)
    }

    /**
     * Taken once from mData at construction, so containsItem answers only for the channels present
     * at that time.
     */
    private val ids = mData.map { it.hashCode().toLong() }

    /**
     * Keyed by channelId, so a later update for the same channel replaces the earlier list.
     */
    internal val cacheMap: HashMap<String, ArrayList<HeadlineNewsBean>> by lazy {
        hashMapOf<String, ArrayList<HeadlineNewsBean>>()
    }

    private val mCallback by lazy {
        object : CacheCallback {
            override fun updateData(channelId: String, data: ArrayList<HeadlineNewsBean>) {
                cacheMap[channelId] = data
            }
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun createFragment(position: Int): Fragment {
        return TaskHeadlineListFragment().apply {
            this.arguments = Bundle().apply {
                this.putString("channelId", mData[position].channelId)
                // This is null when no list has been cached for the channel yet.
                this.putParcelableArrayList("data", cacheMap[mData[position].channelId])
            }
            this.setCacheCallback(mCallback)
        }
    }

    /**
     * The channel's hashCode serves as its item id, which lets FragmentStateAdapter match existing
     * fragments to channels. It must agree with the values stored in ids.
     */
    override fun getItemId(position: Int): Long {
        return mData[position].hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return ids.contains(itemId)
    }
}
