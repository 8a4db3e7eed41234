package com.galmetra.biz.mine.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galmetra.biz.mine.R
import com.galmetra.lib.base.base.BaseMvpFragment
import com.galmetra.lib.base.base.IPresenter
import com.galmetra.lib.base.bean.PageBean
import com.galmetra.lib.base.weiget.RecycleViewDivider
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 我的收藏: one tab of collected items of type T, page by page. In edit mode a tap selects an item,
 * and the bar below selects all or cancels the collection of the selected ones; otherwise a tap
 * opens the item. The subclass gives the presenter, the adapter and the calls that depend on the
 * type of item.
 */
abstract class MineCollectedListFragment<P : IPresenter<*>, T> : BaseMvpFragment<P>() {

    protected val page by lazy { PageBean() }
    protected val itemList by lazy { ArrayList<T>() }

    // The adapter's edit mode as last set by setEditMode, the only place that changes it.
    private var mIsEditMode = false

    /** The adapter over itemList. */
    protected abstract val listAdapter: BaseQuickAdapter<T, BaseViewHolder>

    /** Asks the presenter for the page held in page. */
    protected abstract fun loadPage()

    /** Asks the presenter to cancel the collection of the selected items. */
    protected abstract fun cancelCollection(selected: List<T>)

    /** Opens the item tapped outside edit mode. */
    protected abstract fun openItem(item: T)

    protected abstract fun isItemSelected(item: T): Boolean

    /** Selects or unselects, through the adapter, every item with the id of this one. */
    protected abstract fun selectItem(item: T, isSelected: Boolean)

    /** Selects or unselects every item, through the adapter. */
    protected abstract fun selectAllItems(isSelected: Boolean)

    /** Passes the mode to the adapter, which clears the selection when edit mode ends. */
    protected abstract fun setAdapterEditMode(isEditMode: Boolean)

    /** One item per row unless the subclass says otherwise. */
    protected open fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(mContext)
    }

    override fun layoutId(): Int {
        return R.layout.biz_mine_user_collections_list_fragment
    }

    override fun initView() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srlMineCollections)
            .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    reloadFirstPage()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    page.pageNo++
                    loadPage()
                }
            })

        requireView().findViewById<RecyclerView>(R.id.rvMineCollections).apply {
            layoutManager = createLayoutManager()
            addItemDecoration(RecycleViewDivider())
            adapter = listAdapter.apply {
                setOnItemClickListener { _, _, position ->
                    val item = itemList[position]
                    if (mIsEditMode) {
                        selectItem(item, !isItemSelected(item))
                        notifyItemChanged(position)
                    } else {
                        openItem(item)
                    }
                }
            }
        }

        requireView().findViewById<TextView>(R.id.tvMineCollectionsSelectAll).setOnClickListener {
            // Selects every item, or clears the selection when all are selected already.
            val allSelected = itemList.isNotEmpty() && itemList.all { isItemSelected(it) }
            selectAllItems(!allSelected)
            listAdapter.notifyDataSetChanged()
        }

        requireView().findViewById<TextView>(R.id.tvMineCollectionsCancel).setOnClickListener {
            val selected = itemList.filter { isItemSelected(it) }
            if (selected.isNotEmpty()) {
                cancelCollection(selected)
            }
        }

        showEditBar(mIsEditMode)
    }

    override fun startLoad() {
        loadPage()
    }

    /**
     * Shows or hides the check boxes and the edit bar; leaving edit mode clears the selection.
     */
    fun setEditMode(isEditMode: Boolean) {
        mIsEditMode = isEditMode
        setAdapterEditMode(isEditMode)
        listAdapter.notifyDataSetChanged()
        if (view != null) {
            showEditBar(isEditMode)
        }
    }

    private fun showEditBar(isEditMode: Boolean) {
        requireView().findViewById<LinearLayout>(R.id.llMineCollectionsEdit).visibility =
            if (isEditMode) View.VISIBLE else View.GONE
    }

    /**
     * Page 1 replaces the list, a later page is appended; a short page means there is no more.
     */
    protected fun showPage(items: List<T>?) {
        val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.srlMineCollections)
        if (page.pageNo == 1) {
            itemList.clear()
            refreshLayout.finishRefresh()
        } else {
            refreshLayout.finishLoadMore()
        }
        items?.let { itemList.addAll(it) }
        listAdapter.notifyDataSetChanged()
        refreshLayout.setNoMoreData(items == null || items.size < page.pageSize)
    }

    /**
     * Loads the list again from page 1, after a pull to refresh or a cancelled collection.
     */
    protected fun reloadFirstPage() {
        page.pageNo = 1
        loadPage()
    }
}
