/*
 * Lets a host hand over a name-to-drawable map, a LinearLayout container and its Activity, and
 * receive a byte bottom-bar state.
 */
package com.ixrarel.android.uiframwork.chatface.inter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import java.util.HashMap;

public interface IFaceCallBack {
    HashMap<String, Drawable> getFacelist();

    LinearLayout getFaceContentLinerLayout();

    Activity getFaceActivity();

    void updateBottomBarViewState(byte btnstate);
}
