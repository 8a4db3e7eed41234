/*
 * Checks the MINE tab's entry points against the backend, each starting from a fresh log-in and a
 * main screen with that tab selected. mineTab does the log-in and tab selection and hands back the
 * tab's view. Each test then taps an entry and checks the screen or intent that follows. Waits
 * cover what arrives from the backend after the tap: the session being cleared, the unread badge,
 * the sign-in state and the collected courses.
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
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galmetra.android.defaults.els.ui.ElsDetailNewActivity;
import com.galmetra.android.defaults.me.ui.MeStudyWebActivity;
import com.galmetra.android.defaults.uc.ui.LoginActivity;
import com.galmetra.lib.base.constant.WebBizConstant;
import com.galmetra.lib.base.utils.TbcSPUtils;
import com.galmetra.lib.base.utils.WebUrlUtils;
import com.next.easynavigation.view.EasyNavigationBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The MINE tab's entries answered by biz_mine_provide, from the main screen, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class MineEntriesJobsTest extends BackendTest {

    /** Logs the user in and opens the main screen's MINE tab (its fifth); the tab's view. */
    private static View mineTab(String name, String password) throws Exception {
        // A new login screen for every call, so two calls in one test give two separate main
        // screens.
        Activity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // logIn's result goes to toMainScreen, which returns the main screen the log-in leads to.
        Activity main = toMainScreen(logIn(login, "galmetra", name, password, false));
        ((EasyNavigationBar) main.findViewById(R.id.navIndexTab)).selectTab(4);
        // selectTab(4) selects the fifth tab because indexes start at 0. settle lets the tab's
        // fragment be added before its view is read.
        settle();
        // requireView throws if the fragment has no view yet. settle above is what makes the view
        // available.
        return shownFragment(main).requireView();
    }

    @Test
    public void coinsOpenTheCoinDetailsAndLearningFilesTheirPage() throws Exception {
        View mine = mineTab("zhangsan", "Study@2024");
        // The coin entry opens MeStudyWebActivity, which names the module it shows in
        // tvModuleDetail.
        mine.findViewById(R.id.llMineIndexTbcCoin).performClick();
        Activity coins = open(nextScreen());
        assertTrue(coins instanceof MeStudyWebActivity);
        assertEquals("accountCoinDetails", ((TextView) coins.findViewById(R.id.tvModuleDetail)).getText().toString());

        mine.findViewById(R.id.llMineIndexLearningFiles).performClick();
        // Only the started intent is read here, not opened. Its bundle's URL must equal the
        // learning-file URL that WebUrlUtils builds.
        assertEquals(WebUrlUtils.INSTANCE.getLearningFileURL(), nextScreen()
                .getBundleExtra(WebBizConstant.WEB_INTENT_DATA).getString(WebBizConstant.WEB_INTENT_DATA_URL));
    }

    @Test
    public void loggingOutInTheSettingsEndsOnTheLoginScreenWithTheSessionCleared() throws Exception {
        View mine = mineTab("lisi", "Li#si-789");
        // Before logging out, the session id that the log-in stored must be non-empty.
        assertTrue(TbcSPUtils.getSP().getString("SESSIONID").length() > 0);
        mine.findViewById(R.id.llMineIndexSystemSettings).performClick();
        Activity settings = open(nextScreen());
        settings.findViewById(R.id.me_setting_logout_btn).performClick();
        assertTrue(open(nextScreen()) instanceof LoginActivity);
        // The session is cleared after the login screen has started, which is why this waits
        // rather than asserting at once.
        waitFor("the session cleared", () -> TbcSPUtils.getSP().getString("SESSIONID").isEmpty());
    }

    @Test
    public void theBadgeShowsTheUnreadNoticesAndTheButtonTodaysSignIn() throws Exception {
        View mine = mineTab("zhangsan", "Study@2024");
        // the notice bell's badge (a dot: the tab shows no number) over the user's 2 unread notices
        // the badge, made when the count comes, shares a new parent with the bell
        waitFor("the unread badge", () -> {
            // The badge view is created only when the unread count arrives. It then sits next to
            // the bell in a new parent, so the parent is looked up inside the waited condition.
            ViewGroup bell = (ViewGroup) mine.findViewById(R.id.ivMineIndexMsgNotice).getParent();
            // Two children means the badge has been added. A badgeNumber of -1 means the badge is
            // a dot with no number.
            return bell.getChildCount() == 2 && (int) ReflectionHelpers.getField(bell.getChildAt(1), "badgeNumber") == -1;
        });
        Button signIn = mine.findViewById(R.id.btnMineIndexSignIn);
        // The button's label comes from the backend's sign-in state, so the test waits for the
        // not-yet-signed-in text.
        waitFor("not signed in today", () -> signIn.getText().toString().equals(mine.getContext().getString(R.string.biz_mine_sign_in)));
        signIn.performClick();
        // The button is selected once the sign-in call has succeeded.
        waitFor("signed in", signIn::isSelected);

        // A second log-in builds a new MINE tab. Its signed-in state can come only from what the
        // backend now reports for today.
        View again = mineTab("zhangsan", "Study@2024");
        Button signed = again.findViewById(R.id.btnMineIndexSignIn);
        waitFor("signed in today", () -> signed.isSelected()
                && signed.getText().toString().equals(again.getContext().getString(R.string.biz_mine_signed_in)));
    }

    @Test
    public void aCollectedCourseOpensItsCoursePage() throws Exception {
        View mine = mineTab("zhangsan", "Study@2024");
        mine.findViewById(R.id.llMineIndexMyCollection).performClick();
        Activity collections = open(nextScreen());
        // The collections screen hosts several pages, and the collected-course fragment is found
        // by MineJobsTest.collectedCourses.
        RecyclerView courses = MineJobsTest.collectedCourses(collections).findViewById(R.id.rvMineCollections);
        // The user has two collected courses.
        waitFor("the collected courses", () -> courses.getAdapter().getItemCount() == 2);
        // A RecyclerView creates no view holders until it has been measured and laid out. Without
        // this, findViewHolderForAdapterPosition(0) would return null. The 1080 by 1920 size gives
        // room for both rows.
        courses.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        courses.layout(0, 0, 1080, 1920);
        courses.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent page = nextScreen();
        assertEquals(ElsDetailNewActivity.class.getName(), page.getComponent().getClassName());
        // Clicking the first row opens the course page with that row's course id.
        assertEquals("c-m01", page.getStringExtra("courseId"));
    }
}
