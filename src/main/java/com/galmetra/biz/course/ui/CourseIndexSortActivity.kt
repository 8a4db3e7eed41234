package com.galmetra.biz.course.ui

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.galmetra.biz.course.R
import com.galmetra.biz.course.mvp.contract.CourseIndexSortContract
import com.galmetra.biz.course.mvp.model.bean.CourseIndicatorBean
import com.galmetra.biz.course.mvp.model.bean.CourseSortBean
import com.galmetra.biz.course.mvp.presenter.CourseIndexSortPresenter
import com.galmetra.biz.course.ui.adapter.CourseIndexSortRcAdapter
import com.galmetra.biz.course.view.ItemDragHelperCallback
import com.galmetra.lib.base.base.BaseMvpActivity
import kotlinx.android.synthetic.main.biz_course_index_sort_activity.*

class CourseIndexSortActivity : BaseMvpActivity<CourseIndexSortPresenter>(), CourseIndexSortContract.View {

    private val data: MutableList<CourseSortBean> by lazy { mutableListOf<CourseSortBean>() }
    private val selectedId by lazy { intent.getStringExtra("selectedId") }
    private val touchHelperCallback: ItemDragHelperCallback by lazy { ItemDragHelperCallback() }

    // Lazily built on first access, which happens in initView, so rcCourseIndexSort must already
    // be inflated; building it also attaches the drag helper to that list.
    private val rcAdapter: CourseIndexSortRcAdapter by lazy {
        CourseIndexSortRcAdapter(data, selectedId, ItemTouchHelper(touchHelperCallback).apply { attachToRecyclerView(rcCourseIndexSort) })
    }

    override fun layoutId(): Int = R.layout.biz_course_index_sort_activity

    override fun createPresenter(): CourseIndexSortPresenter = CourseIndexSortPresenter()

    override fun startLoad() {
        mPresenter.getList()
    }

    override fun initView() {
        rlCourseIndexSortClose.setOnClickListener {
            finish()
        }
        val layoutMg = GridLayoutManager(mContext, 4).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val type = rcAdapter.getItemViewType(position)
                    // item view types 2 and 4 take a single column, all others the full row
                    return if (type == 2 || type == 4) 1 else 4
                }
            }
        }
        rcCourseIndexSort.layoutManager = layoutMg
        rcCourseIndexSort.adapter = rcAdapter.apply {
            // An item tap uploads the current order and returns the selection with position - 1
            // (tapping adapter position 3 returns 2). It calls super.finish() so the overridden
            // finish does not upload again or overwrite the result code.
            setOnItemClickListener { _, _, position ->
                mPresenter.uploadList(rcAdapter.data) // 上报排序
                setResult(RESULT_CODE_SELECT_BACK, intent.putExtra("selectedList", getSelectedList()).putExtra("position", position - 1))
                super.finish()
            }
        }
    }

    // The adapter takes the new list first, then the indices of recommended entries are handed to
    // the drag callback. For example, if entries 0 and 2 are recommended, the callback receives
    // [0, 2].
    override fun showList(data: MutableList<CourseSortBean>) {
        rcAdapter.setNewInstance(data)
        val recommendIndex = ArrayList<Int>()
        data.forEachIndexed { index, it ->
            if (it.recommend)
                recommendIndex.add(index)
        }
        touchHelperCallback.setRecommendIndex(recommendIndex)
    }

    // Every other exit, including the close button, comes through here, so the current order is
    // uploaded and RESULT_CODE_NORMAL_BACK is returned.
    override fun finish() {
        mPresenter.uploadList(rcAdapter.data)
        setResult(RESULT_CODE_NORMAL_BACK, intent.putExtra("selectedList", getSelectedList()))
        super.finish()
    }

    // The list is read from the adapter's data, not the field, so it reflects any drag reordering.
    // It keeps only type 2 entries, in their current order.
    private fun getSelectedList(): ArrayList<CourseIndicatorBean> {
        val arr = arrayListOf<CourseIndicatorBean>()
        rcAdapter.data
            .filter { it.type == 2 }
            .forEach { arr.add(CourseIndicatorBean(it.categoryId, it.categoryName)) }
        return arr
    }

    companion object {
        /**
         * These two codes let the caller tell a plain close from an item selection, which also
         * carries "position".
         */
        const val RESULT_CODE_NORMAL_BACK = 20
        const val RESULT_CODE_SELECT_BACK = 21
    }
}
