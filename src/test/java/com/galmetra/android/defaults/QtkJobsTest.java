/*
 * Tests the audio screens by opening them directly by intent after a log-in, with the audio SDK's
 * requests sent to the local backend. The setup sets that address and a fixed media length before
 * each test. The teardown releases the singleton play service and clears its connect listener, so
 * the next test starts with nothing playing. audioHome and tracks wait for content that arrives
 * over the network. The second test goes from the album grid to the album's tracks, then to the
 * player, then back to the home screen's play bar.
 */
package com.galmetra.android.defaults;

import static com.galmetra.android.defaults.StartJobsTest.logIn;
import static com.galmetra.android.defaults.StartJobsTest.nextScreen;
import static com.galmetra.android.defaults.StartJobsTest.open;
import static com.galmetra.android.defaults.StartJobsTest.toMainScreen;
import static com.galmetra.android.defaults.StartJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galmetra.android.defaults.qtk.service.QtkPlayService;
import com.galmetra.android.defaults.qtk.ui.QtkAlbumDetailActivity;
import com.galmetra.android.defaults.qtk.ui.QtkIndexActivity;
import com.galmetra.android.defaults.qtk.ui.QtkPlayActivity;
import com.galmetra.android.defaults.qtk.util.XimalayaInitUtil;
import com.galmetra.android.defaults.uc.ui.LoginActivity;
import com.ximalaya.ting.android.opensdk.model.customized.ColumnAlbumItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The native audio screens (no entry in the app: started directly), over the Ximalaya SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class QtkJobsTest extends BackendTest {

    @Before
    public void pointXimalayaAtBackend() {
        // This is set before any audio screen opens, and the URL carries the backend's port for
        // this run.
        System.setProperty("ximalaya.url", "http://127.0.0.1:" + port + "/ximalaya");
        // each track's file is five minutes long and ready at once
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300_000, 0));
    }

    @After
    public void releasePlayer() {
        // The play service is a singleton that outlives each test, so releasing it stops the track
        // playing into the next test.
        QtkPlayService.getInstance().releasePlayService();
        XimalayaInitUtil.setConnectListener(null);
    }

    /** The audio home screen, once its square has listed the albums. */
    private static Activity audioHome() throws Exception {
        Activity home = open(new Intent(RuntimeEnvironment.getApplication(), QtkIndexActivity.class));
        GridView albums = home.findViewById(R.id.qtk_square_album_gridview);
        // The grid gets its adapter only after the albums have arrived from the backend.
        waitFor("the square's albums", () -> albums.getAdapter() != null);
        return home;
    }

    /** The list of the album's tracks, once its page is shown. */
    private static RecyclerView tracks(FragmentActivity detail) {
        androidx.fragment.app.Fragment shown = detail.getSupportFragmentManager().findFragmentById(R.id.qtk_album_detail_container);
        // This is null until the container's fragment has a RecyclerView as its view, which is why
        // callers keep polling it.
        return shown != null && shown.getView() instanceof RecyclerView ? (RecyclerView) shown.getView() : null;
    }

    private static void logInAsZhangsan() throws Exception {
        Activity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // The log-in does not remember the password, and toMainScreen passes through any
        // announcement or ad that follows it.
        toMainScreen(logIn(login, "galmetra", "zhangsan", "Study@2024", false));
    }

    @Test
    public void theAudioHomeListsTheSquaresAlbums() throws Exception {
        logInAsZhangsan();
        Activity home = audioHome();
        GridView albums = home.findViewById(R.id.qtk_square_album_gridview);
        // column 654 of the platform's data, in its order
        assertEquals(3, albums.getAdapter().getCount());
        assertEquals("Leading small teams", ((ColumnAlbumItem) albums.getAdapter().getItem(0)).getAlbumTitle());
    }

    @Test
    public void aTrackOfAnAlbumPlaysInThePlayerAndTheHomeThenShowsItInThePlayBar() throws Exception {
        logInAsZhangsan();
        GridView albums = audioHome().findViewById(R.id.qtk_square_album_gridview);
        // The item click is given a newly built view for position 0 with id 0, as the grid would
        // pass on a tap.
        albums.performItemClick(albums.getAdapter().getView(0, null, albums), 0, 0);
        FragmentActivity detail = (FragmentActivity) open(nextScreen());
        assertTrue(detail instanceof QtkAlbumDetailActivity);
        // the list of tracks comes once the album and its price have
        waitFor("the album's tracks", () -> tracks(detail) != null && tracks(detail).getAdapter() != null
                && tracks(detail).getAdapter().getItemCount() > 0);
        RecyclerView tracks = tracks(detail);
        assertEquals(2, tracks.getAdapter().getItemCount());
        // the page's generated layout leaves the list no room: lay it out on a screen of its own
        tracks.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        tracks.layout(0, 0, 480, 800);
        tracks.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity player = open(nextScreen());
        assertTrue(player instanceof QtkPlayActivity);
        // Playback state is read from the service singleton, not from the player screen.
        waitFor("the track playing", () -> QtkPlayService.getInstance().isPlaying());
        assertEquals("Giving feedback", QtkPlayService.getInstance().getCurrentTrack().getTrackTitle());
        TextView title = player.findViewById(R.id.qtk_play_track_name);
        waitFor("the player showing the track's title", () -> "Giving feedback".contentEquals(title.getText()));
        assertTrue(QtkPlayService.getInstance().isPlaying());
        // the play was recorded: back on the audio home, the play bar holds that track
        Activity home = audioHome();
        waitFor("the play bar with its track", () -> home.findViewById(R.id.qtk_play_float_music_layout_track_name) != null
                && ((TextView) home.findViewById(R.id.qtk_play_float_music_layout_track_name)).length() > 0);
        assertEquals(View.VISIBLE, home.findViewById(R.id.qtk_index_play_float_container).getVisibility());
        assertEquals("Giving feedback", ((TextView) home.findViewById(R.id.qtk_play_float_music_layout_track_name)).getText().toString());
    }
}
