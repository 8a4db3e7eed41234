/*
 * Describes a dialog for a Cordova call: normal or list type, title, message, ok and cancel
 * buttons, list items and callback context.
 */
package com.teldalin.campo.jsobject;

import java.util.ArrayList;

import org.apache.cordova.CallbackContext;

public class DialogInfo {
    public static int type_normal = 0;
    public static int type_list = 1;
    public int type = 0;
    public String title = null;
    public String message = null;
    public dialogButton cancel = null;
    public dialogButton ok = null;
    public ArrayList<dialogButton> listItems = null;

    public CallbackContext callbackContext = null;

    /**
     * Only the list type gets listItems created; for any other type the list stays null, and
     * adding items throws NullPointerException.
     */
    public DialogInfo(int type) {
        this.type = type;
        if (type == DialogInfo.type_list) {
            listItems = new ArrayList<dialogButton>();
        }
    }

    /**
     * An inner, non-static class, so each button needs an enclosing DialogInfo to be created, for
     * example info.new dialogButton().
     */
    public class dialogButton {
        public String title = null;
        public String callbackId = null;

        @Override
        public String toString() {
            return "dialogButton [title=" + title + ", callbackId=" + callbackId
                    + "]";
        }
    }

    @Override
    public String toString() {
        return "DialogInfo [type=" + type + ", title=" + title + ", message="
                + message + ", cancel=" + cancel + ", ok=" + ok
                + ", listItems=" + listItems + "]";
    }
}
