package com.galmetra.android.defaults.me.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.galmetra.android.mc.storage.TbcSharedpreferences;
import com.galmetra.lib.base.utils.LanguageUtils;

import java.io.File;

/**
 * The avatar's picture sources for the profile screen: the camera (result 200), the album (result
 * 300), then cropping (result 500); and the language parameter of the module pages.
 */
public class MeUtil {

    /**
     * The query parameter that tells a module's H5 page the app's language: the language the user
     * chose (the "language" preference), else the system's, as the app itself shows it.
     */
    public static String appendLanguageCookie() {
        return "language=" + TbcSharedpreferences.get("language", LanguageUtils.INSTANCE.getSystemLanguage());
    }

    /** Takes a photo into photoFilePath. */
    public void openCamera(Activity activity, String photoFilePath) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoFilePath)));
        activity.startActivityForResult(intent, 200);
    }

    public void openSystemAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 300);
    }

    /** Crops the image file with the system's crop screen, in place. */
    public void openCropActivity(Activity activity, String imagePath) {
        openCrop(activity, Uri.fromFile(new File(imagePath)), imagePath);
    }

    /** Crops the image picked in the album into the image cache. */
    public void systemAlbumJumpToCropActivity(Activity activity, Intent data) {
        File out = new File(activity.getCacheDir(), System.currentTimeMillis() + ".png");
        openCrop(activity, data.getData(), out.getPath());
    }

    private void openCrop(Activity activity, Uri source, String outputPath) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(outputPath)));
        intent.putExtra("MODIFY_PORTRAIT", outputPath);
        activity.startActivityForResult(intent, 500);
    }
}
