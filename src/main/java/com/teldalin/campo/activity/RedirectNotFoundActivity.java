/*
 * Shows a single text view with the page-not-found string, built in code with no layout file.
 */
package com.teldalin.campo.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.teldalin.campo.R;

/** Where a mall message leads when its page can't be found: says so. */
public class RedirectNotFoundActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Nothing is read from the intent, so every launch shows the same text.
        TextView text = new TextView(this);
        text.setText(R.string.campo_page_not_found);
        setContentView(text);
    }
}
