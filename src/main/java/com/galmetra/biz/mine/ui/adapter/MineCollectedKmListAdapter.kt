/*
 * Binds collected knowledge-item beans to rows showing name, a file-type icon, average mark,
 * author, view and download counts, and an edit-mode checkbox. It uses the same selection scheme
 * as the course adapter: each bean's isSelected flag drives the checkbox image at bind time, and
 * the by-id and whole-list methods change only those flags. Here the by-id methods match on
 * knowledgeId. Leaving edit mode through setEditMode clears every selection.
 */
package com.galmetra.biz.mine.ui.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galmetra.biz.mine.R
import com.galmetra.biz.mine.mvp.model.bean.KmBean
import kotlinx.android.synthetic.main.biz_mine_collection_km_item_layout.view.*

class MineCollectedKmListAdapter(data : MutableList<KmBean>) : BaseQuickAdapter<KmBean,BaseViewHolder>(R.layout.biz_mine_collection_km_item_layout,data) {
    override fun convert(holder: BaseViewHolder, item: KmBean) {
        holder.itemView.apply {
            tvCollectionKmItemName.text = item.knowledgeName

            ivCollectionKmItemType.setImageResource(getFileTypeCover(item.fileType))

            var score = item.avgPoint
            // Any mark not above zero, including a negative one, shows as "0.0". A positive mark
            // shows its own toString form.
            tvCollectionKmItemAvgMark.text = if(score > 0) score.toString() else "0.0"
            tvCollectionKmItemCreatby.text = item.userName
            tvCollectionKmItemViewCount.text = item.viewCnt.toString()
            tvCollectionKmItemDownloadCount.text = item.downloadCnt.toString()

            // Visibility is read at bind time, so a change of mIsEditMode shows only on rows bound
            // afterwards.
            ivColilectionItemCheckBox.visibility = if(mIsEditMode) View.VISIBLE else View.GONE

            item.isSelected.apply {
                setSelected(this,ivColilectionItemCheckBox)
            }

        }
    }

    // Matching ignores case, so "DOCX" and "docx" both give the word icon. doc/docx, ppt/pptx,
    // pdf, mp4, mp3 and zip each map to a fixed icon, and any other string falls through to the
    // unknown icon.
    private fun getFileTypeCover(fileType : String) : Int{
        return when{
            "doc".equals(fileType,true) || "docx".equals(fileType,true) -> R.drawable.biz_mine_ic_km_word
            "pptx".equals(fileType,true) || "ppt".equals(fileType,true) -> R.drawable.biz_mine_ic_km_ppt
            "pdf".equals(fileType,true) -> R.drawable.biz_mine_ic_km_pdf
            "mp4".equals(fileType,true) -> R.drawable.biz_mine_ic_km_video
            "mp3".equals(fileType,true) -> R.drawable.biz_mine_ic_km_audio
            "zip".equals(fileType,true) -> R.drawable.biz_mine_ic_km_h5
            else -> R.drawable.biz_mine_ic_km_unknown
        }
    }


    var mIsEditMode = false
    // Switching edit mode off also clears every bean's selection, so the next edit session starts
    // empty. Switching it on leaves flags untouched.
    fun setEditMode(isEditMode : Boolean){
        mIsEditMode = isEditMode
        if(!mIsEditMode){
            removeAllSelected()
        }
    }

    fun setSelected(isSelected : Boolean , checkBtn : ImageView){
        if(isSelected){
            checkBtn.setImageResource(R.drawable.biz_mine_ic_check_selected)
        }else{
            checkBtn.setImageResource(R.drawable.biz_mine_ic_check_unselected)
        }
    }

    // Clears every row whose knowledgeId matches, not only the first. No match leaves the list
    // unchanged.
    fun removeSelectedById(knowledgeId : String){
        for(i in 0 until data.size){
            if(knowledgeId == data[i].knowledgeId){
                data[i].isSelected = false
            }
        }
    }

    // Marks every row with a matching knowledgeId as selected. The checkbox image changes only
    // when the row is next bound.
    fun setSelectedById(knowledgeId : String){
        for(i in 0 until data.size){
            if(knowledgeId == data[i].knowledgeId){
                data[i].isSelected = true
            }
        }
    }

    fun removeAllSelected(){
        for(i in 0 until data.size){
            data[i].isSelected = false
        }
    }

    // Sets the flag on every bean in data. Like the other selection methods, it does not rebind
    // rows itself.
    fun setAllSelected(){
        for(i in 0 until data.size){
            data[i].isSelected = true
        }
    }

}
