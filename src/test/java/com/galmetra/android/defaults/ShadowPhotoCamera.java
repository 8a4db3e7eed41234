/*
 * Replaces Camera.takePicture in the tests. The JPEG callback receives a copy of the static photo,
 * while the shutter and raw callbacks are never called. A test sets photo before the app takes a
 * picture; until then the picture is empty.
 */
package com.galmetra.android.defaults;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

/**
 * Stand-in for the device camera in the tests: a picture taken is the content of the photo the
 * test put in front of it.
 */
@Implements(Camera.class)
public class ShadowPhotoCamera extends ShadowCamera {

    /** What the camera sees: the bytes of an image file. */
    public static byte[] photo = new byte[0];

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
            Camera.PictureCallback jpeg) {
        if (jpeg != null) {
            // The clone keeps the shared bytes unchanged by the callback, and the callback is
            // given a null camera.
            jpeg.onPictureTaken(photo.clone(), null);
        }
    }
}
