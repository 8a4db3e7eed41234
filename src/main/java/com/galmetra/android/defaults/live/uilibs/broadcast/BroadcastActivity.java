/*
 * Opens the anchor's room screen from the Param in its intent and shows the live's title, a
 * broadcasting state and the broadcast room id.
 */
package com.galmetra.android.defaults.live.uilibs.broadcast;

import android.os.Bundle;
import android.widget.TextView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseAppCompatActivity;
import com.galmetra.android.defaults.live.uilibs.Param;

/**
 * The anchor's Pelvador room: pushes the live to its room with the broadcast token. The Pelvador
 * push (camera, encoder) can't run here, so the room shows what it is opened with.
 */
public class BroadcastActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same layout serves WatchActivity, and both fill the same title, state and info
        // views.
        setContentView(R.layout.live_room);
        // The Param is read under the key "param", and every value shown below comes from it, so
        // the caller must put one there.
        Param param = (Param) getIntent().getSerializableExtra("param");
        initFinishBtn(R.id.return_btn);
        ((TextView) findViewById(R.id.live_room_title)).setText(param.liveTitle);
        ((TextView) findViewById(R.id.live_room_state)).setText(R.string.live_room_broadcasting);
        ((TextView) findViewById(R.id.live_room_info)).setText(param.broId);
    }
}
