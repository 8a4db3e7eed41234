/*
 * Shows the courses of one category in three swipeable tabs, sorted by recent update, by top
 * rating and by popularity, under a title taken from the launching intent. onCreate reads the
 * intent first and stores the category id in a static field. The tab fragments read that field
 * when they build their lists, so it is set before any fragment view exists. Tab clicks and swipes
 * both end in onPageSelected, which slides the cursor image under the chosen tab and recolours the
 * labels. A fragment that opens a course stores its list adapter here, so onActivityResult can
 * update that course's selection state in the right list.
 */
package com.galmetra.android.defaults.els.ui.category;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseAppCompatActivity;
import com.galmetra.android.defaults.app.utils.AppCommonUtil;
import com.galmetra.android.defaults.els.adapter.ElsCategoriesAdapter;
import com.galmetra.android.defaults.els.adapter.ElsDetailPagerAdapter;
import com.galmetra.android.defaults.els.ui.category.index.ElsGoodCommentFragment;
import com.galmetra.android.defaults.els.ui.category.index.ElsMostStudyFragment;
import com.galmetra.android.defaults.els.ui.category.index.ElsRecentUpdateFragment;
import com.galmetra.android.defaults.search.ui.SearchMainActivity;
import com.galmetra.android.defaults.els.util.ElsNativeUtil;
import com.galmetra.android.defaults.els.ui.ElsDetailNewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类结果页面
 */
public class ElsCategoriesResultMainActivity extends BaseAppCompatActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener {

    private ViewPager viewPager;// 页卡内容
    private ImageView imageView;// 动画图片
    /**
     * Width in pixels of the cursor drawable. Together with gapWidth it fixes how far the cursor
     * moves per tab.
     */
    private int bmWidth;//动画图片宽度
    private TextView tvTitle;// 标题
    private TextView tvRecentUpdate, tvGoodComment, tvMostStudy;// 分类课程tab
    private RelativeLayout relativeRecentUpdate, relativeGoodComment, relativeMostStudy;//tab布局
    private ImageView searchBtn;// 搜索按钮
    private List<Fragment> fragmentList;//用于装载viewpager视图的数组
    /**
     * Margin on each side that centres the cursor within one third of the screen width. It is set
     * in setImageStartMove.
     */
    private int gapWidth;//标准间隔宽度
    /**
     * Index of the previously selected page, which onPageSelected uses to pick where the animation
     * starts. Its default of 0 matches the page shown first.
     */
    private int beforeItem = 0;//上个界面，默认为0
    private String title = "";//标题
    /**
     * These three fragments are created with the activity and added to the pager in this order.
     * That order must match the TAB_ constants below.
     */
    ElsRecentUpdateFragment recentUpdateFragment = ElsRecentUpdateFragment.newInstance();      //最近更新fragment
    ElsGoodCommentFragment goodCommentFragment = ElsGoodCommentFragment.newInstance();          //热评好课fragment
    ElsMostStudyFragment mostStudyFragment = ElsMostStudyFragment.newInstance();              //最多学习fragment
    public static final int TAB_RECENT_UPDATE = 0;
    public static final int TAB_GOOD_COMMENT = 1;
    public static final int TAB_MOST_STUDY = 2;
    /**
     * Static, so the tab fragments can read it through getCategoryId() and it outlives this
     * activity instance. The value comes from whichever instance ran initData last.
     */
    public static String categoryId;
    private boolean hasSelectCourse;
    private String courseId = "";//判断选课成功后需要刷新的课程id
    /**
     * Assigned by a tab fragment when a course is tapped and null until then. This is the adapter
     * handed to ElsNativeUtil.changeStatus in onActivityResult.
     */
    public ElsCategoriesAdapter adapter;//选择过的课程

    public static String getCategoryId() {
        return categoryId;
    }

    public static void setCategoryId(String categoryId) {
        ElsCategoriesResultMainActivity.categoryId = categoryId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppCommonUtil.addWindowFlagSecure(getWindow(), "up_my_course");
        setContentView(R.layout.activity_three_child_categories_main);
        // initData must run before initView. It fills title, which initView shows, and categoryId,
        // which the fragments read once the pager attaches them.
        initData();
        initbtn();//初始化返回按钮
        initSearchBtn();//初始化搜索按钮
        initView();
    }

    /**
     * 初始化ivew
     */
    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_three_child_categories_title);
        tvTitle.setText(title);
        viewPager = (ViewPager) findViewById(R.id.three_child_viewpager_course);
        tvRecentUpdate = (TextView) findViewById(R.id.els_recent_update);
        tvGoodComment = (TextView) findViewById(R.id.els_good_comment);
        tvMostStudy = (TextView) findViewById(R.id.els_most_study);
        imageView = (ImageView) findViewById(R.id.view_main_scope_cursor);
        // The cursor margins are applied while the views are being looked up, before the pager and
        // its listeners are wired.
        setImageStartMove(imageView);
        relativeRecentUpdate = (RelativeLayout) findViewById(R.id.relative_recent_update);
        relativeGoodComment = (RelativeLayout) findViewById(R.id.relative_good_comment);
        relativeMostStudy = (RelativeLayout) findViewById(R.id.relative_most_study);
        relativeRecentUpdate.setOnClickListener(this);
        relativeGoodComment.setOnClickListener(this);
        relativeMostStudy.setOnClickListener(this);
        // 设置tabpagechange的事件
        viewPager.setOnPageChangeListener(this);
        // The order of this list defines the page indices that onClick and onPageSelected rely on.
        fragmentList = new ArrayList<Fragment>();
        fragmentList.add(recentUpdateFragment);
        fragmentList.add(goodCommentFragment);
        fragmentList.add(mostStudyFragment);
        ElsDetailPagerAdapter adapter = new ElsDetailPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        // 设置起始位置
        viewPager.setCurrentItem(0);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // 获取参数
        Intent intent = getIntent();
        title = intent.getStringExtra("categorytitle");
        // The assignment and the setter write the same static field. A missing extra leaves it
        // null.
        categoryId = intent.getStringExtra("categoryId");
        setCategoryId(categoryId);
    }

    /**
     * 初始化搜索按钮
     */
    private void initSearchBtn() {
        searchBtn = (ImageView) findViewById(R.id.right_btn);
        searchBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Hands the search screen the current category id and a navigateType naming this
                // activity.
                intent.putExtra("categoryId", categoryId);
                intent.putExtra("navigateType", "ElsCategoriesResultMainActivity");
                intent.setClass(ElsCategoriesResultMainActivity.this, SearchMainActivity.class);
                startActivity(intent);
            }

        });

    }

    /**
     * 初始化返回按钮
     */
    private void initbtn() {
        findViewById(R.id.return_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }

        });

    }

    /**
     * 动画图片
     *
     * @param cursor 游标图片
     */
    public void setImageStartMove(ImageView cursor) {
        // Decodes the whole drawable only to read its width.
        bmWidth = BitmapFactory.decodeResource(getResources(), R.drawable.native_course_view).getWidth();// 获取图片宽度
        int dispalyWidth = getWindowManager().getDefaultDisplay().getWidth(); // 获取分辨率宽度
        // Example: on a 1080 px wide display with a 120 px cursor, gapWidth = (360 - 120) / 2 =
        // 120, which centres the cursor in the first third. Integer division drops odd pixels, and
        // a cursor wider than a third of the screen gives a negative margin.
        gapWidth = (dispalyWidth / 3 - bmWidth) / 2;
        // 使游标在第一个tab中居中
        android.widget.LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(gapWidth, 0, gapWidth, 0);
        cursor.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        // Each tab layout maps to its page index. The actual cursor and colour changes happen in
        // onPageSelected.
        switch (v.getId()) {

            case R.id.relative_recent_update:
                viewPager.setCurrentItem(TAB_RECENT_UPDATE);
                break;
            case R.id.relative_good_comment:
                viewPager.setCurrentItem(TAB_GOOD_COMMENT);
                break;
            case R.id.relative_most_study:
                viewPager.setCurrentItem(TAB_MOST_STUDY);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    /**
     * 切换页面时移动游标图片，并更新tab字色
     */
    @Override
    public void onPageSelected(int item) {
        Animation animation = null;
        // With the numbers above, one = 2 * 120 + 120 = 360, exactly one third of the screen, and
        // two = 720 reaches the third tab. TranslateAnimation offsets are measured from the
        // cursor's laid-out position, which always stays at the first tab.
        int one = gapWidth * 2 + bmWidth; // 相邻两个tab之间游标的移动距离
        int two = one * 2;
        switch (item) {
            case 0:
                // Coming from tab 1, the cursor slides back one step. Otherwise, coming from tab
                // 2, it slides back two.
                if (this.beforeItem == 1) {
                    animation = new TranslateAnimation(one, 0, 0, 0);
                } else {
                    animation = new TranslateAnimation(two, 0, 0, 0);
                }
                break;

            case 1:
                // Coming from tab 0, the start offset is gapWidth rather than 0. Coming from tab
                // 2, the cursor slides left from two to one.
                if (this.beforeItem == 0) {
                    animation = new TranslateAnimation(gapWidth, one, 0, 0);
                } else {
                    animation = new TranslateAnimation(two, one, 0, 0);
                }
                break;

            case 2:
                // Coming from tab 0, the slide starts at gapWidth. Coming from tab 1, it moves a
                // single step from one to two.
                if (this.beforeItem == 0) {
                    animation = new TranslateAnimation(gapWidth, two, 0, 0);
                } else {
                    animation = new TranslateAnimation(one, two, 0, 0);
                }
                break;
        }
        // animation is assigned only for items 0 to 2, the three pages in fragmentList.
        // setFillAfter keeps the cursor at the end offset because its layout position never
        // changes. Without it, the cursor would jump back to the first tab after the 200 ms run.
        animation.setDuration(200);
        animation.setFillAfter(true);
        imageView.startAnimation(animation);
        // 设置选中与未选中的tab字色
        this.beforeItem = item;
        switch (item) {
            case 0:
                // The selected tab's label gets themeColor, and the other two get
                // native_els_center.
                tvRecentUpdate.setTextColor(getResources().getColor(R.color.themeColor));
                tvGoodComment.setTextColor(getResources().getColor(R.color.native_els_center));
                tvMostStudy.setTextColor(getResources().getColor(R.color.native_els_center));
                break;
            case 1:
                tvRecentUpdate.setTextColor(getResources().getColor(R.color.native_els_center));
                tvGoodComment.setTextColor(getResources().getColor(R.color.themeColor));
                tvMostStudy.setTextColor(getResources().getColor(R.color.native_els_center));
                break;
            case 2:
                tvRecentUpdate.setTextColor(getResources().getColor(R.color.native_els_center));
                tvGoodComment.setTextColor(getResources().getColor(R.color.native_els_center));
                tvMostStudy.setTextColor(getResources().getColor(R.color.themeColor));
                break;
        }
    }

    /**
     * 修改选修状态
     *
     * @param requestCode 请求码
     * @param resultCode  响应码
     * @param data        返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // TOUPDATESTATUS is the result code this screen expects when a course's selection state
        // may have changed; any other code or a null intent is ignored.
        if (resultCode == ElsDetailNewActivity.TOUPDATESTATUS && data != null) {
            hasSelectCourse = data.getBooleanExtra("hasSelectCourse", false);
            courseId = data.getStringExtra("courseId");
            // Passes the returned selection flag and course id to the adapter stored by the
            // fragment whose course was opened.
            ElsNativeUtil.changeStatus(hasSelectCourse, courseId, adapter);
        }
    }
}
