/*
 * Steps through three help pages held in two parallel string arrays indexed by mPage. showPage
 * renders the current index, and the next button either advances the index or, on the last page,
 * leaves. Both buttons leave through navigationToLoginActivity, which clears the first-login flag,
 * starts LoginActivity and finishes this screen.
 */
package com.galmetra.android.defaults.uc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseAppCompatActivity;
import com.galmetra.android.defaults.uc.repository.HelpLocalDataSource;

/**
 * Help pages shown on the first run of the app, one after the other; after the last page (or on
 * skip) they are marked as seen and the login screen follows.
 */
public class HelpActivity extends BaseAppCompatActivity {

    /**
     * PAGE_TITLES and PAGE_CONTENTS must have the same length. showPage indexes both with mPage,
     * while the page count and the last-page check use PAGE_TITLES alone.
     */
    private static final int[] PAGE_TITLES = {
            R.string.uc_help_page_title_1,
            R.string.uc_help_page_title_2,
            R.string.uc_help_page_title_3
    };

    private static final int[] PAGE_CONTENTS = {
            R.string.uc_help_page_content_1,
            R.string.uc_help_page_content_2,
            R.string.uc_help_page_content_3
    };

    private TextView mTitleText;
    private TextView mContentText;
    private TextView mPageText;
    private Button mNextBtn;

    /**
     * Zero-based and kept between 0 and PAGE_TITLES.length - 1, so with three pages it stops at 2.
     */
    private int mPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uc_help_activity);

        mTitleText = findViewById(R.id.uc_help_title_text);
        mContentText = findViewById(R.id.uc_help_content_text);
        mPageText = findViewById(R.id.uc_help_page_text);
        mNextBtn = findViewById(R.id.uc_help_next_btn);

        mNextBtn.setOnClickListener(v -> {
            // On page index 0 or 1 of 3 the click moves forward; on index 2 it leaves, so mPage
            // never indexes past the arrays.
            if (mPage < PAGE_TITLES.length - 1) {
                mPage++;
                showPage();
            } else {
                navigationToLoginActivity();
            }
        });
        findViewById(R.id.uc_help_skip_btn).setOnClickListener(v -> navigationToLoginActivity());

        showPage();
    }

    private void showPage() {
        mTitleText.setText(PAGE_TITLES[mPage]);
        mContentText.setText(PAGE_CONTENTS[mPage]);
        // Shown one-based, so index 0 reads 1/3.
        mPageText.setText((mPage + 1) + "/" + PAGE_TITLES.length);
        // The last page relabels the button to start, which matches the click handler leaving from
        // that page.
        mNextBtn.setText(mPage == PAGE_TITLES.length - 1 ? R.string.start : R.string.uc_help_next);
    }

    private void navigationToLoginActivity() {
        // The flag is written before the screen changes, so it is stored even though this activity
        // finishes right after.
        HelpLocalDataSource.updateFirstLoginSp(false);
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
