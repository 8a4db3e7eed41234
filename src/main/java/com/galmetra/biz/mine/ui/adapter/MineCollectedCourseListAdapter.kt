/*
 * Binds collected-course beans to rows showing title, study period, score, cover image, a terminal
 * tip and an edit-mode checkbox. Selection lives in each bean's isSelected flag. The selection
 * methods change only those flags across the adapter's data, so a row looks the same until convert
 * runs for it again. mIsEditMode decides at bind time whether the checkbox shows, and leaving edit
 * mode clears every selection.
 */
package com.galmetra.biz.mine.ui.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galmetra.biz.mine.R
import com.galmetra.biz.mine.mvp.model.bean.ElsCourseBean
import com.galmetra.lib.base.glide.ImageLoaderUtils
import com.galmetra.lib.base.utils.ResUtils
import kotlinx.android.synthetic.main.biz_mine_collection_course_item_layout.view.*

class MineCollectedCourseListAdapter(data : MutableList<ElsCourseBean>) : BaseQuickAdapter<ElsCourseBean,BaseViewHolder>(R.layout.biz_mine_collection_course_item_layout,data) {
    override fun convert(holder: BaseViewHolder, item: ElsCourseBean) {
        holder.itemView.apply {
            tvCollectionCourseItemName.text = item.courseTitle
            // Period and score are passed into the format strings as their toString forms.
            tvCollectionCourseItemPeriod.text = ResUtils.getString(R.string.biz_mine_app_study_period,item.coursePeriod.toString())
            tvCollectionCourseItemScore.text = ResUtils.getString(R.string.biz_mine_app_study_score,item.score.toString())

            ImageLoaderUtils.loadImage(context,ivCollectionCourseItemCover,item.coverImgUrl, R.drawable.biz_mine_img_course_default,6)
            // This is read at bind time, so a mode change shows only on rows bound after it.
            ivColilectionItemCheckBox.visibility = if(mIsEditMode) View.VISIBLE else View.GONE

            // If terminal is null or empty, the tip is shown, as on a new row.
            if(!item.terminal.isNullOrEmpty()){
                // The match is a case-sensitive substring test: a terminal of "PC,ANDROID" hides
                // the tip, while "android" or "PC" shows it.
                if(item.terminal?.contains("ANDROID") == true){
                    tvCourseTip.visibility = View.GONE
                }else{
                    tvCourseTip.visibility = View.VISIBLE
                }
            }else{
                tvCourseTip.visibility = View.VISIBLE
            }


            // The checkbox image follows the bean's flag on every bind, so a recycled view never
            // keeps the previous row's check state.
            item.isSelected.apply {
                setSelected(this,ivColilectionItemCheckBox)
            }

        }
    }

    var mIsEditMode = false
    // Turning edit mode off clears all bean selections, so re-entering it starts with nothing
    // checked. Turning it on keeps any existing flags.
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

    // Scans the whole list and clears every row whose id matches, so duplicate ids are all cleared
    // and an unknown id changes nothing.
    fun removeSelectedById(courseId : String){
        for(i in 0 until data.size){
            if(courseId == data[i].id){
                data[i].isSelected = false
            }
        }
    }

    // Like removeSelectedById, it marks every row with a matching id, not just the first.
    fun setSelectedById(courseId : String){
        for(i in 0 until data.size){
            if(courseId == data[i].id){
                data[i].isSelected = true
            }
        }
    }

    fun removeAllSelected(){
        for(i in 0 until data.size){
            data[i].isSelected = false
        }
    }

    fun setAllSelected(){
        for(i in 0 until data.size){
            data[i].isSelected = true
        }
    }

}
