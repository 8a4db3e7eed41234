/*
 * Makes TemplateFragment.getPhotoCamera run only once camera permission is held. If the permission
 * is already granted, the call is made directly. Otherwise a pending request holding the image
 * info is stored, and the fragment asks for the permission with request code 0. The fragment's
 * permission result must be routed to onRequestPermissionsResult, which grants the pending request
 * only when every result is granted and then clears it either way.
 */
package com.teldalin.campo.view;

import androidx.fragment.app.FragmentActivity;

import com.teldalin.campo.jsobject.ImageInfo;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Wraps permission calls for {@link TemplateFragment}
 */
final class TemplateFragmentPermissionsDispatcher {

    private static final int REQUEST_GETPHOTOCAMERA = 0;
    private static final String[] PERMISSION_GETPHOTOCAMERA = new String[]{"android.permission.CAMERA"};
    /**
     * A single static slot, so a second request made before the result arrives replaces the first
     * one's image info.
     */
    private static GrantableRequest PENDING_GETPHOTOCAMERA;

    private TemplateFragmentPermissionsDispatcher() {
    }

    static void getPhotoCameraWithPermissionCheck(TemplateFragment target, ImageInfo imgInfo) {
        FragmentActivity activity = target.getActivity();
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_GETPHOTOCAMERA)) {
            target.getPhotoCamera(imgInfo);
        } else {
            PENDING_GETPHOTOCAMERA = new TemplateFragmentGetPhotoCameraPermissionRequest(target, imgInfo);
            target.requestPermissions(PERMISSION_GETPHOTOCAMERA, REQUEST_GETPHOTOCAMERA);
        }
    }

    static void onRequestPermissionsResult(TemplateFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_GETPHOTOCAMERA:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    if (null != PENDING_GETPHOTOCAMERA) {
                        PENDING_GETPHOTOCAMERA.grant();
                    }
                }
                // Cleared on denial as well as on grant, so a late or repeated result cannot run
                // the capture.
                PENDING_GETPHOTOCAMERA = null;
                break;
            default:
                break;
        }
    }

    private static final class TemplateFragmentGetPhotoCameraPermissionRequest implements GrantableRequest {

        private final ImageInfo imgInfo;
        /**
         * Weak, so a pending request does not keep the fragment alive; if the fragment is gone,
         * proceed and grant do nothing.
         */
        private final WeakReference<TemplateFragment> weakTarget;

        private TemplateFragmentGetPhotoCameraPermissionRequest(TemplateFragment target, ImageInfo imgInfo) {
            this.weakTarget = new WeakReference<>(target);
            this.imgInfo = imgInfo;
        }

        @Override
        public void proceed() {
            TemplateFragment target = weakTarget.get();
            if (null == target) {
                return;
            }
            // Asks again with the same request code, so the result comes back through the same
            // case.
            target.requestPermissions(PERMISSION_GETPHOTOCAMERA, REQUEST_GETPHOTOCAMERA);
        }

        @Override
        public void grant() {
            TemplateFragment target = weakTarget.get();
            if (null == target) {
                return;
            }
            target.getPhotoCamera(imgInfo);
        }

        @Override
        public void cancel() {
        }
    }
}
