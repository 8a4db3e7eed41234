/*
 * Drives the course screens end to end under Robolectric, using BackendTest's `server`. Each test
 * logs an account in through LoginActivity and reaches the main screen. It then opens course
 * screens by tapping, or by CC component calls that start an activity. The StartJobsTest helpers
 * then pick up and open that activity. Assertions read the rows held in each list's
 * BaseQuickAdapter and, where a save is involved, how many times `server` has answered a request.
 * The expected counts and names follow each account's data on that backend.
 */
package com.galmetra.biz.course;

import static com.galmetra.android.defaults.StartJobsTest.logIn;
import static com.galmetra.android.defaults.StartJobsTest.nextScreen;
import static com.galmetra.android.defaults.StartJobsTest.open;
import static com.galmetra.android.defaults.StartJobsTest.settle;
import static com.galmetra.android.defaults.StartJobsTest.shownFragment;
import static com.galmetra.android.defaults.StartJobsTest.toMainScreen;
import static com.galmetra.android.defaults.StartJobsTest.waitFor;
import static com.galmetra.android.defaults.StartJobsTest.waitWithFrames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;
import com.billy.cc.core.component.IComponent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.BackendTest;
import com.galmetra.android.defaults.els.widget.TbcShowDialog;
import com.galmetra.android.defaults.search.ui.SearchMainActivity;
import com.galmetra.android.defaults.uc.ui.LoginActivity;
import com.galmetra.biz.course.mvp.model.bean.CourseListBean;
import com.galmetra.biz.course.ui.CourseIndexActivity;
import com.galmetra.biz.course.ui.CourseIndexSortActivity;
import com.galmetra.biz.course.ui.MyCourseActivity;
import com.galmetra.biz.course.ui.adapter.CourseIndexSortRcAdapter;
import com.galmetra.biz.course.ui.fragment.CourseArrangeListFragment;
import com.galmetra.biz.course.ui.fragment.CourseIndexListFragment;
import com.galmetra.biz.course.ui.fragment.CourseMapIndexFragment;
import com.galmetra.biz.course.ui.fragment.CourseSelfChooseListFragment;
import com.galmetra.biz.task.ui.TaskIndexFragment;
import com.galmetra.biz.task.ui.TaskStudyPlansDetailActivity;
import com.galmetra.lib.base.constant.WebBizConstant;
import com.galmetra.lib.base.utils.FastClickUtil;
import com.next.easynavigation.view.EasyNavigationBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The course catalogue, "my courses" and the study maps, from the main screen, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class CourseJobsTest extends BackendTest {

    /**
     * Every test starts here: the login screen is opened, the given account is logged in through
     * StartJobsTest.logIn, and the screen it leads to is followed on to the main screen.
     */
    private static Activity mainScreen(String name, String password) throws Exception {
        Activity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        return toMainScreen(logIn(login, "galmetra", name, password, false));
    }

    /**
     * The component call runs with the calling activity as its context. The activity it starts is
     * then taken from nextScreen and opened. A param is attached without a key only when non-null.
     * For my courses, 0 or 1 picks the page shown first; with 1, the pager starts on item 1.
     */
    private static Activity openFrom(Activity from, String component, String action, Object param) throws Exception {
        CC.Builder call = CC.obtainBuilder(component).setActionName(action).setContext(from);
        if (param != null) {
            call.setParamWithNoKey(param);
        }
        call.build().call();
        return open(nextScreen());
    }

    /**
     * Assumes the list's adapter is a BaseQuickAdapter and returns its data list itself. Polling
     * lambdas that call this again therefore see rows as they arrive.
     */
    private static List<?> rows(View page, int listId) {
        RecyclerView list = page.findViewById(listId);
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** The page of that type on show, else the first one made. */
    private static <T extends Fragment> T page(Activity activity, Class<T> type) {
        // ViewPager2 keeps neighbouring pages made, so several fragments of one class can exist. A
        // resumed one wins at once. Otherwise the first instance seen is kept, and null comes back
        // when there is none.
        T made = null;
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isResumed()) {
                return type.cast(fragment);
            }
            if (type.isInstance(fragment) && made == null) {
                made = type.cast(fragment);
            }
        }
        return made;
    }

    /** Whether the page is made and its list holds rows (from the backend). */
    private static boolean hasRows(Fragment page, int listId) {
        // Checks the page and its view for null before requireView, which would throw, so this can
        // be polled while the page is still being made.
        return page != null && page.getView() != null && !rows(page.requireView(), listId).isEmpty();
    }

    /** Taps within half a second of an accepted one are dropped as repeats (FastClickUtil). */
    private static void pastRepeatTapWindow() {
        // Idling the main looper one second puts the next tap well past the half-second repeat
        // window, so it is not dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The frames that lay the lists out again after a change on the screen itself. */
    private static void settleFrames() throws InterruptedException {
        // The idle lets delayed posts run; the second settle then lays out whatever they changed.
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
    }

    private static List<String> tabs(Activity catalogue) {
        List<String> names = new ArrayList<>();
        // Reads the Kotlin lazy delegate field behind the catalogue's category property by
        // reflection; getValue computes the list if it was not yet made. Each element is read as a
        // CourseIndicatorBean, giving category names in tab order.
        for (Object tab : (List<?>) ((kotlin.Lazy<?>) ReflectionHelpers.getField(catalogue, "primarySortData$delegate")).getValue()) {
            names.add(((com.galmetra.biz.course.mvp.model.bean.CourseIndicatorBean) tab).getCategoryName());
        }
        return names;
    }

    @Test
    public void theTaskTabsEmptyStateOpensTheCatalogueWithACategorysCourses() throws Exception {
        Activity main = mainScreen("wangwu", "Wangwu123");
        ((EasyNavigationBar) main.findViewById(R.id.navIndexTab)).selectTab(1);
        // Waits until the task page is shown and its empty-state button exists, since the button
        // is only in the layout once the empty state is on show.
        waitWithFrames("the TASK tab's empty state", () -> shownFragment(main) instanceof TaskIndexFragment
                && shownFragment(main).requireView().findViewById(R.id.btnTaskIndexEmptySeeRecommend) != null);
        Fragment task = shownFragment(main);
        assertTrue(task instanceof TaskIndexFragment);
        // The login taps may still be inside the repeat window, so the empty-state tap is moved
        // past it.
        pastRepeatTapWindow();
        task.requireView().findViewById(R.id.btnTaskIndexEmptySeeRecommend).performClick();
        Activity catalogue = open(nextScreen());
        assertTrue(catalogue instanceof CourseIndexActivity);
        // The banner's visibility is part of the wait because it is asserted right after.
        waitWithFrames("the catalogue's first category and banner", () -> hasRows(page(catalogue, CourseIndexListFragment.class), R.id.rcCourseIndexFragment)
                && catalogue.findViewById(R.id.bannerCourseIndex).getVisibility() == View.VISIBLE);
        // the company's recommended category first, then the user's default ones
        assertEquals(java.util.Arrays.asList("Compliance", "Management", "Sales"), tabs(catalogue));
        assertEquals(View.VISIBLE, catalogue.findViewById(R.id.bannerCourseIndex).getVisibility());
        CourseIndexListFragment first = page(catalogue, CourseIndexListFragment.class);
        // The first category, Compliance, holds one course.
        assertEquals(1, rows(first.requireView(), R.id.rcCourseIndexFragment).size());

        // Management holds twelve courses in its two sub-categories: a page of ten, then two more
        ((ViewPager2) catalogue.findViewById(R.id.vpCourseIndex)).setCurrentItem(1, false);
        // After the pager moves, page() returns the newly resumed fragment. The wait needs it to
        // differ from the first one and to hold rows.
        waitWithFrames("the Management category", () -> page(catalogue, CourseIndexListFragment.class) != first
                && hasRows(page(catalogue, CourseIndexListFragment.class), R.id.rcCourseIndexFragment));
        CourseIndexListFragment management = page(catalogue, CourseIndexListFragment.class);
        List<?> courses = rows(management.requireView(), R.id.rcCourseIndexFragment);
        // Only the first page of ten of Management's twelve courses has loaded.
        assertEquals(10, courses.size());
        assertEquals("Closing a project", ((CourseListBean.CourseListDetail) courses.get(0)).getCourseTitle());
        // a pull up the list: the refresh layout hands it to the page's load-more listener
        SmartRefreshLayout refresh = management.requireView().findViewById(R.id.refreshCourseIndexFragment);
        // The private load-more listener is fetched by reflection and called directly. This does
        // what a pull-up gesture would, without having to simulate it.
        java.lang.reflect.Field loadMore = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        loadMore.setAccessible(true);
        ((OnLoadMoreListener) loadMore.get(refresh)).onLoadMore(refresh);
        // Waits for both the second page and the sub-category chips, since both are asserted next.
        waitWithFrames("the next page of Management", () -> rows(management.requireView(), R.id.rcCourseIndexFragment).size() > 10
                && !rows(management.requireView(), R.id.rcCourseIndexExpand).isEmpty());
        // The ten of the first page plus the two of the second page give twelve.
        assertEquals(12, rows(management.requireView(), R.id.rcCourseIndexFragment).size());
        // the "all" chip, then the two sub-categories
        assertEquals(3, rows(management.requireView(), R.id.rcCourseIndexExpand).size());
        // the search box opens the search
        catalogue.findViewById(R.id.llCourseIndexSearch).performClick();
        // The search intent is only inspected, not opened.
        assertEquals(SearchMainActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void reorderedCategoriesAreSavedForThatUserAndReadBack() throws Exception {
        // This account's categories start as Compliance, Management, Sales, with Technology among
        // the other categories.
        Activity main = mainScreen("zhangsan", "Study@2024");
        Activity catalogue = openFrom(main, "name_course", "action_course_intent_index_activity", null);
        waitWithFrames("the catalogue's categories", () -> !tabs(catalogue).isEmpty());
        pastRepeatTapWindow();
        // Taps the icon that opens the category sort screen.
        catalogue.findViewById(R.id.ivCourseIndexEnterSort).performClick();
        Activity sort = open(nextScreen());
        assertTrue(sort instanceof CourseIndexSortActivity);
        waitWithFrames("the categories to sort", () -> !((BaseQuickAdapter<?, ?>) ((RecyclerView) sort.findViewById(R.id.rcCourseIndexSort)).getAdapter()).getData().isEmpty());
        RecyclerView list = sort.findViewById(R.id.rcCourseIndexSort);
        CourseIndexSortRcAdapter adapter = (CourseIndexSortRcAdapter) list.getAdapter();
        // rows: my header, Compliance, Management, Sales, the other header, Technology
        assertEquals(6, adapter.getData().size());
        // Tapping Technology at position 5 moves it up into the user's categories. The tabs read
        // back later, Compliance, Sales and Technology, bear this out.
        list.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.tvCourseSortItemName).performClick();
        adapter.onItemMove(3, 2); // Sales dragged before Management
        // in the edit mode, Management's remove mark sends it down to the other categories
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvCourseSortHeadEdit).performClick();
        settleFrames();
        // After the move, position 3 holds Management.
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tvCourseSortItemMark).performClick();
        settleFrames();
        // The rows are now: my header, Compliance, Sales, Technology, then the other header (type
        // 3) at 4 and Management (type 4) at 5.
        assertEquals(3, adapter.getItemViewType(4));
        assertEquals(4, adapter.getItemViewType(5));
        // The count of answered save requests is noted before finishing. The save is sent when the
        // sort screen closes, so the wait below polls until that count grows.
        long saved = server.answered("course/saveSelectedCategoryList.do");
        sort.finish();
        waitFor("the order saved", () -> server.answered("course/saveSelectedCategoryList.do") > saved);

        // Reopening the catalogue shows the order read back from the backend.
        Activity again = openFrom(main, "name_course", "action_course_intent_index_activity", null);
        waitWithFrames("the catalogue's categories", () -> !tabs(again).isEmpty());
        assertEquals(java.util.Arrays.asList("Compliance", "Sales", "Technology"), tabs(again));

        // A second account still sees the starting order, so the saved order belongs to the first
        // user only.
        Activity other = openFrom(mainScreen("lisi", "Li#si-789"), "name_course", "action_course_intent_index_activity", null);
        waitWithFrames("the catalogue's categories", () -> !tabs(other).isEmpty());
        assertEquals(java.util.Arrays.asList("Compliance", "Management", "Sales"), tabs(other));
    }

    @Test
    public void myCoursesShowTheStudyPlansMapsAndChosenCoursesAndFilterThem() throws Exception {
        Activity main = mainScreen("zhangsan", "Study@2024");
        // Param 0 opens my courses on its first page.
        Activity mine = openFrom(main, "name_course", "action_course_intent_my_course_activity", 0);
        assertTrue(mine instanceof MyCourseActivity);
        // All three pages sit in one ViewPager2, so page() finds each even when it is not resumed.
        // The wait holds until every list has loaded.
        waitWithFrames("my plans, maps and chosen courses", () -> hasRows(page(mine, CourseArrangeListFragment.class), R.id.rcCourseMyFragment)
                && hasRows(page(mine, CourseMapIndexFragment.class), R.id.rcCourseMyFragment)
                && hasRows(page(mine, CourseSelfChooseListFragment.class), R.id.rcCourseMyFragment));
        View plans = page(mine, CourseArrangeListFragment.class).requireView();
        View maps = page(mine, CourseMapIndexFragment.class).requireView();
        View chosen = page(mine, CourseSelfChooseListFragment.class).requireView();
        // Each list starts with two rows before any filter.
        assertEquals(2, rows(plans, R.id.rcCourseMyFragment).size());
        assertEquals(2, rows(maps, R.id.rcCourseMyFragment).size());
        assertEquals(2, rows(chosen, R.id.rcCourseMyFragment).size());

        plans.findViewById(R.id.rbMySecond).performClick(); // completed plans
        chosen.findViewById(R.id.rbMySecond).performClick(); // not started courses
        maps.findViewById(R.id.rbMyThird).performClick(); // unfinished maps
        // Waits for all three lists to shrink, since each filter reloads its own page.
        waitWithFrames("the filtered lists", () -> rows(plans, R.id.rcCourseMyFragment).size() < 2
                && rows(chosen, R.id.rcCourseMyFragment).size() < 2 && rows(maps, R.id.rcCourseMyFragment).size() < 2);
        assertEquals(1, rows(plans, R.id.rcCourseMyFragment).size());
        assertEquals(1, rows(chosen, R.id.rcCourseMyFragment).size());
        assertEquals(1, rows(maps, R.id.rcCourseMyFragment).size());

        // a search goes to all three pages; one with no match shows the empty state
        EditText search = mine.findViewById(R.id.etMyCourseActivity);
        // Setting the text alone does nothing; the IME search action below is what starts the
        // search on the pages.
        search.setText("Sales");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The plans and chosen lists are awaited until they are empty. Each page's own filter from
        // above still applies here.
        waitWithFrames("the search's lists", () -> rows(plans, R.id.rcCourseMyFragment).isEmpty()
                && rows(chosen, R.id.rcCourseMyFragment).isEmpty());
        assertEquals(0, rows(plans, R.id.rcCourseMyFragment).size());
        // One map still matches, under the unfinished filter and the search together.
        assertEquals(1, rows(maps, R.id.rcCourseMyFragment).size());
        assertEquals(0, rows(chosen, R.id.rcCourseMyFragment).size());
        // With no rows, the plans list shows its adapter's empty view.
        assertTrue(((BaseQuickAdapter<?, ?>) ((RecyclerView) plans.findViewById(R.id.rcCourseMyFragment))
                .getAdapter()).hasEmptyView());
    }

    @Test
    public void aStudyPlanTappedInMyCoursesOpensItsCourses() throws Exception {
        Activity mine = openFrom(mainScreen("zhangsan", "Study@2024"), "name_course", "action_course_intent_my_course_activity", 0);
        waitWithFrames("the study plans", () -> hasRows(page(mine, CourseArrangeListFragment.class), R.id.rcCourseMyFragment));
        RecyclerView plans = page(mine, CourseArrangeListFragment.class).requireView().findViewById(R.id.rcCourseMyFragment);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) plans.getAdapter();
        // The item click listener is called directly with position 0, the first plan.
        rows.getOnItemClickListener().onItemClick(rows, plans, 0);
        Activity plan = open(nextScreen());
        assertTrue(plan instanceof TaskStudyPlansDetailActivity);
        // The plan's title reaches the next screen as the actionbar_title extra.
        assertEquals("New manager programme", plan.getIntent().getStringExtra("actionbar_title"));
        RecyclerView courses = plan.findViewById(R.id.rvTaskStudyPlansDetail);
        // Waits for both a count of two and a bound first row, since the row's text is read next.
        waitWithFrames("the plan's courses", () -> courses.getAdapter() != null && courses.getAdapter().getItemCount() == 2
                && courses.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Selling by listening", ((TextView) courses.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tvTaskStudyPlansDetailItemName)).getText().toString());
    }

    @Test
    public void aStudyMapOpensItsPageUnlessItMustBeBoughtFirst() throws Exception {
        Activity main = mainScreen("zhangsan", "Study@2024");
        // Param 1 opens my courses on the study maps page, as the pager's current item confirms.
        Activity mine = openFrom(main, "name_course", "action_course_intent_my_course_activity", 1);
        waitWithFrames("the study maps", () -> hasRows(page(mine, CourseMapIndexFragment.class), R.id.rcCourseMyFragment));
        assertEquals(1, ((ViewPager2) mine.findViewById(R.id.viewPagerWithFragment)).getCurrentItem());
        RecyclerView maps = page(mine, CourseMapIndexFragment.class).requireView().findViewById(R.id.rcCourseMyFragment);
        BaseQuickAdapter<?, ?> mapRows = (BaseQuickAdapter<?, ?>) maps.getAdapter();
        // the web component (another module's) is stood in for by one that notes the page asked for
        List<String> pages = new ArrayList<>();
        // A component is registered under the web component's name. It records each URL it is
        // asked to show, so the test can see which page a map opens.
        CC.registerComponent(new IComponent() {
            @Override
            public String getName() {
                return WebBizConstant.NAME_WEB;
            }

            @Override
            public boolean onCall(CC cc) {
                // The caller passes a Bundle under WEB_INTENT_DATA that holds the URL.
                Bundle data = cc.getParamItem(WebBizConstant.WEB_INTENT_DATA);
                pages.add(data.getString(WebBizConstant.WEB_INTENT_DATA_URL));
                // The result is sent at once; returning false tells CC that no result is still to
                // come.
                CC.sendCCResult(cc.getCallId(), CCResult.success());
                return false;
            }
        });
        // The first map is free to open, so its page is asked for straight away.
        mapRows.getOnItemClickListener().onItemClick(mapRows, maps, 0);
        waitWithFrames("the map's page", () -> !pages.isEmpty());
        assertEquals(1, pages.size());
        assertTrue(pages.get(0).contains("map-1"));

        // The second map must be bought first, so tapping it shows the purchase dialog.
        mapRows.getOnItemClickListener().onItemClick(mapRows, maps, 1);
        waitWithFrames("the offer to buy the map", () -> ShadowDialog.getLatestDialog() instanceof TbcShowDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof TbcShowDialog && dialog.isShowing());
        // Still one URL: the second map's tap never reached the web component.
        assertEquals(1, pages.size());
    }
}
