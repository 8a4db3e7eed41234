/*
 * Names of SharedPreferences files and keys shared across the app; FIRST_LOGIN and FIRST_LOGIN_KEY
 * are the file and key that PubConst.IsFirstLogin reads and writes.
 */
package com.lib.utilities.pubdata;

public class SharedPreGlbParam {
	
	/*  SharedPreferences.xml文件-guidepage */
	public static final String GUIDEPAGE = "guidepage";
	
	
	/* SharedPreferences.xml文件-verupdate */
	public static final String VERUPDATE = "verupdate";
	
	/**
	 * Each value spells its constant's own name; changing a value changes the key that saved data
	 * is found under.
	 */
	public static final String MGT_URL = "MGT_URL";
	public static final String MGTINVITE_URL = "MGTINVITE_URL";
	public static final String MESSAGECLOUD_URL = "MESSAGECLOUD_URL";
	public static final String MGTREGISTER_URL = "MGTREGISTER_URL";
	public static final String QUERYSERIVICE_URL = "QUERYSERIVICE_URL";
	public static final String RETRIEVEPASSWORD_URL ="RETRIEVEPASSWORD_URL";	
	public static final String CONTROL_URL = "CONTROL_URL";
	
	/*Campo的插件版本*/
	public static final String CAMPO_PLUGIN_VERSION = "CAMPO_PLUGIN_VERSION";
	/**
	 * The two keys differ only by the trailing 1 and must stay distinct to hold separate values.
	 */
	public static final String CAMPO_PLUGIN_VERSION_KEY = "CAMPO_PLUGIN_VERSION_KEY";
	public static final String CAMPO_PLUGIN_VERSION_KEY1 = "CAMPO_PLUGIN_VERSION_KEY1";

	/*手动更新版本记录*/
	public static final String APKUPDATE_FLAGNAME_LOGIN = "Login";
	public static final String APKUPDATE_FLAGNAME_MAINFRAME = "MainFrame";
	public static final String APKUPDATE_FLAGNAME_ABOUT = "About";

	public static final String APKUPDATE_TIME = "logintime";
	public static final String APKUPDATE_TIPVERSION = "tipVersion";
        
    //密码编辑
	public static final String PASSWORD_EDIT = "password_edit";

	public static final String sp_EditUrl = "edit_url";
	
	/**
	 * This is the file name, distinct from the key below; both are needed to reach the first-login
	 * flag.
	 */
	public static final String FIRST_LOGIN = "ixrarel_first_login";
	
	public static final String FIRST_LOGIN_KEY = "firstLogin";
	
	/**
	 * 渠道等描述码
	 */
	public static final String APP_COMMENT = "appComment";
}
