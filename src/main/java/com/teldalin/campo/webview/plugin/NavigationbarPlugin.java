/*
 * Receives navigation-bar and page-flow commands from the web page and forwards them to a
 * NavigationListener supplied by the host. execute refuses every action until setListener has been
 * called. It then tries this class's IActionProcess-annotated methods through
 * CampoPlugin.executeAction, and otherwise decodes positional arguments in a switch into jsobject
 * values that carry the CallbackContext to the listener. popToView is handled here directly, by
 * finishing the CampoActivity instances stacked above the current one. SimpleNavigationListener is
 * a do-nothing default, and two static helpers choose an activity transition from a style code.
 */
package com.teldalin.campo.webview.plugin;

import android.app.Activity;

import com.teldalin.campo.CampoProcess;
import com.teldalin.campo.jsobject.BackIntercepter;
import com.teldalin.campo.jsobject.ButtonEnable;
import com.teldalin.campo.jsobject.LeftButtonItem;
import com.teldalin.campo.jsobject.PreviousPageReturnData;
import com.teldalin.campo.jsobject.RightButtonConfig;
import com.teldalin.campo.jsobject.RightButtonItem;
import com.teldalin.campo.view.CampoActivity;
import com.teldalin.support.jgjsonparser.JGJsonParser;
import com.ixrarel.android.uiframwork.JActAndDocAnimUitls;
import com.ixrarel.android.uiframwork.notify.MessageRedirect;
import com.lib.utilities.log.JLog;

import java.util.Collections;
import java.util.Stack;

import org.apache.cordova.CallbackContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5 call java.NavigationBar plugin
 *
 */

public class NavigationbarPlugin extends CampoPlugin {
    private static final String GO_TO_DEEP_LINK = "goToDeepLink";

    private static final String SETGOBACKINTERCEPTER = "setGoBackHandler";
    private static final String POPTOVIEW = "popToView";
    private static final String SETTITLEHELPBTN = "setTitleHelpBtn";
    private static final String SETWEBVIEWCANGOBACK = "setWebViewCanGoBack";
    private static final String SETLEFTBUTTON = "setLeftButton";
    private static final String SETRIGHTBUTTONS = "setRightButtons";
    private static final String SETBUTTON = "setNavigationBar";
    private static final String SETBUTTONENABLE = "setButtonEnable";
    private static final String REDIRECT = "redirect";
    private static final String GETCAMPOVERSION = "getCampoVersion";

    private static final String SETPREDATA = "setPreviousPageReturnStringData";
    private static final String RETURNPREPAGE = "returnPreviousPage";
    /**
     * Set from outside through setListener; while it is null, execute answers false to every
     * action.
     */
    private NavigationListener mListener;

    /**
     * Refreshed at the start of each execute only when the host is a CampoActivity; otherwise it
     * keeps its earlier value, which popToView then uses.
     */
    private CampoActivity tActivity = null;

    /**
     * Each method receives one already-decoded page action. Apart from getCampoVersion, execute
     * never answers the page itself, so a CallbackContext passed here, directly or inside a value
     * object, is how the page call gets its answer.
     */
    public interface NavigationListener {

        /**
         * set the title
         *
         * @param title    Title content
         * @param subTitle SubTitle content
         * @param show     Whether the content is shown
         */
        void setTitle(String title, String subTitle, Boolean show);

        void setTitleBtn(String optString, CallbackContext callbackContext);

        void setLeftButton(LeftButtonItem button);

        void setNavigationBar(RightButtonConfig button);

        void setRightButtons(RightButtonConfig buttons);

        void setButtonEnable(ButtonEnable buttonEnable);

        void setGoBackHandler(BackIntercepter intercepter);

        void setTitleHelpBtn(boolean show, CallbackContext callbackContext);

        void setWebViewCanGoBack(boolean canBack);

        void returnPreviousPage();

        void setPreviousPageReturnStringData(PreviousPageReturnData returnData);

        /**
         * isClosePage, transFlag and shareFlag arrive as strings and are "0" when the page omits
         * them.
         */
        void redirect(String url, boolean isTranscoding, String activityanimType, String title, String isClosePage, String transFlag, String shareFlag, CallbackContext callbackContext);

        void goToDeepLink(MessageRedirect mz);

        /**
         * The returned string is sent unchanged as the success result of the getCampoVersion
         * action.
         */
        String getCampoVersion();
    }

    public void setListener(NavigationListener listener) {
        mListener = listener;
    }

    public NavigationListener getListener() {
        return mListener;
    }

    @Override
    public boolean execute(String action, String rawArgs, CallbackContext callbackContext) throws JSONException {
        return super.execute(action, rawArgs, callbackContext);
    }

    @Override
    public boolean execute(String action, JSONArray args, final CallbackContext callbackContext) throws JSONException {

        // Returning false makes Cordova report the call as an invalid action; no log line is
        // written for it.
        if (action == null || mListener == null) {
            return false;
        }

        CampoPlugin.log("NavigationbarPlugin", action, args);
        int size = args.length();
        Activity activity = cordova.getActivity();
        if (activity instanceof CampoActivity) {
            tActivity = (CampoActivity) cordova.getActivity();
        }

        // getDeclaredMethods covers only this class, so setTitle and setTitleBtn are reached here
        // and never through the switch. If such a handler throws, control falls into the switch,
        // where the default case returns true without answering.
        if (executeAction(NavigationbarPlugin.class.getDeclaredMethods(), action, args, callbackContext)) {
            return true;
        }
        switch (action) {
            case SETTITLEHELPBTN:
                // optBoolean yields false when the argument is missing, whereas
                // setWebViewCanGoBack uses getBoolean and throws JSONException instead.
                boolean isShowHelp = args.optBoolean(0);
                mListener.setTitleHelpBtn(isShowHelp, callbackContext);
                break;
            case SETWEBVIEWCANGOBACK:
                boolean canBack = args.getBoolean(0);
                mListener.setWebViewCanGoBack(canBack);
                break;
            case SETGOBACKINTERCEPTER: {
                BackIntercepter intercepter = new BackIntercepter();
                intercepter.isIntercept = args.getBoolean(0);
                intercepter.callbackContext = callbackContext;
                // The interceptor keeps both the CallbackContext and its id, letting the listener
                // answer this page call on later back presses.
                intercepter.goBackHandlerID = callbackContext.getCallbackId();
                mListener.setGoBackHandler(intercepter);
            }
            break;
            case SETBUTTONENABLE:
                ButtonEnable buttonEnable = new ButtonEnable();
                // The side is a string at index 0 and the enabled flag a boolean at index 1; if
                // either is missing, a JSONException is thrown.
                buttonEnable.leftOrRight = args.getString(0);
                buttonEnable.enble = args.getBoolean(1);
                mListener.setButtonEnable(buttonEnable);
                break;
            case SETRIGHTBUTTONS:
                if (size >= 1) {
                    // Index 0 holds the items as JSON text, which JGJsonParser maps to an array.
                    // If parsing yields null, the config still reaches the listener, with no items
                    // and orientation left at its default. With items it is 1 here, versus 0 for
                    // setNavigationBar.
                    String jsonStr = args.get(0).toString();
                    RightButtonItem[] RButtonItemes = JGJsonParser.jsonToObj(RightButtonItem[].class, jsonStr);

                    RightButtonConfig rbutton = new RightButtonConfig();
                    if (null != RButtonItemes) {
                        Collections.addAll(rbutton.items, RButtonItemes);
                        rbutton.orientation = 1;
                    }
                    rbutton.callbackContext = callbackContext;
                    mListener.setRightButtons(rbutton);
                }
                break;
            case GETCAMPOVERSION:
                callbackContext.success(mListener.getCampoVersion());
                break;

            case SETBUTTON:
                if (size >= 2) {
                    // Needs at least two arguments: an icon path and the item JSON. With fewer,
                    // nothing happens and the page gets no answer.
                    String rightBtnIconPath = args.get(0).toString();

                    String jsonStr = args.get(1).toString();
                    RightButtonItem[] RButtonItemes = JGJsonParser.jsonToObj(RightButtonItem[].class, jsonStr);

                    RightButtonConfig barConfig = new RightButtonConfig();
                    if (null != RButtonItemes) {
                        Collections.addAll(barConfig.items, RButtonItemes);
                        barConfig.orientation = 0;
                    }
                    barConfig.rightBtnIconPath = rightBtnIconPath;
                    barConfig.callbackContext = callbackContext;
                    mListener.setNavigationBar(barConfig);
                }
                break;

            case REDIRECT:
                String url = args.get(0).toString();
                JLog.LogNOTICES("NavigationbarPlugin:url:" + url);

                // Arguments after the URL are optional. For example, ["page.html", "Help"] gives
                // title "Help", isTranscoding false, animation type null and all three flags "0".
                String titile = args.optString(1, null);
                boolean isTranscoding = args.optBoolean(2);
                String activityanimType = args.optString(3, null);

                // A missing or non-object options argument is replaced by an empty object, so each
                // flag falls back to "0".
                JSONObject notclose = args.optJSONObject(4);
                if (notclose == null) {
                    notclose = new JSONObject();
                }
                String isClosePage = notclose.optString("isClosePage", "0");
                String transFlag = notclose.optString("transFlag", "0");
                String shareFlag = notclose.optString("shareFlag", "0");

                mListener.redirect(url, isTranscoding, activityanimType, titile, isClosePage, transFlag, shareFlag, callbackContext);
                break;

            case GO_TO_DEEP_LINK:
                // An empty argument list returns false. A first argument that is not an object
                // passes a null MessageRedirect to the listener.
                if (size == 0) {
                    return false;
                }
                JSONObject ob = args.optJSONObject(0);
                JLog.LogNOTICES(String.format("h5跳转 %s", ob));

                MessageRedirect mz = null;
                if (ob != null) {
                    mz = new MessageRedirect(1);
                    mz.url = ob.optString("url");
                    mz.attr = ob.optString("attr");
                }

                mListener.goToDeepLink(mz);
                break;

            case POPTOVIEW:

                // Walks the task stack from the top down, collecting CampoActivity instances until
                // it meets the current activity or a non-Campo one, then finishes them. For
                // example, [Main, CampoA(current), CampoB, CampoC] finishes CampoC and CampoB and
                // stops at CampoA. When tActivity or its data is null, the whole action is skipped
                // but still returns true.
                if (tActivity != null && tActivity.getPActivityData() != null) {
                    //关闭Activity
                    Stack<Activity> store = tActivity.getPActivityData().allTaskActivity();
                    if (store != null) {
                        int count = store.size();
                        Stack<Activity> removeActivity = new Stack<>();
                        for (int i = (count - 1); i >= 0; i--) {
                            Activity storedActivity = store.get(i);
                            if (storedActivity instanceof CampoActivity && tActivity != storedActivity) {
                                removeActivity.add(storedActivity);
                            } else {
                                break;
                            }
                        }

                        for (Activity ta : removeActivity) {
                            ta.finish();
                        }
                    }
                    //是否关闭页面
                    boolean closePage = false;
                    if (size > 0) {
                        // The optional first argument must be a JSON object, otherwise a
                        // JSONException is thrown. When its isClosePage is present and true, the
                        // current activity is finished as well.
                        JSONObject object = args.getJSONObject(0);
                        if (object != null && !object.isNull("isClosePage")) {
                            closePage = object.getBoolean("isClosePage");
                        }
                    }
                    if (closePage) {
                        tActivity.finish();
                    }
                }
                break;

            case SETPREDATA: {
                String returndata = null;
                if (size > 0) {
                    // Without arguments, returnData stays null, but the listener is still called
                    // and still receives the CallbackContext.
                    returndata = args.getString(0);
                }
                PreviousPageReturnData returnData = new PreviousPageReturnData();
                returnData.callbackContext = callbackContext;
                returnData.returnData = returndata;
                mListener.setPreviousPageReturnStringData(returnData);
            }
            break;

            case RETURNPREPAGE:
                mListener.returnPreviousPage();
                break;

            case SETLEFTBUTTON:
                // Empty arguments clear the button by passing null. Otherwise index 0 is the
                // required title and index 1 an optional icon path, which becomes an empty string
                // when absent.
                if (size > 0) {
                    LeftButtonItem bar = new LeftButtonItem();
                    bar.title = args.getString(0);
                    bar.iconPath = args.optString(1);
                    bar.callbackContext = callbackContext;
                    mListener.setLeftButton(bar);

                } else {
                    mListener.setLeftButton(null);
                }
                break;
            default:
                break;
        }
        // Every action that passed the listener check returns true, including unknown names.
        return true;
    }

    /**
     * Reached only through executeAction. Index 0 is required, the subtitle defaults to null, and
     * the show flag stays null unless a third argument exists. For example, ["Home"] gives
     * ("Home", null, null) and ["Home", "Sub", true] gives ("Home", "Sub", TRUE). An empty array
     * throws here and falls through to the switch.
     */
    @IActionProcess(action = "setTitle")
    public boolean setTitle(JSONArray args, CallbackContext callbackContext) throws JSONException {
        String title = null;
        String jTitle = null;
        Boolean smS = null;


        title = args.get(0).toString();
        String subtTitle = args.optString(1, null);
        jTitle = subtTitle;

        if (args.length() > 2) {
            boolean sms = args.optBoolean(2);
            smS = sms;

        }
        mListener.setTitle(title, jTitle, smS);


        return true;
    }

    @IActionProcess(action = "setTitleBtn")
    public boolean setTitleBtn(JSONArray args, final CallbackContext callbackContext) throws JSONException {
        int size = args.length();

        String callback = null;

        // Only exactly one argument is forwarded; zero, or two or more, leaves the listener
        // untouched and the page unanswered.
        if (size == 1) {
            callback = args.get(0).toString();
            mListener.setTitleBtn(callback, callbackContext);
        }

        return true;
    }


    /**
     * A no-op implementation that a host can extend, overriding only the actions it handles; just
     * the return-data and version methods do anything.
     */
    public static class SimpleNavigationListener implements NavigationListener {

        @Override
        public void setTitle(String title, String subTitle, Boolean show) {
        }

        @Override
        public void setTitleBtn(String title, CallbackContext callbackContext) {
        }

        @Override
        public void setLeftButton(LeftButtonItem button) {
        }

        @Override
        public void setWebViewCanGoBack(boolean canBack) {
        }

        @Override
        public void setNavigationBar(RightButtonConfig button) {
        }

        @Override
        public void setRightButtons(RightButtonConfig buttons) {
        }

        @Override
        public void setButtonEnable(ButtonEnable button) {
        }

        @Override
        public void setGoBackHandler(BackIntercepter intercepter) {
        }

        @Override
        public void setTitleHelpBtn(boolean b, CallbackContext callbackContext) {

        }

        @Override
        public void returnPreviousPage() {
        }

        @Override
        public void redirect(String url, boolean isTranscoding, String activityanimType, String title, String isClosePage, String transFlag, String shareFlag, CallbackContext callbackContext) {
        }

        @Override
        public void setPreviousPageReturnStringData(PreviousPageReturnData returnData) {
            // Posts the return data on the CampoProcess singleton's event bus under the tag
            // "callback_returndata", so subscribers to that tag receive it along with its
            // CallbackContext.
            CampoProcess.getInstanceof().getEventbus().post(returnData, "callback_returndata");
        }

        @Override
        public void goToDeepLink(MessageRedirect mz) {
        }

        @Override
        public String getCampoVersion() {
            // Fixed version string, which the getCampoVersion action sends to the page.
            return "3.2";
        }

    }

    /**
     * 关闭Activity动画
     *
     * @param acti  activity
     * @param stype 动画style，"0"向右侧退出，"1"向下面退出，其余值向右侧退出
     */
    public static void closeActivityAnim(Activity acti, String stype) {
        // Comparing from the literal side accepts a null style, which takes the right-hand exit.
        if ("0".equals(stype)) {
            JActAndDocAnimUitls.closeActivityTORightAnim(acti);
        } else if ("1".equals(stype)) {
            JActAndDocAnimUitls.closeActivityTOBottomAnim(acti);
        } else {
            JActAndDocAnimUitls.closeActivityTORightAnim(acti);
        }
    }

    /**
     * 启动Activity动画
     *
     * @param acti  activity
     * @param stype 动画style，"0"从右侧滑入，"1"从下面滑入，其余值从右侧滑入
     */
    public static void startActivityAnim(Activity acti, String stype) {
        // Comparing from the literal side accepts a null style, which takes the right-hand entry.
        if ("0".equals(stype)) {
            JActAndDocAnimUitls.startActivityFromRightAnim(acti);
        } else if ("1".equals(stype)) {
            JActAndDocAnimUitls.startActivityFromBottomAnim(acti);
        } else {
            JActAndDocAnimUitls.startActivityFromRightAnim(acti);
        }
    }
}
