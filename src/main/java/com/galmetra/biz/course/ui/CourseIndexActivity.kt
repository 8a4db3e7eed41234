/*
 * Course home screen. startLoad asks the presenter for the banner and the first-level categories,
 * and the presenter answers through getCourseBannerResult and getPrimarySortResult.
 * primarySortData is the one list that both the ViewPager2 adapter and the tab navigator read. It
 * is refilled whenever the presenter or CourseIndexSortActivity returns a non-empty list.
 * Page-change events from the pager are forwarded to the MagicIndicator by hand, so the tab line
 * follows swipes.
 */
package com.galmetra.biz.course.ui

import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.billy.cc.core.component.CC
import com.galmetra.biz.course.R
import com.galmetra.biz.course.mvp.contract.CourseIndexContract
import com.galmetra.biz.course.mvp.model.bean.CourseBannerBean
import com.galmetra.biz.course.mvp.model.bean.CourseIndicatorBean
import com.galmetra.biz.course.mvp.presenter.CourseIndexPresenter
import com.galmetra.biz.course.ui.adapter.CourseIndexVpAdapter
import com.galmetra.biz.course.widget.EditTextWithClear
import com.galmetra.lib.base.base.BaseMvpActivity
import com.galmetra.lib.base.glide.ImageLoaderUtils
import com.galmetra.lib.base.utils.FastClickUtil
import com.galmetra.lib.base.utils.ResUtils
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class CourseIndexActivity : BaseMvpActivity<CourseIndexPresenter>(), CourseIndexContract.View {

    companion object{
        /**
         * Sent with startActivityForResult and matched again in onActivityResult to recognise the
         * reply from CourseIndexSortActivity.
         */
        const val REQUEST_CODE_COURSE_SORT = 30
    }

    /**
     * Shared state: the same list instance is passed to CourseIndexVpAdapter and read by
     * NavigatorAdapter. It is changed in place rather than replaced, so both adapters keep seeing
     * the current contents.
     */
    private val primarySortData by lazy { arrayListOf<CourseIndicatorBean>() }

    private val vpAdapter by lazy { CourseIndexVpAdapter(primarySortData, this) }
    private val navigatorAdapter by lazy { NavigatorAdapter() }

    /**
     * Optional category id from the launching intent. getPrimarySortResult compares it with
     * categoryId to choose the page to open on.
     */
    private val selectType by lazy { intent.getStringExtra("SELECT_TYPE") }


    override fun layoutId() = R.layout.biz_course_index_activity
    override fun createPresenter() = CourseIndexPresenter()


    override fun initView() {
        findViewById<ImageView>(R.id.return_btn).setOnClickListener { finish() }
        findViewById<LinearLayout>(R.id.llCourseIndexSearch).setOnClickListener {
            CC.obtainBuilder("biz_course_provider")
                .setActionName("course_intent_search_provide")
                .setContext(mContext)
                .build().call()
        }
        findViewById<EditTextWithClear>(R.id.etCourseIndexSearch).setOnClickListener {
            CC.obtainBuilder("biz_course_provider")
                .setActionName("course_intent_search_provide")
                .setContext(mContext)
                .build().call()
        }
        findViewById<TextView>(R.id.tvCourseIndexAllCourse).setOnClickListener {
            CC.obtainBuilder("biz_course_provider")
                .setActionName("course_intent_classify_provide")
                .setContext(mContext)
                .build().call()
        }
        findViewById<TextView>(R.id.tvCourseIndexMyCourse).setOnClickListener {
            startActivity(Intent(this, MyCourseActivity::class.java))
        }
        //一级分类选择
        findViewById<ImageView>(R.id.ivCourseIndexEnterSort).setOnClickListener {
            // Debounces repeated taps so the sort screen is not opened twice.
            if (!FastClickUtil.isFastClick()) {
                if (primarySortData.isNotEmpty()){
                    val intent = Intent(mContext, CourseIndexSortActivity::class.java)
                    // The pager's current page is used as the index into primarySortData, so the
                    // sort screen opens with the visible category preselected.
                    val position = findViewById<ViewPager2>(R.id.vpCourseIndex).currentItem
                    intent.putExtra("selectedId", primarySortData[position].categoryId)
                    startActivityForResult(intent, REQUEST_CODE_COURSE_SORT)
                }
            }
        }
        //指示器
        val indicatorCourseIndex = findViewById<MagicIndicator>(R.id.indicatorCourseIndex)
        // The navigator builds its titles and line from NavigatorAdapter, which reads
        // primarySortData.
        indicatorCourseIndex.navigator = CommonNavigator(mContext).apply {
            adapter = navigatorAdapter
        }
        //vp
        val vpCourseIndex = findViewById<ViewPager2>(R.id.vpCourseIndex)
        vpCourseIndex.adapter = vpAdapter

        // MagicIndicator is not attached to the ViewPager2 here. Each scroll, state and selection
        // event is passed on manually so the indicator line tracks the pager.
        findViewById<ViewPager2>(R.id.vpCourseIndex).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                findViewById<MagicIndicator>(R.id.indicatorCourseIndex).onPageScrolled(position,positionOffset,positionOffsetPixels)
            }

            override fun onPageScrollStateChanged(state: Int) {
                findViewById<MagicIndicator>(R.id.indicatorCourseIndex).onPageScrollStateChanged(state)
            }

            override fun onPageSelected(position: Int) {
                findViewById<MagicIndicator>(R.id.indicatorCourseIndex).onPageSelected(position)
            }
        })
    }

    override fun startLoad() {
        mPresenter.getCourseBanner()
        mPresenter.getPrimarySort()
    }

    /**
     * An empty list is ignored, so the existing tabs stay unchanged. A non-empty list replaces the
     * contents and refreshes both adapters before any page jump.
     */
    override fun getPrimarySortResult(list: ArrayList<CourseIndicatorBean>) {
        if (list.size > 0){
            primarySortData.clear()
            primarySortData.addAll(list)
            navigatorAdapter.notifyDataSetChanged()
            vpAdapter.notifyDataSetChanged()
            // The return inside forEachIndexed leaves the whole method at the first matching
            // category. This check also runs again on lists coming back from the sort screen.
            selectType?.let {
                primarySortData.forEachIndexed { index, bean ->
                    if (it == bean.categoryId){
                        findViewById<ViewPager2>(R.id.vpCourseIndex).setCurrentItem(index, false)
                        return
                    }
                }
            }
        }
    }

    /**
     * Builds a new image adapter on every call, holding the given list. An empty list hides the
     * banner but still sets it up.
     */
    override fun getCourseBannerResult(banner: ArrayList<CourseBannerBean.BannerBean>) {
        findViewById<Banner<CourseBannerBean.BannerBean, BannerImageAdapter<CourseBannerBean.BannerBean>>>(R.id.bannerCourseIndex).apply {
            visibility = if (banner.isEmpty()) View.GONE else View.VISIBLE
            setAdapter(object : BannerImageAdapter<CourseBannerBean.BannerBean>(banner){
                override fun onBindView(
                    holder: BannerImageHolder,
                    data: CourseBannerBean.BannerBean,
                    position: Int,
                    size: Int
                ) {
                    ImageLoaderUtils.loadImage(mContext, holder.imageView, data.originalImg)
                }
            })
            // Ties the banner to this activity's lifecycle.
            addBannerLifecycleObserver(this@CourseIndexActivity)
            setIndicator(CircleIndicator(mContext))
            setOnBannerListener(object : OnBannerListener<CourseBannerBean.BannerBean> {
                // The course id is read from the captured banner list at the clicked position, not
                // from the data argument.
                override fun OnBannerClick(data: CourseBannerBean.BannerBean?, position: Int) {
                    CC.obtainBuilder("biz_course_provider")
                        .setActionName("course_intent_els_detail")
                        .setContext(mContext)
                        .setParams(mapOf("course_param_id" to banner[position].id))
                        .build().call()
                }
            })
        }
    }

    /**
     * Result code 20 only reloads the categories. Result code 21 also returns a page to show.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(requestCode){
            REQUEST_CODE_COURSE_SORT -> when(resultCode){
                20 -> {
                    // A missing intent or a missing extra gives null, and the current tabs are
                    // kept.
                    val list = data?.getSerializableExtra("selectedList") as ArrayList<CourseIndicatorBean>?
                    list?.let { getPrimarySortResult(it) }
                }
                21 -> {
                    val list = data?.getSerializableExtra("selectedList") as ArrayList<CourseIndicatorBean>?
                    val position = data?.getIntExtra("position", 0)
                    list?.let { getPrimarySortResult(it) }
                    // Runs after getPrimarySortResult, so it overrides any jump to selectType. For
                    // example, a selectType match at index 2 with position 4 returned ends on page
                    // 4.
                    position?.let { findViewById<ViewPager2>(R.id.vpCourseIndex).setCurrentItem(position, false) }
                }
            }
        }
    }


    /**
     * Draws one title per category plus one trailing title. The colours and sizes are read once on
     * first use.
     */
    private inner class NavigatorAdapter : CommonNavigatorAdapter(){
        private val viewTextColor by lazy { ResUtils.getColor(R.color.gray_3) }
        private val viewTextSize by lazy { ResUtils.getDimension(R.dimen.mc_dp_14) }
        private val viewLineWidth by lazy { ResUtils.getDimension(R.dimen.mc_dp_24) }
        private val viewLineHeight by lazy { ResUtils.getDimension(R.dimen.mc_dp_3) }
        private val viewLineYOffset by lazy { ResUtils.getDimension(R.dimen.mc_dp_6) }
        private val viewLineStartColor by lazy { ResUtils.getColor(R.color.biz_course_index_indicator_start_color) }
        private val viewLineEndColor by lazy { ResUtils.getColor(R.color.biz_course_index_indicator_end_color) }

        /**
         * One more than the category count. For example, 3 categories give 4 titles, with index 3
         * as the extra one.
         */
        override fun getCount() = primarySortData.size + 1

        override fun getIndicator(context: Context) = createLinePagerIndicator(context)

        override fun getTitleView(context: Context, index: Int) = createSimplePagerTitle(context, index)

        private fun createSimplePagerTitle(context: Context, index: Int) =
            SimplePagerTitleView(context).apply {
                // Normal and selected colours are the same, so only the line shows which tab is
                // selected.
                maxEms = 5
                normalColor = viewTextColor
                selectedColor = viewTextColor
                setTextSize(TypedValue.COMPLEX_UNIT_PX, viewTextSize)
                // The extra last title is two ideographic spaces, a blank entry with some width.
                text = if (index == primarySortData.size) "\u3000\u3000" else primarySortData[index].categoryName
                setOnClickListener {
                    // Tapping a title switches the pager without animation, and the pager callback
                    // then moves the indicator.
                    this@CourseIndexActivity.findViewById<ViewPager2>(R.id.vpCourseIndex).setCurrentItem(index, false)
                }
            }

        /**
         * MODE_EXACTLY gives the line a fixed width of lineWidth instead of fitting the title. The
         * colours run from the start colour to the end colour.
         */
        private fun createLinePagerIndicator(context: Context?) = LinePagerIndicator(context).apply {
            lineWidth = viewLineWidth
            lineHeight = viewLineHeight
            yOffset = viewLineYOffset
            setColors(viewLineStartColor, viewLineEndColor)
            // A radius far larger than the line height rounds both ends fully.
            roundRadius = 100f
            mode = LinePagerIndicator.MODE_EXACTLY
        }
    }

}
