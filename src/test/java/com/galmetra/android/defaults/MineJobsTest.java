/*
 * Robolectric tests of the profile, password, face and collection jobs, with ShadowPhotoCamera
 * serving the camera's pictures. A StartJobsTest instance supplies the per-test setup and
 * teardown, pointing the app at the backend before each test and resetting process state after it,
 * while one backend serves the whole class. Each test also gets a front camera. The helpers build
 * on StartJobsTest's open, nextScreen, settle and waitFor: profileOf reaches the profile through
 * the MINE tab, cameraScreen brings up the face camera screen, and verify and enrolFace drive that
 * screen with a chosen photo. The tests then check what the app shows, what it starts and what the
 * backend recorded.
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.view.SurfaceView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.galmetra.android.defaults.app.business.constants.AppEnvConstants;
import com.galmetra.android.defaults.me.ui.MeDetailInfoActivity;
import com.galmetra.android.defaults.uc.ui.AppEnvListActivity;
import com.galmetra.android.defaults.uc.ui.FirstModifyPwdActivity;
import com.galmetra.android.defaults.uc.ui.LoginActivity;
import com.galmetra.android.defaults.uc.ui.ModificationPassWordActivity;
import com.galmetra.biz.index.ui.IndexTabActivity;
import com.galmetra.biz.face.ui.FaceCameraActivity;
import com.galmetra.biz.login.ui.ModifyPasswordActivity;
import com.galmetra.biz.mine.ui.MineCollectedCourseFragment;
import com.galmetra.biz.mine.ui.MineIndexFragment;
import com.galmetra.lib.base.GlobalData;
import com.galmetra.lib.base.api.UrlConstant;
import com.galmetra.lib.base.bean.FaceRecognitionType;
import com.galmetra.lib.base.utils.FaceVerificationUtils;
import com.next.easynavigation.view.EasyNavigationBar;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;
import androidx.test.platform.app.InstrumentationRegistry;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import rx.Subscription;

/** The MINE tab's jobs (profile, password, face), from the main screen, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPhotoCamera.class)
public class MineJobsTest {

    /**
     * Used only for its per-test hooks; the backend itself is started and stopped statically.
     */
    private final StartJobsTest start = new StartJobsTest();

    @Before
    public void giveTheDeviceAFrontCamera() {
        frontCamera();
    }

    /** The device has a front camera (its photos come from ShadowPhotoCamera). */
    public static void frontCamera() {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Registers camera id 0 as front-facing, so code looking for a front camera finds id 0.
        ShadowCamera.addCameraInfo(0, front);
    }

    @BeforeClass
    public static void startBackend() throws Exception {
        // One backend for all the tests in the class, started before the first and stopped after
        // the last.
        StartJobsTest.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        StartJobsTest.stopBackend();
    }

    @Before
    public void pointAppAtBackend() {
        start.pointAppAtBackend();
    }

    @After
    public void resetProcessState() {
        start.resetProcessState();
    }

    private static Activity loginScreen() throws ClassNotFoundException {
        return open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    /** Logs in, opens the MINE tab and its user info: the profile screen. */
    public static Activity profileOf(String name, String password) throws Exception {
        // Tab 4 is the fifth tab, MINE, in the order the DISCOVER tab tests check.
        Activity main = toMainScreen(logIn(loginScreen(), "galmetra", name, password, false));
        ((EasyNavigationBar) main.findViewById(R.id.navIndexTab)).selectTab(4);
        waitFor("the MINE tab", () -> shownFragment(main) instanceof MineIndexFragment);
        shownFragment(main).requireView().findViewById(R.id.clMineIndexUserInfo).performClick();
        Activity profile = open(nextScreen());
        // The name field is empty until the backend's user arrives, so a non-empty name marks the
        // load as done.
        waitFor("the profile from the backend", () -> text(profile, R.id.me_detail_name_tv).length() > 0);
        return profile;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void theProfileShowsTheBackendUserAndStoresAnEditedField() throws Exception {
        Activity profile = profileOf("zhangsan", "Study@2024");
        assertTrue(profile instanceof MeDetailInfoActivity);
        assertEquals("Zhang San", text(profile, R.id.me_detail_name_tv));
        assertEquals("Sales trainer", text(profile, R.id.me_detail_remark_tv));

        profile.findViewById(R.id.me_detail_remark_layout).performClick();
        // The edit screen is left unlaunched at first, so the same intent can be matched with its
        // result below.
        Intent editIntent = nextScreen();
        Activity edit = open(editIntent);
        type(edit, R.id.me_edit_value_et, "Trains the sales team");
        edit.findViewById(R.id.me_edit_save_btn).performClick();
        // Hands the edit screen's result intent back to the profile as its activity result with
        // RESULT_OK, as the platform would on return.
        shadowOf(profile).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        // back from the edit screen the profile resumes and shows the user that the backend gives
        // again, the edit kept
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(profile);
        // Reaches the profile's presenter, then its model, then the model's subscription by
        // reflection, so these field names must match those classes; isUnsubscribed turns true
        // once the reload's stream ends.
        Subscription reload = ReflectionHelpers.getField(ReflectionHelpers.getField(
                ReflectionHelpers.getField(profile, "mMeDetailInfoPresenter"), "mModel"), "mSubscription");
        waitFor("the user from the backend again", reload::isUnsubscribed);
        assertEquals("Trains the sales team", text(profile, R.id.me_detail_remark_tv));
        // leaving the profile stores the edit; opened again, the profile comes from the backend
        profile.findViewById(R.id.return_btn).performClick();
        // The profile sets RESULT_OK only after storing the edit, so waiting on it orders the
        // reopen after the store.
        waitFor("the edit stored", () -> shadowOf(profile).getResultCode() == Activity.RESULT_OK);
        // A new profile instance, so its remark can come only from the backend and not from the
        // earlier screen.
        Activity again = open(new Intent(profile, MeDetailInfoActivity.class));
        waitFor("the profile from the backend", () -> text(again, R.id.me_detail_name_tv).length() > 0);
        assertEquals("Trains the sales team", text(again, R.id.me_detail_remark_tv));
        // a new avatar from the camera: the camera app gets the photo's file through the app's provider
        again.findViewById(R.id.me_detail_head_layout).performClick();
        // Finds the picker dialog's camera entry by its text in the latest dialog and clicks it.
        CommunityJobsTest.viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                again.getString(R.string.app_menu_select_from_camera)).performClick();
        Intent camera = nextScreen();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A content URI means the photo's file is shared through a FileProvider, as
        // MeUtil.openCamera builds it, and not through a file path.
        assertEquals("content", ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
    }

    @Test
    public void aPasswordChangedFromTheProfileFollowsTheRulesAndThenLogsIn() throws Exception {
        Activity profile = profileOf("lisi", "Li#si-789");
        profile.findViewById(R.id.me_detail_password_layout).performClick();
        Activity change = open(nextScreen());
        assertTrue(change instanceof ModifyPasswordActivity);
        // Typing waits for the rules list to fill, so the check below runs against the corp's
        // rules.
        waitFor("the corp's password rules", () -> ((RecyclerView) change.findViewById(R.id.rvModifyPwdRules)).getAdapter().getItemCount() > 0);
        type(change, R.id.etModifyPwdOld, "Li#si-789");
        // the corp wants lower and upper case letters and a digit: this one has no digit
        type(change, R.id.etModifyPwdNew, "LisiNewPass");
        type(change, R.id.etModifyPwdAgain, "LisiNewPass");
        change.findViewById(R.id.btnModifyPwdConfirm).performClick();
        settle();
        // Still open after settling means the rule check refused the password; nothing else would
        // keep the screen up.
        assertFalse(change.isFinishing());

        type(change, R.id.etModifyPwdNew, "LisiNew2025");
        type(change, R.id.etModifyPwdAgain, "LisiNew2025");
        change.findViewById(R.id.btnModifyPwdConfirm).performClick();
        // The screen finishes only when the change is accepted.
        waitFor("the password changed", change::isFinishing);

        // The old password is now refused with the backend's message, and the refused log-in
        // starts no screen.
        assertEquals("Wrong user name or password", StartJobsTest.refusedLogIn(loginScreen(), "galmetra", "lisi", "Li#si-789"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(toMainScreen(logIn(loginScreen(), "galmetra", "lisi", "LisiNew2025", false))
                instanceof IndexTabActivity);
    }

    @Test
    public void theInitialPasswordChangedAtTheFirstLoginIsTheOneThatLogsIn() throws Exception {
        // logIn returns the screen that follows log-in; for an account with an initial password,
        // that is the first-change screen.
        Activity change = logIn(loginScreen(), "galmetra", "zhaoliu", "Welcome1", false);
        assertTrue(change instanceof FirstModifyPwdActivity);
        // Counts the backend's answers to the first-change request before typing, so the assertion
        // below can show exactly one new request.
        long sent = StartJobsTest.server.answered("uc/modifyPasswordWhenFirstLogin.do");
        // too short for the save button: the keyboard's done key doesn't send it either
        type(change, R.id.first_modify_pwd_new_deit, "Zhao1");
        type(change, R.id.first_modify_pwd_confirm_edit, "Zhao1");
        ((EditText) change.findViewById(R.id.first_modify_pwd_confirm_edit)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        type(change, R.id.first_modify_pwd_new_deit, "Zhaoliu2025");
        type(change, R.id.first_modify_pwd_confirm_edit, "Zhaoliu2025");
        change.findViewById(R.id.first_modify_pwd_save).performClick();
        Activity back = open(nextScreen());
        assertTrue(back instanceof LoginActivity);
        // One more answer than before: only the valid save reached the backend, and neither the
        // short password nor the done key sent anything.
        assertEquals(sent + 1, StartJobsTest.server.answered("uc/modifyPasswordWhenFirstLogin.do"));
        assertTrue(toMainScreen(logIn(back, "galmetra", "zhaoliu", "Zhaoliu2025", false))
                instanceof IndexTabActivity);
    }

    @Test
    public void aForgottenPasswordIsResetWithTheCodeMailedToTheUser() throws Exception {
        Activity login = loginScreen();
        login.findViewById(R.id.uc_login_forget_password_btn).performClick();
        Activity mailbox = open(nextScreen());
        type(mailbox, R.id.uc_login_input_corp_code_edittext, "galmetra");
        type(mailbox, R.id.uc_login_input_username_edittext, "wangwu");
        type(mailbox, R.id.uc_login_username_edittext, "wangwu@galmetra.example.com");
        mailbox.findViewById(R.id.login_next_step_btn).performClick();
        Activity reset = open(nextScreen());
        assertTrue(reset instanceof ModificationPassWordActivity);
        waitFor("the code mailed", () -> "验证码发送成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // Reads the code that the backend mailed for this company and user, so the test can type
        // it.
        String code = StartJobsTest.server.mailboxCode("galmetra", "wangwu");

        // Appending a digit makes a wrong code that differs from the mailed one.
        type(reset, R.id.uc_login_verification_code_edittext, code + "1");
        type(reset, R.id.uc_login__reset_password_edittext, "Wangwu2025");
        type(reset, R.id.uc_login_affirm_password_edittext, "Wangwu2025");
        reset.findViewById(R.id.login_input_complete_btn).performClick();
        // The resend button shows only after a refused code, so its visibility marks the backend's
        // answer.
        waitFor("the wrong code's offer to send again", () -> reset.findViewById(R.id.modification_btn).getVisibility() == View.VISIBLE);
        assertFalse(reset.isFinishing());

        type(reset, R.id.uc_login_verification_code_edittext, code);
        reset.findViewById(R.id.login_input_complete_btn).performClick();
        Activity back = open(nextScreen());
        assertTrue(back instanceof LoginActivity);
        assertTrue(toMainScreen(logIn(back, "galmetra", "wangwu", "Wangwu2025", false))
                instanceof IndexTabActivity);
    }

    /** A photo of one colour, as the camera hands it over (JPEG). */
    public static byte[] photo(Color colour) throws Exception {
        // A 64 x 64 picture; TYPE_INT_RGB ignores the alpha byte of getRGB.
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                // x * y % 7 is between 0 and 6 and is added to the packed colour, so only the low,
                // blue byte changes: at x = 3 and y = 4, 12 % 7 = 5 turns blue 140 into 145.
                image.setRGB(x, y, colour.getRGB() + (x * y % 7));
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    /** The camera screen's preview surface comes up, which opens the camera. */
    public static FaceCameraActivity cameraScreen(Intent intent) throws Exception {
        FaceCameraActivity camera = (FaceCameraActivity) open(intent);
        SurfaceView surface = camera.findViewById(R.id.surfaceFaceCameraPreview);
        // Robolectric's surface holder never creates a surface on its own, so surfaceCreated is
        // called here on each callback that the screen registered.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        return camera;
    }

    /** Verifies the face as the log-in check does; the result the caller gets. */
    private static Boolean verify(Activity from, byte[] face) throws Exception {
        AtomicReference<Boolean> passed = new AtomicReference<>();
        FaceVerificationUtils.callFace(from, new FaceRecognitionType(false, true, true, false,
                "baidu", "FaceRecognitionAppLogin", null, null), (success, msg) -> {
            passed.set(success);
            // The callback is a Kotlin function type, so Java must return Unit.
            return kotlin.Unit.INSTANCE;
        });
        FaceCameraActivity camera = cameraScreen(nextScreen());
        // Set after the screen has opened and before the shutter, so ShadowPhotoCamera serves this
        // photo for the picture.
        ShadowPhotoCamera.photo = face;
        // the manual shutter shows after 15 s of the countdown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        camera.findViewById(R.id.ivFaceCameraDetectorTakePic).performClick();
        // Runs the main looper's work that is due in the two seconds after the shutter, before
        // waiting on the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor("the face verification's result", () -> passed.get() != null);
        // Never null here, since the wait above only ends once a result has been set.
        return passed.get();
    }

    /** The user enrols this face from the profile; the camera screen it was taken on. */
    public static FaceCameraActivity enrolFace(Activity profile, byte[] face) throws Exception {
        profile.findViewById(R.id.rlMeDetailFaceDetectorInfo).performClick();
        // The guide screen comes first; its start button opens the camera screen.
        Activity guide = open(nextScreen());
        guide.findViewById(R.id.btnFaceGuideStart).performClick();
        FaceCameraActivity camera = cameraScreen(nextScreen());
        ShadowPhotoCamera.photo = face;
        // The entry shutter takes the picture, settle lets it be handled, and upload sends it; the
        // screen finishes once the backend has enrolled the face.
        camera.findViewById(R.id.ivFaceCameraEntryTakePic).performClick();
        settle();
        camera.findViewById(R.id.btnFaceCameraEntryUpload).performClick();
        waitFor("the face enrolled", camera::isFinishing);
        return camera;
    }

    /** The photos' pixels matter here: the camera's pictures are decoded for real. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFaceEnrolledFromTheProfilePassesVerificationAndAnotherFaceFails() throws Exception {
        Activity profile = profileOf("zhangsan", "Study@2024");
        byte[] face = photo(new Color(200, 160, 140));
        assertTrue(enrolFace(profile, face).isFinishing());
        // Enrolling also updates the user held in GlobalData for this session.
        assertTrue(GlobalData.getInstance().getUserInfo().getFaceInfo() != null);

        // the next session's user (the log-in's) carries the enrolled face
        Activity main = toMainScreen(logIn(loginScreen(), "galmetra", "zhangsan", "Study@2024", false));
        // The same photo passes and a photo of another colour fails, so the result depends on the
        // photo's pixels.
        assertTrue(verify(main, face));
        assertFalse(verify(main, photo(new Color(30, 60, 200))));
        // each attempt is logged (after the opening of the face record itself)
        waitFor("the attempts logged", () -> StartJobsTest.server.faceLogs().size() >= 3);
        List<Map<String, Object>> logs = StartJobsTest.server.faceLogs();
        assertEquals(3, logs.size());
        assertEquals("FaceRecognitionAppLogin", logs.get(1).get("fromScene"));
        assertEquals(true, logs.get(1).get("identifyResult"));
        assertEquals(false, logs.get(2).get("identifyResult"));
    }

    /** The page of the collected courses. */
    static View collectedCourses(Activity collections) {
        // The collections screen holds its pages as fragments; this returns the collected courses'
        // view, or null when no such page is attached.
        for (Fragment page : ((FragmentActivity) collections).getSupportFragmentManager().getFragments()) {
            if (page instanceof MineCollectedCourseFragment) {
                return page.requireView();
            }
        }
        return null;
    }

    @Test
    public void aCollectedCourseIsListedAndGoneOnceCancelled() throws Exception {
        Activity main = toMainScreen(logIn(loginScreen(), "galmetra", "zhangsan", "Study@2024", false));
        ((EasyNavigationBar) main.findViewById(R.id.navIndexTab)).selectTab(4);
        waitFor("the MINE tab", () -> shownFragment(main) instanceof MineIndexFragment);
        shownFragment(main).requireView().findViewById(R.id.llMineIndexMyCollection).performClick();
        Activity collections = open(nextScreen());
        View page = collectedCourses(collections);
        RecyclerView courses = page.findViewById(R.id.rvMineCollections);
        waitFor("the collected courses", () -> courses.getAdapter().getItemCount() > 0);
        // Two courses are collected for this user on the backend.
        assertEquals(2, courses.getAdapter().getItemCount());

        // Manage mode lets the rows be selected for cancelling.
        collections.findViewById(R.id.tvMineCollectionManage).performClick();
        // Measuring and laying the list out at 1080 x 1920 binds its view holders; without a
        // layout, findViewHolderForAdapterPosition gives null.
        courses.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        courses.layout(0, 0, 1080, 1920);
        courses.findViewHolderForAdapterPosition(0).itemView.performClick();
        page.findViewById(R.id.tvMineCollectionsCancel).performClick();
        // The list shrinks only after the backend has accepted the cancel.
        waitFor("the cancelled course gone", () -> courses.getAdapter().getItemCount() < 2);
        assertEquals(1, courses.getAdapter().getItemCount());
        collections.finish();

        // A new collections screen loads from the backend again, so one course left shows that the
        // cancel was stored.
        Activity again = open(new Intent(main, collections.getClass()));
        RecyclerView left = collectedCourses(again).findViewById(R.id.rvMineCollections);
        waitFor("the collected courses", () -> left.getAdapter().getItemCount() > 0);
        assertEquals(1, left.getAdapter().getItemCount());
    }

    @Test
    public void anEnvironmentChosenFromTheLoginScreenIsWhereTheAppConnects() throws Exception {
        Activity login = loginScreen();
        login.findViewById(R.id.uc_login_env_btn).performClick();
        Activity envs = open(nextScreen());
        assertTrue(envs instanceof AppEnvListActivity);
        ListView list = envs.findViewById(R.id.app_env_listview);
        // Both base URLs live in static fields that outlive the test, so they are saved here and
        // put back at the end.
        String customBaseUrl = AppEnvConstants.customBaseUrl;
        String webBaseUrl = UrlConstant.INSTANCE.getBASE_URL();
        // Builds the list's second row and clicks it, which chooses that environment and sets the
        // host and base URL.
        list.getAdapter().getView(1, null, list).performClick();
        assertEquals("test.example.com", AppEnvConstants.host);
        assertEquals("https://test.example.com/open/", AppEnvConstants.baseUrl);
        // Choosing an environment goes back to a new log-in screen.
        assertTrue(open(nextScreen()) instanceof LoginActivity);
        AppEnvConstants.customBaseUrl = customBaseUrl;
        UrlConstant.INSTANCE.setBASE_URL(webBaseUrl);
    }
}
