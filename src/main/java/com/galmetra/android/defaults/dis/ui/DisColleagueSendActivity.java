/*
 * Opens no UI of its own. It packs the post parameters into a bundle, starts the community send
 * screen and finishes at once, so going back from the send screen skips it.
 */
package com.galmetra.android.defaults.dis.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galmetra.biz.community.ui.CommunitySendActivity;
import com.galmetra.lib.base.utils.TbcSPUtils;

/**
 * A post to the colleague circle with shared images (their paths in the preference
 * community_release_img_json, a JSON list): written and sent in the community's send screen,
 * CommunitySendActivity, as a post with pictures.
 */
public class DisColleagueSendActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = new Bundle();
        data.putInt("SEND_TYPE", 1);
        // When the preference has never been written, an empty string is passed on.
        data.putString("COMMUNITY_SEND_PICTURES", TbcSPUtils.getSP().getString("community_release_img_json", ""));
        startActivity(new Intent(this, CommunitySendActivity.class).putExtra("COMMUNITY_SEND_INTENT_DATA", data));
        finish();
    }
}
