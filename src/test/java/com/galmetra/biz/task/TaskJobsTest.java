/*
 * Drives the app's task tab end to end under Robolectric, against the backend that BackendTest
 * provides. Each test logs in through LoginActivity, switches the bottom navigation to the task
 * tab and waits for its module list to load. It then reads views and adapter data, or taps real
 * views and adapter callbacks, and checks the screen started next. Which modules appear depends
 * partly on the released app codes held in the GlobalData singleton. released sets those codes at
 * the start of most tests, and noAppsReleased empties them after every test because the singleton
 * outlives each test.
 */
package com.galmetra.biz.task;

import static com.galmetra.android.defaults.StartJobsTest.logIn;
import static com.galmetra.android.defaults.StartJobsTest.nextScreen;
import static com.galmetra.android.defaults.StartJobsTest.open;
import static com.galmetra.android.defaults.StartJobsTest.shownFragment;
import static com.galmetra.android.defaults.StartJobsTest.toMainScreen;
import static com.galmetra.android.defaults.StartJobsTest.waitFor;
import static com.galmetra.android.defaults.StartJobsTest.waitWithFrames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galmetra.android.defaults.DiscoverJobsTest;

import com.galmetra.android.defaults.BackendTest;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.tam.ui.TamMainFragment;
import com.galmetra.android.defaults.app.mapper.ElsCourseInfo;
import com.galmetra.android.defaults.els.ui.ElsDetailNewActivity;
import com.galmetra.android.defaults.exam.ui.ExamDetailActivity;
import com.galmetra.android.defaults.exam.ui.ExamIndexActivity;
import com.galmetra.android.defaults.search.domain.Knowledge;
import com.galmetra.android.defaults.search.ui.SearchMainActivity;
import com.galmetra.android.defaults.uc.ui.LoginActivity;
import com.galmetra.biz.course.ui.CourseIndexActivity;
import com.galmetra.biz.course.ui.MyCourseActivity;
import com.galmetra.biz.task.mvp.model.bean.HeadlineNewsBean;
import com.galmetra.biz.task.mvp.model.bean.TaskModuleBean;
import com.galmetra.biz.task.ui.TaskHeadlineActivity;
import com.galmetra.biz.task.ui.TaskIndexFragment;
import com.galmetra.biz.task.ui.TaskStudyPlansDetailActivity;
import com.galmetra.biz.task.ui.adapter.TaskModuleAdapter;
import com.galmetra.biz.web.ui.TbcWebActivity;
import com.galmetra.lib.base.GlobalData;
import com.galmetra.lib.base.bean.MobileAppBean;
import com.blankj.utilcode.util.GsonUtils;
import com.next.easynavigation.view.EasyNavigationBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function2;

/** The TASK tab: the user's tasks by type from the backend, and opening them. */
@RunWith(RobolectricTestRunner.class)
public class TaskJobsTest extends BackendTest {

    private static Activity mainScreen(String name, String password) throws Exception {
        // Login always uses the fixed company code "galmetra" with the given name and password,
        // and follows the logged-in screen through to the main screen that the helpers return.
        Activity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        return toMainScreen(logIn(login, "galmetra", name, password, false));
    }

    /** The TASK tab of a user's main screen, once its lists have come. */
    private static TaskIndexFragment taskTab(String name, String password) throws Exception {
        return taskTab(mainScreen(name, password));
    }

    /**
     * Index 1 of the navigation bar is the second tab; selecting it only queues a fragment
     * transaction, and executePendingTransactions runs it now so that shownFragment finds the task
     * fragment rather than the one shown before.
     */
    private static TaskIndexFragment taskTab(Activity main) throws Exception {
        ((EasyNavigationBar) main.findViewById(R.id.navIndexTab)).selectTab(1);
        ((FragmentActivity) main).getSupportFragmentManager().executePendingTransactions();
        Fragment task = shownFragment(main);
        assertTrue(task instanceof TaskIndexFragment);
        // the tab's modules come in one list from the backend (none for a user without tasks)
        List<TaskModuleBean> before = modules(task).getData();
        waitWithFrames("the TASK tab's modules", () -> modules(task).getData() != before || !before.isEmpty());
        return (TaskIndexFragment) task;
    }

    private static TaskModuleAdapter modules(Fragment task) {
        // The adapter is looked up from the RecyclerView on every call, so each read sees whatever
        // data it currently holds; the cast throws ClassCastException if the list carries another
        // adapter type.
        RecyclerView list = task.requireView().findViewById(R.id.rvTaskIndexTaskList);
        return (TaskModuleAdapter) list.getAdapter();
    }

    /** The modules shown, by type, with the number of tasks in each. */
    private static Map<String, Integer> shown(Fragment task) {
        // LinkedHashMap keeps the display order so a failure message prints the modules as shown,
        // but Map.equals ignores order, so assertions compare types and counts only; a repeated
        // type keeps its first position with the last count.
        Map<String, Integer> shown = new LinkedHashMap<>();
        for (TaskModuleBean module : modules(task).getData()) {
            shown.put(module.getType(), module.getData().size());
        }
        return shown;
    }

    /** Module types with their numbers of tasks, in the order given. */
    private static Map<String, Integer> expected(Object... typesAndCounts) {
        Map<String, Integer> expected = new LinkedHashMap<>();
        // Arguments are read in pairs of type then count, so expected("exam", 2, "survey", 1)
        // gives {exam=2, survey=1}; an odd number of arguments throws
        // ArrayIndexOutOfBoundsException, and a value of the wrong kind in either slot throws
        // ClassCastException.
        for (int i = 0; i < typesAndCounts.length; i += 2) {
            expected.put((String) typesAndCounts[i], (Integer) typesAndCounts[i + 1]);
        }
        return expected;
    }

    /** The company's released apps, as the app square keeps them. */
    private static void released(String... appCodes) {
        List<MobileAppBean> apps = new ArrayList<>();
        for (String appCode : appCodes) {
            // Each app is parsed from a one-field JSON object, so only appCode is set; the code is
            // spliced in without escaping, so it must not contain quotes.
            apps.add(GsonUtils.fromJson("{\"appCode\":\"" + appCode + "\"}", MobileAppBean.class));
        }
        // The whole list in GlobalData is replaced, and with no codes it becomes an empty list.
        GlobalData.getInstance().setAllMobileAppList(apps);
    }

    /** GlobalData keeps the released apps past a test's preferences. */
    @After
    public void noAppsReleased() {
        // Calling released with no codes leaves an empty app list, so the next test starts with
        // nothing released unless it sets its own codes.
        released();
    }

    /** A tap on a task's row, as the module's list hands it to the tab. */
    @SuppressWarnings("unchecked")
    private static Activity tap(Fragment task, String type, int row) throws Exception {
        // Every module whose type matches is tapped at the given row; a row past that module's
        // tasks throws IndexOutOfBoundsException, and if no module matches nothing is invoked.
        for (TaskModuleBean module : modules(task).getData()) {
            if (module.getType().equals(type)) {
                // The adapter keeps its task click handler in a private Kotlin function field, so
                // it is read by reflection under that exact name and called with the type and the
                // row's bean.
                Function2<String, Object, ?> listener = (Function2<String, Object, ?>)
                        ReflectionHelpers.getField(modules(task), "onTaskItemClickListener");
                listener.invoke(type, module.getData().get(row));
            }
        }
        // The started intent is turned into a live activity, so every type tapped through this
        // helper must start an activity.
        return open(nextScreen());
    }

    @Test
    public void theTaskTabListsTheUsersTasksOfEachTypeWithTheCountsLeft() throws Exception {
        // With these codes released this user's tab shows seven module types; with none released
        // and the app square loaded it shows four, so the extra modules follow the released apps.
        released("mix_h5", "ems_my_exam", "qsm_user", "oem_user", "els_my_road_map");
        Fragment task = taskTab("zhangsan", "Study@2024");
        // only what is left to do, of each type, in the modules' order
        assertEquals(expected("mix_h5", 1, "exam", 2, "survey", 1, "evaluation", 1, "study_map", 1,
                "issued_course", 1, "optional_course", 2), shown(task));
        // the face-to-face projects and activities left, above them
        View header = modules(task).getHeaderLayout();
        // The header's counts fill in on their own, so the first label is awaited before the three
        // header and title labels are read.
        waitWithFrames("the counts left", () -> "2 left".equals(((TextView) header.findViewById(R.id.tvBelowTextTaskIndexOfflineCourses)).getText().toString()));
        assertEquals("2 left", ((TextView) header.findViewById(R.id.tvBelowTextTaskIndexOfflineCourses)).getText().toString());
        assertEquals("1 left", ((TextView) header.findViewById(R.id.tvBelowTextIndexActivity)).getText().toString());
        assertEquals("Hello, Zhang San", ((TextView) task.requireView().findViewById(R.id.tvTaskIndexTitleUser)).getText().toString());
        // the activities' row opens the activities module, a screen that the app declares
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        header.findViewById(R.id.clTaskIndexActivity).performClick();
        assertTrue(open(nextScreen()) instanceof TamMainFragment);
    }

    @Test
    public void anotherUserSeesOnlyTheTypesHeHasTasksOf() throws Exception {
        // Nothing is released, and this user's list holds a single module type with one task.
        released();
        Fragment task = taskTab("lisi", "Li#si-789");
        assertEquals(expected("issued_course", 1), shown(task));
    }

    @Test
    public void theAppsTheSquareKeepsBringTheirTasksToTheTaskTab() throws Exception {
        released();
        Activity main = mainScreen("zhangsan", "Study@2024");
        // the company lists its exams and surveys among its apps (data.json's mobileApps)
        DiscoverJobsTest.appSquare(main);
        Fragment task = taskTab(main);
        List<TaskModuleBean> before = modules(task).getData();
        ((SmartRefreshLayout) task.requireView().findViewById(R.id.refreshTaskIndexLayout)).autoRefresh();
        waitWithFrames("the TASK tab's modules again", () -> modules(task).getData() != before);
        assertEquals(expected("exam", 2, "survey", 1, "issued_course", 1, "optional_course", 2), shown(task));
    }

    @Test
    public void aUserWithNoTasksSeesTheEmptyStateWhoseLinkOpensTheCourseCatalogue() throws Exception {
        released();
        TaskIndexFragment task = taskTab("wangwu", "Wangwu123");
        // An empty module list together with the adapter's empty view is what the user sees as the
        // empty state.
        assertTrue(shown(task).isEmpty());
        assertTrue(modules(task).hasEmptyView());
        modules(task).getEmptyLayout().findViewById(R.id.btnTaskIndexEmptySeeRecommend).performClick();
        // The catalogue's intent is only inspected and never opened.
        assertEquals(CourseIndexActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void aCourseTaskOpensItsCoursePageAnExamTaskItsExamDetailAndAnEvaluationItsPage() throws Exception {
        released("ems_my_exam", "oem_user");
        Fragment task = taskTab("zhangsan", "Study@2024");
        // Row 1 is the second of the user's two optional courses.
        Activity course = tap(task, "optional_course", 1);
        assertTrue(course instanceof ElsDetailNewActivity);
        Activity exam = tap(task, "exam", 0);
        assertTrue(exam instanceof ExamDetailActivity);
        // The exam detail screen receives its exam through the examId extra.
        assertTrue(exam.getIntent().getStringExtra("examId").startsWith("exam-"));
        Activity evaluation = tap(task, "evaluation", 0);
        assertTrue(evaluation instanceof TbcWebActivity);
        // The loaded URL doubles as the assertion message, so a failure shows what the web view
        // actually loaded.
        assertTrue(loadedUrl(evaluation), loadedUrl(evaluation).contains("/oem/objectList.do?projectId=oem-1"));
    }

    @Test
    public void aStudyPlanOpensItsCoursesEachWithWhetherItIsDone() throws Exception {
        released();
        // Row 0 is the only task in the issued_course module.
        Activity plan = tap(taskTab("zhangsan", "Study@2024"), "issued_course", 0);
        assertTrue(plan instanceof TaskStudyPlansDetailActivity);
        RecyclerView courses = plan.findViewById(R.id.rvTaskStudyPlansDetail);
        // Also waiting for the last row's view holder means every row is bound, since
        // findViewHolderForAdapterPosition returns null for unbound positions and the loop below
        // would then throw NullPointerException.
        waitWithFrames("the plan's courses", () -> !((BaseQuickAdapter<?, ?>) courses.getAdapter()).getData().isEmpty()
                && courses.findViewHolderForAdapterPosition(courses.getAdapter().getItemCount() - 1) != null);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < courses.getAdapter().getItemCount(); i++) {
            View row = courses.findViewHolderForAdapterPosition(i).itemView;
            shown.add(((TextView) row.findViewById(R.id.tvTaskStudyPlansDetailItemName)).getText() + ": "
                    + ((TextView) row.findViewById(R.id.tvTaskStudyPlansDetailItemState)).getText());
        }
        // The states are read from the app's own string resources, so the expected text matches
        // whatever the resources hold.
        assertEquals(Arrays.asList("Selling by listening: " + plan.getString(R.string.biz_task_state_unfinished),
                "Safe passwords: " + plan.getString(R.string.biz_task_state_complete)), shown);
    }

    @Test
    public void aModulesMoreOpensItsListMyChosenCoursesOrTheModuleOfItsApp() throws Exception {
        released("ems_my_exam");
        Fragment task = taskTab("zhangsan", "Study@2024");
        Intent chosen = more(task, "optional_course");
        assertEquals(MyCourseActivity.class.getName(), chosen.getComponent().getClassName());
        // The default of -1 makes a missing SELECT_TYPE extra fail the comparison with 2.
        assertEquals(2, chosen.getIntExtra("SELECT_TYPE", -1));
        assertEquals(ExamIndexActivity.class.getName(), more(task, "exam").getComponent().getClassName());
    }

    /** A tap on a module's "more", as the module's list hands it to the tab. */
    private static Intent more(Fragment task, String type) throws Exception {
        // The view is built here with only the more label's id, and is handed with the module's
        // position to the adapter's child-click listener.
        View more = new View(task.requireContext());
        more.setId(R.id.tvTaskModuleItemMore);
        List<TaskModuleBean> shown = modules(task).getData();
        for (int i = 0; i < shown.size(); i++) {
            if (shown.get(i).getType().equals(type)) {
                // Each module of the type gets the call; if none matches, no listener runs and
                // nextScreen alone decides the result.
                modules(task).getOnItemChildClickListener().onItemChildClick(modules(task), more, i);
            }
        }
        return nextScreen();
    }

    @Test
    public void aHeadlineChannelListsItsNewsAndANewsItemOpensItsPage() throws Exception {
        TaskIndexFragment task = taskTab("lisi", "Li#si-789");
        View ticker = modules(task).getHeaderLayout().findViewById(R.id.llTaskIndexHeadlineNews);
        assertEquals(View.VISIBLE, ticker.getVisibility());
        ticker.performClick();
        Activity headlines = open(nextScreen());
        assertTrue(headlines instanceof TaskHeadlineActivity);
        // the latest news first, then one tab per channel
        ViewPager2 channels = headlines.findViewById(R.id.vpTaskHeadline);
        // Waiting for more than one page ends once the channels have arrived; the three pages
        // expected are the latest news plus two channels.
        waitWithFrames("the headline channels", () -> channels.getAdapter() != null && channels.getAdapter().getItemCount() > 1);
        assertEquals(3, channels.getAdapter().getItemCount());
        // The false flag jumps straight to the first channel page with no smooth scroll, so no
        // animation has to run before the page is made.
        channels.setCurrentItem(1, false);
        // news returns null until the channel fragment has its view, so the wait checks for the
        // list, for its data and for a bound first row before that row is clicked.
        waitWithFrames("the channel's news", () -> news(headlines) != null
                && !((BaseQuickAdapter<?, ?>) news(headlines).getAdapter()).getData().isEmpty()
                && news(headlines).findViewHolderForAdapterPosition(0) != null);
        RecyclerView news = news(headlines);
        List<String> titles = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) news.getAdapter()).getData()) {
            titles.add(((HeadlineNewsBean) item).getTitle());
        }
        assertEquals(Arrays.asList("New office opens in Hangzhou", "Quarterly results"), titles);
        news.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity page = open(nextScreen());
        assertTrue(page instanceof TbcWebActivity);
        assertTrue(loadedUrl(page), loadedUrl(page).contains("contentId=news-1"));
    }

    @Test
    public void theSearchListsTheFirstMatchesMoreListsAllOfAKindAndACourseOpensItsPage() throws Exception {
        released();
        Fragment task = taskTab("zhangsan", "Study@2024");
        task.requireView().findViewById(R.id.ivTaskIndexTitleSearch).performClick();
        Activity search = open(nextScreen());
        assertTrue(search instanceof SearchMainActivity);
        ViewGroup courses = search.findViewById(R.id.search_main_course_rows);
        search(search, "ma");
        waitFor("the first matching courses", () -> courses.getChildCount() > 0);
        assertEquals(Arrays.asList("Managing change", "Estimating work", "Managing risks"), texts(courses));
        assertEquals(Arrays.asList("Manager's checklist"), texts(search.findViewById(R.id.search_main_knowledge_rows)));

        search.findViewById(R.id.search_main_course_more).performClick();
        Activity more = open(nextScreen());
        ListView all = more.findViewById(R.id.search_main_view_more_list_view);
        List<String> titles = new ArrayList<>();
        // Exactly four items and no footer views must be present, since the loop below reads a
        // fixed four positions.
        waitFor("all matching courses", () -> all.getAdapter().getCount() == 4 && all.getFooterViewsCount() == 0);
        for (int i = 0; i < 4; i++) {
            titles.add(((ElsCourseInfo) all.getAdapter().getItem(i)).getCourseTitle());
        }
        assertEquals(Arrays.asList("Managing change", "Estimating work", "Managing risks", "Spreadsheets for managers"), titles);
        // a tap asks the backend whether the user may open the course, then opens its page
        all.performItemClick(null, 3, 3);
        Intent page = nextScreen();
        assertEquals(ElsDetailNewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("c-t02", page.getStringExtra("courseId"));
        // The knowledge "more" is clicked on the search screen still held here, not on the course
        // list just opened.
        search.findViewById(R.id.search_main_knowledge_more).performClick();
        ListView documents = open(nextScreen()).findViewById(R.id.search_main_view_more_list_view);
        waitFor("the matching documents", () -> documents.getAdapter().getCount() == 1 && documents.getFooterViewsCount() == 0);
        assertEquals("Manager's checklist", ((Knowledge) documents.getAdapter().getItem(0)).getKnowledgeName());

        // Searching again on the same screen with a keyword that matches nothing must show the
        // empty state and hide the course group.
        search(search, "quantum");
        View empty = search.findViewById(R.id.search_main_empty);
        waitFor("the empty state", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, search.findViewById(R.id.search_main_course_group).getVisibility());
    }

    private static void search(Activity search, String keyword) {
        EditText field = search.findViewById(R.id.search_main_keyword);
        field.setText(keyword);
        // onEditorAction with IME_ACTION_SEARCH sends the action a keyboard's search key would
        // send, so the field's editor action listener runs the search.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static List<String> texts(ViewGroup rows) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Each child must be a TextView; any other view type throws ClassCastException.
            texts.add(((TextView) rows.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /** The list of the news channel's page, once the page is made. */
    private static RecyclerView news(Activity headlines) {
        RecyclerView news = null;
        // Only fragments whose channelId argument is "ch-news" and whose view exists are used; if
        // several match, the last one's list is returned, and null comes back while none has its
        // view.
        for (Fragment page : ((FragmentActivity) headlines).getSupportFragmentManager().getFragments()) {
            if (page.getArguments() != null && "ch-news".equals(page.getArguments().getString("channelId")) && page.getView() != null) {
                news = page.requireView().findViewById(R.id.rcTaskHeadlineList);
            }
        }
        return news;
    }

    private static String loadedUrl(Activity web) {
        // The shadow reports the last URL passed to the web view; it is null if nothing was
        // loaded, and the callers' contains check would then throw.
        return shadowOf((WebView) web.findViewById(R.id.bridgeWebView)).getLastLoadedUrl();
    }
}
