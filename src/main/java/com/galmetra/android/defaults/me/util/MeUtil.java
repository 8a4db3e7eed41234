package com.galmetra.android.defaults.me.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.utils.AppPathUtil;
import com.galmetra.android.defaults.app.utils.ResourcesUtils;
import com.galmetra.android.defaults.square.util.MobileAppUtil;
import com.galmetra.lib.base.utils.TbcSPUtils;
import com.galmetra.lib.base.utils.WebUrlUtils;
import com.ixrarel.android.uiframwork.utils.fileprovider.FileProviderUtil;

import java.io.File;

/**
 * The avatar's picture sources for the profile screen: the camera (result 200), the album (result
 * 300), then cropping (result 500).
 */
public class MeUtil {

    /**
     * The user's language as a further query parameter of an H5 page's link ("&local_=zh_CN" when
     * none was chosen): callers append it after "?" or after another parameter's value.
     */
    public static String appendLanguageCookie() {
        return "&local_=" + TbcSPUtils.getSP().getString("languageCookie", "zh_CN");
    }

    /** The H5 page of a "me" function: the learning file's; "" for a function without a page of its own. */
    public static String getFunctionLink(String code) {
        return "my_learning_file".equals(code) ? WebUrlUtils.INSTANCE.getLearningFileURL() : "";
    }

    /** The title of a "me" function, as the app square names it. */
    public static String getFunctionTitle(String code) {
        return MobileAppUtil.getMeFunctionTitle(code);
    }

    /** The course statuses of the my-courses screen's progress filter, from its shown text. */
    public static String getStudySchedule(String shown) {
        if (ResourcesUtils.getString(R.string.my_course_complete).equals(shown)) {
            return "HAS_ENDED";
        } else if (ResourcesUtils.getString(R.string.my_course_no_study).equals(shown)) {
            return "NOT_STARTED";
        } else if (ResourcesUtils.getString(R.string.my_course_underway).equals(shown)) {
            return "STUDY,HAS_EXPIRED";
        }
        return "STUDY,NOT_STARTED,HAS_EXPIRED,HAS_ENDED";
    }

    /** The sort of the my-courses screen's time filter, from its shown text. */
    public static String getStudyType(String shown) {
        if (ResourcesUtils.getString(R.string.recent_allocation).equals(shown)) {
            return "TASKTIME";
        } else if (ResourcesUtils.getString(R.string.recent_expire).equals(shown)) {
            return "LIMITTIME";
        }
        return "STUDYTIME";
    }

    /** Takes a photo into photoFilePath. */
    public void openCamera(Activity activity, String photoFilePath) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProviderUtil.getUriForFile(activity, new File(photoFilePath)));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, 200);
    }

    public void openSystemAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 300);
    }

    /** Crops the image file with the system's crop screen, in place. */
    public void openCropActivity(Activity activity, String imagePath) {
        openCrop(activity, FileProviderUtil.getUriForFile(activity, new File(imagePath)), imagePath);
    }

    /** Crops the image picked in the album into the image cache. */
    public void systemAlbumJumpToCropActivity(Activity activity, Intent data) {
        File out = new File(AppPathUtil.getImageDiskCacheDir(activity), System.currentTimeMillis() + ".png");
        openCrop(activity, data.getData(), out.getPath());
    }

    private void openCrop(Activity activity, Uri source, String outputPath) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProviderUtil.getUriForFile(activity, new File(outputPath)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("MODIFY_PORTRAIT", outputPath);
        activity.startActivityForResult(intent, 500);
    }
}
