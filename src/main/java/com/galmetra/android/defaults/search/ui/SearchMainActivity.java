package com.galmetra.android.defaults.search.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.galmetra.android.defaults.R;

/**
 * The search screen that the task tab's search button opens, in its plainest form: its callers
 * pass nothing, and the tree holds nothing more of it.
 */
public class SearchMainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.task_search_title);
        setContentView(title);
    }
}
