/*
 * Resolves a URL to an Activity intent: the URL's path must equal a template registered with map,
 * and path segments plus query pairs become string extras. One shared instance holds the route
 * table and a parse cache keyed by the full URL string; setContext must be called before
 * intentFor, which builds intents on that context.
 */
package com.teldalin.campo.redirect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

public class Router {

    /**
     * Stays null until setContext; intentFor passes it to Intent.setClass and addFlagsToIntent.
     */
    private Context _context;

    public static class RouterOptions {
        Class<? extends Activity> _klass;

        public void setOpenClass(Class<? extends Activity> klass) {
            _klass = klass;
        }

        public Class<? extends Activity> getOpenClass() {
            return _klass;
        }
    }

    //Router是一个单例
    private static final Router _router = new Router();

    private final Map<String, RouterOptions> _routes = new HashMap<String, RouterOptions>();
    /**
     * Only successful lookups are stored and none are removed, so a repeated URL gets back the
     * same RouterParams and extras map.
     */
    private final Map<String, RouterParams> _cachedRoutes = new HashMap<String, RouterParams>();

    public static Router sharedRouter() {
        return _router;
    }

    private static class RouterParams {
        public RouterOptions routerOptions;
        public Map<String, String> openParams;
    }

    private Router() {
        super();
    }

    public void setContext(Context context) {
        _context = context;
    }

    public Context getContext() {
        return _context;
    }

    public void map(String urlTemplate, Class<? extends Activity> klass) {
        RouterOptions routerOptions = new RouterOptions();
        routerOptions.setOpenClass(klass);
        // A repeated template replaces the earlier Activity class.
        _routes.put(urlTemplate, routerOptions);
    }

    private void addFlagsToIntent(Intent intent, final Context context) {
        // intentFor passes getContext(), which is this same field, so the test holds and NEW_TASK
        // is always set, letting a non-Activity context start the Activity.
        if (context == this._context) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }

    public Intent intentFor(URI url) {
        RouterParams params = paramsForUrl(url);
        if (params == null) {
            return null;
        }

        Intent intent = new Intent();

        //屏蔽创建群组
        if (RouterConstant.GROUP_CREATE.equalsIgnoreCase(url.getPath())) {
            return null;
        }

        //正常处理
        Class klass = params.routerOptions.getOpenClass();
        intent.setClass(getContext(), klass);
        addFlagsToIntent(intent, getContext());

        for (Map.Entry<String, String> entry : params.openParams.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        return intent;
    }

    private RouterParams paramsForUrl(URI url) {
        String path = url.getPath();
        if (_cachedRoutes.get(url.toString()) != null) {
            return _cachedRoutes.get(url.toString());
        }

        // For path "chat/muc" this gives ["chat", "muc"], stored below as module id and path.
        final String[] components = path.split("/");
        RouterParams params = null;

        for (Map.Entry<String, RouterOptions> entry : _routes.entrySet()) {
            final String key = entry.getKey();
            final RouterOptions value = entry.getValue();

            // Whole-string equality: templates have no wildcards or placeholders.
            if (path.equals(key)) {
                params = new RouterParams();
                params.openParams = new ArrayMap<String, String>();

                if (components.length >= 1)
                    params.openParams.put(RouterConstant.URL_MODULE_ID, components[0]);

                if (components.length >= 2)
                    params.openParams.put(RouterConstant.URL_PATH, components[1]);
                params.routerOptions = value;
            }
        }

        if (params == null) {
            return null;
        }

        String query = url.getQuery();
        if (!TextUtils.isEmpty(query)) {
            String[] queryComponents = query.split("&");
            for (String component : queryComponents) {
                String[] subComponents = component.split("=");
                // Only pairs with exactly one '=' are kept: "id=5&flag&a=b=c" yields just id=5;
                // keys are trimmed, values not, and a later duplicate key wins.
                if (subComponents.length == 2) {
                    params.openParams.put(subComponents[0].trim(), subComponents[1]);
                }
            }
        }
        _cachedRoutes.put(url.toString(), params);

        return params;
    }

}
