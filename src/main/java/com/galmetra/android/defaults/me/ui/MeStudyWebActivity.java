/*
 * Shows the study-record title, with the caller's "studyType" extra as the detail text.
 */
package com.galmetra.android.defaults.me.ui;

import com.galmetra.android.defaults.R;

/**
 * A study record page of the old me tab (the "studyType" its caller names, e.g. the coin details).
 */
public class MeStudyWebActivity extends MeEntryActivity {

    public MeStudyWebActivity() {
        super(R.string.me_study_web_title, "studyType");
    }
}
