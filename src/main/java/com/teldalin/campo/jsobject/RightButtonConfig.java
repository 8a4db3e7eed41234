/*
 * Configures a right-side button: its orientation, icon path, menu items and the CallbackContext
 * used to report back.
 */
package com.teldalin.campo.jsobject;

import java.util.ArrayList;

import org.apache.cordova.CallbackContext;

public class RightButtonConfig {
    public int orientation;
    public String rightBtnIconPath = null;
    public ArrayList<RightButtonItem> items = null;
    public CallbackContext callbackContext = null;

    /**
     * Values for orientation; a new config leaves that int at 0, which is VERTICAL.
     */
    public static class ORIENTATION {
        public static final int HORIZONTAL = 1;
        public static final int VERTICAL = 0;
    }

    /**
     * Replaces the null initializer with an empty list, so items is non-null after construction.
     */
    public RightButtonConfig() {
        items = new ArrayList<>();
    }
}
