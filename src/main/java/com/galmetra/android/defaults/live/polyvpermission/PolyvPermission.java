/*
 * Keeps the activity from the latest applyPermission call, and both the grant check and the result
 * check use it, so applyPermission must come first; before it, operationHasPermission returns
 * false. The request code is the OperationType's ordinal, so the activity has to pass that code
 * back. The callback runs only when the permissions were already granted; after a request the
 * caller must act on operationHasPermission's answer itself.
 */
package com.galmetra.android.defaults.live.polyvpermission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.galmetra.android.defaults.R;

/**
 * The camera and microphone permissions a Polyv broadcast needs. Once both are granted the
 * callback runs; otherwise they are asked for, and the activity's permission result is passed to
 * {@link #operationHasPermission(int)}.
 */
public class PolyvPermission {

    public enum OperationType {
        /**
         * The only constant, so the request code is always 0.
         */
        play
    }

    public interface ResponseCallback {
        void callback();
    }

    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    private ResponseCallback responseCallback;
    private Activity activity;

    public void setResponseCallback(ResponseCallback responseCallback) {
        this.responseCallback = responseCallback;
    }

    public void applyPermission(Activity activity, OperationType type) {
        this.activity = activity;
        // With no callback set, an already granted request does nothing.
        if (granted()) {
            if (responseCallback != null) {
                responseCallback.callback();
            }
        } else {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, type.ordinal());
        }
    }

    /**
     * True when the request was this class's and both permissions are now granted.
     */
    public boolean operationHasPermission(int requestCode) {
        // Re-checks the live grants instead of reading the result arrays; for example code 0 with
        // both granted gives true, while any other code gives false even if both are granted.
        return requestCode == OperationType.play.ordinal() && activity != null && granted();
    }

    public void makePostRequestSnack() {
        // A short toast with the permission-needed message.
        ToastUtils.showShort(R.string.live_permission_needed);
    }

    private boolean granted() {
        for (String permission : PERMISSIONS) {
            // One missing permission is enough to return false.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
