/*
 * Holds the per-module state for one module ID: a ResourceManager built from that ID, an optional
 * DB interface and callback, a lazily created ImageArr, and a map from image names to local file
 * paths. Page lookups go to the RedirectPageManager singleton, always passing this client's module
 * ID. A redirect carries a RedirectBundle through an optional rewrite to a local H5 path. A URL
 * that is not served remotely is then checked against a "<moduleID>-<version>" folder under
 * CampoProcess.BasePath. The result is an Intent for TemplateActivity or a not-found Intent, which
 * is started here or returned to the caller.
 */
package com.teldalin.campo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.teldalin.campo.jsobject.ImageArr;
import com.teldalin.campo.redirect.RedirectBundle;
import com.teldalin.campo.redirect.RedirectPageManager;
import com.teldalin.campo.redirect.TargetPage;
import com.teldalin.campo.resources.ResourceManager;
import com.teldalin.campo.view.ECircleCallBack;
import com.teldalin.campo.view.TemplateActivity;
import com.teldalin.campo.webview.DBInterface;
import com.teldalin.module.WebappIndexUrl;
import com.lib.utilities.log.JLog;

import java.io.File;
import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class CampoClient {
    private ECircleCallBack eCircleCallBack = null;
    private String moduleID = null;
    private boolean isLoading = false;
    private ImageArr commImages = null;
    private boolean isReadDB = false;
    /**
     * Maps an image name to a local file path; it stays null until the first addImageFile call.
     */
    private HashMap<String, String> localImageFile = null;

    private ResourceManager resourceManager;
    private DBInterface dbInterface;

    public static final String ENTERTYPE_H5 = "H5", ENTERTYPE_WAP = "wap";

    /**
     * Package-private: CampoManager.findClient creates clients and then seeds the resource version
     * saved in CampoSP.
     */
    CampoClient(String moduleID) {
        this.moduleID = moduleID;
        resourceManager = new ResourceManager(moduleID);
    }

    /**
     * 获取ImageArr对象
     * @return ImageArr
     */
    public ImageArr getImageArr() {
        if (commImages == null) {
            commImages = new ImageArr();
        }
        return commImages;
    }

    /**
     * 记录图片名称对应的本地文件路径
     * @param fileName String
     * @param url String
     */
    public void addImageFile(String fileName, String url) {
        // The map is created on the first add, and a repeated fileName replaces the earlier path.
        if (localImageFile == null) {
            localImageFile = new HashMap<String, String>();
        }
        localImageFile.put(fileName, url);
    }

    /**
     * 获取已记录的本地图片文件，不存在时返回null
     * @param name String
     * @return File
     */
    public File getImageFile(String name) {
        if (localImageFile != null) {
            String filepath = localImageFile.get(name);
            // A name with no path, an empty path, or a path whose file no longer exists all give
            // null.
            if (!TextUtils.isEmpty(filepath)) {
                File file = new File(filepath);
                return file.exists() ? file : null;
            }
        }
        return null;
    }

    /**
     * Builds an indexKey-to-TargetPage map. An empty map is returned for null or empty input, and
     * a later entry with the same key overwrites an earlier one.
     */
    private HashMap<String, TargetPage> convertTagerPage(List<WebappIndexUrl> apps) {
        HashMap<String, TargetPage> tMap = new HashMap<String, TargetPage>(10);
        if (apps == null || apps.isEmpty()) return tMap;
        for (WebappIndexUrl indexUrl : apps) {
            String key = indexUrl.getIndexKey();
            String path = indexUrl.getIndexUrl();
            // A stored path that starts with the module ID loses the ID plus one separator
            // character, so with moduleID "shop" the path "shop/a/b.html" becomes "a/b.html".
            if (path.startsWith(moduleID)) {
                path = path.substring(moduleID.length() + 1, path.length());
                JLog.i(" path read from db = %s", path);
            }
            TargetPage tPage = new TargetPage(moduleID, key, path);
            tMap.put(key, tPage);
        }
        return tMap;
    }

    /**
     * Same conversion as the list form, but keys and paths come from a map that
     * savePathFromPathMap passes in.
     */
    private HashMap<String, TargetPage> convertTagerPage(HashMap<String, String> apps) {
        HashMap<String, TargetPage> tMap = new HashMap<String, TargetPage>(10);
        if (apps == null || apps.isEmpty()) return tMap;
        Set<String> keys = apps.keySet();
        for (String key : keys) {
            String path = apps.get(key);
            if (path.startsWith(moduleID)) {
                path = path.substring(moduleID.length() + 1, path.length());
                JLog.i(" path read from db = %s", path);
            }
            TargetPage tPage = new TargetPage(moduleID, key, path);
            tMap.put(key, tPage);
        }
        return tMap;
    }

    /**
     * 根据传入的indexKey 返回对应的webview需要加载的页面
     *
     * @param indexKey String
     * @return TargetPage
     */
    public TargetPage getTargetPage(String indexKey, String dft_page) {
        // dft_page is handed to the manager unchanged; the one-argument overload below passes null
        // instead.
        return RedirectPageManager.get().getTargetPage(moduleID, indexKey, dft_page);
    }

    public TargetPage getTargetPage(String indexKey) {
        return RedirectPageManager.get().getTargetPage(moduleID, indexKey, null);
    }

    /**
     * 获取默认的tagetPage对象
     *
     * @return TagetPage
     */
    public TargetPage getTargetDefaultPage() {
        // Tries three lookups in order: key "index" with default "index.html", then a null key
        // with the same default, then a page built by createDefault. The result is non-null only
        // as far as createDefault returns one.
        TargetPage tPage = RedirectPageManager.get().getTargetPage(moduleID, "index", "index.html");
        if(tPage == null) {
            tPage = RedirectPageManager.get().getTargetPage(moduleID, null, "index.html");
            if(tPage == null) {
                tPage = RedirectPageManager.get().createDefault(moduleID);
            }
        }
        return tPage;
    }

    /**
     * 保存Path
     *
     * @param paths HashMap
     * @return boolean
     */
    public boolean savePathFromPathMap(HashMap<String, String> paths) {
        // The boolean is whatever saveTargetPages reports; an empty or null input still reaches it
        // as an empty map.
        HashMap<String, TargetPage> tPages = convertTagerPage(paths);
        return RedirectPageManager.get().saveTargetPages(tPages);
    }

    public String getModuleID() {
        return moduleID;
    }

    /**
     * Copies the current version into lastVersion before returning it, so every isH5FileExist
     * check also updates lastVersion.
     */
    public String getVersion() {
        ResourceManager resManager = getResourceManager();
        resManager.setLastVersion(resManager.getVersion());
        return resManager.getVersion();
    }

    /**
     * Only the field changes; the ResourceManager built in the constructor and the key under which
     * CampoManager stores this client stay as they were.
     */
    public void setModuleID(String moduleID) {
        this.moduleID = moduleID;
    }


    public boolean isLoading() {
        return this.isLoading;
    }

    public void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public ResourceManager getResourceManager() {
        return resourceManager;
    }

    public void setDBInterface(DBInterface dbInterface) {
        this.dbInterface = dbInterface;
    }

    public DBInterface getDBInterface() {
        return dbInterface;
    }

    public void setECircleCallBack(ECircleCallBack eCircleCallBack) {
        this.eCircleCallBack = eCircleCallBack;
    }

    public ECircleCallBack getECircleCallBack() {
        return eCircleCallBack;
    }

    //关于交互开始
    public void h5RedirectPage(Context ctx, String url) {
        // The bundle carries only this module ID and the URL; all other bundle fields keep the
        // Builder's values.
        RedirectBundle redirectBundle =
                new RedirectBundle.Builder(getModuleID()).setRedirectUrl(url).build();
        h5RedirectPage(ctx, redirectBundle);
    }

    /**
     * h5redirect语义：非完整地址时补全为本地h5路径，再打开页面
     */
    public void h5RedirectPage(Context ctx, RedirectBundle redirectBundle) {
        // A URL that is not a complete web address is treated as a local H5 path and gets the
        // module's H5 host path put in front of it. For example, "a.html" becomes
        // getH5HostPath(moduleID) + "a.html". The flag is stored on the bundle before the URL is
        // rewritten, and it is later passed on as the "ixrarelUrl" extra.
        String url = redirectBundle.getRedirectUrl();
        boolean isH5Redirect = !CampoUrlUtil.checkWebUrlIntegrity(url);
        redirectBundle.setH5Redirect(isH5Redirect);
        if (isH5Redirect) {
            url = String.format("%s%s", CampoUrlUtil.getH5HostPath(getModuleID()), url);
        }

        redirectBundle.setRedirectUrl(url);
        JLog.LogNOTICES(" h5 redirectPage isH5Redirect = %s url = %s", isH5Redirect, url);
        // start is true, so the activity is launched here and the returned Intent is dropped.
        startH5Activity(ctx, redirectBundle, true);

    }

    /**
     *
     * @param start true表示使用startactivity跳转，false的话就让调用者自己startactivity
     */
    public Intent redirectPage(Context context, RedirectBundle redirectBundle, boolean start) {
        // Unlike h5RedirectPage, the URL is not prefixed with the H5 host path and isH5Redirect is
        // not set; addH5BasicQueryParams currently returns it unchanged. The result is null when
        // start is true or the bundle has no module ID.
        redirectBundle = handlerBasicQueryParams(redirectBundle);
        Intent intent = startH5Activity(context, redirectBundle, start);
        return intent;
    }

    private RedirectBundle handlerBasicQueryParams(RedirectBundle bundle) {
        String url = addH5BasicQueryParams(bundle.getRedirectUrl());
        bundle.setRedirectUrl(url);
        return bundle;
    }


    private Intent startH5Activity(Context ctx, RedirectBundle bundle, boolean start) {
        // With no module ID on the bundle nothing is started and null comes back, even when start
        // is true.
        if (TextUtils.isEmpty(bundle.getModuleID())) {
            return null;
        }

        // Only URLs that isLoadFromService rejects are checked against the unpacked files on disk.
        boolean isUrlCheck = CampoUrlUtil.isLoadFromService(bundle.getRedirectUrl());
        if (!isUrlCheck) {
            Uri uri = Uri.parse(bundle.getRedirectUrl());
            String path = uri.getPath();
            if (!TextUtils.isEmpty(path)) {
                // Drops the module ID and the character after it when the ID appears anywhere in
                // the path, e.g. "/shop/a.html" with ID "shop" becomes "/a.html".
                if (path.indexOf(bundle.getModuleID()) >= 0) {
                    path = path.substring(bundle.getModuleID().length() + 1);
                }
                // When the local file is missing, the not-found Intent is started, or returned
                // when start is false, in place of TemplateActivity.
                if (!isH5FileExist(path)) {
                    Intent intent = getNotFoundIntent(ctx);
                    if (start) {
                        ctx.startActivity(intent);
                    } else {
                        return intent;
                    }
                    return null;
                }
            }
        }
        Intent intent = new Intent();
        intent.setClass(ctx, TemplateActivity.class);
        // CLIENT and MODULEID both carry this client's module ID, not the bundle's.
        intent.putExtra("CLIENT", getModuleID());
        intent.putExtra("URL", bundle.getRedirectUrl());
        intent.putExtra("ISHIDE", bundle.isHideTitle());
        intent.putExtra("CALLBACKID", bundle.getCallbackId());
        intent.putExtra("transFlag", bundle.getTransflag());
        intent.putExtra("ixrarelUrl", bundle.isH5Redirect());
        intent.putExtra("shareFlag", bundle.getShareFlag());
        intent.putExtra("MODULEID", getModuleID());
        intent.putExtra("ISCLOSE", bundle.isShowCloseIcon());
        String moduleName = bundle.getModuleName();
        // MODULENAME and TITLE are added only when non-empty, so the receiver finds them absent
        // rather than empty.
        if (!TextUtils.isEmpty(moduleName)) {
            intent.putExtra("MODULENAME", moduleName);
        }
        String title = bundle.getTitle();
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("TITLE", title);
        }

        JLog.i(" redirect Intent : %s", intent.toString());
        JLog.i("native redirect TemplateActivity : %s", bundle.toString());
        // When start is true the activity is launched and null is returned; otherwise the caller
        // gets the Intent to start itself.
        if (start) {
            ctx.startActivity(intent);
        } else {
            return intent;
        }
        return null;
    }

    public static Intent getNotFoundIntent(Context ctx) {
        // The package name and "webPageNoFound" are joined with no separator, so package "a.b"
        // gives the action "a.bwebPageNoFound", which a receiving activity must declare exactly.
        String action = String.format("%s%s", ctx.getPackageName(), "webPageNoFound");
        Intent intent = new Intent(action);
        intent.putExtra("IXRAREL_FLAGS", "NOT_FOUND");
        return intent;
    }

    public boolean isH5FileExist(String h5FilePath) {
        String h5Path = URI.create(formatParams("http://localhost/%s", h5FilePath)).getPath();
        String version = getVersion();
        StringBuilder sBuilder = new StringBuilder();
        // The checked path is BasePath + moduleID + "-" + version + path, e.g. "shop", version
        // "1.2" and "a.html" give BasePath + "shop-1.2/a.html".
        sBuilder.append(CampoProcess.BasePath);
        sBuilder.append(getModuleID());
        sBuilder.append("-");
        sBuilder.append(version);
        if (h5Path.startsWith("/")) {
            sBuilder.append(h5Path);
        } else {
            sBuilder.append(formatParams("/%s", h5Path));
        }
        File file = new File(sBuilder.toString());
        // A directory at that path does not count; only a regular file does.
        return file.exists() && file.isFile();
    }

    private String formatParams(String format, Object params) {
        return String.format(format, params);
    }



    // 交互相关的
    /**
     * h5 加载url时追加基础参数，目前原样返回
     *
     * @param redirectUrl
     * @return
     */
    public String addH5BasicQueryParams(String redirectUrl) {
        // Because the URL comes back unchanged, redirectPage currently sends it on exactly as
        // given.
        return redirectUrl;
    }

}
