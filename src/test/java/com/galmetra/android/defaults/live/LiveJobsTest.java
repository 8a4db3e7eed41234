/*
 * Drives the live screens end to end under Robolectric: login, the tabs of LiveMainActivity, a
 * live's detail, and the rooms it starts. The detail has a single operation button whose meaning
 * (reserve, pay, password, sign in, enter, start) follows the backend's answers. The helpers find
 * the ListView inside the resumed tab fragment, open a live by its name, and idle a second before
 * each tap because the button drops quick repeats. The room tests then advance the main looper a
 * minute at a time until the sign-in pop-up, timed by the backend, appears. Several tests depend
 * on state the backend keeps per user between opens, such as reservations, sign-ins and created
 * lives.
 */
package com.galmetra.android.defaults.live;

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
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.view.View;
import android.widget.PopupWindow;
import com.galmetra.android.defaults.MineJobsTest;
import com.galmetra.android.defaults.ShadowPhotoCamera;
import com.galmetra.android.defaults.live.util.LivePasswordDialog;
import com.galmetra.android.defaults.live.util.LiveSignSuccessDialog;
import com.galmetra.biz.face.ui.FaceCameraActivity;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import java.awt.Color;
import java.util.Map;
import android.widget.ListView;
import android.widget.TextView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.BackendTest;
import com.galmetra.android.defaults.live.domain.PelvaDorActivityInfo;
import com.galmetra.android.defaults.live.ui.CreateLiveActivity;
import com.galmetra.android.defaults.live.ui.LiveBroadcastFragment;
import com.galmetra.android.defaults.live.ui.LiveChooseTypeActivity;
import com.galmetra.android.defaults.live.ui.LiveDetailActivity;
import com.galmetra.android.defaults.live.ui.LiveFinishFragment;
import com.galmetra.android.defaults.live.ui.LiveMainActivity;
import com.galmetra.android.defaults.live.ui.LiveVodCutFragment;
import com.galmetra.android.defaults.live.ui.LiveWillFragment;
import com.galmetra.android.defaults.live.uilibs.Param;
import com.galmetra.android.defaults.live.uilibs.watch.WatchActivity;
import com.galmetra.android.defaults.uc.ui.LoginActivity;
import com.galmetra.biz.index.ui.popup.IndexAddPopup;
import com.easefun.polyv.cloudclassdemo.broadcast.PolyvMainActivity;
import com.easefun.polyv.cloudclassdemo.watch.PolyvCloudClassHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The live jobs: the lists, a live's detail (reserve, pay, password, enter) and creating a live. */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest extends BackendTest {

    /**
     * Logs in, reaches the main screen, then opens LiveMainActivity directly. It returns once the
     * default tab lists at least one live.
     */
    private static Activity liveMain(String user, String password) throws Exception {
        Activity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        toMainScreen(logIn(login, "galmetra", user, password, false));
        Activity main = open(new Intent(RuntimeEnvironment.getApplication(), LiveMainActivity.class));
        waitFor("the lives", () -> hasLives(main));
        return main;
    }

    /** Whether the tab shown lists lives (from the backend). */
    private static boolean hasLives(Activity main) {
        // Handles a tab that is not yet shown or has no view, so the wait keeps polling instead of
        // throwing.
        androidx.fragment.app.Fragment shown = shownFragment(main);
        ListView view = shown == null ? null : findList(shown.getView());
        // True only with an adapter and at least one PelvaDorActivityInfo among its items.
        return view != null && view.getAdapter() != null && !listed(main).isEmpty();
    }

    /** Shows the tab, with the lives it lists. */
    private static void showTab(Activity main, int tab) throws InterruptedException {
        // The tab argument is a view id; clicking that view switches the tab, and the lives load
        // afterwards.
        main.findViewById(tab).performClick();
        waitFor("the lives of the tab", () -> hasLives(main));
    }

    /** The names listed on the tab shown. */
    private static List<String> listed(Activity main) {
        List<String> names = new ArrayList<>();
        // Assumes a shown fragment that holds a ListView; otherwise this throws
        // NullPointerException. Adapter items of other types are skipped.
        ListView view = findList(shownFragment(main).getView());
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            Object item = view.getAdapter().getItem(i);
            if (item instanceof PelvaDorActivityInfo) {
                names.add(((PelvaDorActivityInfo) item).getActivityName());
            }
        }
        return names;
    }

    /**
     * Depth-first search in child order that returns the first ListView found, or null if there is
     * none.
     */
    private static ListView findList(android.view.View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the detail of the live of that name on the tab shown. */
    private static Activity openLive(Activity main, String name) throws Exception {
        ListView view = findList(shownFragment(main).getView());
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            Object item = view.getAdapter().getItem(i);
            if (item instanceof PelvaDorActivityInfo && name.equals(((PelvaDorActivityInfo) item).getActivityName())) {
                // Passes the adapter position as both position and id. getChildAt indexes visible
                // rows, so the view matches position i only while the list shows its rows from the
                // top.
                view.performItemClick(view.getChildAt(i), i, i);
                Activity detail = open(nextScreen());
                // Lets the detail's first backend answers arrive before the caller reads it.
                settle();
                return detail;
            }
        }
        // Fails the test when the tab does not list the live.
        throw new AssertionError("no live " + name);
    }

    /** Taps the detail's operation button, a while after the last tap (quicker repeats are dropped). */
    private static void operate(Activity detail) throws InterruptedException {
        // Idles a second first, so this tap is not dropped as a repeat of the previous one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        detail.findViewById(R.id.live_detail_operation).performClick();
        settle();
    }

    /** Waits until the detail's operation button offers the text (after the backend's answer). */
    private static void awaitOperation(String what, Activity detail, int text) throws InterruptedException {
        // Compares against the resource's text, so this works in whatever language the resources
        // resolve to.
        waitFor(what, () -> detail.getString(text).equals(operation(detail)));
    }

    private static String operation(Activity detail) {
        return ((TextView) detail.findViewById(R.id.live_detail_operation_btn)).getText().toString();
    }

    @Test
    public void eachTabListsTheBackendsLivesInItsState() throws Exception {
        Activity main = liveMain("zhangsan", "Study@2024");
        // The default tab is the coming lives.
        assertTrue(shownFragment(main) instanceof LiveWillFragment);
        // the latest start first; lives created by other tests start sooner, so come after these
        assertEquals(List.of("Product roadmap 2027", "Quarterly sales review"), listed(main).subList(0, 2));
        showTab(main, R.id.live_main_tab_living);
        assertTrue(shownFragment(main) instanceof LiveBroadcastFragment);
        // The lives on now, in the backend's order.
        assertEquals(List.of("Customer care clinic", "Negotiation masterclass", "Compliance briefing"), listed(main));
        showTab(main, R.id.live_main_tab_finish);
        assertTrue(shownFragment(main) instanceof LiveFinishFragment);
        assertEquals(List.of("Onboarding week recap", "Security awareness talk"), listed(main));
        showTab(main, R.id.live_main_tab_vod);
        assertTrue(shownFragment(main) instanceof LiveVodCutFragment);
        // The replay tab lists the same two finished lives as the finished tab.
        assertEquals(List.of("Onboarding week recap", "Security awareness talk"), listed(main));
    }

    @Test
    public void reservingAComingLivePaysItsCoinsAndIsKeptForTheUser() throws Exception {
        Activity detail = openLive(liveMain("zhangsan", "Study@2024"), "Quarterly sales review");
        // Reads the detail's private mCoinAmount by reflection and waits until it is positive, so
        // the tap happens only after the user's coins have loaded.
        waitFor("the user's coins", () -> (int) ReflectionHelpers.getField(detail, "mCoinAmount") > 0);
        operate(detail);
        Dialog pay = ShadowDialog.getLatestDialog();
        // The pay dialog's message contains the live's price, 120.
        assertTrue(((TextView) pay.findViewById(R.id.live_dialog_message)).getText().toString().contains("120"));
        pay.findViewById(R.id.live_dialog_sure).performClick();
        // The payment's answer comes in a new dialog. It is told apart from the pay dialog by
        // identity and by having a message view.
        waitFor("the payment's answer", () -> ShadowDialog.getLatestDialog() != pay
                && ShadowDialog.getLatestDialog().findViewById(R.id.live_dialog_message) != null);
        Dialog paid = ShadowDialog.getLatestDialog();
        assertEquals(detail.getString(R.string.live_pay_success),
                ((TextView) paid.findViewById(R.id.live_dialog_message)).getText().toString());
        paid.findViewById(R.id.live_dialog_sure).performClick();
        // After the reservation, the button shows a fixed text, not a string resource.
        waitFor("the reservation shown", () -> "预约成功".equals(operation(detail)));

        // the reservation is the user's: the detail shows it when opened again
        Activity again = openLive(liveMain("zhangsan", "Study@2024"), "Quarterly sales review");
        // The count comes from the backend's reservation, read on a fresh detail.
        waitFor("the reservation from the backend", () -> "1 reserved".equals(((TextView) again.findViewById(R.id.live_detail_reserve_total)).getText().toString()));
        assertEquals("预约成功", operation(again));
        assertEquals("1 reserved", ((TextView) again.findViewById(R.id.live_detail_reserve_total)).getText().toString());
    }

    @Test
    public void aPrivateLiveRefusesAWrongPasswordAndEntersTheRoomWithTheRightOne() throws Exception {
        // "Customer care clinic" is a live that is on and asks for a password.
        Activity detail = livingDetail(liveMain("zhangsan", "Study@2024"), "Customer care clinic");
        operate(detail);
        // A wrong password leaves the dialog showing and starts nothing.
        Dialog password = enterPassword("care2025");
        settle();
        assertTrue(password.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The right password starts WatchActivity.
        enterPassword("care2026");
        Intent room = nextScreen();
        assertEquals(WatchActivity.class.getName(), room.getComponent().getClassName());
        Activity watch = open(room);
        assertEquals("Customer care clinic", ((TextView) watch.findViewById(R.id.live_room_title)).getText().toString());
        // The room is given a Param whose watch_type is 1.
        assertEquals(1, ((Param) room.getSerializableExtra("param")).watch_type);
    }

    @Test
    public void aLiveThatAsksForASignInIsEnteredOnceTheUserHasSignedIn() throws Exception {
        Activity main = liveMain("zhangsan", "Study@2024");
        showTab(main, R.id.live_main_tab_living);
        Activity detail = openLive(main, "Compliance briefing");
        // The detail first offers a sign-in instead of entering.
        awaitOperation("the sign-in asked for", detail, R.string.sign);
        operate(detail);
        // Signing in only changes the button to go; no room is started yet.
        awaitOperation("the sign-in", detail, R.string.live_go);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // the sign-in is the user's: opened again, the live is entered at once
        main = liveMain("zhangsan", "Study@2024");
        showTab(main, R.id.live_main_tab_living);
        detail = openLive(main, "Compliance briefing");
        // Opened again, the backend already has the sign-in, so the detail offers go at once.
        assertEquals(detail.getString(R.string.live_go), operation(detail));
        operate(detail);
        assertEquals(WatchActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void aLiveTheUserCantAffordIsRefused() throws Exception {
        // This user's coins do not cover the live's price.
        Activity main = liveMain("wangwu", "Wangwu123");
        showTab(main, R.id.live_main_tab_living);
        Activity detail = openLive(main, "Negotiation masterclass");
        // Counts the dialogs before the tap, so the check below shows that the refusal opened no
        // pay dialog and only showed a toast.
        int dialogs = ShadowDialog.getShownDialogs().size();
        operate(detail);
        // String.valueOf turns a missing toast into "null", so the check keeps polling instead of
        // throwing.
        waitFor("the refusal", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("不足，无法支付"));
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aReplayOfAPolyvLiveOpensItsPolyvRoom() throws Exception {
        Activity main = liveMain("wangwu", "Wangwu123");
        showTab(main, R.id.live_main_tab_finish);
        // A finished live whose replay goes through the Polyv classes.
        Activity detail = openLive(main, "Security awareness talk");
        operate(detail);
        // through biz_live: the Polyv log-in, then the replay's room
        Activity room = open(nextScreen());
        assertTrue(room instanceof PolyvCloudClassHomeActivity);
        assertEquals(room.getString(R.string.live_room_replay),
                ((TextView) room.findViewById(R.id.live_room_state)).getText().toString());
    }

    @Test
    public void aCreatedLiveIsListedAndOpensWithTheUserAsItsAnchor() throws Exception {
        Activity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        Activity index = toMainScreen(logIn(login, "galmetra", "zhangsan", "Study@2024", false));
        // the main screen's "+" menu: its live entry opens the choice of the live's type
        new IndexAddPopup(index).getContentView().findViewById(R.id.uvIndexAddPopupLive).performClick();
        Activity choose = open(nextScreen());
        assertTrue(choose instanceof LiveChooseTypeActivity);
        // The second type option; its Intent asks for a POLYV live.
        choose.findViewById(R.id.clLiveChooseTypeTwo).performClick();
        Intent createIntent = nextScreen();
        assertEquals(LiveChooseTypeActivity.POLYV, createIntent.getStringExtra(LiveChooseTypeActivity.liveType));
        Activity create = open(createIntent);
        assertTrue(create instanceof CreateLiveActivity);

        ((EditText) create.findViewById(R.id.live_create_title)).setText("Team retro live");
        ((EditText) create.findViewById(R.id.live_create_start)).setText("30");
        create.findViewById(R.id.live_create_poster).performClick();
        Intent pick = nextScreen();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A temporary four-byte file is returned as the picked poster through receiveResult, as if
        // the picker had answered.
        File poster = File.createTempFile("poster", ".jpg");
        Files.write(poster.toPath(), new byte[]{1, 2, 3, 4});
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(poster)));
        create.findViewById(R.id.live_create_submit).performClick();

        // Submitting opens the new live's detail. Its Intent carries the live's info, which is
        // read again below.
        Intent detailIntent = nextScreen();
        Activity detail = open(detailIntent);
        settle();
        assertTrue(detail instanceof LiveDetailActivity);
        assertEquals("Team retro live", ((TextView) detail.findViewById(R.id.live_detail_live_title)).getText().toString());
        // For its creator, the button offers to start the live.
        assertEquals(detail.getString(R.string.live_start_live), operation(detail));

        // the anchor starts it: the Polyv push log-in with the channel's password, then the push room
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        // The camera and audio permissions are granted beforehand, so the tap goes straight to the
        // push room.
        operate(detail);
        Intent push = nextScreen();
        assertEquals(PolyvMainActivity.class.getName(), push.getComponent().getClassName());
        // The push room's channelId is the room id of the live info in the detail's Intent.
        assertEquals(((PelvaDorActivityInfo) detailIntent.getParcelableExtra(LiveDetailActivity.VHALLACTIVITYINFO_EXTRA)).getRoomId(),
                push.getStringExtra("channelId"));

        Activity main = open(new Intent(RuntimeEnvironment.getApplication(), LiveMainActivity.class));
        waitFor("the lives", () -> hasLives(main));
        // The created live shows up among the listed lives.
        assertTrue(listed(main).contains("Team retro live"));
    }

    /** The detail of a live that is on. */
    private static Activity livingDetail(Activity main, String live) throws Exception {
        // Lives that are on are listed on the living tab.
        showTab(main, R.id.live_main_tab_living);
        return openLive(main, live);
    }

    /** Enters a password in the private live's dialog shown; the dialog. */
    private static Dialog enterPassword(String password) throws InterruptedException {
        // Waits for a showing LivePasswordDialog. It returns the dialog, so the caller can check
        // whether it is still showing after the answer.
        waitFor("the password dialog", () -> ShadowDialog.getLatestDialog() instanceof LivePasswordDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog asked = ShadowDialog.getLatestDialog();
        ((EditText) asked.findViewById(R.id.live_dialog_input)).setText(password);
        asked.findViewById(R.id.live_dialog_sure).performClick();
        return asked;
    }

    /** The room's clock runs on to the next sign-in the backend named: its pop-up shows. */
    /**
     * The button of the room's sign-in pop-up, the clock running a minute a poll (the pop-up's 60 s
     * are not over when it is found) until the room, once it has the backend's time, shows it.
     */
    private static View signInPopUp(int button) throws InterruptedException {
        // A one-element array lets the lambda hand the found button out of the wait.
        View[] found = new View[1];
        waitFor("the sign-in pop-up", () -> {
            // Each poll moves the clock one minute, so the backend-timed sign-in comes up within a
            // few polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
            PopupWindow popup = latestPopup();
            // The button is taken only from a pop-up that is showing.
            found[0] = popup != null && popup.isShowing() ? popup.getContentView().findViewById(button) : null;
            return found[0] != null;
        });
        return found[0];
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The room the detail started, once it has asked the backend for its next sign-in (a time on the clock). */
    private static Activity enterRoom() throws Exception {
        // Counts the answers to randomSign.do before the room opens. The wait below needs one
        // more, meaning the room has received its next sign-in time.
        long asked = server.answered("live/randomSign.do");
        Activity room = open(nextScreen());
        waitFor("the room's next sign-in time", () -> server.answered("live/randomSign.do") > asked);
        return room;
    }

    private static void awaitSignedIn() throws InterruptedException {
        // A showing LivePasswordDialog-style success dialog marks the backend's acceptance.
        waitFor("the sign-in's success", () -> ShadowDialog.getLatestDialog() instanceof LiveSignSuccessDialog
                && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theRandomSignInOfARoomSignsTheUserInThroughTheBackend() throws Exception {
        // A different user, so the sign-in before entering is still open for this test.
        Activity detail = livingDetail(liveMain("lisi", "Li#si-789"), "Compliance briefing");
        // the sign-in before entering, then the room, which asks for a sign-in every 10 minutes
        awaitOperation("the sign-in asked for", detail, R.string.sign);
        operate(detail);
        awaitOperation("the sign-in", detail, R.string.live_go);
        operate(detail);
        Activity room = enterRoom();
        assertTrue(room instanceof WatchActivity);
        // Taps the room pop-up's sign-in button once the pop-up is found.
        signInPopUp(R.id.btn_signin).performClick();
        awaitSignedIn();
    }

    /** The photos' pixels matter here: the camera's pictures are decoded for real. */
    @Test
    @Config(shadows = ShadowPhotoCamera.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theFaceCheckOfARoomGoesThroughTheFaceVerification() throws Exception {
        MineJobsTest.frontCamera();
        byte[] face = MineJobsTest.photo(new Color(200, 160, 140));
        // the user has enrolled a face from the profile
        MineJobsTest.enrolFace(MineJobsTest.profileOf("zhangsan", "Study@2024"), face);
        // Opens the live list directly, without logging in again.
        Activity main = open(new Intent(RuntimeEnvironment.getApplication(), LiveMainActivity.class));
        waitFor("the lives", () -> hasLives(main));
        Activity detail = livingDetail(main, "Customer care clinic");
        operate(detail);
        // The same private live as the password test, entered with its right password.
        enterPassword("care2026");
        enterRoom();

        // This time the room's pop-up asks for a face check, and its start button opens the camera
        // screen.
        signInPopUp(R.id.btnSourceFacePopStart).performClick();
        FaceCameraActivity camera = MineJobsTest.cameraScreen(nextScreen());
        // The camera will return the same bytes that were enrolled, so the verification can match
        // them.
        ShadowPhotoCamera.photo = face;
        // the manual shutter shows after 15 s of the countdown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        camera.findViewById(R.id.ivFaceCameraDetectorTakePic).performClick();
        // Two more seconds let the picture be handled and the sign-in answered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        awaitSignedIn();
        List<Map<String, Object>> logs = server.faceLogs();
        // The last face log comes from the live sign-in scene and records a match.
        assertEquals("FaceRecognitionPCLiveSign", logs.get(logs.size() - 1).get("fromScene"));
        assertEquals(true, logs.get(logs.size() - 1).get("identifyResult"));
    }
}
