/*
 * Binds each VideoInfoBean of the caller's list to one EndlessVideoItemViewHolder. It also keeps
 * the set of holders bound right now, so a page at a position can be found for play control. A
 * holder joins the set on bind and leaves it on recycle, where its player is also destroyed.
 */
package com.galmetra.biz.endless.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galmetra.biz.endless.R
import com.galmetra.biz.endless.mvp.model.bean.VideoInfoBean
import com.galmetra.biz.endless.ui.EndlessVideoItemViewHolder

/**
 * One full-screen page per video. The holder bound to a position can be looked up while it shows
 * that position; a holder leaving a video posts the video's changed counts.
 */
class EndlessVideoAdapter(private val videoList: MutableList<VideoInfoBean>) :
    RecyclerView.Adapter<EndlessVideoItemViewHolder>() {

    /**
     * A set, so a holder bound again to a new position is not stored twice.
     */
    private val boundHolders = HashSet<EndlessVideoItemViewHolder>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = EndlessVideoItemViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.biz_endless_video_item_layout, parent, false)
    )

    override fun onBindViewHolder(holder: EndlessVideoItemViewHolder, position: Int) {
        holder.createItem(videoList[position])
        boundHolders.add(holder)
    }

    override fun onViewRecycled(holder: EndlessVideoItemViewHolder) {
        boundHolders.remove(holder)
        holder.destroyPlay()
    }

    override fun getItemCount() = videoList.size

    /**
     * Searches the bound holders by bindingAdapterPosition. Returns null when no bound holder
     * reports that position, e.g. before it is laid out.
     */
    fun getViewHolder(position: Int): EndlessVideoItemViewHolder? =
        boundHolders.firstOrNull { it.bindingAdapterPosition == position }
}
