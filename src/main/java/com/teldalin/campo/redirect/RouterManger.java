/*
 * Turns route strings into Android Intents for three kinds of destination: web pages opened in
 * WapActivity, native screens resolved by the shared Router, and H5 pages packaged in a module
 * client found through CampoManager. getStartModuleIntent is the main entry point. It reads
 * display flags from attr and from the cparg query value, then dispatches on the scheme. Native
 * and hybrid routes each try their own resolver first and fall back to the other when no page is
 * found. H5 resolution ends in redirectH5WithQuery and startCampoActivity, which format the page
 * URL, append query and basic parameters, and hand a RedirectBundle to the module client. The H5
 * path calls updateCampoResource at several steps, which throttles background snapshot checks
 * through shared static state.
 */
package com.teldalin.campo.redirect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.teldalin.campo.CampoClient;
import com.teldalin.campo.CampoManager;
import com.teldalin.campo.CampoProcess;
import com.teldalin.campo.CampoUrlUtil;
import com.teldalin.campo.activity.RedirectNotFoundActivity;
import com.teldalin.campo.activity.WapActivity;
import com.ixrarel.android.uiframwork.JActAndDocAnimUitls;
import com.ixrarel.android.uiframwork.notify.MessageRedirect;
import com.ixrarel.android.uiframwork.uirouter.IUIRouter;
import com.lib.utilities.arith.Base64;
import com.lib.utilities.arith.JArith;
import com.lib.utilities.log.JLog;
import com.lib.utilities.thread.NewRunnable;
import com.lib.utilities.thread.SingleThreadPool;

import java.net.URI;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 界面显示管理类
 */
public class RouterManger implements IUIRouter {

    public static final String TAG = "RouterManger";

    /**
     * Query parameter whose value is Base64-encoded JSON carrying the auth, title, goback and
     * share flags; read in getIntentParam.
     */
    public static final String CAMPO_ARG_INDEX = "cparg";

    /**
     * Path key that, after a version segment such as v2, names the page to open; pulled out by
     * handleRestKeyValue.
     */
    public static final String CAMPO_CONFIG_INDEX = "cpcindex";

    /**
     * Keys looked up in attr strings (key=value pairs joined by &) and in the cparg JSON.
     */
    public static final String PARAM_IS_AUTH = "auth";

    public static final String PARAM_IS_TITLE = "title";

    public static final String PARAM_IS_GO_BACK = "goback";

    public static final String PARAM_IS_SHARE = "share";

    /**
     * Scheme prefixes are compared with startsWith in getStartModuleIntent, so http also matches
     * https.
     */
    public static final String SCHEME_HYBRID_STR = "hybrid";

    public static final String SCHEME_CAMPO_STR = "campo";

    public static final String SCHEME_NAV_STR = "native";

    public static final String SCHEME_HTTP_STR = "http";

    /**
     * Shared Router bound to the context given to init; resolves native routes in IntentFor.
     */
    private Router mRouter;
    /**
     * Set once by init; getInstance returns null before that, and the native routing path
     * dereferences it.
     */
    private static RouterManger mInstance;

    /**
     * Matches a version path segment such as v2 or v13, checked after lower-casing.
     */
    private static final String pattern = "^v\\d+$";
    private static final Pattern verChecker = Pattern.compile(pattern);
    /**
     * Throttle state for updateCampoResource: the flag is true while a snapshot check runs on the
     * worker thread, and the stamp records when the last check started.
     */
    private static volatile boolean campoResourceUpdating;
    private static long campoResourceUpdateStamp;

    /**
     * Sets the context on the shared Router before keeping it, so routes resolve against that
     * context.
     */
    private RouterManger(final Context context) {
        if (mRouter == null) {
            Router.sharedRouter().setContext(context);
            mRouter = Router.sharedRouter();
            InitActivityMap();
        }
    }

    /**
     * Only the first call creates the instance; later calls keep the first context.
     */
    public static void init(Context context) {
        if (mInstance == null) {
            mInstance = new RouterManger(context);
        }
    }

    public static RouterManger getInstance() {
        return mInstance;
    }

    private Router getRouter() {
        return mRouter;
    }

    private void InitActivityMap() {
    }

    // 消息发送页面的转换
    public int ChatAcitivityMsgTypeConverter(String jid) {
        // Maps chat kinds to codes: suc to 1, muc to 2, group to 3; empty or unknown values give
        // -1.
        if (TextUtils.isEmpty(jid)) {
            return -1;
        }
        if ("suc".equals(jid)) {
            return 1;
        } else if ("muc".equals(jid)) {
            return 2;
        } else if ("group".equals(jid)) {
            return 3;
        } else {
            return -1;
        }
    }

    // 推送消息中提示窗口的转换
    public int SystemInfoMsgTypeConverter(String msgType) {
        // Maps certCorp to 1 and sysMsg to 2; anything else, including empty, gives -1.
        if (TextUtils.isEmpty(msgType)) {
            return -1;
        }
        if ("certCorp".equals(msgType)) {
            return 1;
        } else if ("sysMsg".equals(msgType)) {
            return 2;
        } else {
            return -1;
        }
    }

    // 主页面母板的转换
    public int MainFrameTabConverter(String tag) {
        return -1;
    }

    public MessageRedirect getMessageRedirect(Object o) {
        return null;
    }

	public void RouterIntentInitData(URI uri) {
        // Only logs the route; IntentFor calls it after the parameter check and before the Router
        // lookup.
        JLog.i(TAG, "RouterIntentInitData: %s", uri.toString());
    }

    /**
     * @param uri
     * @return true if pass the params check
     */
	public boolean RouterParamCheck(URI uri) {
        if (uri == null) {
            return false;
        }
		String path = uri.getPath();
		if (TextUtils.isEmpty(path)) {
            return false;
        }
		// Expects a scheme-less route whose path starts the string: for chat/suc?id=42,
		// substring(8) leaves ?id=42, splitting on ? gives an empty piece and id=42, and its
		// length 5 exceeds 3, so the check passes.
		String[] params = String.valueOf(uri).substring(path.length()).split("\\?");
		// main/main needs no parameters; chat routes need a non-empty id, detail routes a
		// non-empty mid, worklog/otherDetail a non-empty jid. The first piece starting with the
		// key decides; unlisted routes, or ones with no matching piece, pass.
		if ("main/main".equals(path)) {
		} else if ("chat/suc".equals(path) || "chat/muc".equals(path) || "chat/group".equals(path)) {
			for (String paramStr : params) {
				if (paramStr.startsWith("id")) {
					return paramStr.length() > "id=".length();
				}
			}
		} else if ("brt/detail".equals(path) || "union/detail".equals(path)
				|| "certCorp/detail".equals(path) || "sysMsg/detail".equals(path)
				|| "friendNotify/detail".equals(path)) {
			for (String paramStr : params) {
				if (paramStr.startsWith("mid")) {
					return paramStr.length() > "mid=".length();
				}
			}
		} else if ("worklog/otherDetail".equals(path)) {
			for (String paramStr : params) {
				if (paramStr.startsWith("jid")) {
					return paramStr.length() > "jid=".length();
				}
			}
		}
		return true;
	}

	public Intent IntentFor(String uri) {
        // Rejects blank routes; a malformed one makes URI.create throw IllegalArgumentException to
        // the caller, and a failed parameter check returns null without asking the Router.
        if (TextUtils.isEmpty(uri.trim())) {
            return null;
        }
		URI tempUri = URI.create(uri.trim());
		if (!RouterParamCheck(tempUri)) {
            return null;
        }
		RouterIntentInitData(tempUri);
		return getRouter().intentFor(tempUri);
	}

    /**
     * 页面跳转或启动的统一处理方式 该方法可以直接进行页面跳转，但需要传递context参数
     *
     * @param uri String
     * @param attr String
     * @param context Context
     * @param startActivity boolean
     * @return Intent
     */
    public static Intent getStartModuleIntent(String uri, String attr, Context context,
        boolean startActivity) {

        Intent intent = null;
        if (TextUtils.isEmpty(uri)) {
            return null;
        }

        uri = uri.trim();
        try {
            URI tempUri = URI.create(uri);
            String scheme = tempUri.getScheme();
            String authority = tempUri.getHost();

            // Flags default to auth 0, empty title, goback 1 and share 0, are overridden by attr
            // and then by cparg, and are parsed back to ints here.
            String[] params = getIntentParam(uri, attr);
            int isAuth = Integer.valueOf(params[0]);
            String title = params[1];
            int isGoBack = Integer.valueOf(params[2]);
            int isShare = Integer.valueOf(params[3]);

            // Only the prefix is compared, so https URLs also open in WapActivity with the parsed
            // flags.
            if (scheme.startsWith(SCHEME_HTTP_STR)) {
                intent = getWapIntent(uri, context, isAuth, title, isGoBack, isShare);
            } else if (scheme.startsWith(SCHEME_HYBRID_STR)) {
                try {
                    //检测下host是否是数字
                    Long.parseLong(authority);
                } catch (NumberFormatException npe) {
                    JLog.e(npe);
                }
                //优先处理资源中是否包含跳转
                intent = redirectH5detail(tempUri, context, title);
                //是否按照命名的路径中是否包含跳转
                if (intent == null || "webPageNoFound"
                        .equalsIgnoreCase(intent.getAction())) {
                    String tem = String.format("%s://%s%s?%s", SCHEME_NAV_STR, authority, tempUri.getPath(),
                            tempUri.getQuery());
                    intent = redirectNativeDetail(tem, context);
                }
            } else if (scheme.startsWith(SCHEME_NAV_STR)) {
                if (TextUtils.isDigitsOnly(authority)) {
                    try {
                        Long.valueOf(authority);
                    } catch (NumberFormatException npe) {
                        JLog.e(npe);
                    }
                }

                //优先处理原生跳转
                intent = redirectNativeDetail(uri, context);
                // Falls back to H5 when native resolution gives nothing or the not-found action.
                if (intent == null ||
                        "webPageNoFound".equalsIgnoreCase(intent.getAction())) {
                    // Drops the leading slash so the path can be looked up as a module-relative
                    // page; the hybrid URL then uses the configured page name when found,
                    // otherwise this raw path, with the original query appended.
                    String path = tempUri.getPath().substring(1);
                    //检测是否已经找到了H5模块页面
                    TargetPage targetPage = getPageFromConfig(authority, path);

                    //优先处理命名的路径中是否包含跳转
                    String hybridUrl = String.format("%s://%s/%s", SCHEME_HYBRID_STR, authority,
                            targetPage != null && !TextUtils.isEmpty(targetPage.getPage()) ? targetPage.getPage() : path);
                    hybridUrl = CampoUrlUtil.addQueryParams(hybridUrl, tempUri.getQuery());
                    URI hybridUri = URI.create(hybridUrl);

                    intent = redirectH5detail(hybridUri, context, title);
                }
            }
        } catch (Exception e) {
            // Any failure, such as a route with no scheme, is logged and leaves the intent as
            // built so far, often null.
            JLog.e(e);
        }

        // Starting is optional so callers such as getRedirectIntent can just build the intent.
        if (startActivity && intent != null) {
            context.startActivity(intent);
        }
        return intent;
    }

    private static Intent redirectNativeDetail(String uri, Context context) {
        Intent intent = null;
        if (!TextUtils.isEmpty(uri)) {
            uri = uri.trim();
            URI tempUri = URI.create(uri);
            String scheme = tempUri.getScheme();
            String authority = tempUri.getHost();
            String path = tempUri.getPath();
            String query = tempUri.getQuery();
            HashMap<String, String> paramMap = RouterManger.handleRestKeyValue(path);
            String cpcIndex = paramMap.get(RouterManger.CAMPO_CONFIG_INDEX);
            if (!TextUtils.isEmpty(cpcIndex)) {
                uri = String.format("%s://%s/%s?%s", scheme, authority, cpcIndex, query);
            }
            String subUri = uri.substring(uri.indexOf(authority));
            if (TextUtils.isEmpty(subUri)) {
                return null;
            }
            intent = getInstance().IntentFor(subUri);
        }
        return intent;
    }

    /**
     * Builds an H5 intent for a hybrid URI: a cpcindex in a versioned path names the page
     * directly, otherwise the last path segment is checked against the module's files. Missing
     * host or path gives null, an unknown page gives the client's not-found intent, and the query
     * is split on & and appended.
     */
    public static Intent redirectH5detail(URI uri, Context context, String title) {
        String authority = uri.getHost();
        String path = uri.getPath();
        if (!TextUtils.isEmpty(authority) && !TextUtils.isEmpty(path)) {
            String[] pathSegments = path.split("/");
            String cpcIndex = handleRestKeyValue(path).get(CAMPO_CONFIG_INDEX);
            TargetPage targetPage;
            if (!TextUtils.isEmpty(cpcIndex)) {
                targetPage = getPageFromConfig(authority, cpcIndex);
            } else {
                targetPage = reslovePathFromServer(authority, pathSegments[pathSegments.length - 1]);
            }
            if (targetPage == null) {
                return CampoClient.getNotFoundIntent(context);
            }
            targetPage.setTitle(title);
            return getRedirectIntent(context, targetPage, true, false,
                    uri.getQuery() != null ? uri.getQuery().split("&") : null);
        }
        return null;
    }

    /**
     * Resolves a page name against the module's H5 files: an existing file returns the cached
     * TargetPage or a newly saved one, while a missing file falls back to the default page only
     * when index.html exists and nothing is cached. Other cases, including an unknown module,
     * return null.
     */
    private static TargetPage reslovePathFromServer(String moduleId, String page) {
        if (TextUtils.isEmpty(moduleId)) {
            return null;
        }
        CampoClient client = CampoManager.findClient(moduleId);
        if (client == null) {
            return null;
        }
        TargetPage targetPage = RedirectPageManager.get().getTargetPage(moduleId, null, page);
        if (client.isH5FileExist(page)) {
            if (targetPage == null) {
                targetPage = new TargetPage(moduleId, null, page);
                RedirectPageManager.get().saveTargetPage(targetPage);
            }
            return targetPage;
        }
        if (client.isH5FileExist("index.html") && targetPage == null) {
            return RedirectPageManager.get().createDefault(moduleId);
        }
        return null;
    }

    /**
     * Returns auth, title, goback and share as strings. attr pairs count only with exactly one =,
     * and non-numeric flag values reset to their defaults. A valid cparg JSON replaces all four,
     * with absent booleans becoming 0, so goback turns 0 unless the JSON sets it true.
     */
    private static String[] getIntentParam(String uri, String attr) {
        String[] params = new String[]{"0", "", "1", "0"};

        if (!TextUtils.isEmpty(attr)) {
            String[] param = attr.split("&");
            for (String s : param) {
                String[] att = s.split("=");
                if (att.length == 2) {
                    String key = att[0].trim();
                    String value = att[1].trim();
                    if (PARAM_IS_AUTH.equals(key)) {
                        params[0] = JArith.isNumeric(value) ? value : "0";
                    }
                    if (PARAM_IS_TITLE.equals(key)) {
                        params[1] = value;
                    }
                    if (PARAM_IS_GO_BACK.equals(key)) {
                        params[2] = JArith.isNumeric(value) ? value : "1";
                    }
                    if (PARAM_IS_SHARE.equals(key)) {
                        params[3] = JArith.isNumeric(value) ? value : "0";
                    }
                }
            }
        }
        // Decoding or JSON errors are logged and leave the attr-derived values in place.
        try {
            Uri uriStr = Uri.parse(uri.trim());
            String query = uriStr.getQueryParameter(CAMPO_ARG_INDEX);
            //直接尝试base64解析
            if (!TextUtils.isEmpty(query)) {
                String result = new String(Base64.decode(query));
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject obj = new JSONObject(result);

                        params[0] = obj.optBoolean(PARAM_IS_AUTH) ? "1" : "0";
                        params[1] = obj.optString(PARAM_IS_TITLE);
                        params[2] = obj.optBoolean(PARAM_IS_GO_BACK) ? "1" : "0";
                        params[3] = obj.optBoolean(PARAM_IS_SHARE) ? "1" : "0";
                    } catch (Exception e) {
                        JLog.e(e);
                    }
                }
            }
        } catch (Exception e) {
            JLog.e(e);
        }
        return params;
    }

    /**
     * auth and share become true for any nonzero value, goback only for exactly 1.
     */
    private static Intent getWapIntent(String url, Context context, int isAuth, String title,
        int isGoBack, int isShare) {
        Intent intent = new Intent(context, WapActivity.class);
        intent.putExtra("flag", "messageredirect");
        intent.putExtra("NewWebviewFlagUrl", url);
        intent.putExtra("message_auth", isAuth != 0);
        intent.putExtra("message_goback", isGoBack == 1);
        intent.putExtra("message_title", title);
        intent.putExtra("message_share", isShare != 0);
        return intent;
    }

    /**
     * Carries a raw attr string of key=value pairs joined by & and a query string for the module
     * start methods.
     */
    public static final class QueryData {

        private String att = "";
        private String query = "";

        public QueryData(String att, String query) {
            this.att = att;
            this.query = query;
        }

        public String getAtt() {
            return att;
        }

        public void setAtt(String att) {
            this.att = att;
        }

        public String getQuery() {
            return query;
        }

        public void setQuery(String query) {
            this.query = query;
        }
    }

    public static void startWapModule(Context context, String url, QueryData queryData) {

        if (TextUtils.isEmpty(url)) {
            return;
        }

        url = url.trim();

        String[] params = getIntentParam(url, queryData.getAtt());
        int isAuth = Integer.valueOf(params[0]);
        String title = params[1];
        int isGoBack = Integer.valueOf(params[2]);
        int isShare = Integer.valueOf(params[3]);

        if (url.contains("?")) {
            url = String.format("%s&%s", url, queryData.getQuery());
        } else {
            url = String.format("%s?%s", url, queryData.getQuery());
        }
        context.startActivity(
            getWapIntent(url, context, isAuth, title, isGoBack, isShare));
    }

    /**
     * 转发跳转路由
     *
     * @param context Context
     * @param moduleId String
     * @param url String
     * @param queryData QueryData
     */
    public static void startNavModule(Context context, String moduleId, String url, QueryData queryData) {
        // Routes only by url through IntentFor, so init must have run; nothing starts when no
        // route is found.
        Intent intent = RouterManger.getInstance().IntentFor(url);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

	/**
	 * Looks up the title in attr, resolves pagePath through getPageFromConfig, and starts either
	 * that page with the query split on & or the not-found intent.
	 */
	public static void startH5Module(Context context, String moduleId, String pagePath, QueryData queryData) {
		TargetPage targetPage;
		String title = "";
		if (!TextUtils.isEmpty(queryData.getAtt())) {
			title = RouterManger.getValueFromUrlParams(RouterManger.PARAM_IS_TITLE, queryData.getAtt());
		}
		targetPage = getPageFromConfig(moduleId, pagePath);
		Intent intent = null;
		if (targetPage == null) {
			intent = CampoClient.getNotFoundIntent(context);
		} else {
			targetPage.setTitle(title);
			intent = getRedirectIntent(context, targetPage, true, false,
				!TextUtils.isEmpty(queryData.getQuery()) ? queryData.getQuery().split("&") : null);
		}
		if (intent != null) {
			context.startActivity(intent);
		}
	}

    /**
     * Type 2 notifications fall back to RedirectNotFoundActivity when nothing resolves; other
     * types then do nothing. A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an
     * activity, and the right-slide animation runs after starting.
     */
    @Override
    public void redirect(MessageRedirect messageRedirect, Context context) {
        if (messageRedirect == null) {
            return;
        }
        Intent intent = getRedirectIntent(messageRedirect, context);
        if (messageRedirect.type == 2 && intent == null) {
            intent = new Intent(context, RedirectNotFoundActivity.class);
        }
        if (intent != null) {
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            JActAndDocAnimUitls.startActivityFromRightAnim(context);
        }
    }

    /**
     * Kicks off a throttled resource check, then builds the intent from url and attr without
     * starting it; an empty url gives null.
     */
    public Intent getRedirectIntent(MessageRedirect messageRedirect, Context context) {
        String url = messageRedirect.url;
        Intent intent = null;
        if (!TextUtils.isEmpty(url)) {
            updateCampoResource();
            intent = getStartModuleIntent(messageRedirect.url, messageRedirect.attr, context, false);
            if (intent != null) {
                intent.getStringExtra("IXRAREL_FLAGS");
            }
        }
        return intent;
    }

    /**
     * Needs a registered client for the page's module; errors while building are logged and give
     * null.
     */
    public static Intent getRedirectIntent(Context context, TargetPage targetPage,
        boolean showCloseIcon, boolean isFromPush, String... arg) {
        updateCampoResource();
        CampoClient client = CampoManager.findClient(targetPage.getModuleID());
        if (client != null) {
            try {
                return redirectH5WithQuery(context, targetPage, isFromPush, showCloseIcon, arg);
            } catch (Exception e) {
                JLog.e(e);
            }
        }
        return null;
    }

    /**
     * 跳转到指定页面
     *
     * @param context context
     * @param moduleId 模块ID
     * @param relPath 模块下相对路径
     * @param showCloseIcon show the closeIcon
     * @param isFromPush 是否为推送消息产生的页面显示
     * @param queryParams 追加参数，格式为[argName]=[argValue]
     * @return Intent 可定义页面显示窗口
     */
    public static Intent getRedirectIntent(Context context, String moduleId, String relPath,
        boolean showCloseIcon, boolean isFromPush, String... queryParams) {
        //首先检测宿主资源环境是否有更新
        updateCampoResource();

        // An empty relPath, or one the resource manager cannot map, opens the module's default
        // page.
        TargetPage targetPage;
        CampoClient client = CampoManager.findClient(moduleId);
        if (client != null) {
            try {
                if (TextUtils.isEmpty(relPath)) {
                    targetPage = client.getTargetDefaultPage();
                } else {
                    String path = client.getResourceManager().getRelativePath(relPath);
                    if (TextUtils.isEmpty(path)) {
                        targetPage = client.getTargetDefaultPage();
                    } else {
                        targetPage = RedirectPageManager.get().createTargetPage(moduleId, relPath, path);
                    }
                }
                // 第一个参数可能是以&连接的多个参数，拆开后与其余参数合并
                if (queryParams != null && queryParams.length > 0 && queryParams[0] != null) {
                    // E.g. a=1&title=X followed by b=2: the first splits into two items, the new
                    // array has 2+2-1=3 slots holding a=1, title=X, b=2; a lone element is simply
                    // replaced by its split.
                    String[] arg = queryParams[0].split("&");
                    if (arg.length > 1) {
                        int len = 1;
                        if (queryParams.length == 1) {
                            queryParams = arg;
                        } else {
                            String temp[] = new String[arg.length + queryParams.length - len];
                            System.arraycopy(arg, 0, temp, 0, arg.length);
                            System.arraycopy(queryParams, len, temp, arg.length, queryParams.length - len);
                            queryParams = temp;
                        }
                    }
                }
                // The title comes from the merged parameters, or is empty when absent.
                String title = RouterManger.getValueFromUrlParams(RouterManger.PARAM_IS_TITLE, queryParams);
                targetPage.setTitle(title);

                return redirectH5WithQuery(context, targetPage, isFromPush, showCloseIcon, queryParams);
            } catch (Exception e) {
                // 出错时转到默认首页
                String url = CampoUrlUtil.formatH5Url(RedirectPageManager.get().createDefault(moduleId));
                // The fallback bundle carries no title or close-icon setting.
                return startCampoActivity(context,
                    new RedirectBundle.Builder(moduleId).setRedirectUrl(url).build(), isFromPush);
            }
        }

        return null;
    }

    /**
     * Formats the page URL, appends the parameters and wraps them in an H5 bundle; a null page or
     * an empty module id returns null.
     */
    private static Intent redirectH5WithQuery(Context context, TargetPage targetPage,
        boolean isFromPush, boolean showCloseIcon,
        String... queryParams) throws Exception {
        //首先检测宿主资源环境是否有更新
        updateCampoResource();

        if (targetPage != null && !TextUtils.isEmpty(targetPage.getModuleID())) {
            String url = CampoUrlUtil.formatH5Url(targetPage);
            url = CampoUrlUtil.addQueryParams(url, queryParams);
            return startCampoActivity(context,
                new RedirectBundle.Builder(targetPage.getModuleID()).setRedirectUrl(url)
                    .setH5Redirect(true).setShowCloseIcon(showCloseIcon).setTitle(targetPage.getTitle()).build(),
                isFromPush);
        }
        return null;
    }

    /**
     * 宿主资源更新的通知 如果当前正在进行资源更新，不进行新的资源更新 如果距离上次做过资源更新未超过60秒，不再更新
     */
    private static void updateCampoResource() {
        // Allows one check at a time and one start per 60 seconds: a call at 0 s starts a check,
        // one at 30 s is skipped even if it finished, one at 61 s starts another. The stamp marks
        // the start, not the end.
        if (!campoResourceUpdating) {
            long curStamp = System.currentTimeMillis();
            if (curStamp - campoResourceUpdateStamp > 60 * 1000) {
                campoResourceUpdating = true;
                campoResourceUpdateStamp = curStamp;
                SingleThreadPool.runNow(new NewRunnable() {
                    @Override public void runInTryCatch() {
                        try {
                            CampoProcess.getInstanceof().checkCampoSnapShotUpdate();
                        } finally {
                            // The flag is cleared whether the check completes or throws.
                            campoResourceUpdating = false;
                        }
                    }
                });
            }
        }
    }

    /**
     * Forces H5 mode, adds the module's basic query parameters and lets the client build the
     * intent; a null context or bundle, an empty module id, or an unknown client gives null.
     */
    private static Intent startCampoActivity(Context context, RedirectBundle bundle,
        boolean isFromPush) {
        updateCampoResource();
        if (context != null && bundle != null && !TextUtils
            .isEmpty(bundle.getModuleID())) {
            JLog.i(" start CampoActivity  url = ", bundle.getRedirectUrl());
            bundle.setH5Redirect(true);
            CampoClient client = CampoManager.findClient(bundle.getModuleID());
            if (client != null) {
                bundle = handlerBasicQueryParams(bundle);
                return client.redirectPage(context, bundle, isFromPush);
            }
        }
        return null;
    }

    /**
     * Changes the bundle in place and returns it; on failure the URL stays as it was.
     */
    private static RedirectBundle handlerBasicQueryParams(final RedirectBundle bundle) {
        String url = bundle.getRedirectUrl();
        try {
            url = addBasicQueryParams(bundle.getModuleID(), url);
            bundle.setRedirectUrl(url);
        } catch (Exception e) {
            JLog.e(e);
        }
        return bundle;
    }

    private static String addBasicQueryParams(String moduleId, String url) {
        CampoClient client = CampoManager.findClient(moduleId);
        if (client != null) {
            url = client.addH5BasicQueryParams(url);
        }
        return url;
    }

    private boolean isURL(String target) {
        target = target.toLowerCase();
        if (target.startsWith("http://") || target.startsWith("https://") || target
            .startsWith("file://") || target.startsWith("ftp://")) {
            return true;
        }
        return false;
    }

    private boolean isUrlPath(String target) {

        if (target.contains("?")) {
            return true;
        }
        return false;
    }

    /**
     * Reads key/value pairs from a path whose first segment is a version: /v2/cpcindex/home splits
     * to an empty piece, v2, cpcindex, home, so n=2 and the loop stores cpcindex to home. Without
     * a version segment the map is empty; an odd trailing segment is ignored.
     */
    private static HashMap<String, String> handleRestKeyValue(String path) {
        HashMap<String, String> paramMap = new HashMap<String, String>();
        String[] pathSegments = path.split("/");
        if (pathSegments != null && pathSegments.length > 1) {
            String verStr = pathSegments[1].toLowerCase();
            if (Pattern.matches(pattern, verStr)) {
                int n = pathSegments.length - 2;
                int i = 2;
                while (i <= n) {
                    paramMap.put(pathSegments[i], pathSegments[i + 1]);
                    i += 2;
                }
            }
        }
        return paramMap;
    }

    /**
     * Maps relPath through the resource manager and returns the cached page, or saves a new one
     * when the file exists. Otherwise the default page is used only if index.html exists and
     * nothing is cached; in other cases, or for an unknown module or empty id, null.
     */
    public static TargetPage getPageFromConfig(String moduleId, String relPath) {
        TargetPage targetPage;

        if (TextUtils.isEmpty(moduleId)) {
            return null;
        }
        CampoClient client = CampoManager.findClient(moduleId);
        if (client != null) {
            String path = client.getResourceManager().getRelativePath(relPath);
            targetPage = RedirectPageManager.get().getTargetPage(moduleId, relPath, path);
            if (client.isH5FileExist(path)) {
                if (targetPage == null) {
                    targetPage = new TargetPage(moduleId, null, path);
                    RedirectPageManager.get().saveTargetPage(targetPage);
                }
            } else {
                if (client.isH5FileExist("index.html") && targetPage == null) {
                    targetPage = RedirectPageManager.get().createDefault(moduleId);
                } else {
                    return null;
                }
            }
        } else {
            return null;
        }
        return targetPage;
    }

    /**
     * Returns the trimmed value of the first key=value item whose key equals param; items with
     * more or fewer than one = are skipped, so title=a=b never matches. No match gives an empty
     * string.
     */
    private static String getValueFromUrlParams(String param, String... queryParams) {
        String ret = "";
        if (queryParams == null || queryParams.length == 0) {
            return ret;
        } else {
            int len = queryParams.length;
            for (int i = 0; i < len; i++) {
                if (!TextUtils.isEmpty(queryParams[i])) {
                    String[] params = queryParams[i].split("=");
                    if (params.length == 2) {
                        String key = params[0].trim();
                        String value = params[1].trim();
                        if (param.equals(key)) {
                            return value;
                        }
                    }
                }
            }
        }
        return ret;
    }
}
