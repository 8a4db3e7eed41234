/*
 * Drives the exam and exercise screens under Robolectric against the backend. Users log in through
 * the shared start helpers, then reach an exam's detail screen either from the exam list or with
 * an examId extra, pass the verification prompt and land on a JS-bridge web page. The tests play
 * the page's part: pageLoads fires onPageFinished and reads the script the app sent back, and
 * pageSends hands the app messages as the page would. What the app keeps between steps is checked
 * in its stored-answers table and in what the detail and ranking screens show afterwards.
 */
package com.galmetra.android.defaults;

import static com.galmetra.android.defaults.StartJobsTest.logIn;
import static com.galmetra.android.defaults.StartJobsTest.nextScreen;
import static com.galmetra.android.defaults.StartJobsTest.open;
import static com.galmetra.android.defaults.StartJobsTest.toMainScreen;
import static com.galmetra.android.defaults.StartJobsTest.waitFor;
import static com.galmetra.android.defaults.WebJobsTest.pageSends;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.galmetra.android.defaults.exam.domain.ExamPagerBean;
import com.galmetra.android.defaults.exam.model.ExamDetail2Model;
import com.galmetra.android.defaults.exam.ui.ExamDetailActivity;
import com.galmetra.android.defaults.exam.ui.ExamIndexActivity;
import com.galmetra.android.defaults.exam.view.ExamVerificationCodePop;
import com.galmetra.android.defaults.uc.ui.LoginActivity;
import com.galmetra.android.mc.comp.listview.TbcFastClickUtil;
import com.galmetra.biz.exam.ui.ExamJSBridgeWebActivity;
import com.galmetra.biz.exam.ui.ExerJSBridgeWebActivity;
import com.galmetra.lib.base.constant.ExamBizConstant;
import com.galmetra.lib.base.dao.AppRemoteDatabase;
import com.galmetra.lib.base.net.BaseResponse;
import com.galmetra.lib.jsbridge.BridgeWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Exams and exercises, from an exam's detail screen, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class ExamJobsTest extends BackendTest {

    /** The backend's exam with a time window and a verification code (6201). */
    static final String EXAM = "exam-safety-2024";

    /**
     * Only logs in; the main screen is not kept, since each test opens its next screen by intent.
     */
    static void logInAs(String loginName, String password) throws Exception {
        Activity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        toMainScreen(logIn(login, "galmetra", loginName, password, false));
    }

    /** Logs the user in and opens the exam's detail screen as the task list does, with its examId. */
    static ActivityController<ExamDetailActivity> examDetail(String loginName, String password) throws Exception {
        logInAs(loginName, password);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamDetailActivity.class)
                .putExtra("examId", EXAM);
        // setup runs the screen through create, start and resume, and the controller is kept so a
        // test can pause and resume it later.
        ActivityController<ExamDetailActivity> detail = Robolectric.buildActivity(ExamDetailActivity.class, intent).setup();
        // The name view stays empty until the backend's details arrive.
        waitFor("the exam's details", () -> text(detail.get(), R.id.tvExamDetailName).length() > 0);
        return detail;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps a button of the exam detail screen. */
    static void tap(View button) {
        // a tap within a second of the last is dropped; the test clock starts at 0 for each test
        ReflectionHelpers.setStaticField(TbcFastClickUtil.class, "lastClickTime", 0L);
        // The idle runs queued work before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        button.performClick();
    }

    /** Starts the exam and types the code into the verification prompt. */
    static void enterWithCode(Activity detail, String code) {
        // The right-hand button starts the exam; for an exam with a code it shows the verification
        // popup the activity keeps in a field.
        tap(detail.findViewById(R.id.llExamDetailRight));
        // The popup is read from that field by reflection, and its confirm is clicked directly,
        // without the throttle reset tap does.
        ExamVerificationCodePop pop = ReflectionHelpers.getField(detail, "mExamVerificationCodePop");
        ((EditText) pop.getContentView().findViewById(R.id.etExamVerificationCode)).setText(code);
        pop.getContentView().findViewById(R.id.tvExamVerificationCodeConfirm).performClick();
    }

    /** The page finishes loading; returns the last script the app sent it. */
    static String pageLoads(BridgeWebView webView) {
        ShadowWebView page = shadowOf(webView);
        // Robolectric loads no page, so onPageFinished is called by hand with the last address;
        // the app answers by evaluating script, read back as the last evaluated JavaScript, which
        // may be null.
        page.getWebViewClient().onPageFinished(webView, page.getLastLoadedUrl());
        return page.getLastEvaluatedJavascript();
    }

    static String storedAnswers(String examId) {
        // Reads the stored answer JSON for the exam from the app's database; no row gives null,
        // which is how the tests see answers cleared after handing in.
        try (Cursor cursor = AppRemoteDatabase.Companion.getInstance().getOpenHelper().getReadableDatabase()
                .query("SELECT examAnswer FROM exam_answer_storage WHERE examId = ?", new Object[] {examId})) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    @Test
    public void anExamShowsItsRulesAndTimeWindowAndRefusesAWrongVerificationCode() throws Exception {
        logInAs("lisi", "Li#si-789");
        // the exam list, as the app square's exam entry opens it
        Activity exams = open(new Intent(RuntimeEnvironment.getApplication(), ExamIndexActivity.class));
        LinearLayout examList = exams.findViewById(R.id.llExamIndexList);
        waitFor("the exam list", () -> examList.getChildCount() > 0);
        // This user sees two exams, the one with the code listed first.
        assertEquals(2, examList.getChildCount());
        assertEquals("Workplace safety 2024 (In progress)", ((TextView) examList.getChildAt(0)).getText().toString());
        examList.getChildAt(0).performClick();
        Activity detail = open(nextScreen());
        waitFor("the exam's details", () -> text(detail, R.id.tvExamDetailName).length() > 0);
        assertEquals("Workplace safety 2024", text(detail, R.id.tvExamDetailName));
        // The expected text uses the same pattern in the test's default time zone, so it matches
        // wherever the test runs.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        assertEquals("Time: " + format.format(new Date(1704067200000L)) + " to " + format.format(new Date(2082758400000L)),
                text(detail, R.id.tvExamDetailTime));
        String rules = text(detail, R.id.tvExamDetailRuleContent);
        // The numbered rules are joined with no separator between items.
        assertTrue(rules, rules.startsWith("1、Screenshots are blocked2、Leaving the exam more than 3 times"));
        // The exam has a code, so the rules also carry the must-enter-code line from the app's
        // strings.
        assertTrue(rules, rules.contains(detail.getString(R.string.exam_detail_must_enter_verification_code)));

        enterWithCode(detail, "1234");
        waitFor("the wrong code's message", () -> "The verification code is wrong".equals(ShadowToast.getTextOfLatestToast()));
        // No screen was started: a wrong code keeps the user on the detail screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void withTheRightCodeTheExamPageOpensAndTheBackendMarksTheAnswersHandedIn() throws Exception {
        ActivityController<ExamDetailActivity> controller = examDetail("zhangsan", "Study@2024");
        ExamDetailActivity detail = controller.get();
        enterWithCode(detail, "6201");
        Activity page = open(nextScreen());
        assertTrue(page instanceof ExamJSBridgeWebActivity);
        // the company forbids screenshots of exams
        assertTrue((page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        BridgeWebView webView = page.findViewById(R.id.wvExamJSBridgeWeb);
        // The exam page is a page bundled in the app's assets, not a backend address.
        assertEquals("file:///android_asset/wxExam/index.html", shadowOf(webView).getLastLoadedUrl());

        // Firing the page's load makes the app send the paper; the wait then looks for the
        // loadExamData call.
        pageLoads(webView);
        waitFor("the exam paper on the page", () -> String.valueOf(shadowOf(webView).getLastEvaluatedJavascript()).contains("loadExamData"));
        String paper = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(paper, paper.contains("loadExamData") && paper.contains("Where is the fire exit"));
        // The resultId is the word after resultId and any quotes or colons in the paper script;
        // the answers must carry it back.
        Matcher resultId = Pattern.compile("resultId\\W+(\\w+)").matcher(paper);
        assertTrue(paper, resultId.find());
        // q1 and q2 right, q3 wrong: 80 of 100 points
        String answers = "{\"examId\":\"" + EXAM + "\",\"resultId\":\"" + resultId.group(1) + "\",\"examResultDetailList\":["
                + "{\"itemId\":\"q1\",\"userAnswer\":\"B\"},{\"itemId\":\"q2\",\"userAnswer\":\"C,A\"},"
                + "{\"itemId\":\"q3\",\"userAnswer\":\"A\"}]}";
        // holdExamAnswer keeps the answers in the app's database without handing them in.
        pageSends(webView, "{\"handlerName\":\"holdExamAnswer\",\"data\":" + answers + "}");
        waitFor("the answers stored", () -> storedAnswers(EXAM) != null);
        // The stored JSON keeps the multi-choice answer exactly as sent, order included.
        assertTrue(storedAnswers(EXAM).contains("\"C,A\""));

        pageSends(webView, "{\"handlerName\":\"submitExamByClick\",\"data\":" + answers + "}");
        // the mark is fetched two seconds after the paper is handed in
        waitFor("the mark", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return page.isFinishing();
        });
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("Workplace safety 2024: 80.0 of 100.0 points, Passed", toast.getText().toString());
        assertTrue(page.isFinishing());
        // Handing in clears the stored answers.
        assertNull(storedAnswers(EXAM));

        // Pause and resume make the detail screen load again and show the backend's new result.
        controller.pause().resume();
        waitFor("the exam passed", () -> "Passed".equals(text(detail, R.id.tvExamDetailProgress)));
        assertEquals("80.0 points", text(detail, R.id.tvExamDetailPoints));
        // The middle-bottom view opens the ranking screen.
        tap(detail.findViewById(R.id.tvExamDetailMiddleBottom));
        Activity ranking = open(nextScreen());
        LinearLayout ranks = ranking.findViewById(R.id.llExamRankList);
        waitFor("the ranking", () -> ranks.getChildCount() > 0);
        assertEquals("1. Zhang San: 80.0", ((TextView) ranks.getChildAt(0)).getText().toString());
    }

    @Test
    public void anExercisesWrongAnswersComeBackInItsErrorView() throws Exception {
        Activity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        toMainScreen(logIn(login, "galmetra", "wangwu", "Wangwu123", false));
        // nothing in the app opens an exercise yet: its paper is fetched as ExamDetail2Model offers it
        AtomicReference<BaseResponse<ExamPagerBean>> fetched = new AtomicReference<>();
        // subscribe stores the response in the reference, and the wait polls until it is set.
        new ExamDetail2Model().getEnterMyExercisePaper("exer-office-basics", "1").subscribe(fetched::set);
        waitFor("the exercise's paper", () -> fetched.get() != null);
        Bundle bundle = new Bundle();
        // The bundle carries the start type, the title and the paper as JSON, under the keys the
        // exercise screen reads.
        bundle.putInt("exer_jsbridge_intent_data_type", ExamBizConstant.ExerJSBridgeType.EXER_START.getValue());
        bundle.putString("exer_jsbridge_intent_data_exer_title", "Office basics");
        bundle.putString("exer_jsbridge_intent_data_exer_info_json", GsonUtils.toJson(fetched.get().getBizResult()));
        Activity exercise = open(new Intent(RuntimeEnvironment.getApplication(), ExerJSBridgeWebActivity.class)
                .putExtra("exer_jsbridge_intent_bundle_data", bundle));
        BridgeWebView webView = exercise.findViewById(R.id.wvExamJSBridgeWeb);
        String paper = pageLoads(webView);
        assertTrue(paper, paper.contains("loadExerData") && paper.contains("Which key saves a document?"));
        // The start view must not carry the right answers.
        assertFalse(paper, paper.contains("rightAnswer"));

        // e1 wrong, e2 right
        pageSends(webView, "{\"handlerName\":\"submitExerByClick\",\"data\":{\"exerciseId\":\"exer-office-basics\","
                + "\"version\":\"1\",\"examResultDetailList\":[{\"itemId\":\"e1\",\"userAnswer\":\"B\"},"
                + "{\"itemId\":\"e2\",\"userAnswer\":\"A\"}]}}");
        // Handing in finishes the exercise screen and starts a second one for the error view.
        Activity errors = open(nextScreen());
        assertTrue(exercise.isFinishing());
        assertTrue(errors instanceof ExerJSBridgeWebActivity);
        assertEquals("Office basics", text(errors, R.id.tvExamJSBridgeWebTitle));
        String errorView = pageLoads(errors.findViewById(R.id.wvExamJSBridgeWeb));
        assertTrue(errorView, errorView.contains("loadExerDataWithAnswer") && errorView.contains("Which key saves a document?"));
        assertTrue(errorView, errorView.contains("rightAnswer"));
        // Only the wrongly answered item comes back, with its right answer, so the text checked
        // here must be absent.
        assertFalse(errorView, errorView.contains("Meeting rooms"));
    }
}
