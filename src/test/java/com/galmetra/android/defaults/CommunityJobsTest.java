/*
 * Drives the colleague community end to end under Robolectric, from login through the main screen
 * to the community and publish screens, and checks what the backend's data file holds. The shared
 * StartJobsTest helpers (open, nextScreen, settle, waitFor) start each screen from the intent the
 * previous one fired and wait for background work. The helpers here read the feed straight from
 * the list adapter, bring a post's row on screen by its message id, and fill in and send the
 * publish screen. Each test relies on BackendTest's reset between tests, because logins, likes,
 * comments and uploads all go through the backend.
 */
package com.galmetra.android.defaults;

import static com.galmetra.android.defaults.StartJobsTest.logIn;
import static com.galmetra.android.defaults.StartJobsTest.nextScreen;
import static com.galmetra.android.defaults.StartJobsTest.open;
import static com.galmetra.android.defaults.StartJobsTest.settle;
import static com.galmetra.android.defaults.StartJobsTest.toMainScreen;
import static com.galmetra.android.defaults.StartJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.galmetra.android.defaults.dis.ui.DisTopicDetailActivity;
import com.galmetra.android.defaults.uc.ui.LoginActivity;
import com.galmetra.biz.community.mvp.model.bean.WorkmateCircleItem;
import com.galmetra.biz.community.ui.CommunityActivity;
import com.galmetra.biz.community.ui.CommunitySendActivity;
import com.galmetra.biz.community.ui.adapter.CommunityAdapter;
import com.galmetra.biz.index.ui.popup.IndexAddPopup;
import com.galmetra.lib.base.bean.EventIndex2Community;


import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/** The colleague community (job 19), from the main screen, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class CommunityJobsTest extends BackendTest {

    /**
     * Every caller starts from a new login screen, so no test depends on a session left by an
     * earlier one.
     */
    private static Activity mainScreenOf(String loginName, String password) throws Exception {
        Activity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        return toMainScreen(logIn(login, "galmetra", loginName, password, false));
    }

    /**
     * The main screen's event for the community opens it, with the first page of the feed. The
     * user's likes and comments show the user's nick name, which the log-in's user carries.
     */
    private static CommunityActivity community(String loginName, String password) throws Exception {
        mainScreenOf(loginName, password);
        // The main screen opens the community when this event arrives on the default EventBus, and
        // open then starts the intent it fires.
        EventBus.getDefault().post(new EventIndex2Community());
        CommunityActivity community = (CommunityActivity) open(nextScreen());
        // The wait means callers can read positions in the feed as soon as this returns.
        waitFor("the community's feed", () -> !feed(community).isEmpty());
        return community;
    }

    /** The feed pulled again from the backend (its rows are then new ones). */
    private static void refresh(CommunityActivity community) throws InterruptedException {
        // The old first item is kept so the wait compares by identity. It ends only when the
        // adapter holds newly parsed items, not merely when the list is non-empty.
        WorkmateCircleItem before = feed(community).get(0);
        community.refreshList();
        waitFor("the feed again", () -> !feed(community).isEmpty() && feed(community).get(0) != before);
    }

    private static List<WorkmateCircleItem> feed(Activity community) {
        // The adapter's data list is read live, so later calls see the feed after any reload.
        return ((CommunityAdapter) ((RecyclerView) community.findViewById(R.id.rvCommunity)).getAdapter()).getData();
    }

    /** The row of the post at position in the feed (the list's header comes first). */
    private static View row(Activity community, int position) throws InterruptedException {
        RecyclerView list = community.findViewById(R.id.rvCommunity);
        // Positions are offset by one for the header row. Scrolling and settling lays the row out
        // first, because findViewHolderForAdapterPosition returns null for rows that are not laid
        // out.
        list.scrollToPosition(position + 1);
        settle();
        return list.findViewHolderForAdapterPosition(position + 1).itemView;
    }

    /** Position in the feed of the post with this id (the data's m1 is Li Si's, with a picture, a comment and a reward). */
    private static int positionOf(List<WorkmateCircleItem> feed, String messageId) {
        // A linear scan by messageId that returns -1 when the post is absent. One test relies on
        // that -1 to prove a post is left out of the feed.
        for (int i = 0; i < feed.size(); i++) {
            if (messageId.equals(feed.get(i).messageId)) {
                return i;
            }
        }
        return -1;
    }

    public static TextView viewWithText(View view, String text) {
        // A depth-first search that returns the first TextView whose whole text equals the given
        // text, or null. contentEquals also compares styled text character by character.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The "+" menu's text post opens the publish screen. */
    private static CommunitySendActivity publishScreen(Activity main) throws Exception {
        // The popup is built without being shown, and its text entry is clicked directly.
        new IndexAddPopup(main).getContentView().findViewById(R.id.uvIndexAddPopupText).performClick();
        CommunitySendActivity send = (CommunitySendActivity) open(nextScreen());
        settle();
        return send;
    }

    private static void tapSend(Activity send) {
        // The send button is found by its label rather than by a view id.
        viewWithText(send.getWindow().getDecorView(), send.getString(R.string.biz_community_send)).performClick();
    }

    /** The text typed and sent: the first post of the feed that then opens. */
    private static WorkmateCircleItem sent(Activity send, String text) throws Exception {
        ((EditText) send.findViewById(R.id.etCommunitySendContent)).setText(text);
        // After sending, the app opens the community screen, whose first post is the newly sent
        // one.
        tapSend(send);
        Activity community = open(nextScreen());
        waitFor("the community's feed", () -> !feed(community).isEmpty());
        return feed(community).get(0);
    }

    @Test
    public void theCommunityOpensFromTheMainScreenWithTheBackendsFeed() throws Exception {
        // Positions are checked relative to m1, so the test holds however many newer posts come
        // before it.
        List<WorkmateCircleItem> feed = feed(community("zhangsan", "Study@2024"));
        // newest first; zhangsan's posts under review are not in the feed
        int first = positionOf(feed, "m1");
        assertEquals(first + 1, positionOf(feed, "m2"));
        assertEquals(first + 2, positionOf(feed, "m3"));
        assertEquals(-1, positionOf(feed, "m4"));
        WorkmateCircleItem post = feed.get(first);
        assertEquals("Li Si", post.nickName);
        // Only the end of the path is checked, because the host part depends on the test server's
        // port.
        assertTrue(post.pictures.get(0).endsWith("/files/community-1.png"));
        assertEquals(1, post.persons);
        assertEquals("Congratulations!", post.imColleagueCommentList.get(0).content);
    }

    @Test
    public void aTopicTappedInAPostOpensTheTopicScreen() throws Exception {
        // The first clickable span in m2's text is its topic, and calling onClick on it does what
        // tapping that span would.
        CommunityActivity community = community("zhangsan", "Study@2024");
        TextView text = row(community, positionOf(feed(community), "m2")).findViewById(R.id.etvCommunityListItemContentText);
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[0].onClick(text);
        Intent topic = nextScreen();
        assertEquals(DisTopicDetailActivity.class.getName(), topic.getComponent().getClassName());
        // The topic id must arrive in the extras of the topic screen's intent.
        assertEquals("topic-review", topic.getStringExtra("topicId"));
    }

    @Test
    public void aLikeAndACommentAreStoredAndShown() throws Exception {
        // zhangsan has no nick name: the community shows the user name
        CommunityActivity community = community("zhangsan", "Study@2024");
        int position = positionOf(feed(community), "m1");
        row(community, position).findViewById(R.id.ivCommunityListItemLike).performClick();
        // The position is looked up again on each check, because the adapter's list can be
        // replaced while the like is stored.
        waitFor("the like stored", () -> feed(community).get(positionOf(feed(community), "m1")).myAgree);
        row(community, position).findViewById(R.id.ivCommunityListItemComment).performClick();
        settle();
        EditText comment = community.findViewById(R.id.etCommunityComment);
        comment.setText("Well done, Li Si");
        community.findViewById(R.id.tvCommunityCommentSend).performClick();
        // More than one comment means the new comment has joined the single comment the post
        // already had.
        waitFor("the comment stored", () -> feed(community).get(positionOf(feed(community), "m1")).imColleagueCommentList.size() > 1);

        // Pulling the feed again proves the like and the comment were stored by the backend and
        // not only changed locally.
        refresh(community);
        position = positionOf(feed(community), "m1");
        WorkmateCircleItem post = feed(community).get(position);
        assertTrue(post.myAgree);
        // Index 1 holds the user's like, which comes after the like already on the post.
        assertEquals("Zhang San", post.imColleagueAgreeList.get(1).nickName);
        WorkmateCircleItem.ColleagueComment stored = post.imColleagueCommentList.get(1);
        assertEquals("Well done, Li Si", stored.content);
        assertEquals("true", stored.commentIsMy);
        View shown = row(community, position);
        assertTrue(((TextView) shown.findViewById(R.id.tvCommunityListItemLikeDesc)).getText().toString().contains("Zhang San"));
        // Two rows in the comment list: the post's existing comment and the new one.
        assertEquals(2, ((RecyclerView) shown.findViewById(R.id.rvCommunityListItemComment)).getAdapter().getItemCount());
    }

    @Test
    public void aRewardBeyondTheUsersCoinsIsRefused() throws Exception {
        // wangwu has no coins; the reward popup starts on its smallest amount
        CommunityActivity community = community("wangwu", "Wangwu123");
        row(community, positionOf(feed(community), "m1")).findViewById(R.id.ivCommunityListItemReward).performClick();
        // The popup getter is found among the declared methods by its name prefix, and the last
        // match is the one used.
        Method getter = null;
        for (Method method : CommunityActivity.class.getDeclaredMethods()) {
            if (method.getName().startsWith("getRewardPopup")) {
                getter = method;
            }
        }
        BasePopupWindow popup = (BasePopupWindow) getter.invoke(community);
        waitFor("the reward popup with the user's coins", popup::isShowing);
        // With no coins, the tap must be refused inside the popup itself.
        popup.getContentView().findViewById(R.id.btnCommunityReward).performClick();
        settle();
        // refused before the confirmation: the popup stays, no dialog, nothing sent
        assertTrue(popup.isShowing());
        Dialog latest = ShadowDialog.getLatestDialog();
        // Either no dialog was ever created, or the latest one is no longer showing.
        assertTrue(latest == null || !latest.isShowing());

        refresh(community);
        // persons is still 1 after a fresh pull, so no reward was recorded.
        assertEquals(1, feed(community).get(positionOf(feed(community), "m1")).persons);
    }

    @Test
    public void aNewPostAppearsFirstInTheFeed() throws Exception {
        CommunitySendActivity send = publishScreen(mainScreenOf("zhangsan", "Study@2024"));
        ((EditText) send.findViewById(R.id.etCommunitySendContent)).setText("Our stand at the trade fair");
        tapSend(send);

        Activity community = open(nextScreen());
        assertTrue(community instanceof CommunityActivity);
        waitFor("the community's feed", () -> !feed(community).isEmpty());
        WorkmateCircleItem first = feed(community).get(0);
        assertEquals("Our stand at the trade fair", first.content);
        // createBy is the id of the logged-in account as the backend data stores it.
        assertEquals("u1001", first.createBy);
    }

    @Test
    public void anEmptyPostIsNotSent() throws Exception {
        CommunitySendActivity send = publishScreen(mainScreenOf("lisi", "Li#si-789"));
        // The send tap is made with no text and no picture.
        tapSend(send);
        settle();
        // No screen was started and the publish screen is still open, so nothing was sent.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(send.isFinishing());
    }

    /**
     * The album screen lists the device's pictures from the media store: here one picture file.
     */
    private static void deviceWithOnePicture() throws Exception {
        // A small temporary file with a .png name stands for the device's one picture.
        File picture = File.createTempFile("fair", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4});
        MatrixCursor album = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});
        album.addRow(new Object[]{1, picture.getPath()});
        // Every query on the media store authority returns the same one-row cursor, whatever uri,
        // columns or selection it is given.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] columns, String selection, String[] arguments, String order) { return album; }
            public String getType(Uri uri) { return null; }
            public Uri insert(Uri uri, ContentValues values) { return null; }
            public int delete(Uri uri, String selection, String[] arguments) { return 0; }
            public int update(Uri uri, ContentValues values, String selection, String[] arguments) { return 0; }
        });
    }

    @Test
    public void aNewPostWithAPictureAppearsFirstInTheFeed() throws Exception {
        deviceWithOnePicture();
        CommunitySendActivity send = publishScreen(mainScreenOf("zhangsan", "Study@2024"));
        // While no picture has been chosen, position 0 of this grid is the add slot.
        RecyclerView grid = send.findViewById(R.id.rvCommunitySendPic);
        // the add slot opens the album; its one picture is chosen
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent pick = nextScreen();
        Activity album = open(pick);
        RecyclerView pictures = album.findViewById(R.id.rcAlbumScan);
        waitFor("the album's picture", () -> pictures.getAdapter() != null && pictures.getAdapter().getItemCount() > 0);
        ((RecyclerView) album.findViewById(R.id.rcAlbumScan)).findViewHolderForAdapterPosition(0).itemView.performClick();
        album.findViewById(R.id.btnAlbumScanComplete).performClick();
        // The album's result code and intent are handed to the publish screen as the result of its
        // pick request.
        shadowOf(send).receiveResult(pick, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        // the picture, then the add slot
        assertEquals(2, grid.getAdapter().getItemCount());
        // The picture entry plus the add slot makes two grid items before sending.
        WorkmateCircleItem first = sent(send, "Our stand at the fair");
        assertEquals("Our stand at the fair", first.content);
        assertEquals(1, first.pictures.size());
        // The picture was uploaded, so the post points at the backend's upload path.
        assertTrue(first.pictures.get(0).contains("/files/uploads/"));
    }

    @Test
    public void aVideoImportedFromThePlusMenuIsPostedAsAShortVideoWithoutText() throws Exception {
        Activity main = mainScreenOf("zhangsan", "Study@2024");
        // The short-video entry opens a list dialog of sources.
        new IndexAddPopup(main).getContentView().findViewById(R.id.uvIndexAddPopupSVideo).performClick();
        settle();
        // Position 1 of the dialog's list is the choice to take a video from the device.
        RecyclerView choices = DialogListExtKt.getRecyclerView((MaterialDialog) ShadowDialog.getLatestDialog());
        choices.findViewHolderForAdapterPosition(1).itemView.performClick(); // from the device
        Intent pick = nextScreen();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // the system's picker hands back a video, whose first frame the device's decoder gives
        File video = File.createTempFile("fair", ".mp4");
        // The file's content is never decoded. The shadow retriever returns the registered 8x8
        // bitmap as the frame at time 0 for that path.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(video.getPath()), 0,
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // RESULT_OK with the file's uri, as the system picker returns a chosen video.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        CommunitySendActivity send = (CommunitySendActivity) open(nextScreen());
        // the video is enough: it is sent without text
        WorkmateCircleItem first = sent(send, "");
        // Empty text is allowed here, because the video alone is enough for a post.
        assertTrue(first.content == null || first.content.isEmpty());
        assertTrue(first.microVideo.microVideoUrl.contains("/files/uploads/"));
    }
}
