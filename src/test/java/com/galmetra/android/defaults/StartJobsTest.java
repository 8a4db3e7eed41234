/*
 * Drives the app's start-up screens under Robolectric, and holds the helpers that other job tests
 * import. open builds whichever activity an intent names. waitFor, waitWithFrames, settle and
 * nextScreen run the paused main looper so that replies from network threads reach the UI.
 * sendLogIn fills the login form, and toMainScreen taps through the announcement or ad. Each test
 * chains these from the launcher, or from the login screen itself, in the order the app starts its
 * screens. The list of started activities is shared: nextScreen takes one recorded start per call,
 * so every expected start has to be taken in turn.
 */
package com.galmetra.android.defaults;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galmetra.android.defaults.app.core.db.DaoSessionUtil;
import com.galmetra.android.defaults.app.mapper.EventCollection;
import com.galmetra.android.defaults.app.utils.AppCommonUtil;
import com.galmetra.android.defaults.uc.constants.UcConstants;
import com.galmetra.android.defaults.uc.ui.AdActivity;
import com.galmetra.android.defaults.uc.ui.AnnouncementActivity;
import com.galmetra.android.defaults.uc.ui.FirstModifyPwdActivity;
import com.galmetra.android.defaults.uc.ui.HelpActivity;
import com.galmetra.android.defaults.uc.ui.LoginActivity;
import com.galmetra.android.defaults.uc.ui.WelcomeActivity;
import com.galmetra.biz.home.ui.HomeIndexFragment;
import com.galmetra.biz.index.ui.IndexTabActivity;
import com.galmetra.biz.mine.utils.SSOUtil;
import com.galmetra.biz.task.ui.TaskIndexFragment;
import com.galmetra.android.mc.character.DesEncrypt;
import com.galmetra.android.mc.storage.TbcSharedpreferences;
import com.galmetra.lib.base.GlobalData;
import com.galmetra.lib.base.bean.UserInfoBean;
import com.galmetra.lib.base.utils.TbcSPUtils;
import com.next.easynavigation.view.EasyNavigationBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The start jobs, from the launcher, against the stand-in backend on this machine. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest extends BackendTest {

    /** Starts the activity an intent names, as the system would. */
    public static Activity open(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component name, so an implicit intent with no
        // component fails here with a NullPointerException, and a name that is not an Activity
        // fails in asSubclass.
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // its views exist and its first looper work has been queued when it returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** How long a job test waits for what it expects, however busy the machine is. */
    public static final long PATIENCE_MS = 60_000;

    /** Runs the main looper until the condition holds (network replies included); fails naming what never came. */
    public static void waitFor(String what, java.util.function.BooleanSupplier done) throws InterruptedException {
        // The deadline is wall-clock time rather than looper time, because what is awaited is a
        // reply from real network threads that the looper's clock does not drive.
        long end = System.currentTimeMillis() + PATIENCE_MS;
        while (true) {
            // idle() runs every task that is due now on the paused main looper; replies posted by
            // network threads only become visible after this.
            shadowOf(Looper.getMainLooper()).idle();
            // The condition is checked after each idle, so a condition that already holds costs
            // one idle and no sleep.
            if (done.getAsBoolean()) {
                return;
            }
            // The deadline is tested after the condition, so the poll that crosses it still
            // counts; the message reads, for example, 60_000 / 1000 = 60 s.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("never came within " + PATIENCE_MS / 1000 + " s: " + what);
            }
            // The 20 ms sleep gives background threads real time to answer before the next idle.
            Thread.sleep(20);
        }
    }

    /**
     * As waitFor, the clock running on meanwhile (100 ms a poll) for the frames that lay views out and
     * for delayed work; then a second more, for the screen to show what came and for a tap after it
     * not to be taken for a repeat.
     */
    public static void waitWithFrames(String what, java.util.function.BooleanSupplier done) throws InterruptedException {
        // Each poll moves the looper's clock 100 ms ahead, so delayed posts and layout frames run;
        // work posted with a 250 ms delay runs on the third poll.
        waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return done.getAsBoolean();
        });
        // This extra second runs only after the condition holds, and it is spent in looper time,
        // not real time.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** Runs the main looper until the app starts another screen (network replies included). */
    public static Intent nextScreen() throws InterruptedException {
        // The one-element array lets the lambda hand out the intent it found.
        Intent[] next = new Intent[1];
        // Each call consumes one recorded start, so this waits for a start that no earlier call
        // has already taken; any activity counts, whichever it is.
        waitFor("a new screen", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * The launcher's controller is dropped: it only decides and starts the first real screen,
     * which the caller gets back.
     */
    static Activity launch() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        return open(nextScreen());
    }

    /** Runs what the main looper has to do now; what comes later (network replies) is waited for with waitFor. */
    public static void settle() throws InterruptedException {
        // Unlike waitWithFrames, the clock does not move, so work posted with a delay stays
        // queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the screen the app opens once the backend accepts the form.
     */
    public static Activity logIn(Activity login, String corp, String name, String password, boolean remember)
            throws Exception {
        return open(submitLogIn(login, corp, name, password, remember));
    }

    /** Fills in and sends the login form; the screen the app starts next. */
    static Intent submitLogIn(Activity login, String corp, String name, String password, boolean remember)
            throws Exception {
        sendLogIn(login, corp, name, password, remember);
        return nextScreen();
    }

    /** Sends the login form, which the backend refuses: the error the login screen then shows. */
    public static String refusedLogIn(Activity login, String corp, String name, String password) throws Exception {
        // The remember box is always left clear for a refused log-in.
        sendLogIn(login, corp, name, password, false);
        TextView error = login.findViewById(R.id.uc_login_error_text);
        // The error shows only after the backend's reply comes back on the main looper, so this
        // polls rather than checking at once.
        waitFor("the login screen's error", () -> error.getVisibility() == View.VISIBLE);
        return error.getText().toString();
    }

    /**
     * All four fields are set before the button, since the click handler reads them; performClick
     * runs the handler at once, while the reply comes later.
     */
    private static void sendLogIn(Activity login, String corp, String name, String password, boolean remember) {
        ((EditText) login.findViewById(R.id.uc_login_corp_code_edit)).setText(corp);
        ((EditText) login.findViewById(R.id.uc_login_name_edit)).setText(name);
        ((EditText) login.findViewById(R.id.uc_login_password_edit)).setText(password);
        ((CheckBox) login.findViewById(R.id.uc_login_remember_password_cb)).setChecked(remember);
        login.findViewById(R.id.uc_login_btn).performClick();
    }

    @Test
    public void firstRunShowsTheHelpThenTheLoginScreen() throws Exception {
        // On a first run, with nothing stored, the launcher picks the help screen.
        Activity help = launch();
        assertTrue(help instanceof HelpActivity);
        help.findViewById(R.id.uc_help_skip_btn).performClick();
        assertTrue(open(nextScreen()) instanceof LoginActivity);
    }

    /** After a log-in: the announcement on a first log-in, else the start-up ad, tapped through to the main screen. */
    public static Activity toMainScreen(Activity screen) throws Exception {
        // A screen that is neither the announcement nor the ad comes back unchanged, for example
        // the main screen itself.
        if (screen instanceof AnnouncementActivity) {
            screen.findViewById(R.id.iv_announcement_bg).performClick();
            screen = open(nextScreen());
        } else if (screen instanceof AdActivity) {
            screen.findViewById(R.id.uc_ad_skip_btn).performClick();
            screen = open(nextScreen());
        }
        return screen;
    }

    @Test
    public void aUserOfTheBackendLogsInToTheMainScreenWithItsTabs() throws Exception {
        // Starts at the login screen directly, skipping the launcher's choice.
        Activity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        Activity main = toMainScreen(logIn(login, "galmetra", "zhangsan", "Study@2024", false));
        assertTrue(main instanceof IndexTabActivity);
        // the company's cloud setting shows the HOME tab first; each tab's fragment comes from its component
        EasyNavigationBar tabs = main.findViewById(R.id.navIndexTab);
        assertTrue(shownFragment(main) instanceof HomeIndexFragment);
        // Index 1 of the tab bar; the wait that follows is needed because the fragment switch is
        // not seen at once.
        tabs.selectTab(1);
        waitFor("the TASK tab", () -> shownFragment(main) instanceof TaskIndexFragment);
        // Reads every stored event from the app's database; the last one has to be the tab just
        // chosen.
        List<EventCollection> events = DaoSessionUtil.getDaoSession().getEventCollectionDao().loadAll();
        assertEquals("TASK", events.get(events.size() - 1).getEventCode());
    }

    /**
     * Gives the first visible fragment in the manager's order, or null when none is visible; a
     * non-FragmentActivity fails the cast.
     */
    public static Fragment shownFragment(Activity activity) {
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void aRememberedLoginGoesThroughTheWelcomeScreenToTheMainScreen() throws Exception {
        Activity help = launch();
        help.findViewById(R.id.uc_help_skip_btn).performClick();
        // Logs in with remember set, so the login is stored for the second launch below.
        Activity main = toMainScreen(logIn(open(nextScreen()), "galmetra", "wangwu", "Wangwu123", true));
        assertTrue(main instanceof IndexTabActivity);

        // The same launcher, started again, now finds the remembered login and opens the welcome
        // screen.
        Activity welcome = launch();
        assertTrue(welcome instanceof WelcomeActivity);
        assertTrue(toMainScreen(open(nextScreen())) instanceof IndexTabActivity);
    }

    @Test
    public void withoutANetworkTheLauncherOpensTheLoginScreen() throws Exception {
        // Marks the first log-in as done, so the launcher skips the help screen.
        TbcSharedpreferences.save(UcConstants.SP_FIRST_LOGIN, false);
        // a remembered login, which with a network would log in on its own
        TbcSPUtils.getSP().put(TbcSPUtils.Constant.autoLogin, true);
        GlobalData.getInstance().setUserInfo("{\"corpCode\":\"galmetra\",\"loginName\":\"wangwu\"}");
        // The password is kept encrypted, in the same form a remembered login stores it.
        TbcSPUtils.getSP().put(TbcSPUtils.Constant.DES_PASSWORD, DesEncrypt.encrypt("Wangwu123", "tbc"));
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the app sees no network.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertTrue(launch() instanceof LoginActivity);
    }

    @Test
    public void aSignOnLinkLogsInThroughTheWelcomeScreen() throws Exception {
        // The link is built by the app's own single-sign-on helper from a key, a company code and
        // a user.
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse(SSOUtil.INSTANCE.getSSOUri("galmetra-sso-key", "galmetra", "zhangsan")));
        // The controller is kept so a new intent can be delivered to the same start screen later.
        ActivityController<MainActivity> start = Robolectric.buildActivity(MainActivity.class, link).setup();
        Intent welcome = nextScreen();
        assertEquals("sso", welcome.getAction());
        Activity screen = open(welcome);
        assertTrue(screen instanceof WelcomeActivity);
        assertTrue(toMainScreen(open(nextScreen())) instanceof IndexTabActivity);
        // a later restart of the start screen goes on without the old link
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // newIntent delivers the intent to the running activity, with the restart flag and no link
        // data.
        start.newIntent(new Intent().putExtra(MainActivity.TAG_RESTART, true));
        assertEquals(LoginActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void theCompanysStartUpAdShowsOnceTheAnnouncementHasBeenSeen() throws Exception {
        // The announcement already counts as seen, so the log-in leads to the ad instead.
        TbcSharedpreferences.save(UcConstants.SP_HAS_SHOW_ANNOUNCEMENT, true);
        Activity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        Activity ad = logIn(login, "galmetra", "zhangsan", "Study@2024", false);
        assertTrue(ad instanceof AdActivity);
        assertTrue(toMainScreen(ad) instanceof IndexTabActivity);
    }

    @Test
    public void logoutReturnsToTheLoginScreenAndEndsTheSession() throws Exception {
        Activity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        Activity main = toMainScreen(logIn(login, "galmetra", "lisi", "Li#si-789", false));
        // The session id is stored once the log-in succeeds.
        assertTrue(TbcSPUtils.getSP().getString("SESSIONID").length() > 0);

        // The login screen starts at once, but clearing the session comes later, hence the wait
        // below.
        AppCommonUtil.logoutApp(main);
        assertTrue(open(nextScreen()) instanceof LoginActivity);
        waitFor("the session ended", () -> "".equals(TbcSPUtils.getSP().getString("SESSIONID")));
    }

    @Test
    public void aWrongPasswordStaysOnTheLoginScreenWithTheError() throws Exception {
        Activity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        assertEquals("Wrong user name or password", refusedLogIn(login, "galmetra", "zhangsan", "wrong"));
        // A refused log-in starts no screen, and the login activity stays open.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(!login.isFinishing());
    }

    @Test
    public void aUserOnTheInitialPasswordIsSentToChangeIt() throws Exception {
        Activity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // This user's password is the initial one, which sends the app to the change-password
        // screen.
        Activity next = logIn(login, "galmetra", "zhaoliu", "Welcome1", false);
        assertTrue(next instanceof FirstModifyPwdActivity);
    }
}
