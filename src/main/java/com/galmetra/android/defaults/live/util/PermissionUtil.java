/*
 * Static helpers for runtime permission checks and for launching the system camera. The check
 * methods both test and request: when a permission is missing, they start the system request with
 * the caller's request code and return false. The caller then resumes in
 * onRequestPermissionsResult, where isUserAllGranted can evaluate the answer. openCamera returns
 * the path the photo is meant to go to, before the capture has happened.
 */
package com.galmetra.android.defaults.live.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.galmetra.android.defaults.MainApplication;
import com.galmetra.android.defaults.app.utils.AppPathUtil;
import com.galmetra.android.defaults.app.utils.LogUtil;
import com.galmetra.android.defaults.home.util.ListUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 权限工具类
 */
public class PermissionUtil {

    /**
     * Returns true only if the permission is already granted. Otherwise it fires a request and
     * returns false immediately, so the result does not reflect the user's answer.
     */
    public static boolean hasPermission(int requestPermissionCode, String permission, Activity activity) {
        boolean having = true;
        if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestPermissionCode);
            having = false;
        }
        return having;
    }

    /**
     * Returns false for an empty array, which happens when the permission request was interrupted.
     */
    public static boolean isUserAllGranted(int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    // 判断是否拥有多个权限，未拥有的一并申请
    public static boolean hasPermissionsGranted(int requestPermissionCode, String[] permissions, Activity activity) {
        // Below API 23 permissions are granted at install time, so true is returned without any
        // check. An empty array also yields true.
        if (Build.VERSION.SDK_INT >= 23) {
            if (permissions.length > 0) {
                List<String> needPermissions = new ArrayList<String>();
                for (int i = 0; i < permissions.length; i++) {
                    if (activity.checkSelfPermission(permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                        needPermissions.add(permissions[i]);
                    }
                }
                // Only the missing permissions are requested: with camera granted and storage
                // denied, just storage is asked for.
                if (ListUtil.isNotEmptyList(needPermissions)) {
                    ActivityCompat.requestPermissions(activity, needPermissions.toArray(new String[needPermissions.size()]), requestPermissionCode);
                    return false;
                }
            }
        }
        return true;
    }

    public static String openCamera(Activity activity) {
        // The file name is a random UUID with its dashes removed plus .png, placed in the image
        // disk cache directory.
        String fileName = UUID.randomUUID().toString().replace("-", "") + ".png";
        File file = new File(AppPathUtil.getImageDiskCacheDir(MainApplication.getInstance()), fileName);
        String path = file.getPath();
        Intent intent;
        try {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes through a FileProvider URI whose authority is the package name
            // plus ".FileProvider", so that authority must be declared as a provider.
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".FileProvider", file));
            // Launch errors are only logged, so the path is returned whether or not the camera
            // opened. The capture result arrives under request code 200.
            activity.startActivityForResult(intent, 200);
        } catch (Exception e) {
            LogUtil.error("打开系统照相机异常", e);
        }
        return path;
    }
}
