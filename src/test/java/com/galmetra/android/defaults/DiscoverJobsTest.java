/*
 * Robolectric tests that log in through the real log-in screen, using StartJobsTest's helpers to
 * open screens, let the main looper settle and wait on conditions. appSquare walks the main
 * screen's tabs until the DISCOVER fragment shows, then opens the app square and waits until its
 * loading dialog is gone. tapApp and openApp find an app's row by its text and click it, and
 * openApp returns the intent that the click started without launching it. The tests check which
 * fragment each tab shows, what the square's apps start, the toast for an app the company hasn't
 * activated, and the home component opening a module by its code.
 */
package com.galmetra.android.defaults;

import static com.galmetra.android.defaults.StartJobsTest.logIn;
import static com.galmetra.android.defaults.StartJobsTest.nextScreen;
import static com.galmetra.android.defaults.StartJobsTest.open;
import static com.galmetra.android.defaults.StartJobsTest.settle;
import static com.galmetra.android.defaults.StartJobsTest.shownFragment;
import static com.galmetra.android.defaults.StartJobsTest.toMainScreen;
import static com.galmetra.android.defaults.StartJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.billy.cc.core.component.CC;
import com.galmetra.android.defaults.dis.ui.DiscoverMainFragment;
import com.galmetra.android.defaults.exam.ui.ExamIndexActivity;
import com.galmetra.android.defaults.res.ui.ResIndexFragment;
import com.galmetra.android.defaults.uc.ui.LoginActivity;
import com.galmetra.biz.home.ui.HomeIndexFragment;
import com.galmetra.biz.mine.ui.MineIndexFragment;
import com.galmetra.biz.task.ui.TaskIndexFragment;
import com.galmetra.biz.web.ui.TbcWebActivity;
import com.galmetra.discover.ui.AppSquareActivity;
import com.galmetra.lib.base.utils.LoadingUtils;
import com.next.easynavigation.view.EasyNavigationBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The main screen's tabs, and the DISCOVER tab's app square opening the company's apps by their codes. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverJobsTest extends BackendTest {

    private static Activity mainScreen(String corp, String name, String password) throws Exception {
        // Every test starts from a freshly opened log-in screen; toMainScreen goes on from
        // whatever screen logIn leaves.
        Activity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        return toMainScreen(logIn(login, corp, name, password, false));
    }

    /** From the main screen's DISCOVER tab to the app square, with the company's apps loaded. */
    public static RecyclerView appSquare(Activity main) throws Exception {
        EasyNavigationBar tabs = main.findViewById(R.id.navIndexTab);
        // The fragment is checked before each select, so the loop stops at the first tab showing
        // DiscoverMainFragment; with the order that the five-tabs test checks, that means
        // selecting tabs 0 to 3, each one settled before the next check.
        for (int tab = 0; !(shownFragment(main) instanceof DiscoverMainFragment); tab++) {
            tabs.selectTab(tab);
            settle();
        }
        shownFragment(main).requireView().findViewById(R.id.dis_index_mobile_apps).performClick();
        // nextScreen gives the intent that the click started, and open launches it, so square is
        // the screen the click asked for.
        Activity square = open(nextScreen());
        assertTrue(square instanceof AppSquareActivity);
        RecyclerView apps = square.findViewById(R.id.rvAppSquare);
        // the list first holds the apps the app kept; the backend's come with the end of its loading
        waitFor("the company's apps", () -> ReflectionHelpers.getStaticField(LoadingUtils.class, "loadingDialog") == null);
        return apps;
    }

    private static Intent openApp(RecyclerView apps, String name) throws Exception {
        tapApp(apps, name);
        return nextScreen();
    }

    private static void tapApp(RecyclerView apps, String name) {
        // Relies on every row having a bound view holder, since findViewHolderForAdapterPosition
        // gives null for a row that isn't laid out.
        for (int i = 0; i < apps.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder item = apps.findViewHolderForAdapterPosition(i);
            // The row matches when any of its views shows the name, as
            // CommunityJobsTest.viewWithText finds it.
            if (CommunityJobsTest.viewWithText(item.itemView, name) != null) {
                item.itemView.performClick();
                return;
            }
        }
        // Reached only when no row of the list shows the name, which fails the calling test.
        throw new AssertionError("no app " + name);
    }

    @Test
    public void allFiveTabsOfTheMainScreenShowTheirFragments() throws Exception {
        Activity main = mainScreen("galmetra", "zhangsan", "Study@2024");
        EasyNavigationBar tabs = main.findViewById(R.id.navIndexTab);
        // Indexed by tab, so shown[3] is what tab 3, DISCOVER, must show.
        Class<?>[] shown = {HomeIndexFragment.class, TaskIndexFragment.class, ResIndexFragment.class,
                DiscoverMainFragment.class, MineIndexFragment.class};
        for (int tab = 0; tab < shown.length; tab++) {
            tabs.selectTab(tab);
            settle();
            assertEquals(shown[tab], shownFragment(main).getClass());
        }
    }

    @Test
    public void theAppSquareListsTheCompanysAppsAndOpensANativeAndAnSsoOne() throws Exception {
        Activity main = mainScreen("galmetra", "zhangsan", "Study@2024");
        // the square and what it opens are screens that the app declares
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        RecyclerView apps = appSquare(main);
        // Five is the length of the company's list that the backend returns, counted after loading
        // has ended.
        assertEquals(5, apps.getAdapter().getItemCount());
        // a module of the app: its screen
        assertEquals(ExamIndexActivity.class.getName(), openApp(apps, "Exams").getComponent().getClassName());
        // a single-sign-on light app: its page, signed for the user by the backend
        Activity web = open(openApp(apps, "HR portal"));
        assertTrue(web instanceof TbcWebActivity);
        // The shadow keeps the last URL handed to the page's WebView, so this is the page that the
        // app loaded for the chosen app.
        String loaded = shadowOf((android.webkit.WebView) web.findViewById(R.id.bridgeWebView)).getLastLoadedUrl();
        // The loaded URL is passed as the assertion's message, so a failure shows it.
        assertTrue(loaded, loaded.contains("/files/h5-page.html?uid=u1001"));
    }

    @Test
    public void aModuleTheCompanyHasNotActivatedShowsItsMessage() throws Exception {
        // the demo company lists the LINK app but has not activated LINK
        RecyclerView apps = appSquare(mainScreen("demo", "trial", "Trial2024"));
        tapApp(apps, "Link");
        // Waits until the latest toast is that exact text; an earlier toast would keep the
        // condition false.
        waitFor("the module's message", () -> "请在pc端激活时光易见".equals(ShadowToast.getTextOfLatestToast()));
        // A null next activity means the tap started no screen at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theHomeComponentOpensAModuleByItsCode() throws Exception {
        // as the task tab's "more" of its exams asks for it
        Activity main = mainScreen("galmetra", "zhangsan", "Study@2024");
        // A synchronous component call that passes the module's code under module_name; the
        // assertion then reads the screen that the call started.
        CC.obtainBuilder("biz_home_provide").setActionName("home_open_default_app_module_provide")
                .setContext(main).addParam("module_name", "ems_my_exam").build().call();
        assertEquals(ExamIndexActivity.class.getName(), nextScreen().getComponent().getClassName());
    }
}
