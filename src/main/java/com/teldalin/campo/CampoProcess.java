/*
 * Process-wide singleton that owns the directory where module H5 resources are unpacked, an event
 * bus, and the snapshot config (campo.conf) listing module IDs and versions. Creation sets
 * BasePath to the app-private "htmlres" directory, loads the saved snapshot, and sets CampoSP's
 * check flag when the config or a listed module directory is missing. When that flag is set,
 * setResouceFromAssetstoData may wipe BasePath and then copy, unzip and record each bundled module
 * zip on background tasks. It also sends JS-originated HTTP requests by method name after swapping
 * the URL's host.
 */
package com.teldalin.campo;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.teldalin.campo.net.NativeRequest;
import com.teldalin.campo.resources.ResourceManager;
import com.teldalin.campo.util.CampoSP;
import com.teldalin.campo.util.GlobalNoticeManager;
import com.teldalin.campo.webview.IxrarelResponseInterface;
import com.teldalin.control.EBEventBus;
import com.teldalin.snapshot.SnapShotModuleData;
import com.teldalin.snapshot.SnapShotRespData;
import com.teldalin.support.jgjsonparser.JGJsonParser;
import com.lib.utilities.thread.SingleThreadPool;
import com.lib.utilities.file.FileUtil;
import com.lib.utilities.log.JLog;

import java.io.File;
import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CampoProcess {
    public static final String CAMPO_SNAP_SHOT_FILE = "campo.conf";
    /**
     * Empty until the first create; afterwards it ends with "/" and is read by
     * CampoClient.isH5FileExist as well as here.
     */
    public static String BasePath = "";
    /**
     * volatile so that the double-checked locking in create publishes a fully built instance.
     */
    private static volatile CampoProcess campoProcess ;
    private Context context;
    private EBEventBus eventbus = null;
    public IxrarelResponseInterface ixrarelInterface = null;
    String uuid;
    String appVer;

    /**
     * snapShotData is the active config; tmpSnapData is read from "tmp.campo.conf" in BasePath.
     */
    private SnapShotRespData snapShotData = null, tmpSnapData = null;


    private boolean isSwitchScreen = false;

    private CampoProcess(Context context, IxrarelResponseInterface jInterface){
        // Keeps the application context, so the singleton holds no reference to the Activity that
        // created it.
        this.context = context.getApplicationContext();
        initData(jInterface);
    }

    /**
     * Only the first call builds the instance; later calls return it and ignore their arguments.
     */
    public static CampoProcess create(Context context, IxrarelResponseInterface jInterface) {
        if (campoProcess == null) {
            synchronized (CampoProcess.class) {
                if (campoProcess == null) {
                    campoProcess = new CampoProcess(context, jInterface);
                }
            }
        }
        return campoProcess;
    }

    public synchronized boolean campoLogin(){
        return true;
    }


    /**
     * Returns null until create has run.
     */
    public static CampoProcess getInstanceof(){
        return campoProcess;
    }



    /**
     * 初始化各种信息
     * @param jInterface
     */
    private void initData(IxrarelResponseInterface jInterface){
        this.ixrarelInterface = jInterface;
        this.eventbus = EBEventBus.createEventBus(true);
        // context.getDir gives the app-private "app_htmlres" directory, so BasePath becomes its
        // path plus "/".
        BasePath = String.format("%s/", context.getDir("htmlres", Context.MODE_PRIVATE).getPath());
        JLog.i(TAG, "campo basepath = %s", BasePath);

        //设置请求写入本地方法
        GlobalNoticeManager.nativeRequest = new NativeRequest();

        initSnapShot();
        JLog.i("Notice", "snapShotData=" + snapShotData);
    }



    /**
     * 初始化快照配置，模块目录缺失时删除配置并标记需要重新检查
     */
    private void initSnapShot() {
        // BasePath must already be set, which is why initData assigns it before calling this.
        tmpSnapData = (SnapShotRespData) readObject(String.format("%s%s%s", BasePath, "tmp.",  CAMPO_SNAP_SHOT_FILE));
        String fileName = String.format("%s%s", BasePath, CAMPO_SNAP_SHOT_FILE);
        SnapShotRespData data = (SnapShotRespData) readObject(fileName);
        if(data != null) {
            snapShotData = data;
            List<SnapShotModuleData> datas = data.getList();
            // Each entry with both an ID and a version must have a directory "<id>-<ver>" in
            // BasePath, e.g. "shop-1.2". The first missing one deletes campo.conf, sets the check
            // flag and ends the loop, while snapShotData keeps the loaded data for this run.
            for (SnapShotModuleData mData : datas) {
                if (!TextUtils.isEmpty(mData.getModuleId()) && !TextUtils.isEmpty(mData.getModuleVer())) {
                    String moduleName = String.format("%s-%s",
                            mData.getModuleId(), mData.getModuleVer());
                    File file = new File(BasePath, moduleName);
                    if (!file.exists() || !file.isDirectory()) {
                        FileUtil.delAllFile(fileName);
                        CampoSP.get().setCampoCheck(true);
                        break;
                    }
                }
            }
        } else {
            // With no readable config, an empty snapshot is used and the next asset check is
            // forced.
            snapShotData = new SnapShotRespData();
            CampoSP.get().setCampoCheck(true);
        }

    }

    /**
     * 读取快照配置信息
     * @param filePath
     * @return
     */
    public static Object readObject(String filePath) {
        // Always parses as SnapShotRespData whatever the caller expects; a missing file or empty
        // content gives null.
        File file = new File(filePath);
        String result;
        if (file.exists()) {
            result = FileUtil.readFileContent(file.getAbsolutePath());
            if (!TextUtils.isEmpty(result)) {
                return JGJsonParser.jsonToObj(SnapShotRespData.class, result);
            }
        }
        return null;
    }

    public void post(Object obj, String tag){
        eventbus.post(obj, tag);
    }

    public void register(Object subscriber){
        eventbus.register(subscriber);
    }

    public void unregister(Object subscriber){
        eventbus.unregister(subscriber);
    }

    public EBEventBus getEventbus(){
        return eventbus;
    }



    public static final String TAG = "CampoProcess";
    /**
     * Number of asset files handled by each background task in setResouceFromAssetstoData.
     */
    public static final int LOOP_SIZE = 10;
    /**
     * 执行JS发起的http请求
     * @param method
     * @param url
     * @param requestData
     * @return
     * @throws Exception
     */
    public Response<String> httpJSRequest(String method, String url, String requestData) throws Exception{
        JLog.v(TAG, "request-->  method=%s url=%s  postData=%s", method, url, requestData);

        // A null body becomes "", so the request helpers never receive null data.
        requestData = TextUtils.isEmpty(requestData) ? "" : requestData;
        Response<String> response = null;

        Uri tUri = Uri.parse(url);
        String domain = tUri.getHost();
        String nCampoDomain = Uri.parse("XXXXXXXXXXX").getHost();
        //替换域名
        if (!TextUtils.isEmpty(domain)) {
            // String.replace swaps every occurrence of the host text, including any in the path or
            // query, for nCampoDomain.
            url = url.replace(domain, nCampoDomain);
        }

        Call<String> call = null;


        // Matching ignores case, so "post" selects POST; an empty or unrecognised method falls
        // back to GET.
        if (compareMethod("POST", method)) {
            call = post(url, requestData);
        } else if (compareMethod("GET", method)) {
            call = get(url);
        } else if (compareMethod("PUT", method)) {
            call = put(url, requestData);
        } else if (compareMethod("DELETE", method)) {
            call = del(url, requestData);
        } else if (compareMethod("PATCH", method)) {
            call = patch(url, requestData);
        } else {
            call = get(url);
        }



        // Call.execute is synchronous, so this blocks the calling thread until the response
        // arrives.
        response = call.execute();

        return response;
    }

    /**
     * 请求方式判断方法
     * @param expected
     * @param method
     * @return
     */
    private boolean compareMethod(String expected, String method) {
        if (TextUtils.isEmpty(expected) || TextUtils.isEmpty(method)) {
            return false;
        }
        return expected.equalsIgnoreCase(method);
    }





    /**
     * 获取CampoClient对象，通过ModuleId
     * @param moduleID
     * @return
     */
    private CampoClient getCampoClient(String moduleID) {
        // findClient creates and registers the client if this module ID has none yet.
        return CampoManager.findClient(moduleID);
    }

    public void setResouceFromAssetstoData() {
        try {
            // Runs only when the check flag is set. The flag is cleared at the end even when
            // nothing was copied, but an exception skips the clearing, so the check repeats on the
            // next start.
            if (CampoSP.get().isCampoCheck()) {
                // Asset path of the bundled config, "Campo/campo.conf".
                String permission = String.format("%s%s", "Campo/", CAMPO_SNAP_SHOT_FILE);

                SnapShotRespData assetsData = JGJsonParser.jsonToObj(SnapShotRespData.class, FileUtil.readFileContent(context.getAssets().open(permission), "utf-8"));
                SnapShotRespData tempData = (SnapShotRespData) readObject(String.format("%s%s", BasePath, CAMPO_SNAP_SHOT_FILE));
                // Reinstalls when there is no saved config, when the bundled version is higher, or
                // when the versions match but the saved install is not finished. A null bundled
                // config with a saved one present does nothing.
                if (tempData == null || (assetsData != null && (assetsData.getVer() > tempData.getVer())) || (assetsData != null && (assetsData.getVer() == tempData.getVer()) && !tempData.isFinish())) {
                    // The whole BasePath directory is deleted by a shell command, and waitFor
                    // keeps the copy from starting until it has finished.
                    String command = String.format("rm -rf %s", BasePath);
                    Runtime runtime = Runtime.getRuntime();
                    Process proc = runtime.exec(command);
                    proc.waitFor();

                    final String[] strPath = context.getAssets().list("Campo");
                    final int length = strPath == null ? 0 : strPath.length;
                    // num = length / 10 + 1, e.g. 25 files give 3 tasks over indexes 0-9, 10-19
                    // and 20-29, with the j < tempLen check skipping 25-29; 20 files also give 3
                    // tasks, the last doing nothing.
                    int num = length / LOOP_SIZE + 1;

                    for (int i = 0; i < num; i++) {
                        final int index = i;
                        final String campoPath = permission;
                        final int tempLen = length;
                        // The copies run in the background, so this method returns, and
                        // snapShotData is replaced, before the files are on disk.
                        SingleThreadPool.runInBackground(new Runnable() {
                            @Override
                            public void run() {
                                for (int j = index * LOOP_SIZE; j < (index + 1) * LOOP_SIZE; j++) {
                                    if (j < tempLen) {
                                        try {
                                            // A failure on one file is logged and the rest of the
                                            // batch continues.
                                            copyFiles(campoPath, "Campo", strPath[j]);
                                        } catch (Exception e) {
                                            JLog.e(e);
                                        }
                                    }
                                }
                            }
                        });
                    }

                    // The bundled config becomes the active snapshot and the temporary one is
                    // dropped.
                    snapShotData = assetsData;
                    tmpSnapData = null;
                }
                CampoSP.get().setCampoCheck(false);
            }
        } catch (Exception e) {
            JLog.e(e);
        }
    }

    private void copyFiles(String campoPath, String url, String file) throws IOException {
        // Zip names must be "<moduleID>-<version>.zip", e.g. "shop-1.2.zip" gives ID "shop" and
        // version "1.2"; with more dashes only the first two parts are used.
        if (file.endsWith(".zip")) {
            int lastDotIndex = file.lastIndexOf(".");
            String md5code = file.substring(0, lastDotIndex);

            String[] md5Array = md5code.split("-");
            // A name with no dash is skipped without copying anything.
            if (md5Array.length < 2) return;

            String moduleID = md5Array[0];
            String version = md5Array[1];
            CampoClient client = getCampoClient(moduleID);
            ResourceManager resourceManager = client.getResourceManager();

            StringBuilder sPath = new StringBuilder();
            sPath.append(url);
            sPath.append(File.separator);
            sPath.append(file);

            resourceManager.copyRes2SDCard(context, sPath.toString(), BasePath);

            resourceManager.unZip(String.format("%s%s", BasePath, file), BasePath);
            resourceManager.clearRes(String.format("%s%s", BasePath, file));

            resourceManager.setVersion(version);
            resourceManager.setLastVersion(version);
            // Saving the version in CampoSP lets a client created later by findClient start from
            // it.
            CampoSP.get().saveCampoZipVersion(moduleID, version);
        } else if (CAMPO_SNAP_SHOT_FILE.equalsIgnoreCase(file)) {
            // Only the config asset is written into BasePath; any other non-zip asset is ignored.
            FileUtil.writeToFile(context.getAssets().open(campoPath), BasePath, file);
        }
    }

    public void checkCampoSnapShotUpdate() {

    }


    public void getSnapshot() {
    }

    public String getAppVer() {
        return appVer;
    }

    /**
     * Set by CampoManager.initialize.
     */
    public void setAppVer(String ver) {
        this.appVer = ver;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public boolean isSwitchScreen() {
        return isSwitchScreen;
    }

    /**
     * The flag is only stored and returned here.
     */
    public void setSwitchScreen(boolean switchScreen) {
        isSwitchScreen = switchScreen;
    }
    private Call<String> get(String url) {
        return null;
    }

    private Call<String> post(String url, String body) {
        return null;
    }

    private Call<String> put(String url, String body) {
        return null;
    }

    private Call<String> del(String url, String body) {
        return null;
    }

    private Call<String> patch(String url, String body) {
        return null;
    }




}
