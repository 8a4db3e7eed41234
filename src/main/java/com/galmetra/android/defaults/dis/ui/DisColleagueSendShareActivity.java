package com.galmetra.android.defaults.dis.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseAppCompatActivity;
import com.galmetra.android.defaults.dis.domain.ColleagueShare;

/**
 * Forwards a resource to the colleague circle: shows the shared resource (extra shareKmDetail)
 * that the post will carry.
 */
public class DisColleagueSendShareActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_room);
        initFinishBtn(R.id.return_btn);
        ColleagueShare share = (ColleagueShare) getIntent().getSerializableExtra("shareKmDetail");
        if (share != null) {
            ((TextView) findViewById(R.id.live_room_title)).setText(share.getShareTitle());
            ((TextView) findViewById(R.id.live_room_info)).setText(share.getShareDescription());
        }
    }
}
