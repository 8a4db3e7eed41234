/*
 * Lets a web page drive its hosting Activity through methods marked @JavascriptInterface, on top
 * of WxPayJsInterface. The page can close the activity or open a share dialog. The item picked in
 * that dialog routes the page's title, description, link, image, id and type to one of three
 * LiveShare calls. The page can also show or hide the share button when the host is a
 * RaceWebViewActivity. Every method acts on the activity given to the constructor.
 */
package com.galmetra.android.defaults.race.ctrl;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.galmetra.android.defaults.app.utils.ActivityUtils;
import com.galmetra.android.defaults.els.widget.ElsShareDialog;
import com.galmetra.android.defaults.live.util.LiveShare;
import com.galmetra.android.defaults.race.ui.RaceWebViewActivity;
import com.galmetra.android.defaults.uc.repository.WelcomeLocalDataSource;
import com.galmetra.android.defaults.wxapi.WxPayJsInterface;

public class RaceJsInterface extends WxPayJsInterface {
    /**
     * The same activity that is handed to the superclass; every bridge method here acts on it.
     */
    private Activity mActivity;

    public RaceJsInterface(Activity activity) {
        super(activity);
        this.mActivity = activity;
    }

    @JavascriptInterface
    public void goToHomePage() {
        // Finishes the hosting activity; the page gets no reply.
        mActivity.finish();
    }

    @Override
    @JavascriptInterface
    public void shareToOther(final String title, final String description, final String shareUrl, final String shareImageUrl, final String shareId, final String shareType) {
        // Bridge calls arrive on the WebView's background thread, so the dialog is built and shown
        // on the UI thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final LiveShare liveShare = new LiveShare(mActivity);
                ElsShareDialog raceShareDialog = new ElsShareDialog(mActivity, new ElsShareDialog.ItemSelectedListener() {
                    @Override
                    public void itemSelected(int type) {
                        // 0 goes to wxFriendShare, 1 to wxCircleShare and 2 to tsCircleShare; any
                        // other value does nothing.
                        switch (type) {
                            case 0:
                                liveShare.wxFriendShare(title, description, shareImageUrl, shareUrl);
                                break;
                            case 1:
                                liveShare.wxCircleShare(title, description, shareImageUrl, shareUrl);
                                break;
                            case 2:
                                // The third target depends on a locally stored flag; when the flag
                                // is off, the user only sees a toast and nothing is shared.
                                if (WelcomeLocalDataSource.getEnabledColleague()) {
                                    liveShare.tsCircleShare(shareId, shareImageUrl, title, shareUrl, description, shareType);
                                } else {
                                    ActivityUtils.showCenterShortToast(mActivity, "未开启同事圈功能");
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
                raceShareDialog.show();
            }
        });
    }


    @JavascriptInterface
    public void shareToRace(boolean visible) {
        Log.e("TAG", "b: " + visible);
        if (mActivity != null) {
            // Hosts of any other type ignore the call, and a null activity is skipped as well.
            if (mActivity instanceof RaceWebViewActivity) {
                ((RaceWebViewActivity) mActivity).setShareBtnVisible(visible);
            }
        }
    }
}
