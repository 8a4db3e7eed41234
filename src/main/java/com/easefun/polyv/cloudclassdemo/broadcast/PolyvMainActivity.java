/*
 * Opens the broadcast room on the shared live_room layout. Its title shows the intent's channelId
 * and its state shows the broadcasting text; a missing channelId leaves the title empty.
 */
package com.easefun.polyv.cloudclassdemo.broadcast;

import android.os.Bundle;
import android.widget.TextView;

import com.easefun.polyv.cloudclassdemo.R;
import com.galmetra.android.defaults.app.business.base.BaseAppCompatActivity;

/**
 * The anchor's Polyv room: pushes to the channel (extra channelId) with the orientation,
 * definition and beauty the caller passes. The Polyv push (camera, encoder) can't run here, so the
 * room shows the channel it broadcasts to.
 */
public class PolyvMainActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the views below are looked up by id, or findViewById
        // returns null.
        setContentView(R.layout.live_room);
        initFinishBtn(R.id.return_btn);
        ((TextView) findViewById(R.id.live_room_title)).setText(getIntent().getStringExtra("channelId"));
        ((TextView) findViewById(R.id.live_room_state)).setText(R.string.live_room_broadcasting);
    }
}
