/*
 * Builds and launches shares of web links, images and mini-program cards to the WEIXIN and
 * WEIXIN_CIRCLE targets through the Umeng ShareAction API. It also hands content to the in-app
 * colleague circle by starting DisColleagueSendActivity or DisColleagueSendShareActivity. Every
 * method works from the Activity given to the constructor, which serves as image context, share
 * host and intent launcher. Third-party shares report back through CustomShareListener, which
 * shows a toast. When the share type is "KM", a successful WEIXIN or WEIXIN_CIRCLE result also
 * marks the TASK_KM_SHARE novice task as done.
 */
package com.galmetra.android.defaults.live.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.parfoismeng.override.callback.OverrideCallbackKt;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.dis.domain.ColleagueShare;
import com.galmetra.android.defaults.dis.ui.DisColleagueSendActivity;
import com.galmetra.android.defaults.dis.ui.DisColleagueSendShareActivity;
import com.galmetra.android.defaults.me.util.LanguageUtil;
import com.galmetra.android.defaults.me.util.NoviceTaskUtil;
import com.galmetra.android.mc.character.StringUtils;
import com.galmetra.lib.base.constant.CommonConstant;
import com.galmetra.lib.base.utils.FunctionName;
import com.galmetra.lib.base.utils.FunctionReleaseUtils;
import com.galmetra.lib.base.utils.ImageCompressUtils;
import com.galmetra.lib.base.utils.TbcSPUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LiveShare {

    private Activity mActivity;

    /**
     * Receives the Umeng share callbacks for one share. The activity is held through a
     * WeakReference, so a pending callback does not keep a closed screen alive. The
     * single-argument constructor leaves type null, which turns off the task completion in
     * onResult.
     */
    private class CustomShareListener implements UMShareListener {

        private WeakReference<Activity> mActivity;
        private String type;

        private CustomShareListener(Activity activity, String type) {
            mActivity = new WeakReference<>(activity);
            this.type = type;
        }

        private CustomShareListener(Activity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Only the two WEIXIN targets get the language reset and the success toast; results
            // from any other platform are ignored here.
            if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                LanguageUtil.getInstance().setConfiguration();
                ToastUtils.showShort(R.string.live_share_success);
                // Calling "KM".equals(type) needs no null check, so shares started without a type
                // never complete the task.
                if ("KM".equals(type)) {
                    NoviceTaskUtil.noviceTaskCompleted(mActivity.get(), "TASK_KM_SHARE", "km_user");
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The language reset happens for every platform, but the failure toast appears only
            // for the WEIXIN targets; onCancel below toasts for any platform.
            LanguageUtil.getInstance().setConfiguration();
            if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                ToastUtils.showShort(R.string.live_share_failed);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LanguageUtil.getInstance().setConfiguration();
            ToastUtils.showShort(R.string.live_cancel_share);
        }

    }

    /**
     * The activity is held strongly for the lifetime of this object and is used by every share
     * method as both context and launcher.
     */
    public LiveShare(Activity activity) {
        mActivity = activity;
    }

    /**
     * Same as the five-argument form with a null type, so no novice task can be completed by this
     * share.
     */
    public void wxFriendShare(String sharedName, String description, String url, String webPage) {
        wxFriendShare(sharedName, description, url, webPage, null);
    }

    /**
     * Shares a web page card. url is the thumbnail image address and webPage is the link being
     * shared; a blank url falls back to the bundled default course image. type is passed to the
     * listener so that "KM" shares can complete the novice task.
     */
    public void wxFriendShare(String sharedName, String description, String url, String webPage, String type) {
        UMImage image = null;
        if (StringUtils.isNotBlank(url)) {
            image = new UMImage(mActivity, url);
        } else {
            image = new UMImage(mActivity, R.drawable.dis_message_default_course_img);
        }
        UMWeb web = new UMWeb(webPage);
        web.setTitle(sharedName);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(description);//描述
        new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).setCallback(new CustomShareListener(mActivity, type)).share();
    }

    /**
     * Shares a bare image. Input starting with "http" is loaded as a remote image, and any other
     * non-blank input is decoded as Base64 bitmap data; blank input shares the app logo instead.
     * The image is set as its own thumbnail, and the listener has no type, so no task completion
     * follows.
     */
    public void wxFriendShareImage(String imgOrBase64) {
        UMImage image = null;
        if (StringUtils.isNotBlank(imgOrBase64)) {
            if (imgOrBase64.startsWith("http")) {
                image = new UMImage(mActivity, imgOrBase64);
            } else {
                byte[] decode = EncodeUtils.base64Decode(imgOrBase64);//转成byte[]
                Bitmap bitmap = ImageUtils.bytes2Bitmap(decode);//bitmap
                image = new UMImage(mActivity, bitmap);
            }
            image.setThumb(image);
        } else {
            image = new UMImage(mActivity, R.drawable.app_logo);
        }
        new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(image).setCallback(new CustomShareListener(mActivity)).share();
    }

    /**
     * Shares a mini-program card. webPage goes to UMMin, path to setPath and name to setUserName,
     * while description is used for both the title and the description. A blank url falls back to
     * the default course image, as in wxFriendShare.
     */
    public void wxMiniProgramShare(String sharedName, String description, String url, String webPage, String type, String path, String name) {
        UMImage image = null;
        if (StringUtils.isNotBlank(url)) {
            image = new UMImage(mActivity, url);
        } else {
            image = new UMImage(mActivity, R.drawable.dis_message_default_course_img);
        }
        UMMin umMin = new UMMin(webPage);
        umMin.setThumb(image);
        umMin.setTitle(description);
        umMin.setDescription(description);
        umMin.setPath(path);
        umMin.setUserName(name);
        new ShareAction(mActivity).withMedia(umMin).setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(new CustomShareListener(mActivity, type)).share();
    }

    /**
     * Same as the five-argument form with a null type.
     */
    public void wxCircleShare(String sharedName, String description, String url, String webPage) {
        wxCircleShare(sharedName, description, url, webPage, null);
    }

    /**
     * Same as wxFriendShare except that it targets WEIXIN_CIRCLE.
     */
    public void wxCircleShare(String sharedName, String description, String url, String webPage, String type) {
        UMImage image = null;
        if (StringUtils.isNotBlank(url)) {
            image = new UMImage(mActivity, url);
        } else {
            image = new UMImage(mActivity, R.drawable.dis_message_default_course_img);
        }
        UMWeb web = new UMWeb(webPage);
        web.setTitle(sharedName);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(description);//描述
        new ShareAction(mActivity).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(new CustomShareListener(mActivity, type)).share();
    }

    /**
     * WEIXIN_CIRCLE counterpart of wxFriendShareImage, with identical input handling and fallback
     * to the app logo.
     */
    public void wxCircleShareImage(String imgOrBase64) {
        UMImage image = null;
        if (StringUtils.isNotBlank(imgOrBase64)) {
            if (imgOrBase64.startsWith("http")) {
                image = new UMImage(mActivity, imgOrBase64);
            } else {
                byte[] decode = EncodeUtils.base64Decode(imgOrBase64);//转成byte[]
                Bitmap bitmap = ImageUtils.bytes2Bitmap(decode);//bitmap
                image = new UMImage(mActivity, bitmap);
            }
            image.setThumb(image);
        } else {
            image = new UMImage(mActivity, R.drawable.app_logo);
        }
        new ShareAction(mActivity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(image).setCallback(new CustomShareListener(mActivity)).share();
    }

    /**
     * Posts an image to the in-app colleague circle instead of a third-party platform. Input may
     * be a URL, an existing file path or Base64 data; blank input returns without doing anything.
     */
    public void tsCircleShareImage(String imgOrBase64) {
        if (!StringUtils.isNotBlank(imgOrBase64)) {
            return;
        }
        // A non-URL string that is not an existing file is treated as Base64. It is decoded,
        // compressed into TBC_IMG_DIR under a millisecond-timestamp name, and replaced by that
        // path. If any step throws, the method returns without opening the editor.
        if (!imgOrBase64.startsWith("http")) {
            if (!FileUtils.isFile(imgOrBase64)) {
                try {
                    String fileName = System.currentTimeMillis() + ".jpg";
                    byte[] decode = EncodeUtils.base64Decode(imgOrBase64);
                    String tbc_img_dir = CommonConstant.INSTANCE.getTBC_IMG_DIR();
                    ImageCompressUtils.INSTANCE.saveAndCompressImage(mActivity, decode, tbc_img_dir, fileName, false);
                    imgOrBase64 = tbc_img_dir + fileName;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        }

        List<String> pathList = new ArrayList<>();
        pathList.add(imgOrBase64);
        // The path is handed to the editor as a JSON array in shared preferences under
        // community_release_img_json, for example ["/dir/123.jpg"], not as an intent extra. The
        // from_share extra marks the launch as coming from a share.
        TbcSPUtils.getSP().put("community_release_img_json", GsonUtils.toJson(pathList));
        Intent intent = new Intent(mActivity, DisColleagueSendActivity.class);
        intent.putExtra("from_share", true);
        mActivity.startActivity(intent);
    }

    /**
     * Opens the colleague-circle share editor with a ColleagueShare built from the arguments and
     * passed as the Serializable extra shareKmDetail. When the COMMUNITY function is not released,
     * only a toast is shown and nothing opens.
     */
    public void tsCircleShare(String pointId, String imageUrl, String shareTitle, String shareUrl, String shareDesc, String commentType) {
        boolean releaseFunction = FunctionReleaseUtils.isReleaseFunction(FunctionName.COMMUNITY);
        if (releaseFunction) {
            ColleagueShare colleagueShare = new ColleagueShare();
            colleagueShare.setResourceType(commentType);
            colleagueShare.setResourceId(pointId);
            colleagueShare.setImageUrl(imageUrl);
            colleagueShare.setShareTitle(shareTitle);
            colleagueShare.setShareUrl(shareUrl);
            colleagueShare.setShareDescription(shareDesc);
            Intent intent = new Intent(mActivity, DisColleagueSendShareActivity.class);
            Bundle shareBundle = new Bundle();
            shareBundle.putSerializable("shareKmDetail", colleagueShare);
            intent.putExtras(shareBundle);
            // 如果是知识地图，通过 startActivityForResult 跳转到转发页面，目的是为了获取转发的结果
            if ("KM".equals(commentType)) {
                // A FragmentActivity gets a callback-based launch, so the task can be completed
                // right here. Any other activity falls back to request code 108 and must handle
                // the result in its own onActivityResult.
                if (mActivity instanceof FragmentActivity) {
                    OverrideCallbackKt.start4Callback((FragmentActivity) mActivity, intent,
                            (resultCode, data) -> {
                                // 只有转发成功以后，才完成对应的任务
                                if (resultCode == Activity.RESULT_OK) {
                                    NoviceTaskUtil.noviceTaskCompleted(mActivity, "TASK_KM_SHARE", "km_user");
                                }
                                return null;
                            });
                } else {
                    mActivity.startActivityForResult(intent, 108);
                }
                //  SVM精品课 及微课转发跳转逻辑
            } else if ("SVM_VIDEO_COURSE".equals(commentType) || "MICRO_VIDEO".equals(commentType)) {
                // Video course types launch with request code 10002 so that the caller can read
                // the outcome; every other type launches without waiting for a result.
                mActivity.startActivityForResult(intent, 10002);
            } else {
                mActivity.startActivity(intent);
            }
        } else {
            ToastUtils.showShort(R.string.colleague_circle_unopened);
        }
    }

    /**
     * Same flow as tsCircleShare, with messageId, messageContent and publishType added as extras
     * and ENTER_FROM set to verifyActivity. Here "KM" always uses request code 108 with no
     * callback, so no task is completed inside this class.
     */
    public void tsCircleShareMessageContent(String pointId, String imageUrl, String shareTitle, String shareUrl, String shareDesc, String commentType, String messageId, String messageContent, String publishType) {
        boolean releaseFunction = FunctionReleaseUtils.isReleaseFunction(FunctionName.COMMUNITY);
        if (releaseFunction) {
            ColleagueShare colleagueShare = new ColleagueShare();
            colleagueShare.setResourceType(commentType);
            colleagueShare.setResourceId(pointId);
            colleagueShare.setImageUrl(imageUrl);
            colleagueShare.setShareTitle(shareTitle);
            colleagueShare.setShareUrl(shareUrl);
            colleagueShare.setShareDescription(shareDesc);
            Intent intent = new Intent(mActivity, DisColleagueSendShareActivity.class);
            Bundle shareBundle = new Bundle();
            shareBundle.putSerializable("shareKmDetail", colleagueShare);
            intent.putExtras(shareBundle);
            intent.putExtra("ENTER_FROM", "verifyActivity");
            intent.putExtra("messageId", messageId);
            intent.putExtra("messageContent", messageContent);
            intent.putExtra("publishType", publishType);
            // 如果是知识地图，通过 startActivityForResult 跳转到转发页面，目的是为了获取转发的结果
            if ("KM".equals(commentType)) {
                mActivity.startActivityForResult(intent, 108);
                //  SVM精品课 即微课转发跳转逻辑
            } else if ("SVM_VIDEO_COURSE".equals(commentType) || "MICRO_VIDEO".equals(commentType)) {
                mActivity.startActivityForResult(intent, 10002);
            } else {
                mActivity.startActivity(intent);
            }
        } else {
            ToastUtils.showShort(R.string.colleague_circle_unopened);
        }
    }

}
