/*
 * Shows the courses of one primary category, passed in through the fragment arguments, with a
 * horizontal row of secondary categories above a pull-to-refresh, load-more list. startLoad asks
 * the presenter for the secondary categories. getSecondarySortListResult puts an "all" entry first
 * and selects it. Each selection clears the list, sets currentListId and requests page 1. The
 * refresh and load-more callbacks go through requestCourseListData, which sets courseListPageNo
 * before calling the presenter. getCourseListResult reads that shared page number to decide
 * whether to replace or append listData and which finish method of the refresh layout to call.
 */
package com.galmetra.biz.course.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.billy.cc.core.component.CC
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.galmetra.biz.course.R
import com.galmetra.biz.course.mvp.contract.CourseIndexListContract
import com.galmetra.biz.course.mvp.model.bean.CourseIndicatorBean
import com.galmetra.biz.course.mvp.model.bean.CourseListBean
import com.galmetra.biz.course.mvp.presenter.CourseIndexListPresenter
import com.galmetra.biz.course.ui.adapter.CourseIndexExpandAdapter
import com.galmetra.biz.course.ui.adapter.CourseIndexListAdapter
import com.galmetra.lib.base.base.BaseMvpFragment
import com.galmetra.lib.base.utils.ResUtils
import com.galmetra.lib.base.weiget.RecycleViewDivider
import kotlinx.android.synthetic.main.biz_course_index_fragment.*
import kotlin.annotation.AnnotationRetention

class CourseIndexListFragment : BaseMvpFragment<CourseIndexListPresenter>(),
    CourseIndexListContract.View {

    /**
     * A refresh resets the page number to 1, and a load-more increments it.
     */
    companion object {
        /**
         * 网络请求类型。刷新
         */
        private const val REQUEST_REFRESH = 0

        /**
         * 网络请求类型。添加更多
         */
        private const val REQUEST_LOAD_MORE = 1

    }

    /**
     * 网络请求类型
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.EXPRESSION, AnnotationTarget.VALUE_PARAMETER)
    annotation class RequestType

    /**
     * 列表适配器
     */
    private val listAdapter: CourseIndexListAdapter by lazy {
        // Built from listData; the code changes listData and then calls notifyDataSetChanged
        // instead of handing the adapter new lists.
        CourseIndexListAdapter(listData)
    }

    /**
     * 二级分类适配器
     */
    private val rcExpandAdapter: CourseIndexExpandAdapter by lazy {
        CourseIndexExpandAdapter(secondarySortData)
    }

    /**
     * 列表数据
     */
    private val listData: ArrayList<CourseListBean.CourseListDetail> by lazy {
        arrayListOf<CourseListBean.CourseListDetail>()
    }

    /**
     * 上个页面传递的一级分类数据
     */
    private val primarySortBean: CourseIndicatorBean by lazy {
        // Starts empty and is filled from the arguments in onCreate.
        CourseIndicatorBean()
    }

    /**
     * 二级分类标识数据
     */
    private val secondarySortData: ArrayList<CourseIndicatorBean> by lazy {
        // After getSecondarySortListResult, index 0 holds the "all" entry and the server's
        // categories follow it.
        arrayListOf<CourseIndicatorBean>()
    }

    /***************************************网络请求相关***************************************/

    /**
     * 当前课程列表返回的页号
     */
    private var courseListPageNo = 1

    /**
     * 当前选中的二级分类标识。为空时不请求课程列表
     */
    private var currentListId: String? = null

    /***************************************初始化相关***************************************/

    override fun layoutId(): Int {
        return R.layout.biz_course_index_fragment
    }

    override fun createPresenter(): CourseIndexListPresenter {
        return CourseIndexListPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key reads as "", which the check below treats as incomplete data.
        arguments?.let { arg ->
            primarySortBean.categoryId = arg.getString("categoryId", "")
            primarySortBean.categoryName = arg.getString("categoryName", "")
        }

        // If either field is empty, the page closes itself right after creation.
        if (primarySortBean.categoryId == "" || primarySortBean.categoryName == "") {
            //出错，该数据不完整不允许进入，关闭该页面
            onBackPressedSupport()
        }
    }

    override fun initView() {
        //课程分类 列表功能
        rcCourseIndexFragment.layoutManager = LinearLayoutManager(mContext)
        rcCourseIndexFragment.addItemDecoration(RecycleViewDivider())
        // Shown in place of rows whenever the list is empty.
        listAdapter.setEmptyView(
            LayoutInflater.from(mContext).inflate(
                R.layout.biz_course_index_list_have_no_data,
                rcCourseIndexFragment,
                false
            )
        )
        listAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Opens the detail page through a synchronous component call, keyed by the id of
                // the tapped row.
                CC.obtainBuilder("biz_course_provider")
                    .setActionName("course_intent_els_detail")
                    .setContext(mContext)//这里最好传入Activity。
                    .setParams(
                        mapOf(
                            "course_param_id" to listAdapter.data[position].id
                        )
                    )//这里直接传递map，不需要再封装成HashMap
                    .build()
                    .call()//同步调用
            }

        })
        rcCourseIndexFragment.adapter = listAdapter

        //课程分类 二级分类功能
        rcCourseIndexExpand.layoutManager = LinearLayoutManager(mContext).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        rcExpandAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Tapping a secondary category reloads the list from page 1 for that category.
                selectSecondarySortPosition(position)
            }
        })
        rcCourseIndexExpand.adapter = rcExpandAdapter


        //点击刷新
        refreshCourseIndexFragment.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A pull-down refresh starts again at page 1.
                requestCourseListData(@RequestType REQUEST_REFRESH)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // A pull-up load asks for the page after courseListPageNo.
                requestCourseListData(@RequestType REQUEST_LOAD_MORE)
            }
        })
    }

    override fun startLoad() {
        // Only the secondary categories are requested here; the first course request follows from
        // their result.
        mPresenter.getSecondarySortList(primarySortBean.categoryId)
    }

    /**
     * 二级分类返回数据。（也可能。没有的情况）
     * @param list 二级分类的标识
     */
    override fun getSecondarySortListResult(list: List<CourseIndicatorBean>) {

        // The row is hidden when the server returns no categories, but the "all" entry below is
        // still added, so the course list still loads for the primary category.
        rcCourseIndexExpand.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE

        secondarySortData.clear()
        secondarySortData.add(
            CourseIndicatorBean(
                categoryId = primarySortBean.categoryId
                , categoryName = ResUtils.getString(R.string.biz_course_index_list_secondary_all)
            )
        )
        secondarySortData.addAll(list)

        rcExpandAdapter.notifyDataSetChanged()
        // The default position 0 selects the "all" entry.
        selectSecondarySortPosition()
    }

    override fun getCourseListResult(result: CourseListBean?) {
        // A null result has no page number, so the page number set by the request decides which
        // finish call applies: page 1 ends the refresh, and any other page ends the load-more.
        if (null == result) {
            if (1 == courseListPageNo) {
                refreshCourseIndexFragment.finishRefreshWithNoMoreData()
            } else {
                refreshCourseIndexFragment.finishLoadMoreWithNoMoreData()
            }
        } else {
            // The page number comes from the response, so the next load-more counts from it: a
            // reply with pageNo 3 makes the next request ask for page 4.
            courseListPageNo = result.pageNo

            // Page 1 replaces the list and any later page appends to it; hasNext decides whether
            // more loading stays enabled.
            if (1 == courseListPageNo) {
                if (result.hasNext) refreshCourseIndexFragment.finishRefresh() else refreshCourseIndexFragment.finishRefreshWithNoMoreData()
                listData.clear()
            } else {
                if (result.hasNext) refreshCourseIndexFragment.finishLoadMore() else refreshCourseIndexFragment.finishLoadMoreWithNoMoreData()
            }

            listData.addAll(result.rows)
            listAdapter.notifyDataSetChanged()
        }
    }


    /*****************************************逻辑操作相关******************************************/
    /*选择二级分类*/
    private fun selectSecondarySortPosition(position: Int = 0) {
        // Marks the chosen tab, then redraws the row so the highlight moves.
        rcExpandAdapter.selectPosition(position)
        rcExpandAdapter.notifyDataSetChanged()

        //数据初始化操作
        listData.clear()
        // The old category's rows are cleared before the new request, so they never mix with the
        // new ones.
        listAdapter.notifyDataSetChanged()
        // For position 0 this is the primary categoryId, because the "all" entry was built with
        // it.
        currentListId = secondarySortData[position].categoryId

        // Only the refresh animation starts here; the request itself is sent by the next line.
        refreshCourseIndexFragment.autoRefreshAnimationOnly()
        requestCourseListData()
    }

    /*请求课程数据。没有选中的二级分类时只结束刷新控件的状态*/
    private fun requestCourseListData(@RequestType type: Int = REQUEST_REFRESH) {
        // Before any secondary category has been selected, currentListId is null, so a pull only
        // closes the refresh or load-more state and nothing is requested.
        currentListId?.let {
            if (type == REQUEST_REFRESH) {
                courseListPageNo = 1
            } else {
                // Example: after page 2 has loaded, a load-more asks for page 3.
                courseListPageNo++
            }

            mPresenter.getCourseList(it, courseListPageNo)
        } ?: run {
            if (type == REQUEST_REFRESH) {
                refreshCourseIndexFragment.finishRefresh()
            } else {
                refreshCourseIndexFragment.finishLoadMore()
            }
        }

    }

}
