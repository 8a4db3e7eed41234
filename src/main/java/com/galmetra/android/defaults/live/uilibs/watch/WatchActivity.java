/*
 * Opens the viewer's room screen from the Param in its intent and picks the replay or the watching
 * state by watch_type. When the live enables it, a LiveRandomSign runs for the screen's lifetime:
 * onCreate starts it and onDestroy stops it.
 */
package com.galmetra.android.defaults.live.uilibs.watch;

import android.os.Bundle;
import android.widget.TextView;

import com.easefun.polyv.cloudclassdemo.utils.LiveRandomSign;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseAppCompatActivity;
import com.galmetra.android.defaults.live.uilibs.Param;

/**
 * The Pelvador room of a live or of its replay (watch_type 2), for the user the caller names. The
 * Pelvador player can't run here, so the room shows what it is opened with. A live that asks for
 * random sign-ins asks for them in the room.
 */
public class WatchActivity extends BaseAppCompatActivity {

    /**
     * Stays null unless the live enables random sign-ins, so onDestroy tests it before stopping.
     */
    private LiveRandomSign randomSign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_room);
        // A watch_type of 2 shows the replay state, and any other value, such as 1, shows the
        // watching state.
        Param param = (Param) getIntent().getSerializableExtra("param");
        initFinishBtn(R.id.return_btn);
        ((TextView) findViewById(R.id.live_room_title)).setText(param.liveTitle);
        ((TextView) findViewById(R.id.live_room_state)).setText(param.watch_type == 2
                ? R.string.live_room_replay : R.string.live_room_watching);
        ((TextView) findViewById(R.id.live_room_info)).setText(param.summary);
        if (param.enableRandomSign) {
            // Signs against the record id, not activityId, with the kind the live asks for.
            randomSign = new LiveRandomSign(this, param.id, param.randomSignType);
            randomSign.start();
        }
    }

    @Override
    protected void onDestroy() {
        if (randomSign != null) {
            randomSign.stop();
        }
        // The sign-in stops first, so it no longer runs once the base teardown begins.
        super.onDestroy();
    }
}
