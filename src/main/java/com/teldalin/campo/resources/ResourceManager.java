/*
 * Manages a module's H5 files on local storage under CampoProcess.BasePath: copying from assets or
 * other directories, unzipping packages, deleting old version directories, answering WebView
 * requests from local files, and reading the module's route config. Version state lives in a
 * wrapped ModuleResource, and getConfig4Campo and getResourceBySDCard build local paths as
 * "<module>-<version>/...". The parsed config is cached in config4Campo on its first successful
 * read, so a later setVersion does not change which config file is used. The cleanup methods
 * instead look at version-named subdirectories under "<BasePath><moduleID>/".
 */
package com.teldalin.campo.resources;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import com.teldalin.campo.CampoClient;
import com.teldalin.campo.CampoManager;
import com.teldalin.campo.CampoProcess;
import com.teldalin.campo.jsobject.Config4Campo;
import com.lib.utilities.file.FileUtil;
import com.lib.utilities.log.JLog;
import com.lib.utilities.pubdata.GsonFactory;
import com.lib.utilities.pubdata.OtherUtil;
import com.lib.utilities.pubdata.PropertiesProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 资源管理类，主要功能是管理模块的本地资源文件
 */
public class ResourceManager {

    private static final String TAG = "ResourceManager";

    /**
     * These three patterns are matched against the full request URL in getResourceBySDCard to
     * decide whether a file missing from the module may be served from the CordovaPlugins module
     * instead.
     */
    private static final String CORDOVA_JS_PATTERN = ".*/cordova.js$";
    private static final String CORDOVA_PLUGINS_PATTERN = "http[s]?://[:.A-Za-z0-9]*/[\\-.A-Za-z0-9]*/plugins/.*";
    private static final String CORDOVA_PLUGINS_JS_PATTERN = ".*/cordova_plugins.js$";
    private static final String CORDOVA_PLUGINS_NAME = "CordovaPlugins";

    ModuleResource mResource;

    /**
     * Stays null until getConfig4Campo parses a non-empty config file. While it is null, every
     * call reads the file again.
     */
    private Config4Campo config4Campo = null;

    public ResourceManager(String moduleID) {
        this.mResource = new ModuleResource(moduleID);
    }

    public String getVersion() {
        return mResource.getVersion();
    }

    public boolean getIsDebug() {
        return PropertiesProvider.get().isResFromSDCard();
    }

    /**
     * A null or empty value is ignored and the previous version, "0.1" by default, is kept.
     */
    public void setVersion(String version) {
        if (!TextUtils.isEmpty(version)) {
            mResource.setVersion(version);
        }
    }

    public String getLastVersion() {
        return mResource.getLastVersion();
    }

    /**
     * No check is made here, but clearResFromData calls equals on this value, so it must not be
     * null by then.
     */
    public void setLastVersion(String lastVersion) {
        mResource.setLastVersion(lastVersion);
    }

    public String getPackName() {
        return mResource.getPackName();
    }

    public void setPackName(String packName) {
        mResource.setPackName(packName);
    }

    public boolean isReadLocalHost() {
        return mResource.isReadLocalHost();
    }

    /**
     * Copies one asset into directory `to`, keeping only the last path segment as the file name.
     * Because `to` is joined directly, it needs a trailing separator: from "www/a.js" and to
     * "/sdcard/x/" gives "/sdcard/x/a.js". An IOException is printed and not rethrown.
     */
    public void copyRes2SDCard(Context context, String from, String to) {

        try {
            InputStream is = context.getAssets().open(from);
            File file = new File(to);
            // The directory must exist before FileOutputStream opens the target, or the open
            // fails.
            if (!file.exists()) {
                file.mkdirs();
            }

            String fileName = from;
            int index = from.lastIndexOf(File.separator);
            if (index >= 0) {
                fileName = from.substring(index + 1, from.length());
            }

            String fileFullPath = String.format("%s%s", to, fileName);
            FileOutputStream fos = new FileOutputStream(fileFullPath);
            byte[] buffer = new byte[1024];
            int byteCount = 0;
            while ((byteCount = is.read(buffer)) != -1) {// 循环从输入流读取
                // buffer字节
                fos.write(buffer, 0, byteCount);// 将读取的输入流写入到输出流
            }

            is.close();
            fos.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Recursively mirrors `dir` by replacing every occurrence of `from` in each absolute path with
     * `to`, creating directories as it goes. `dir` must be an existing directory, since listFiles
     * returns null otherwise.
     */
    public void listFileInDir(File dir, String from, String to) {
        for (File file : dir.listFiles()) {
            // 对每个文件的操作
            String newFile = file.getAbsolutePath().replace(from, to);
            if (file.isDirectory()) {// 如果是文件夹就递归调用
                // 创建目录
                new File(newFile).mkdirs();
                listFileInDir(file, from, to);
            } else {// 对文件的操作
                // Creates the parent of the target file so that copy can open it.
                String newDir = newFile.substring(0, newFile.lastIndexOf(File.separator));
                new File(newDir).mkdirs();
                copy(file.getAbsolutePath(), newFile);
            }
        }
    }

    /**
     * Copies in 1 KB chunks and overwrites any existing target. Errors are only logged, so the
     * caller gets no sign of failure.
     */
    public void copy(String fromFile, String toFile) {
        // 新建文件输入流
        FileInputStream input;
        try {
            input = new FileInputStream(fromFile);

            // 新建文件输出流
            FileOutputStream output = new FileOutputStream(toFile);
            // 开始读取
            byte[] b = new byte[1024];
            int len = 0;

            while ((len = input.read(b)) != -1) {
                // 循环从输入流读取 buffer字节
                // 将读取的输入流写入到输出流
                output.write(b, 0, len);
            }

            // 关闭流
            input.close();
            output.close();
        } catch (IOException e) {
            JLog.e(e);
        }

    }

    public void unZip(String filePath, String destPath) throws IOException {

        JLog.i("UNZIP", "Start unzip file: " + destPath, new Object[] {});

        // The trailing separator keeps a sibling such as "/data/mod2" from passing the prefix
        // check for "/data/mod".
        String destCanonicalPath = new File(destPath).getCanonicalPath() + File.separator;

        ZipFile zfile = new ZipFile(filePath);
        Enumeration<? extends ZipEntry> zList = zfile.entries();
        ZipEntry ze = null;
        while (zList.hasMoreElements()) {
            ze = (ZipEntry) zList.nextElement();
            String targetFilePath = String.format("%s%s%s", destPath, File.separator, ze.getName());
            JLog.i("UNZIP", "Unzip file entry: " + targetFilePath, new Object[] {});

            File targetFile = new File(targetFilePath);
            // 跳过会解压到目标目录之外的条目
            if (!targetFile.getCanonicalPath().startsWith(destCanonicalPath)) {
                JLog.i("UNZIP", "Skip entry outside destination: " + targetFilePath, new Object[] {});
                continue;
            }
            // 如果是目录，创建目录
            if (ze.isDirectory()) {
                // mkdirs also returns false when the directory already exists, so this log does
                // not always mean an error.
                if (!targetFile.mkdirs()) {
                    JLog.i("UNZIP", "Make folders failed: " + targetFilePath, new Object[] {});
                }
            } else {

                File parentFile = targetFile.getParentFile();
                if (!parentFile.exists()) {
                    if (!parentFile.mkdirs()) {
                        JLog.i("UNZIP", "Make folders failed: " + targetFile.getParent(), new Object[] {});
                    }
                }

                InputStream is = zfile.getInputStream(ze);
                FileUtil.writeToFile(is, targetFile);
            }
        }
        zfile.close();

        JLog.i("UNZIP", "Finished unzip file: " + destPath, new Object[] {});
    }

    public boolean clearRes(String resPath) {
        return FileUtil.delAllFile(resPath);
    }

    /**
     * 当前版本与最新版本一致时，清除版本号小于当前版本的资源目录
     */
    public void clearResFromData(String moduleID) {
        // 如果版本不一致，就不执行清理
        if (!getLastVersion().equals(getVersion())) {
            return;
        }
        File file = new File(String.format("%s%s%s", CampoProcess.BasePath, moduleID, File.separator));
        File[] list = file.listFiles();
        // listFiles returns null when the module directory is missing, which leaves the loop with
        // zero iterations.
        int size = (list == null ? 0 : list.length);

        for (int i = 0; i < size; i++) {
            File item = list[i];
            try {
                if (item.isDirectory()) {
                    double version = Double.parseDouble(item.getName());
                    if (version < Double.parseDouble(getVersion())) {
                        clearRes(item.getPath());
                    }
                }
            } catch (Exception e) {
                JLog.e(e.getLocalizedMessage());
            }
        }
    }

    /**
     * 清除模块目录下允许清除的旧版本资源
     */
    public void clearResDataForVersion(String moduleID) {
        if (TextUtils.isEmpty(moduleID) || TextUtils.isEmpty(CampoProcess.BasePath)) {
            return;
        }
        String filepath = CampoProcess.BasePath + moduleID + File.separator;
        File file = new File(filepath);
        // Returns early when the module has no directory yet.
        if(!file.exists()){
            return ;
        }
        File[] list = file.listFiles();
        for (File item : list) {
            try {
                if (isAllowClearRes(item)) {
                    clearRes(item.getPath());
                }
            } catch (Exception e) {
                JLog.e(e.getLocalizedMessage());
            }
        }
    }

    /**
     * 目录名与最新版本比较结果为2时允许删除
     * 
     * @return 是否需要删除
     */
    private boolean isAllowClearRes(File file) {
        // compareVersion runs for every entry, but only directories whose result is 2 are deleted,
        // matching the rule in the doc comment above. Plain files are always kept.
        int com = OtherUtil.compareVersion(file.getName(), getLastVersion());
        return (file.isDirectory() && com == 2);
    }

    /***
     * 读取本地资源目录下的文件并返回 InputStream，文件不存在时返回 null
     */
    public InputStream readStreamFromRes(String relativePath) {
        // Returns null when the path is missing or is not a regular file. Otherwise the open
        // stream goes to the caller, which is responsible for closing it.
        InputStream is = null;
        try {
            File file = new File(String.format("%s%s", CampoProcess.BasePath, relativePath));
            if (file.exists() && file.isFile()) {
                is = new FileInputStream(file);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return is;

    }

    /**
     * 通过SDCard模式获取H5静态资源用于显示
     */
    public WebResourceResponse getResourceBySDCard(String url) {
        // Returns null when the URL is malformed, when its path has no module segment, or when
        // neither the module file nor an allowed Cordova fallback exists.
        WebResourceResponse response = null;

        URL uri;
        String path = null;
        try {
            uri = new URL(url);

            path = uri.getPath();
            // Drops the leading "/" so the first segment is the module name.
            path = path.substring(1);
        } catch (MalformedURLException e) {
            return response;
        }

        String resLocalPath = "";

        // The index must be greater than 0, so a path with no "/" after the module name, such as
        // "index.html", is not served.
        if (path.indexOf(File.separator) > 0) {
            // format:
            // contact-0.1/pages/lib/jquery/jquery-1.8.3.min.js
            String moduleName = path.substring(0, path.indexOf(File.separator));
            String version = CampoManager.findClient(moduleName).getVersion();
            String pathInModule = path.substring(moduleName.length());
            String versionedPath = moduleName + "-" + version + pathInModule;
            resLocalPath = versionedPath;

            String suffix = "*/*";

            if (url.contains(".htm")) {
                suffix = "text/html";
            } else if (url.endsWith(".js")) {
                suffix = "application/x-javascript";
            } else if (url.endsWith(".css")) {
                suffix = "text/css";
            } else if (url.endsWith(".png")) {
                suffix = "image/png";
            }

            InputStream is = readStreamFromRes(resLocalPath);
            if (is != null) { // 返回本地的js或css

                response = new WebResourceResponse(suffix, "UTF-8", is);
            } else {
                // The client lookup runs on every miss, but the fallback file is read only when
                // the URL matches one of the three Cordova patterns.
                CampoClient client = CampoManager.findClient(CORDOVA_PLUGINS_NAME);
                version = String.format("%s-%s", moduleName, version);
                String cvVersion = String.format("%s-%s", client.getModuleID(), client.getVersion());
                // Swaps "contact-0.1" for the CordovaPlugins client's "<moduleID>-<version>".
                // replace changes every occurrence of that text in the path.
                resLocalPath = resLocalPath.replace(version, cvVersion);
                if (Pattern.matches(CORDOVA_JS_PATTERN, url)
                        || Pattern.matches(CORDOVA_PLUGINS_PATTERN, url)
                        || Pattern.matches(CORDOVA_PLUGINS_JS_PATTERN, url)) {
                    is = readStreamFromRes(resLocalPath);
                    if (is != null) {
                        response = new WebResourceResponse(suffix, "UTF-8", is);
                    }
                }
            }

            // Logs the last path tried, which is the fallback path after a miss.
            JLog.LogNOTICES("H5加载本地文件： %s ", resLocalPath);
        }

        return response;
    }

    /**
     * 获取指定路由对应的H5相对路径
     */
    public String getRelativePath(String originKey) {
        // 得到相对路径
        StringBuilder relativePathBuilder = new StringBuilder();
        config4Campo = getConfig4Campo();
        // 加载配置文件时出错
        if (config4Campo == null) {
            return "";
        }
        String relativePath = config4Campo.getRelativeUrl(originKey);
        if (!TextUtils.isEmpty(relativePath)) {
            return relativePath;
        } else {
            relativePathBuilder.delete(0, relativePathBuilder.length());
        }

        relativePath = config4Campo.getRelativeUrl("default");
        if (TextUtils.isEmpty(relativePath)) {
            return "";
        } else {
            relativePathBuilder.append(relativePath);
        }

        // A default of "pages/index.html" with key "abc" gives "pages/index.html?originKey=abc". A
        // default of "a.html?x=1" gives "a.html?x=1&originKey=abc". The key is appended without
        // encoding.
        if (relativePath.indexOf("?") > -1) {
            relativePathBuilder.append("&");
        } else {
            relativePathBuilder.append("?");
        }
        relativePathBuilder.append("originKey=").append(originKey);

        return relativePathBuilder.toString();
    }

    public Config4Campo getConfig4Campo() {
        // Reads "<BasePath><moduleID>-<version>/config4campo.json", e.g.
        // "contact-0.1/config4campo.json". Empty or missing content leaves the cache null, so the
        // next call retries.
        if (config4Campo == null) {
            String configContent = FileUtil.readFileContent(CampoProcess.BasePath + mResource.getModuleID() + "-"
                    + getVersion() + File.separator + mResource.getConfigName());
            if (!TextUtils.isEmpty(configContent)) {
                config4Campo = GsonFactory.get().fromJson(configContent, Config4Campo.class);
            }
        }
        return config4Campo;
    }
}
