/*
 * Base class for the app's Cordova plugins, giving subclasses a shared log helper, an
 * annotation-driven dispatcher from JavaScript action names to methods, and host whitelisting for
 * the bridge. Each of the four Cordova permission hooks parses the URL's host and answers TRUE
 * only for a listed domain or one of its subdomains. In every other case it returns null, so
 * Cordova's other plugins and config rules decide.
 */
package com.teldalin.campo.webview.plugin;

import android.net.Uri;
import android.text.TextUtils;

import com.lib.utilities.log.JLog;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Locale;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;

/**
 *  Campo plugin class
 *
 */
public class CampoPlugin extends CordovaPlugin {
    public static final String TAG = "CampoPlugin";

    /** Annotation ActcionProcess , define cordova action process, deal one action*/
    @Retention(value = RetentionPolicy.RUNTIME)
    @Target( value = { ElementType.TYPE, ElementType.METHOD})
    public @interface IActionProcess {
        /** javascript action name*/
        String action() default "";
    }

    /**
     * execute action process
     * @param actionM methods
     * @param action action type
     * @param args args data
     * @param callbackContext callbackContext
     * @return true or false : if true, method is available
     */
    public boolean executeAction(Method[] actionM, String action, JSONArray args,
                                 CallbackContext callbackContext) {
        // The first method whose IActionProcess action equals the requested name is invoked on
        // this with (args, callbackContext), so annotated methods must take exactly a JSONArray
        // and a CallbackContext. The handler's own boolean result is ignored. A reflection
        // failure, or an exception thrown inside the handler, is logged and scanning continues, so
        // the result is false unless a later method matches.
        boolean rs = false;
        for(Method m : actionM) {
            if(m.isAnnotationPresent(IActionProcess.class)) {
                IActionProcess actionA = m.getAnnotation(IActionProcess.class);
                try {
                    actionA.action();
                    if(TextUtils.equals(action, actionA.action())) {
                        m.invoke(this, args, callbackContext);
                        rs = true;
                        return rs;
                    }
                } catch (Exception e) {
                    JLog.i(TAG, "",e);
                    rs = false;
                }
            }
        }
        return rs;
    }

    /**
     * Master switch: while it is false, isWhiteList rejects every URL.
     */
    private static final boolean IS_ACCESS =true;
    /** host white list*/
    public static final ArrayList<String> whitelist = new ArrayList<String>(5);
    static {
        // Entries must be lowercase bare domains, since the host is lowercased before comparison
        // and the list is shared by every plugin instance.
        whitelist.add("test.com");
        whitelist.add("ixrarel.com");
        whitelist.add("localhost");
    }

    /**
     * judge whether is white list
     * @param str host
     * @return true : is access
     */
    private static boolean isWhiteList(String str) {
        if(!IS_ACCESS || str == null) {
            return false;
        }
        String host = Uri.parse(str).getHost();
        // URLs without a host part are refused.
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.US);
        boolean rs = false;
        for (String wl : whitelist) {
            // A match needs the exact domain or a dot before it. For example, "pay.ixrarel.com"
            // matches "ixrarel.com", while "myixrarel.com" does not.
            if (host.equals(wl) || host.endsWith("." + wl)) {
                rs = true;
                break;
            }//if host matches wl break
        }
        return rs;
    }

    /**
     *  general log method
     * @param tag tag name
     * @param action action type
     * @param args args data
     */
    protected static void log(String tag, String action, JSONArray args) {
        JLog.i(tag, "H5 execute action: " + action + ", args=" + args);
    }

    @Override
    public Boolean shouldAllowBridgeAccess(String url) {
        // TRUE overrides Cordova's other checks, while null lets them decide, so a non-listed URL
        // is never refused here outright.
        return isWhiteList(url) ? Boolean.TRUE : null;
    }

    @Override
    public Boolean shouldAllowNavigation(String url) {
        return isWhiteList(url) ? Boolean.TRUE : null;
    }

    @Override
    public Boolean shouldAllowRequest(String url) {
        return isWhiteList(url) ? Boolean.TRUE : null;
    }

    @Override
    public Boolean shouldOpenExternalUrl(String url) {
        return isWhiteList(url) ? Boolean.TRUE : null;
    }
}
