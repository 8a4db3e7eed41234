/*
 * Edits one text value in a screen that is opened for a result. The label arrives in one extra and
 * is shown as the title. The value arrives in another extra and fills the edit box. The save
 * button sends both back under the same extra names.
 */
package com.galmetra.android.defaults.me.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galmetra.android.defaults.R;

/**
 * Edits one field of the profile: USER_INFO_TYPE names it (the row's label), USER_INFO_VALUE is
 * its current text. Saving returns both, with the new text, to the profile screen.
 */
public class MeEditActicity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_edit_activity);
        // Read once and captured by the click listener, so the result names the same field the
        // screen was opened for.
        String type = getIntent().getStringExtra("USER_INFO_TYPE");
        ((TextView) findViewById(R.id.me_edit_title_tv)).setText(type);
        EditText valueEt = findViewById(R.id.me_edit_value_et);
        valueEt.setText(getIntent().getStringExtra("USER_INFO_VALUE"));
        // Only this button sets RESULT_OK. Leaving with back keeps the default cancelled result,
        // with no data.
        findViewById(R.id.me_edit_save_btn).setOnClickListener(v -> {
            Intent data = new Intent();
            data.putExtra("USER_INFO_TYPE", type);
            // Whatever the box holds is returned, even an empty or unchanged text.
            data.putExtra("USER_INFO_VALUE", valueEt.getText().toString());
            setResult(Activity.RESULT_OK, data);
            finish();
        });
    }
}
