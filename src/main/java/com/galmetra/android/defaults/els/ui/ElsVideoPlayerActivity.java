/*
 * Plays a unit from this device using two local stores, both looked up by sco_id: the unit's name
 * comes from the course store and the file path from the download store.
 */
package com.galmetra.android.defaults.els.ui;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.VideoView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseAppCompatActivity;
import com.galmetra.android.defaults.app.mapper.DmSco;
import com.galmetra.android.defaults.app.mapper.ElsScoInfo;
import com.galmetra.android.defaults.dm.repository.DmCourseLocalDataSource;
import com.galmetra.android.defaults.els.repository.ElsCourseLocalDataSource;

/**
 * The offline player: plays the downloaded file of a course unit (extras sco_id and course_id)
 * from this device, in Android's own video view.
 */
public class ElsVideoPlayerActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.els_video_player_activity);
        String scoId = getIntent().getStringExtra("sco_id");
        ElsScoInfo scoInfo = ElsCourseLocalDataSource.getElsScoInfoById(scoId);
        // A unit missing from the course store still plays; only its title stays unset.
        if (scoInfo != null) {
            ((TextView) findViewById(R.id.els_video_player_title)).setText(scoInfo.getScoName());
        }
        DmSco dmSco = DmCourseLocalDataSource.getDmSco(scoId);
        VideoView videoView = findViewById(R.id.els_video_player_view);
        // With no download record for the unit, nothing plays and the view stays empty.
        if (dmSco != null) {
            videoView.setVideoPath(dmSco.getPath());
            videoView.start();
        }
    }
}
