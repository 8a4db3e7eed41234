/*
 * Drives the app's main screen through what comes around it, against the backend that BackendTest
 * provides: reaching fast mode when the online-user limit is hit, the update dialog and the
 * pop-ups queued behind it, the WeChat check after log-in, push notifications, the old tab host
 * and the audio route. Every test logs in through a fresh login screen and walks the screens with
 * StartJobsTest's helpers (open, nextScreen, settle, waitFor). Main screens fetch their pop-ups
 * and the latest version on their own, so the tests that start main screens wait for those answers
 * before ending. Otherwise a late pop-up would land in the next test. The @Before hook records how
 * many of these calls the backend had answered, and awaitPopUps counts only the calls made after
 * that.
 */
package com.galmetra.android.defaults;

import static com.galmetra.android.defaults.StartJobsTest.nextScreen;
import static com.galmetra.android.defaults.StartJobsTest.open;
import static com.galmetra.android.defaults.StartJobsTest.settle;
import static com.galmetra.android.defaults.StartJobsTest.shownFragment;
import static com.galmetra.android.defaults.StartJobsTest.submitLogIn;
import static com.galmetra.android.defaults.StartJobsTest.toMainScreen;
import static com.galmetra.android.defaults.StartJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galmetra.android.defaults.app.business.base.AppWebViewActivity;
import com.galmetra.android.defaults.app.business.constants.AppEnvConstants;
import com.galmetra.android.defaults.dis.ui.DiscoverMainFragment;
import com.galmetra.android.defaults.dis.util.QtkRouter;
import com.galmetra.android.defaults.eim.ui.EimChatActivity;
import com.galmetra.android.defaults.home.ui.HomeFragment;
import com.galmetra.android.defaults.index.ui.FastModeIndexActivity;
import com.galmetra.android.defaults.index.ui.IndexActivity;
import com.galmetra.android.defaults.index.ui.LoginOverrideActivity;
import com.galmetra.android.defaults.res.ui.ResIndexFragment;
import com.galmetra.android.defaults.tam.ui.TamMainFragment;
import com.galmetra.android.defaults.uc.ui.LoginActivity;
import com.galmetra.biz.index.ui.IndexTabActivity;
import com.galmetra.biz.login.ui.LoginCheckActivity;
import com.galmetra.biz.mine.ui.MineIndexFragment;
import com.galmetra.biz.task.ui.TaskIndexFragment;
import com.galmetra.biz.web.ui.PlayBackstageWebActivity;
import com.galmetra.lib.base.constant.WebBizConstant;
import com.galmetra.lib.base.utils.TbcSPUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashMap;


/** The main screen's extras and what leads to it or past it: fast mode, the update dialog, push, audio. */
@RunWith(RobolectricTestRunner.class)
public class IndexJobsTest extends BackendTest {

    /**
     * A new LoginActivity for every log-in, so a second log-in does not reuse the state of the
     * first screen.
     */
    private static Activity loginScreen() throws Exception {
        return open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    /**
     * The first log-in takes the only online slot. The second, with the same user, is therefore
     * turned to the override screen and does not reach the main screen.
     */
    @Test
    public void loggingInAtTheOnlineUserLimitGoesOnByItselfToFastModeWhoseExitLogsOut() throws Exception {
        // the demo company lets one user be online at a time
        submitLogIn(loginScreen(), "demo", "trial", "Trial2024", false);
        Activity override = open(submitLogIn(loginScreen(), "demo", "trial", "Trial2024", false));
        assertTrue(override instanceof LoginOverrideActivity);
        // Nothing has started yet when the override screen opens. The move to fast mode comes only
        // from its own timer, not from a tap.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Idling the main looper past the 5 s countdown fires the delayed switch without a real
        // wait. Idling for less than 5 s would leave nextScreen with nothing to open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // its 5 s countdown
        Activity fastMode = open(nextScreen());
        assertTrue(fastMode instanceof FastModeIndexActivity);
        assertTrue(override.isFinishing());
        // Fast mode's exit logs the user out. The session id is cleared after the login screen has
        // started, which is why the check waits for it.
        fastMode.findViewById(R.id.fast_login_exit_mode_btn).performClick();
        assertTrue(open(nextScreen()) instanceof LoginActivity);
        waitFor("the session ended", () -> "".equals(TbcSPUtils.getSP().getString("SESSIONID")));
    }

    /**
     * The three come in order: the update dialog first, then the sign-in pop-up, then the
     * promotion. Each one appears only after the one before it is closed.
     */
    @Test
    public void aNewerVersionShowsTheUpdateDialogThenTheAutomaticSignInThenThePromotion() throws Exception {
        // the pilot company is offered 2.4.0 (the app is 2.3.1), signs its users in and promotes a tour
        Activity main = toMainScreen(open(submitLogIn(loginScreen(), "pilot", "pioneer", "Pilot2024", false)));
        assertTrue(main instanceof IndexTabActivity);
        // The dialog comes after the version call returns, so the test waits until the latest
        // dialog is a MaterialDialog and is also showing.
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof com.afollestad.materialdialogs.MaterialDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog update = ShadowDialog.getLatestDialog();
        StringBuilder shown = new StringBuilder();
        StartApp.collect(update.getWindow().getDecorView(), shown);
        // The collected text is the failure message, so a failing run shows what the dialog held.
        assertTrue(shown.toString(), shown.toString().contains("2.4.0"));
        // each waits until the one before it is closed
        assertEquals(null, popupOver(main));
        CommunityJobsTest.viewWithText(update.getWindow().getDecorView(), main.getString(R.string.cancel)).performClick();
        // settle lets the dismissal run and lets the queued sign-in pop-up show before latestPopup
        // is read.
        settle();
        PopupWindow signIn = latestPopup();
        assertTrue(signIn.isShowing());
        assertEquals("Well begun is half done.", ((TextView) signIn.getContentView()
                .findViewById(R.id.tvMineSignInPopupAphorism)).getText().toString());
        signIn.getContentView().findViewById(R.id.ivMineSignInPopupClose).performClick();
        settle();
        // Only the promotion pop-up has the advert close view, which tells it apart from the
        // sign-in pop-up that was just closed.
        assertTrue(latestPopup().getContentView().findViewById(R.id.ivIndexAdvertPopupClose) != null);
        assertTrue(latestPopup().isShowing());
    }

    @Test
    public void aCompanyCheckingWeChatAfterTheLogInShowsABoundUserAsBound() throws Exception {
        // the pilot company checks the user's WeChat after the log-in; scout's WeChat is bound
        toMainScreen(open(submitLogIn(loginScreen(), "pilot", "scout", "Scout2024", false)));
        // For this company the screen after the main screen is the log-in check, not a pop-up.
        Activity check = open(nextScreen());
        assertTrue(check instanceof LoginCheckActivity);
        TextView state = check.findViewById(R.id.tvLoginCheckState);
        assertTrue(state.isEnabled());
        // The text is the bound-state string filled in with the user's WeChat name, and the view
        // is enabled.
        assertEquals(check.getString(R.string.biz_login_wechat_state_bound, "Scout on WeChat"), state.getText().toString());
    }

    /**
     * Robolectric's record of the last PopupWindow shown anywhere in the application. It is null
     * when none has been shown, and it can belong to an earlier screen.
     */
    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The latest pop-up if it is over this screen (not a late one of an earlier test's screen). */
    private static PopupWindow popupOver(Activity screen) {
        // With no pop-up, owner is null, the unwrapping loop is skipped, and the method returns
        // null.
        PopupWindow latest = latestPopup();
        android.content.Context owner = latest == null ? null : latest.getContentView().getContext();
        // A pop-up's view may be inflated with a wrapper such as a ContextThemeWrapper. Unwrapping
        // base contexts until an Activity or a non-wrapper is reached finds the screen that owns
        // it.
        while (owner instanceof android.content.ContextWrapper && !(owner instanceof Activity)) {
            owner = ((android.content.ContextWrapper) owner).getBaseContext();
        }
        // Identity comparison: a pop-up owned by another instance of the same Activity class does
        // not count.
        return owner == screen ? latest : null;
    }

    /** The main screen's promotion pop-up has come (it notes itself as shown). */
    private static boolean promotionShown() {
        // The promotion pop-up stores its identifier under this key when it shows. The empty
        // default makes "no promotion yet" read as false.
        return !TbcSPUtils.getSP().getString(TbcSPUtils.Constant.INSTANCE.getADVERT_POPUP_UNIQUE_IDENTIFICATION(), "").isEmpty();
    }

    /** The pop-up calls the backend had answered before the test (each test waits for its own). */
    private long popUps;
    /**
     * Baseline for the latest-version calls, used the same way as popUps.
     */
    private long versions;

    @Before
    public void countPopUpCalls() {
        // The backend's count of answered calls for each path at the test's start.
        popUps = server.answered("csm/listPopUpInfo.do");
        versions = server.answered("mobile/getLatestAppVersion.do");
    }

    /**
     * The pop-ups of the test's main screens come within the test (a late one would show in the
     * next): the backend has answered the calls of each, and the first promotion has shown.
     */
    private void awaitPopUps(int mainScreens) throws InterruptedException {
        // Each main screen makes one call to each path. With a popUps baseline of 4 and two main
        // screens, the wait needs at least 6 pop-up answers and versions + 2 version answers, and
        // also a promotion recorded as shown.
        waitFor("the main screens' pop-ups", () -> server.answered("csm/listPopUpInfo.do") >= popUps + mainScreens
                && server.answered("mobile/getLatestAppVersion.do") >= versions + mainScreens && promotionShown());
    }

    /** Taps a push notification of the type and value, and opens the main screen it starts. */
    private static void tapPush(String type, String value) throws Exception {
        // Built as a custom-action message whose extras carry the push type and value. The click
        // handler reads these to decide where to go.
        UMessage message = new UMessage();
        message.after_open = "go_custom";
        message.extra = new HashMap<>();
        message.extra.put("messageType", type);
        message.extra.put("messageValue", value);
        // The push agent's click handler is called directly, as a notification tap would call it.
        PushAgent.getInstance(RuntimeEnvironment.getApplication()).getNotificationClickHandler()
                .handleMessage(RuntimeEnvironment.getApplication(), message);
        // The tap starts the main screen first. It must be opened so that it can route on to the
        // pushed target.
        Activity main = open(nextScreen());
        assertTrue(main instanceof IndexTabActivity);
    }

    @Test
    public void aTappedCustomLinkPushOpensItsPageFromTheMainScreen() throws Exception {
        // The page is served from the backend's host, so the web view loads a URL the backend
        // answers.
        String page = "http://" + AppEnvConstants.host + "/files/h5-page.html";
        toMainScreen(open(submitLogIn(loginScreen(), "galmetra", "zhangsan", "Study@2024", false)));
        tapPush("custom_link", page);
        Intent target = nextScreen();
        assertEquals(AppWebViewActivity.class.getName(), target.getComponent().getClassName());
        // The app adds its own query, starting with app_id, to the pushed link. That is why this
        // checks the prefix rather than the whole URL.
        assertTrue(target.getStringExtra("url").startsWith(page + "?app_id=CloudStudy"));
        // The activity keeps its WebView in the private mWebView field, which is read by
        // reflection to see what it loaded.
        android.webkit.WebView web = ReflectionHelpers.getField(open(target), "mWebView");
        assertEquals(target.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
        // Two main screens ran: the one reached by the log-in and the one the push started.
        awaitPopUps(2);
    }

    @Test
    public void aPublishedActivityPushOpensTheActivitiesModuleAndAPublishedMaterialItsChat() throws Exception {
        toMainScreen(open(submitLogIn(loginScreen(), "galmetra", "zhangsan", "Study@2024", false)));
        tapPush("PUBLISH_ACTIVITY", "act-7");
        Activity activities = open(nextScreen());
        // TamMainFragment is what the activities push opens, and it is checked as an Activity.
        assertTrue(activities instanceof TamMainFragment);
        StringBuilder shown = new StringBuilder();
        StartApp.collect(activities.getWindow().getDecorView(), shown);
        // A text shown by the activities module. The message prints everything collected when the
        // text is missing.
        assertTrue(shown.toString(), shown.toString().contains("线下活动"));
        tapPush("PUBLISH_MATERIAL", "mat-42");
        // The material push opens the chat directly from its main screen. Only the intent is
        // checked, with the material id passed through unchanged.
        Intent chat = nextScreen();
        assertEquals(EimChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("mat-42", chat.getStringExtra("materialId"));
        // Three main screens: the log-in's and one for each of the two pushes.
        awaitPopUps(3);
    }

    @Test
    public void theOldTabHostShowsEachTabsFragment() throws Exception {
        toMainScreen(open(submitLogIn(loginScreen(), "galmetra", "zhangsan", "Study@2024", false)));
        // The old tab host is opened directly on top of the session the log-in set up.
        Activity index = open(new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class));
        // the company's cloud setting shows the HOME tab, checked first
        waitFor("the HOME tab", () -> shownFragment(index) instanceof HomeFragment);
        // tabs[i] and fragments[i] belong together, so the two arrays must keep the same order and
        // length.
        int[] tabs = {R.id.index_task_radio_btn, R.id.index_study_radio_btn, R.id.index_coop_radio_btn, R.id.index_me_radio_btn};
        Class<?>[] fragments = {TaskIndexFragment.class, ResIndexFragment.class, DiscoverMainFragment.class, MineIndexFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            ((RadioButton) index.findViewById(tabs[i])).setChecked(true);
            // settle lets the fragment transaction that follows the check run before the shown
            // fragment is read.
            settle();
            assertTrue(fragments[i].getName(), fragments[i].isInstance(shownFragment(index)));
        }
        // its pop-up, and the main screen's, arrive within this test
        waitFor("the pop-ups", () -> promotionShown() && ReflectionHelpers.getField(index, "mIndexAdPop") != null);
    }

    @Test
    public void theAudioRouteOpensTheCompanysAudioPagesForTheUser() throws Exception {
        Activity main = toMainScreen(open(submitLogIn(loginScreen(), "galmetra", "zhangsan", "Study@2024", false)));
        // The route is resolved from the main screen and leads to a web page built for the
        // logged-in user.
        QtkRouter.getLinkAndNavigate(main);
        Intent page = nextScreen();
        assertEquals(PlayBackstageWebActivity.class.getName(), page.getComponent().getClassName());
        // The user's id is appended as uid to the company's audio page on the backend host.
        assertEquals("http://" + AppEnvConstants.host + "/files/xmly-page.html?uid=u1001",
                page.getBundleExtra(WebBizConstant.WEB_INTENT_DATA).getString(WebBizConstant.WEB_INTENT_DATA_URL));
        // Only the log-in's main screen ran here.
        awaitPopUps(1);
    }
}
