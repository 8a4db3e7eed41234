/*
 * Reads and checks the form only when submit is tapped; the poster is picked separately through
 * ACTION_GET_CONTENT, copied into the cache, and its path kept in mPosterPath until then. submit
 * builds a PelvaDorActivityInfo and hands it, with the poster path, user id and company code, to
 * CreateLivePresenter, which answers through createLiveSuccess.
 */
package com.galmetra.android.defaults.live.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.galmetra.android.defaults.MainApplication;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseMVPActivity;
import com.galmetra.android.defaults.live.domain.PelvaDorActivityInfo;
import com.galmetra.android.defaults.live.presenter.CreateLivePresenter;
import com.galmetra.android.defaults.live.view.CreateLiveView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Creates a live of the kind in the liveType extra (POLYV or PELVADOR): its title, introduction,
 * start in minutes from now and a poster picked from the images. On success the new live's detail
 * opens, with the user as its anchor.
 */
public class CreateLiveActivity extends BaseMVPActivity<CreateLivePresenter> implements CreateLiveView {

    /**
     * Request code matched in onActivityResult to recognise the poster pick.
     */
    private static final int PICK_POSTER = 1;

    /**
     * Null until a pick has been copied; submit refuses to continue while it is null.
     */
    private String mPosterPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_create);
        initFinishBtn(R.id.return_btn);
        findViewById(R.id.live_create_poster).setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_POSTER));
        findViewById(R.id.live_create_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String title = ((EditText) findViewById(R.id.live_create_title)).getText().toString().trim();
        String minutes = ((EditText) findViewById(R.id.live_create_start)).getText().toString().trim();
        // Both fields are trimmed first, so whitespace alone counts as empty; the introduction is
        // optional and is not trimmed.
        if (title.isEmpty() || minutes.isEmpty()) {
            showToast(getString(R.string.live_create_incomplete));
            return;
        }
        if (mPosterPath == null) {
            showToast(getString(R.string.live_create_no_poster));
            return;
        }
        PelvaDorActivityInfo info = new PelvaDorActivityInfo();
        info.setActivityName(title);
        info.setIntroduction(((EditText) findViewById(R.id.live_create_introduction)).getText().toString());
        // The start is an offset in minutes from now: for example 10 gives the current time plus
        // 600000 ms.
        info.setStartTime(System.currentTimeMillis() + Long.parseLong(minutes) * 60_000L);
        String liveType = getIntent().getStringExtra(LiveChooseTypeActivity.liveType);
        // A missing liveType extra falls back to POLYV.
        info.setPlatform(liveType == null ? LiveChooseTypeActivity.POLYV : liveType);
        // Every live created here is public.
        info.setViewType("PUBLIC");
        mPresenter.createSingleActivity(mPosterPath, MainApplication.getUserId_2(), MainApplication.getCorpCode(), info);
    }

    /**
     * The picked image is copied into the cache, so the upload reads a plain file.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, cancelled picks and results without a URI.
        if (requestCode != PICK_POSTER || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // The same cache file is reused, so each pick overwrites the previous copy.
        File poster = new File(getCacheDir(), "live_poster.jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(poster)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read reports no more bytes.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // Set only once the copy has finished without an exception.
            mPosterPath = poster.getPath();
            ((TextView) findViewById(R.id.live_create_poster)).setText(R.string.live_create_poster_chosen);
        } catch (IOException | RuntimeException e) {
            showToast(getString(R.string.live_create_no_poster));
        }
    }

    @Override
    public void createLiveSuccess(PelvaDorActivityInfo pelvaDorActivityInfo) {
        startActivity(new Intent(this, LiveDetailActivity.class)
                .putExtra(LiveDetailActivity.VHALLACTIVITYINFO_EXTRA, pelvaDorActivityInfo));
        // Closes the form so going back does not return to an already submitted live.
        finish();
    }

    @Override
    protected CreateLivePresenter initPresenter() {
        return new CreateLivePresenter(this);
    }
}
