/*
 * Fetches the unit list of the course given by the courseId extra and plays the unit whose id
 * equals sco_id; if none matches, nothing plays. The request is held in subscription and cancelled
 * in onDestroy, so its callbacks never reach a finished activity.
 */
package com.galmetra.android.defaults.els.ui;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.VideoView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseAppCompatActivity;
import com.galmetra.android.defaults.app.core.net.util.RxJavaUtil;
import com.galmetra.android.defaults.app.core.net.util.ServiceManager;
import com.galmetra.android.defaults.app.mapper.ElsScoInfo;
import com.galmetra.android.defaults.els.api.ElsService;

import java.util.List;

import rx.Subscription;

/**
 * Plays a unit of a course online (extras courseId and sco_id), as an H5 course page asks: the
 * course's units come from the backend, and the unit's video plays in Android's own video view.
 */
public class ElsScoPlayerActivity extends BaseAppCompatActivity {

    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.els_video_player_activity);
        String scoId = getIntent().getStringExtra("sco_id");
        // A failed request shows the error's message as a toast instead of playing anything.
        subscription = ServiceManager.getService(ElsService.class).getCourseScoList(getIntent().getStringExtra("courseId"))
                .compose(RxJavaUtil.<List<ElsScoInfo>>applySchedulersAndHandleError())
                .subscribe(scoList -> {
                    // Every unit is compared, so the loop runs through the whole list even after a
                    // match.
                    for (ElsScoInfo scoInfo : scoList) {
                        if (scoInfo.getScoId().equals(scoId)) {
                            ((TextView) findViewById(R.id.els_video_player_title)).setText(scoInfo.getScoName());
                            VideoView videoView = findViewById(R.id.els_video_player_view);
                            videoView.setVideoPath(scoInfo.getVideoUrl());
                            videoView.start();
                        }
                    }
                }, error -> showToast(error.getMessage()));
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps a late reply from setting up the video view of a destroyed
        // activity.
        subscription.unsubscribe();
        super.onDestroy();
    }
}
