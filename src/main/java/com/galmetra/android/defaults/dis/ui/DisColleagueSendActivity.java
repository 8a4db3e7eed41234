package com.galmetra.android.defaults.dis.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseAppCompatActivity;
import com.galmetra.lib.base.utils.TbcSPUtils;

/**
 * A post to the colleague circle with shared images: shows the image paths handed over in the
 * preference community_release_img_json (a JSON list).
 */
public class DisColleagueSendActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_room);
        initFinishBtn(R.id.return_btn);
        ((TextView) findViewById(R.id.live_room_info)).setText(
                TbcSPUtils.getSP().getString("community_release_img_json", ""));
    }
}
