/*
 * Process-wide paths and constants for the app. init chooses the storage root from the
 * write-storage permission and must run before getNewSystmpDir; otherwise the root is null and the
 * path starts with "null". IsFirstLogin records first-login state in shared preferences.
 */
package com.lib.utilities.pubdata;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.core.content.PermissionChecker;

import java.io.File;

public class PubConst {

    //客户端版本信息
    public static String g_APPVER  = "8.8.1";

    //精灵Root
    public static String STR_FT_ROOT;

    //当前 最新的设备ID
    public static String STR_ROOT_DEVICEID;

    //主界面临时目录（系统临时目录）
    private final static String NEW_SYSTMP_DIR = "systemp/";

    //拍照临时文件名
    public static final String tempName 	= "temp.jpg";

    public static final int INT_2 = 2, INT_THREE = 3, INT_7 = 7, INT_8 = 8, INT_128 = 128, INT_600 = 600, INT_800 = 800;

    //坐标（0、1）
    public static float[] sLocations = new float[2];

    public static void init(Context context){
        // With the permission the root is on shared external storage; without it, the app-specific
        // external files directory is used, and the device-ID folder follows the same choice.
        if(PackageManager.PERMISSION_GRANTED == PermissionChecker.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            String rootPath = Environment.getExternalStorageDirectory().getPath();
            STR_FT_ROOT = rootPath + "/jingoalbuy";
            STR_ROOT_DEVICEID = rootPath + "/jdi/";
        } else {
            STR_FT_ROOT = context.getExternalFilesDir("ixrarel").getAbsolutePath();
            STR_ROOT_DEVICEID = STR_FT_ROOT + "/jdi/";

        }
    }


    /**
     * 当前-主界面  资源临时目录
     * @return
     */
    public static String getNewSystmpDir() {
        return STR_FT_ROOT + File.separator + NEW_SYSTMP_DIR;
    }

    public static boolean IsFirstLogin(Context pContext){
        boolean bFirstLogin;
        String mSPFilename = SharedPreGlbParam.FIRST_LOGIN;

        SharedPreferences sp = pContext.getSharedPreferences(mSPFilename, 0);

        String keyName = SharedPreGlbParam.FIRST_LOGIN_KEY;

        // The flag defaults to true when the key is absent and is then stored as false, so only
        // the first call per install returns true; commit writes synchronously.
        bFirstLogin = sp.getBoolean(keyName, true);

        if( bFirstLogin ){
            SharedPreferences.Editor edit = sp.edit();
            edit.putBoolean(keyName, false);
            edit.commit();
        }

        return bFirstLogin;
    }
}
