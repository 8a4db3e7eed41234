package com.galmetra.android.defaults;

import static com.galmetra.android.defaults.StartJobsTest.logIn;
import static com.galmetra.android.defaults.StartJobsTest.open;
import static com.galmetra.android.defaults.StartJobsTest.settle;
import static com.galmetra.android.defaults.StartJobsTest.toMainScreen;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.galmetra.android.defaults.qtk.service.QtkPlayService;
import com.galmetra.android.defaults.qtk.ui.QtkIndexActivity;
import com.galmetra.android.defaults.qtk.util.XimalayaInitUtil;
import com.galmetra.android.defaults.uc.ui.LoginActivity;
import com.ximalaya.ting.android.opensdk.model.customized.ColumnAlbumItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The native audio screens (no entry in the app: started directly), over the Ximalaya SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class QtkJobsTest extends BackendTest {

    @Before
    public void pointXimalayaAtBackend() {
        System.setProperty("ximalaya.url", "http://127.0.0.1:" + port + "/ximalaya");
    }

    @After
    public void releasePlayer() {
        QtkPlayService.getInstance().releasePlayService();
        XimalayaInitUtil.setConnectListener(null);
    }

    @Test
    public void theAudioHomeListsTheSquaresAlbums() throws Exception {
        Activity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        toMainScreen(logIn(login, "galmetra", "zhangsan", "Study@2024", false));
        Activity home = open(new Intent(RuntimeEnvironment.getApplication(), QtkIndexActivity.class));
        GridView albums = home.findViewById(R.id.qtk_square_album_gridview);
        for (int i = 0; i < 10 && albums.getAdapter() == null; i++) {
            settle();
        }
        // column 654 of the platform's data, in its order
        assertEquals(3, albums.getAdapter().getCount());
        assertEquals("Leading small teams", ((ColumnAlbumItem) albums.getAdapter().getItem(0)).getAlbumTitle());
        // nothing played yet: no play bar
        assertEquals(View.GONE, home.findViewById(R.id.qtk_index_play_float_container).getVisibility());
    }
}
