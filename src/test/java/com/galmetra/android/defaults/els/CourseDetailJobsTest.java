/*
 * Drives the course screens end to end under Robolectric, from the login screen through the
 * catalogue to a course's page and what studying it sends to the backend. The helpers chain
 * together: catalogue opens the index through a CC component call, tapCourse finds the resumed
 * category page and the row's adapter position, openCodeOfConduct opens one course, choose selects
 * it, and playFirstItem starts its first video. Time moves only when a test moves it. The main
 * looper is idled explicitly, and RxJava's computation timers run on antiCheatClock, which is
 * installed before each test and removed after it. Each study test logs in as a different user
 * because the backend keeps each user's choice of a course.
 */
package com.galmetra.android.defaults.els;

import static com.galmetra.android.defaults.StartJobsTest.logIn;
import static com.galmetra.android.defaults.StartJobsTest.nextScreen;
import static com.galmetra.android.defaults.StartJobsTest.open;
import static com.galmetra.android.defaults.StartJobsTest.settle;
import static com.galmetra.android.defaults.StartJobsTest.toMainScreen;
import static com.galmetra.android.defaults.StartJobsTest.waitFor;
import static com.galmetra.android.defaults.StartJobsTest.waitWithFrames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.billy.cc.core.component.CC;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galmetra.android.defaults.BackendTest;
import com.galmetra.android.defaults.CommunityJobsTest;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.alivc.widget.AliyunVodPlayerView;
import com.galmetra.android.defaults.dis.domain.ColleagueShare;
import com.galmetra.android.defaults.dis.ui.DisColleagueSendShareActivity;
import com.galmetra.android.defaults.els.ui.ElsDetailAliActivity;
import com.galmetra.android.defaults.els.ui.ElsDetailNewActivity;
import com.galmetra.android.defaults.els.ui.ElsDetailStudyFragment;
import com.galmetra.android.defaults.uc.ui.LoginActivity;
import com.galmetra.android.mc.comp.listview.TbcFastClickUtil;
import com.galmetra.biz.course.mvp.model.bean.CourseListBean;
import com.galmetra.biz.course.service.CourseStudyLogJobService;
import com.galmetra.biz.course.ui.fragment.CourseIndexListFragment;
import com.galmetra.biz.community.mvp.model.bean.WorkmateCircleItem;
import com.galmetra.biz.community.ui.CommunitySendActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** A course opened from the catalogue, studied, and refused, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailJobsTest extends BackendTest {

    /** The length every video has on this device's player (ms). */
    private static final int VIDEO_LENGTH = 30_000;

    /** The clock of the anti-cheat countdown (the company checks after one minute of study). */
    private final TestScheduler antiCheatClock = new TestScheduler();

    @Before
    public void holdTheAntiCheatClock() {
        // Every RxJava computation scheduler is replaced by this TestScheduler, so the countdown's
        // one-minute timer fires only when a test calls advanceTimeBy on antiCheatClock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> antiCheatClock);
        // Every media source reports a duration of VIDEO_LENGTH (30 000 ms), whatever its URL, so
        // progress and record numbers can be computed in advance.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(VIDEO_LENGTH, 0));
    }

    @After
    public void releaseTheAntiCheatClock() {
        // Clears the scheduler handler installed before the test, so later tests in the same
        // process get the normal computation scheduler again.
        RxJavaPlugins.reset();
    }

    /**
     * Logs in, reaches the main screen and asks the "name_course" component for its index screen.
     * It returns that screen only once its ViewPager2 has at least one category page, because
     * tapCourse reads the rows through those pages.
     */
    private static Activity catalogue(String name, String password) throws Exception {
        Activity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        Activity main = toMainScreen(logIn(login, "galmetra", name, password, false));
        // The component call starts the catalogue from the main screen. nextScreen then yields the
        // Intent it started, and open turns that Intent into a running activity.
        CC.obtainBuilder("name_course").setActionName("action_course_intent_index_activity").setContext(main).build().call();
        Activity catalogue = open(nextScreen());
        ViewPager2 categories = catalogue.findViewById(R.id.vpCourseIndex);
        waitWithFrames("the catalogue's categories", () -> categories.getAdapter() != null && categories.getAdapter().getItemCount() > 0);
        return catalogue;
    }

    /** Taps the course in the catalogue's category tab, as the learner does. */
    private static void tapCourse(Activity catalogue, int tab, String courseId) throws Exception {
        ((ViewPager2) catalogue.findViewById(R.id.vpCourseIndex)).setCurrentItem(tab, false);
        // The tab's page and its list load after setCurrentItem, so the tap waits until rowOf
        // finds the course. rowOf is asked again below because onItemClick needs the adapter
        // position.
        waitWithFrames("the row of " + courseId + " in its category", () -> rowOf(catalogue, courseId) >= 0);
        CourseIndexListFragment page = shownPage(catalogue);
        RecyclerView list = page.requireView().findViewById(R.id.rcCourseIndexFragment);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Calls the adapter's click listener directly with the position, so the row does not need
        // to be laid out or visible on screen.
        adapter.getOnItemClickListener().onItemClick(adapter, list, rowOf(catalogue, courseId));
    }

    /** The category page shown, or null. */
    private static CourseIndexListFragment shownPage(Activity catalogue) {
        // The pager holds neighbouring pages as fragments too, and only the page in front passes
        // the isResumed check. If none is resumed, page stays null.
        CourseIndexListFragment page = null;
        for (Fragment fragment : ((FragmentActivity) catalogue).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CourseIndexListFragment && fragment.isResumed()) {
                page = (CourseIndexListFragment) fragment;
            }
        }
        return page;
    }

    /** The position of the course in the category page shown, or -1. */
    private static int rowOf(Activity catalogue, String courseId) {
        CourseIndexListFragment page = shownPage(catalogue);
        // Returns -1 while no page or view exists yet, for example just after a tab switch, so
        // waitWithFrames keeps polling instead of throwing.
        if (page == null || page.getView() == null) {
            return -1;
        }
        List<?> rows = ((BaseQuickAdapter<?, ?>) ((RecyclerView) page.requireView().findViewById(R.id.rcCourseIndexFragment)).getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            // Matches on each CourseListDetail's id and returns the first match. For example, data
            // [c-c02, c-c01] searched for c-c01 gives 1.
            if (courseId.equals(((CourseListBean.CourseListDetail) rows.get(i)).getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the study fragment's item list, or null until an ElsDetailStudyFragment has been
     * added. Callers treat null as not ready yet.
     */
    private static ViewGroup studyItems(Activity course) {
        for (Fragment fragment : ((FragmentActivity) course).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ElsDetailStudyFragment) {
                // requireView throws IllegalStateException if the fragment's view has not been
                // created yet.
                return fragment.requireView().findViewById(R.id.els_study_item_list);
            }
        }
        return null;
    }

    /**
     * Casts every direct child to TextView, so a child of any other type throws
     * ClassCastException. It is used for the study item list and for the expandable video list.
     */
    private static List<String> texts(ViewGroup rows) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            texts.add(((TextView) rows.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /** The backend keeps each user's choice of a course, so each test studies as its own user. */
    private static Activity openCodeOfConduct(String name, String password) throws Exception {
        Activity catalogue = catalogue(name, password);
        tapCourse(catalogue, 0, "c-c01");
        Activity course = open(nextScreen());
        // A course opened from the catalogue shows on ElsDetailNewActivity.
        assertTrue(course instanceof ElsDetailNewActivity);
        // Waits for both conditions: items in the list, and the action button tagged
        // SELECT_COURSE, which marks a course not yet chosen. Every caller starts from that state.
        waitWithFrames("the course's items, offered for study", () -> studyItems(course) != null && studyItems(course).getChildCount() > 0
                && "SELECT_COURSE".equals(course.findViewById(R.id.els_detail_action_btn).getTag()));
        return course;
    }

    /**
     * Chooses the course on its page once the page offers it, and waits for the backend's answer
     * to open its items (the button then offers the study).
     */
    private static void choose(Activity course) throws Exception {
        TextView action = course.findViewById(R.id.els_detail_action_btn);
        waitWithFrames("the course offered for study", () -> "SELECT_COURSE".equals(action.getTag()));
        // The button's state is read from its tag, not its text. The tag changes only after the
        // backend answers the choice, which the next wait checks.
        action.performClick();
        waitWithFrames("the course chosen", () -> !"SELECT_COURSE".equals(action.getTag()));
    }

    /** Chooses the course and plays its first item. */
    private static Activity playFirstItem(String name, String password) throws Exception {
        Activity course = openCodeOfConduct(name, password);
        choose(course);
        // Child 0 is the chapter heading "Our values". Child 1 ("Why a code") is the first
        // playable item, and child 2 is the second.
        studyItems(course).getChildAt(1).performClick();
        AliyunVodPlayerView player = course.findViewById(R.id.els_detail_video_aliyun_vodplayer);
        // the item's video starts once the backend's answers came in
        waitWithFrames("the item's video playing", player::isPlaying);
        return course;
    }

    @Test
    public void aCourseOpenedFromTheCatalogueShowsItsChaptersFromTheBackend() throws Exception {
        // The page offers the choice, and its items refuse to play until the course is chosen.
        Activity course = openCodeOfConduct("wangwu", "Wangwu123");
        assertEquals(java.util.Arrays.asList("Our values", "Why a code", "Gifts and conflicts"), texts(studyItems(course)));
        // not chosen yet: the page offers to study it, and its items wait for that
        assertEquals(course.getString(R.string.i_want_study), ((TextView) course.findViewById(R.id.els_detail_action_btn)).getText().toString());
        // Tapping an item before choosing the course shows the choose-first toast and plays
        // nothing.
        studyItems(course).getChildAt(1).performClick();
        assertEquals(course.getString(R.string.first_to_choose_a_course), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playingAnItemToItsEndSendsTheRecordAndTheStudyLog() throws Exception {
        Activity course = playFirstItem("zhangsan", "Study@2024");
        // Runs 31 one-second steps (second 0 through VIDEO_LENGTH / 1000 = 30). That ends one
        // second past the video's end, with each second's delayed messages handled in order.
        for (int second = 0; second <= VIDEO_LENGTH / 1000; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }

        // one of the course's two items is finished, on the phone and on the server
        String finished = course.getString(R.string.els_study_item_finished, "Why a code");
        // the server's answer may come after the looper's delayed messages of the page
        waitWithFrames("the item shown finished", () -> texts(studyItems(course)).contains(finished));
        // The server's record for this user and course. With two items and one of them finished,
        // studyRate is 50.0, checked within 0.01.
        Map<String, Object> record = server.studyRecord("u1001", "c-c01");
        assertEquals(50.0, ((Number) record.get("studyRate")).doubleValue(), 0.01);
        // The first entry of scoStudyRecordList is the played item, c-c01-1, marked complete.
        Map<?, ?> item = (Map<?, ?>) ((List<?>) record.get("scoStudyRecordList")).get(0);
        assertEquals("c-c01-1", item.get("scoId"));
        assertEquals(Boolean.TRUE, item.get("studyComplete"));

        // the main screen scheduled the study-log job; the system runs it
        JobScheduler scheduler = (JobScheduler) course.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // ORs a check over every pending job, so the test passes if any one of them names
        // CourseStudyLogJobService, whatever else is scheduled.
        boolean scheduled = false;
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            scheduled |= CourseStudyLogJobService.class.getName().equals(job.getService().getClassName());
        }
        assertTrue(scheduled);
        // The test runs the job itself: it builds the service and calls its non-public
        // onHandleWork by reflection with an empty Intent.
        CourseStudyLogJobService job = Robolectric.buildService(CourseStudyLogJobService.class).create().get();
        java.lang.reflect.Method work = CourseStudyLogJobService.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        work.invoke(job, new Intent());
        List<String> events = new ArrayList<>();
        // Collects the event types of this user's logs for this course. The wait ends on the first
        // poll that finds any, and the first event collected must be ENTER_COURSE_ITEM.
        waitFor("the study log on the server", () -> {
            for (Map<String, Object> log : server.studyLogs()) {
                if ("u1001".equals(log.get("userId")) && "c-c01".equals(log.get("courseId"))) {
                    events.add((String) log.get("eventType"));
                }
            }
            return !events.isEmpty();
        });
        assertEquals("ENTER_COURSE_ITEM", events.get(0));
    }

    @Test
    public void aCourseTheUserMayNotStudyShowsTheBackendsRefusal() throws Exception {
        Activity catalogue = catalogue("wangwu", "Wangwu123");
        // Tab 2 holds c-s01, a course this user may not study. Tapping it asks the backend, and
        // the toast shows the server's message word for word.
        tapCourse(catalogue, 2, "c-s01");
        waitFor("the backend's refusal", () -> "user has no privilege with this course".equals(ShadowToast.getTextOfLatestToast()));
        // No activity was started, so the course page never opened.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aCaptchaLeftUnsolvedStopsTheStudy() throws Exception {
        Activity course = playFirstItem("lisi", "Li#si-789");
        AliyunVodPlayerView player = course.findViewById(R.id.els_detail_video_aliyun_vodplayer);
        // playFirstItem returned only once the video played, so this checks the starting state of
        // the captcha scenario.
        assertTrue(player.isPlaying());
        // a minute into the study the check interrupts it with the slider captcha
        antiCheatClock.advanceTimeBy(60, TimeUnit.SECONDS);
        // The captcha pauses the player.
        waitFor("the captcha stopping the video", () -> !player.isPlaying());
        // The page stays open while the captcha waits to be solved.
        assertTrue(!course.isFinishing());
        // its minute runs out unsolved: the study ends
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // When the captcha's minute on the main looper runs out, the course page finishes itself.
        waitFor("the study ended", course::isFinishing);
    }

    @Test
    public void anOnlineVideoCourseListsItsVideosFromTheBackendAndRecordsTheOnePlayed() throws Exception {
        Activity catalogue = catalogue("wangwu", "Wangwu123");
        // c-s03 on tab 2 is an online video course. Its first study item opens
        // ElsDetailAliActivity instead of playing on the course page.
        tapCourse(catalogue, 2, "c-s03");
        Activity course = open(nextScreen());
        choose(course);
        studyItems(course).getChildAt(0).performClick();
        Activity videos = open(nextScreen());
        assertTrue(videos instanceof ElsDetailAliActivity);
        // the chapters that hold videos, each followed by its videos
        ExpandableListView list = videos.findViewById(R.id.els_detail_alivc_list);
        // Waits for five rows: two chapter headings, each followed by its videos.
        waitWithFrames("the course's videos", () -> list.getChildCount() >= 5);
        assertEquals(java.util.Arrays.asList("Hearing the objection", "Listen first", "Ask why", "Answering it", "Price objections"), texts(list));

        // Flat position 2 is "Ask why", which the backend records under resource c-s03-r2.
        list.performItemClick(list.getChildAt(2), 2, 0);
        AliyunVodPlayerView player = videos.findViewById(R.id.els_detail_alivcplayer);
        waitWithFrames("the video playing", player::isPlaying);
        // Ten seconds of playback, so the recorded stopping point is at least 10 000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // leaving the page sends where the video stopped, then closes it
        videos.onBackPressed();
        waitFor("the video's page closed", videos::isFinishing);
        Map<String, Object> record = server.videoRecord("u1003", "c-s03", "c-s03-r2");
        long stoppedAt = ((Number) record.get("historyTime")).longValue();
        // historyTime is in milliseconds, so it lies between the 10 s played and the video's 30
        // 000 ms length.
        assertTrue(stoppedAt >= 10_000 && stoppedAt < VIDEO_LENGTH);
        // progressRate is the whole percent played, truncated by integer division. For example, 10
        // 500 ms gives 10 500 * 100 / 30 000 = 35.
        assertEquals(stoppedAt * 100 / VIDEO_LENGTH, ((Number) record.get("progressRate")).longValue());
    }

    /**
     * Finds the send button by its visible text anywhere in the window's views.
     */
    private static void tapSend(Activity send) {
        CommunityJobsTest.viewWithText(send.getWindow().getDecorView(), send.getString(R.string.biz_community_send)).performClick();
    }

    @Test
    public void aCourseSharedToColleaguesIsListedInTheCommunityAndAnEmptyShareIsRefused() throws Exception {
        Activity course = openCodeOfConduct("wangwu", "Wangwu123");
        // the page drops taps within a second of the last one; the time of that tap outlives a test
        ReflectionHelpers.setStaticField(TbcFastClickUtil.class, "lastClickTime", Long.MIN_VALUE / 2);
        // The menu button opens a dialog, and its colleague entry starts the share flow.
        course.findViewById(R.id.els_detail_menu_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.els_more_menu_colleague).performClick();
        open(nextScreen()); // the share screen hands the post to the community's send screen
        Activity send = open(nextScreen());
        assertTrue(send instanceof CommunitySendActivity);
        ((EditText) send.findViewById(R.id.etCommunitySendContent)).setText("Worth an hour");
        tapSend(send);
        // A successful send opens the community screen, whose feed comes from the backend.
        RecyclerView feed = open(nextScreen()).findViewById(R.id.rvCommunity);
        waitWithFrames("the community's feed", () -> feed.getAdapter() != null
                && !((BaseQuickAdapter<?, ?>) feed.getAdapter()).getData().isEmpty());
        // The newest post is first in the feed, so it is the one just sent.
        WorkmateCircleItem first = (WorkmateCircleItem) ((BaseQuickAdapter<?, ?>) feed.getAdapter()).getData().get(0);
        assertEquals("Worth an hour", first.content);
        assertEquals("c-c01", first.imColleagueShare.resourceId);
        assertEquals("Code of conduct", first.imColleagueShare.shareTitle); // the backend names what the id names

        // neither text nor a resource: not sent
        open(new Intent(course, DisColleagueSendShareActivity.class).putExtra("shareKmDetail", new ColleagueShare()));
        // The share screen hands over to the send screen again, this time with an empty
        // ColleagueShare.
        Activity empty = open(nextScreen());
        tapSend(empty);
        settle(); // refused on the screen itself, with nothing sent
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The send screen stays open after the refusal.
        assertTrue(!empty.isFinishing());
    }
}
