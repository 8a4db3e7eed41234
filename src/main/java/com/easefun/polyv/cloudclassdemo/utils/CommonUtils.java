/*
 * Shows or hides the soft keyboard for one view through the input method service. Showing first
 * gives the view focus and then asks implicitly; hiding closes the keyboard of the view's window.
 */
package com.easefun.polyv.cloudclassdemo.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard for an input view.
 */
public class CommonUtils {

    private CommonUtils() {
    }

    public static void showSoftInput(Context context, View view) {
        // The keyboard attaches to the focused view, so focus must come before the request.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
