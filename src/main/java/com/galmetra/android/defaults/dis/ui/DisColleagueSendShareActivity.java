/*
 * Translates its incoming extras into the bundle that CommunitySendActivity reads, starts that
 * screen and finishes at once.
 */
package com.galmetra.android.defaults.dis.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.GsonUtils;
import com.galmetra.biz.community.ui.CommunitySendActivity;

/**
 * Forwards a resource (extra shareKmDetail) to the colleague circle: the post is written and sent
 * in the community's send screen, CommunitySendActivity, as a shared resource; from the review
 * list (ENTER_FROM verifyActivity) the post under review (messageId, messageContent) is edited
 * there. The send screen's result goes to this screen's caller.
 */
public class DisColleagueSendShareActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = new Bundle();
        data.putInt("SEND_TYPE", 4);
        data.putString("COMMUNITY_SEND_SHARE", GsonUtils.toJson(getIntent().getSerializableExtra("shareKmDetail")));
        // Calling equals on the constant keeps a missing ENTER_FROM from throwing. Any other value
        // sends a new share without the review fields.
        if ("verifyActivity".equals(getIntent().getStringExtra("ENTER_FROM"))) {
            data.putString("COMMUNITY_SEND_INTENT_FROM", "COMMUNITY_FROM_VERIFY");
            data.putString("COMMUNITY_SEND_MESSAGE_ID", getIntent().getStringExtra("messageId"));
            data.putString("COMMUNITY_SEND_INTENT_DATA_STRING", getIntent().getStringExtra("messageContent"));
        }
        // FLAG_ACTIVITY_FORWARD_RESULT hands this screen's caller to the send screen, so its
        // setResult reaches the caller's startActivityForResult. This works because this screen is
        // started for a result, sets no result itself and finishes immediately.
        startActivity(new Intent(this, CommunitySendActivity.class).putExtra("COMMUNITY_SEND_INTENT_DATA", data)
                .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
        finish();
    }
}
