/*
 * Places the activity's Cordova web view under a title bar and answers the page plugins' calls on
 * the activity's behalf. onCreate takes the host activity and builds the PluginControl.
 * onCreateView moves the web view into this fragment's layout. onViewCreated then loads the
 * activity's url into it, so that load always runs after the view has been attached. Title, back,
 * dialog, contact, location and video calls all work from the activity fields read here:
 * titleText, isHideTitle, url and moduleId.
 */
package com.teldalin.campo.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.teldalin.campo.CampoClient;
import com.teldalin.campo.CampoManager;
import com.teldalin.campo.R;
import com.lib.utilities.device.MobileUtil;
import com.lib.utilities.pubdata.GsonFactory;
import com.teldalin.campo.jsobject.CampoLocationInfo;
import com.teldalin.campo.jsobject.DialogInfo;
import com.teldalin.campo.jsobject.TelContactInfo;
import com.teldalin.campo.view.handler.PluginControl;
import com.teldalin.campo.webview.plugin.utils.VideoPlayerManager;

/**
 * The mall page of a TemplateActivity: a title bar over the activity's Cordova web view, which
 * loads the activity's page. Its plugins reach the page's module, dialogs and title through it.
 */
public class TemplateFragment extends Fragment {

    /** The text last typed in the mall's keyboard screen, kept for its next opening. */
    public static String g_static_text;

    protected CampoActivity activity;
    protected WebView mWebView;
    protected InputMethodManager imm;
    /** The device requests of the page's plugins (camera, album, keyboard, ...). */
    public PluginControl control;
    /** The page's icon, as its loading reports it. */
    public Bitmap iconBit;
    private TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast holds only when the host is a CampoActivity. Every later method reads that
        // activity's fields, so any other host fails here with a ClassCastException.
        activity = (CampoActivity) getActivity();
        imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // no device request is answered by this screen: camera, album and the rest are not here
        control = new PluginControl(new Handler(Looper.getMainLooper()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.template_fragment, container, false);
        titleView = view.findViewById(R.id.tvTemplateTitle);
        titleView.setText(activity.titleText);
        view.findViewById(R.id.title_notice_nomal).setVisibility(activity.isHideTitle ? View.GONE : View.VISIBLE);
        // The web view is owned by the activity, not by this fragment. It may still be attached to
        // another layout, such as this fragment's previous view. addView throws
        // IllegalStateException for a child that already has a parent, so the view is detached
        // first.
        mWebView = (WebView) activity.getCordovaWebView().getView();
        if (mWebView.getParent() != null) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        }
        ((FrameLayout) view.findViewById(R.id.flTemplateWeb)).addView(mWebView);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null or empty url loads nothing and leaves the web view showing whatever it held
        // before.
        if (!TextUtils.isEmpty(activity.url)) {
            activity.loadUrl(activity.url);
        }
    }

    public CampoClient getCampoClient() {
        // The client is looked up again from the activity's moduleId on each call, and nothing is
        // cached here.
        return CampoManager.findClient(activity.moduleId);
    }

    /** The page's title, shown unless the activity was opened with a title of its own. */
    public void setTitle(int type, String title) {
        // Before onCreateView runs, titleView is null and the call is dropped. A non-empty
        // titleText given to the activity always wins over the page's title, and the type argument
        // is not read.
        if (titleView != null && TextUtils.isEmpty(activity.titleText)) {
            titleView.setText(title);
        }
    }

    /** Back: to the page's previous page when asked and there is one, else the screen closes. */
    public void finish(boolean back) {
        // When back is false, or the web view has no history, the whole activity finishes instead
        // of the page going back one step.
        if (back && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            activity.finish();
        }
    }

    /** The page's dialog: its title and message, with its buttons' texts. */
    public void showDialog(DialogInfo info) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(info.title).setMessage(info.message);
        // Each button appears only when its info is present. Both buttons have null listeners, so
        // a tap only dismisses the dialog and the page gets no answer back.
        if (info.ok != null) {
            builder.setPositiveButton(info.ok.title, null);
        }
        if (info.cancel != null) {
            builder.setNegativeButton(info.cancel.title, null);
        }
        builder.show();
    }

    /** A page of the device's contacts (count of them, page index), to the page as JSON. */
    public void getContactInfo(TelContactInfo info) {
        // The requested page of contacts is fetched and serialized within this call, and the
        // page's callback receives the list as a JSON string.
        info.callbackContext.success(GsonFactory.get().toJson(
                MobileUtil.getInstance(activity).getContactInfoList(info.count, info.page)));
    }

    /** The device's place: this device has no location service, so the page gets its error. */
    public void getLocationinfo(CampoLocationInfo info, boolean netConnect) {
        // netConnect is not read here, and the error code sent back comes from the request object
        // itself.
        info.callbackContext.error(info.errorCode);
    }

    /** The page's video (VideoPlayerPlugin's "play"), in the device's video player. */
    public void openVideoPlayer() {
        Uri uri = Uri.parse(VideoPlayerManager.getInstance().getPlayVideoOptions().getUrl());
        startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "video/*"));
    }

    /** The page's video ended (VideoPlayerPlugin's "end"): its end tip is shown. */
    public void videoCompleted() {
        // The toast text is read from VideoPlayerManager at the moment the video ends.
        Toast.makeText(activity, VideoPlayerManager.getInstance().getVideoEndTips().getText(), Toast.LENGTH_LONG).show();
    }
}
