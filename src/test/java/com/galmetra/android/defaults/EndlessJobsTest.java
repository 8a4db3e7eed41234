/*
 * Drives the short-video feed end to end under Robolectric, starting each test from the activity
 * that feed() returns once a user has logged in, tapped the main screen's shortcut and seen the
 * list fill. Every tap idles the main looper for a second before the click so the app's tap
 * throttle lets it through, then waits on a condition while frames are drawn. reopen() finishes
 * the feed and starts a new one, so what it shows must come back from the backend rather than from
 * memory. Popups are reached by reflection through their Kotlin lazy delegates, and counts of the
 * backend's answers per path show what the app sent.
 */
package com.galmetra.android.defaults;

import static com.galmetra.android.defaults.StartJobsTest.logIn;
import static com.galmetra.android.defaults.StartJobsTest.nextScreen;
import static com.galmetra.android.defaults.StartJobsTest.open;
import static com.galmetra.android.defaults.StartJobsTest.settle;
import static com.galmetra.android.defaults.StartJobsTest.toMainScreen;
import static com.galmetra.android.defaults.StartJobsTest.waitFor;
import static com.galmetra.android.defaults.StartJobsTest.waitWithFrames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galmetra.android.defaults.res.ui.EndlessCommentReplyActivity;
import com.galmetra.android.defaults.uc.ui.LoginActivity;
import com.galmetra.biz.endless.mvp.model.bean.CommentInfoBean;
import com.galmetra.biz.endless.mvp.model.bean.UserBean;
import com.galmetra.biz.endless.mvp.model.bean.VideoInfoBean;
import com.galmetra.biz.endless.ui.EndlessSearchVideoUserActivity;
import com.galmetra.biz.endless.ui.EndlessUserActivity;
import com.galmetra.biz.endless.ui.EndlessVideoActivity;
import com.galmetra.biz.web.ui.TbcWebActivity;
import com.galmetra.lib.base.utils.FastClickUtil;

import com.next.easynavigation.view.EasyNavigationBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import razerdp.basepopup.BasePopupWindow;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The short-video feed, from the main screen's shortcut, against the stand-in backend's videos. */
@RunWith(RobolectricTestRunner.class)
public class EndlessJobsTest extends BackendTest {

    /**
     * Runs before every test, because the field is static: zero puts the last tap far in the past,
     * so the first tap of this test is never dropped for one made in an earlier test.
     */
    @Before
    public void forgetTheLastTap() {
        // the feed drops taps within 500 ms of the last one; the time of that tap outlives a test
        ReflectionHelpers.setStaticField(FastClickUtil.class, "lastClickTime", 0L);
    }

    /** Logs the user in and opens the feed through the main screen's short-video shortcut. */
    static Activity feed(String loginName, String password) throws Exception {
        // Each call goes through the whole login screen, so every test starts from a fresh login
        // for the user given.
        Activity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // toMainScreen hands back the activity reached after login, which owns both the shortcut
        // and the bottom tab bar used below.
        Activity main = toMainScreen(logIn(login, "galmetra", loginName, password, false));
        // the company's setting shows short videos: the HOME tab shows the shortcut once it knows
        View shortcut = main.findViewById(R.id.ivNegativeScreenSVideo);
        // The condition is polled, and each poll selects tab 0 again, so the wait ends once the
        // setting has arrived and the tab has laid the shortcut out as visible.
        StartJobsTest.waitFor("the short-video shortcut", () -> {
            ((EasyNavigationBar) main.findViewById(R.id.navIndexTab)).selectTab(0);
            return shortcut.getVisibility() == View.VISIBLE;
        });
        // tap idles a second before the click, so the throttle does not swallow it.
        tap(shortcut);
        // nextScreen yields what the shortcut started, and open turns it into a running activity
        // for the test.
        Activity feed = open(nextScreen());
        // The adapter fills only after the backend answers, so this waits for at least one item.
        waitWithFrames("the feed's videos", () -> hasVideos(feed));
        return feed;
    }

    /**
     * A null adapter before the first answer counts as no videos rather than failing, so this is
     * safe to poll from the start.
     */
    static boolean hasVideos(Activity feed) {
        RecyclerView videos = feed.findViewById(R.id.rvEndlessVideoList);
        return videos.getAdapter() != null && videos.getAdapter().getItemCount() > 0;
    }

    /** A tap well after the last one, then the app's answer. */
    static void tap(View view) throws InterruptedException {
        // The condition is true at once, so the wait returns as soon as waitWithFrames first
        // checks it.
        tap(view, "the app's answer", () -> true);
    }

    /** A finger flicked up the list, then the list's snap to the next page (in the looper's time). */
    static void swipeUp(View list) {
        long t = SystemClock.uptimeMillis();
        // The finger runs down the middle of the list from 80 % to 20 % of its height; on a 1000
        // px list that is from 800 to 200, a 600 px move upward.
        float x = list.getWidth() / 2f, from = list.getHeight() * 0.8f, to = list.getHeight() * 0.2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        // Five moves 10 ms apart, each a fifth of the way: on the 1000 px list at 680, 560, 440,
        // 320 and 200, with the up following 60 ms after the down.
        for (int i = 1; i <= 5; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 5, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, to, 0));
        // A second of looper time lets the snap to the next page, and the playback it starts, run
        // before the caller looks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A tap well after the last one, then the app's answer, once what it brings has come. */
    static void tap(View view, String what, BooleanSupplier done) throws InterruptedException {
        // The idle moves the clock past the throttle's window and runs any work still queued from
        // the previous step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        // The click's answer may need the backend, so the wait polls done instead of idling a
        // fixed time.
        waitWithFrames(what, done);
    }

    /** The screen drawn again after a change of its own (its frames and delayed work). */
    static void awaitAnswer() throws InterruptedException {
        // settle handles the frames first; the idle after it runs the delayed posts that settle
        // alone may leave queued.
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The popup that owner keeps in a lazy property: nothing else holds it. */
    static BasePopupWindow popupOf(Object owner, String property) {
        // A Kotlin by-lazy property lives in a field with the $delegate suffix; getValue builds
        // the popup if it was never built, so this call can create it.
        return (BasePopupWindow) ((kotlin.Lazy<?>) ReflectionHelpers.getField(owner, property + "$delegate")).getValue();
    }

    /** What the shown popup shows. */
    static View popup(Object owner, String property) {
        BasePopupWindow popup = popupOf(owner, property);
        // Fails the test when the popup exists but is not showing, so callers only ever read a
        // shown popup's content.
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    static String toastText() {
        // With no toast yet, getLatestToast gives null and this throws, which is why the course
        // test checks for a toast before reading its text.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** The feed closed and opened again, from the backend. */
    static Activity reopen(Activity feed) throws Exception {
        // The new feed is started from the old one's context and loads its videos again, so the
        // counts it shows come from the backend.
        feed.finish();
        Activity again = open(new Intent(feed, EndlessVideoActivity.class));
        waitWithFrames("the feed's videos", () -> hasVideos(again));
        return again;
    }

    static View page(Activity feed, int position) {
        // Only a page that is laid out has a holder; tests that look past the first page scroll to
        // it first so this lookup succeeds.
        RecyclerView.ViewHolder holder = ((RecyclerView) feed.findViewById(R.id.rvEndlessVideoList))
                .findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The video ids of a list of videos, in order. */
    static List<String> videoIds(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        // Every item is cast to VideoInfoBean; an adapter holding another type fails here with a
        // ClassCastException.
        for (Object video : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            ids.add(((VideoInfoBean) video).getVideoId());
        }
        return ids;
    }

    /** Types the text into the input popup and sends it, until what it brings has come. */
    static void write(View inputPopup, String text, String what, BooleanSupplier done) throws InterruptedException {
        ((EditText) inputPopup.findViewById(R.id.etInputEdit)).setText(text);
        // The submit goes through tap, so it gets the second of idle before the click and the wait
        // on done after it.
        tap(inputPopup.findViewById(R.id.tvInputEditSubmit), what, done);
    }

    @Test
    public void theFeedOpensThroughBizEndlessWithTheBackendsVideosAndASwipePlaysTheNext() throws Exception {
        Activity feed = feed("zhangsan", "Study@2024");
        assertTrue(feed instanceof EndlessVideoActivity);
        RecyclerView videos = feed.findViewById(R.id.rvEndlessVideoList);
        // Five is the whole feed the backend returns for this user.
        assertEquals(5, videos.getAdapter().getItemCount());
        View first = page(feed, 0);
        assertEquals("Fire drill in three minutes", text(first, R.id.ivEndlessVideoTitle));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tvEndlessVideoTagRecommend).getVisibility());
        assertEquals("2", text(first, R.id.tvEndlessVideoShare));
        // the player shows on the page played; a swipe up plays the next video on its page
        assertNotNull(first.findViewById(R.id.surfaceEndlessVideoPlayer));
        swipeUp(videos);
        // The list player is reached through the activity's getter by reflection; its currentUid
        // field holds the id of the video it plays.
        Object player = ReflectionHelpers.callInstanceMethod(feed, "getAliyunListPlayer");
        // Both must hold: the player has moved to sv-2, and its surface has moved to the second
        // page's holder.
        waitFor("the next video playing on its page", () -> "sv-2".equals(ReflectionHelpers.getField(player, "currentUid"))
                && page(feed, 1).findViewById(R.id.surfaceEndlessVideoPlayer) != null);
    }

    @Test
    public void likingAndCollectingAVideoAreStoredForTheUserAndShown() throws Exception {
        Activity feed = feed("zhangsan", "Study@2024");
        View drill = page(feed, 0);
        // sv-1: one like (wangwu's), no collection
        assertEquals("1", text(drill, R.id.tvEndlessVideoPraise));
        // The count of answers for this path is read before the taps, so only the two marks sent
        // below are counted.
        long marks = server.answered("video/countAgreeCollectionShare.do");
        tap(drill.findViewById(R.id.tvEndlessVideoPraise));
        tap(drill.findViewById(R.id.tvEndlessVideoCollection));
        // The counts change on the page before any answer: likes from 1 to 2, collections from 0
        // to 1.
        assertEquals("2", text(drill, R.id.tvEndlessVideoPraise));
        assertEquals("1", text(drill, R.id.tvEndlessVideoCollection));
        // shown at once, sent without an answer to wait for
        waitFor("the like and the collection sent", () -> server.answered("video/countAgreeCollectionShare.do") >= marks + 2);

        // the feed opened again shows them from the backend; a second tap takes the like back
        feed = reopen(feed);
        View again = page(feed, 0);
        assertEquals("2", text(again, R.id.tvEndlessVideoPraise));
        assertEquals("1", text(again, R.id.tvEndlessVideoCollection));
        // A fresh baseline, so only the cancel sent by the next tap is counted.
        long cancels = server.answered("video/cancelCollectionOrAgree.do");
        tap(again.findViewById(R.id.tvEndlessVideoPraise));
        waitFor("the like taken back", () -> server.answered("video/cancelCollectionOrAgree.do") > cancels);
        feed = reopen(feed);
        // The two likes less the one taken back leave 1.
        assertEquals("1", text(page(feed, 0), R.id.tvEndlessVideoPraise));
    }

    @Test
    public void sharingAVideoGoesToWeChatThroughTheAppsShare() throws Exception {
        Activity feed = feed("zhangsan", "Study@2024");
        tap(page(feed, 0).findViewById(R.id.tvEndlessVideoShare));
        // The share tap opens a dialog, so the latest dialog is the share sheet.
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        tap(share.findViewById(R.id.els_share_wx_friend));
        // WeChat is not installed here; the like and collection stay as they were
        assertEquals("The app of WEIXIN is not installed", toastText());
        assertEquals("1", text(page(feed, 0), R.id.tvEndlessVideoPraise));
    }

    @Test
    public void aCommentAndAReplyAreStoredAndListedWithAllTheReplies() throws Exception {
        Activity feed = feed("zhangsan", "Study@2024");
        // The holder, not its view, keeps the comment popup, so popupOf is handed the holder.
        RecyclerView.ViewHolder drill = ((RecyclerView) feed.findViewById(R.id.rvEndlessVideoList)).findViewHolderForAdapterPosition(0);
        // The wait reads the popup through popupOf, which builds it if needed, until the tap has
        // made it show.
        tap(drill.itemView.findViewById(R.id.tvEndlessVideoComment), "the video's comments", () -> popupOf(drill, "commentPopup").isShowing());
        View commentPopup = popup(drill, "commentPopup");
        RecyclerView comments = commentPopup.findViewById(R.id.rvEndlessComment);
        // One comment exists on the video before this test adds its own.
        assertEquals(1, comments.getAdapter().getItemCount());

        // The tap on the edit area shows the input popup, itself a lazy property of the comment
        // popup.
        tap(commentPopup.findViewById(R.id.flEndlessCommentEdit));
        write(popup(popupOf(drill, "commentPopup"), "inputEditPopup"), "Well explained", "the comment stored",
                () -> comments.getAdapter().getItemCount() > 1);
        assertEquals(2, comments.getAdapter().getItemCount());
        // The new comment is listed first, which moves the earlier comment to position 1.
        assertEquals("Well explained", text(comments.findViewHolderForAdapterPosition(0).itemView, R.id.tvEndlessCommentItem));
        // The label shows the comment count, now 2.
        assertEquals("2条评论", text(commentPopup, R.id.tvEndlessCommentCount));

        // a reply to wangwu's comment, which already has four replies
        View wangwus = comments.findViewHolderForAdapterPosition(1).itemView;
        // Tapping a comment's text opens the input popup again, this time for a reply to that
        // comment.
        tap(wangwus.findViewById(R.id.tvEndlessCommentItem));
        // The wait reads the second comment's reply total from the adapter's data and ends once it
        // has passed the four replies it had.
        write(popup(popupOf(drill, "commentPopup"), "inputEditPopup"), "Where is the assembly point?", "the reply stored",
                () -> ((CommentInfoBean.CommentListBean) ((BaseQuickAdapter<?, ?>) comments.getAdapter()).getData().get(1)).getAllReplyList().getReplyTotal() > 4);
        // The row is looked up again, because the list may rebind it once the data changes.
        wangwus = comments.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("查看全部5条回复", text(wangwus, R.id.tvEndlessCommentItemReplyViewAll));

        // all its replies, newest first, from the backend
        tap(wangwus.findViewById(R.id.tvEndlessCommentItemReplyViewAll));
        // The view-all link starts the reply screen, which is taken from the started intents.
        Activity replies = open(nextScreen());
        // the page first lists the replies it was handed, then the backend's
        waitWithFrames("the replies from the backend", () -> ((BaseQuickAdapter<?, ?>) ((RecyclerView) replies.findViewById(R.id.rvEndlessCommentReply)).getAdapter()).getData().size() > 4);
        assertTrue(replies instanceof EndlessCommentReplyActivity);
        // text takes a parent and an id, so the title view is passed as its own parent.
        assertEquals("5条回复", text(replies.findViewById(R.id.tvEndlessCommentReplyTitle), R.id.tvEndlessCommentReplyTitle));
        RecyclerView replyList = replies.findViewById(R.id.rvEndlessCommentReply);
        List<?> shownReplies = ((BaseQuickAdapter<?, ?>) replyList.getAdapter()).getData();
        assertEquals(5, shownReplies.size());
        // Newest first, so the reply just sent is at index 0.
        assertEquals("Where is the assembly point?",
                ((CommentInfoBean.CommentListBean.AllReplyListBean.ReplyListBean) shownReplies.get(0)).getReplyComment());

        // the comments of the feed opened again hold both
        feed = reopen(feed);
        // The label counts the video's comments, the earlier one and the new one; the reply does
        // not add to it.
        assertEquals("2", text(page(feed, 0), R.id.tvEndlessVideoComment));
    }

    @Test
    public void anAuthorsPageListsOnlyThatAuthorsVideos() throws Exception {
        Activity feed = feed("zhangsan", "Study@2024");
        tap(page(feed, 0).findViewById(R.id.ivEndlessVideoAbout));
        Activity author = open(nextScreen());
        assertTrue(author instanceof EndlessUserActivity);
        ViewPager tabs = author.findViewById(R.id.vpEndlessUserVideoTab);
        // The pager adds its pages as they are made, so the wait needs both pages in place and
        // each holding at least one video.
        waitWithFrames("the author's videos", () -> tabs.getChildCount() > 1
                && !videoIds(tabs.getChildAt(0).findViewById(R.id.rvEndlessUserVideoPagerList)).isEmpty()
                && !videoIds(tabs.getChildAt(1).findViewById(R.id.rvEndlessUserVideoPagerList)).isEmpty());
        RecyclerView made = tabs.getChildAt(0).findViewById(R.id.rvEndlessUserVideoPagerList);
        // The first page lists the videos the author made, in the backend's order; the second
        // lists those the author liked.
        assertEquals(List.of("sv-1", "sv-3"), videoIds(made));
        RecyclerView liked = tabs.getChildAt(1).findViewById(R.id.rvEndlessUserVideoPagerList);
        assertEquals(List.of("sv-4"), videoIds(liked));
    }

    @Test
    public void aSearchFindsTheMatchingUsersAndVideos() throws Exception {
        Activity feed = feed("zhangsan", "Study@2024");
        tap(feed.findViewById(R.id.ivEndlessVideoUserSearch));
        Activity search = open(nextScreen());
        assertTrue(search instanceof EndlessSearchVideoUserActivity);
        EditText keyword = search.findViewById(R.id.etEndlessSearch);
        ViewPager tabs = search.findViewById(R.id.vpEndlessSearchUserVideoTab);
        // a keyword of spaces is searched as typed, and its video list refreshes
        keyword.setText("   ");
        // onEditorAction runs the search as the keyboard's search key would.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The two lists are found by their tags rather than by child position in the pager.
        waitWithFrames("the lists of the blank search", () -> tabs.findViewWithTag("video_list") != null && tabs.findViewWithTag("user_list") != null);
        // Baseline for the refresh below, so only a new search counts.
        long searched = server.answered("video/searchVideoList.do");
        SmartRefreshLayout refresh = tabs.findViewWithTag("video_list").findViewById(R.id.refreshEndlessUserVideoPager);
        // autoRefresh pulls the list down by code; the wait ends once a new search has been
        // answered and the layout is back at rest.
        refresh.autoRefresh();
        waitWithFrames("the videos searched again", () -> server.answered("video/searchVideoList.do") > searched
                && refresh.getState() == RefreshState.None);

        keyword.setText("li si");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Both lists must exist and hold items before the asserts run.
        waitWithFrames("the users and videos found", () -> tabs.findViewWithTag("video_list") != null && tabs.findViewWithTag("user_list") != null
                && !videoIds(tabs.findViewWithTag("video_list").findViewById(R.id.rvEndlessUserVideoPagerList)).isEmpty()
                && !((BaseQuickAdapter<?, ?>) ((RecyclerView) tabs.findViewWithTag("user_list").findViewById(R.id.rvEndlessUserVideoPagerList)).getAdapter()).getData().isEmpty());

        assertEquals(View.VISIBLE, tabs.getVisibility());
        // The pager holds exactly the two pages, videos and users.
        assertEquals(2, tabs.getAdapter().getCount());
        RecyclerView videos = tabs.findViewWithTag("video_list").findViewById(R.id.rvEndlessUserVideoPagerList);
        // The keyword matches only sv-3 among the videos and one user, u1002, among the users.
        assertEquals(List.of("sv-3"), videoIds(videos));
        RecyclerView users = tabs.findViewWithTag("user_list").findViewById(R.id.rvEndlessUserVideoPagerList);
        List<?> found = ((BaseQuickAdapter<?, ?>) users.getAdapter()).getData();
        assertEquals(1, found.size());
        assertEquals("u1002", ((UserBean) found.get(0)).getUserId());
    }

    @Test
    public void aCourseVideoTellsAUserWithoutAccessToTheCourse() throws Exception {
        Activity feed = feed("lisi", "Li#si-789");
        RecyclerView videos = feed.findViewById(R.id.rvEndlessVideoList);
        // Scrolling to the second page gives page(feed, 1) a holder; awaitAnswer runs the layout
        // and the access check that starts when the page shows.
        videos.scrollToPosition(1);
        awaitAnswer();
        // the course's access is asked for when the page shows, and looked at every 200 ms
        tap(page(feed, 1).findViewById(R.id.ivEndlessVideoAbout), "the course's refusal",
                () -> ShadowToast.getLatestToast() != null && feed.getString(R.string.biz_endless_course_have_no_permission).equals(toastText()));
        // Checked once more after the wait, whose condition could only pass with a toast present.
        assertEquals(feed.getString(R.string.biz_endless_course_have_no_permission), toastText());
    }

    @Test
    public void aKnowledgeVideosLinkOpensTheDocumentsPage() throws Exception {
        Activity feed = feed("zhangsan", "Study@2024");
        ((RecyclerView) feed.findViewById(R.id.rvEndlessVideoList)).scrollToPosition(4);
        // awaitAnswer lets the scroll to the fifth video and the binding of its page finish.
        awaitAnswer();
        tap(page(feed, 4).findViewById(R.id.ivEndlessVideoAbout));
        Activity document = open(nextScreen());
        assertTrue(document instanceof TbcWebActivity);
        // The web screen's address is the last one its shadow recorded; the check looks for the
        // document path and its knowledge id.
        String url = shadowOf((WebView) document.findViewById(R.id.bridgeWebView)).getLastLoadedUrl();
        assertTrue(url, url.contains("/km/kmView.do?knowledgeId=km-001"));
    }
}
