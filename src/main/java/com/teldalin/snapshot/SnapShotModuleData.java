/*
 * Serializable bean that describes one offline module update: its archive URL and MD5, its ID and
 * version, an update type and a completion flag. The string fields default to empty strings and
 * become null only if a setter is passed null. setType accepts any int, although the constants
 * here define only 0 and 1.
 */
package com.teldalin.snapshot;

import java.io.Serializable;

/**
 * Client端用于存储一个离线化模块信息.
 */
public class SnapShotModuleData implements Serializable
{
	
	/**
	 * 0 is also the default of type, so a new instance counts as a download entry.
	 */
	public static final int UPDATE_TYPE_DOWNLLOAD = 0;
	public static final int UPDATE_TYPE_DEL	= 1;

	/**
	 * 可解压文件的MD5.
	 */
	private String md5 = "";
	/**
	 * 模块ID.
	 */
	private String moduleId = "";
	/**
	 * 模块版本号.
	 */
	private String moduleVer = "";
	/**
	 * 模块更新类型.
	 */
	private int type = 0;
	/**
	 * 可解压的文件下载路径.
	 */
	private String moduleUrl = "";
	/**
	 * 标识该模块是否操作成功
	 */
	private boolean isFinish = false;

	public boolean isFinish() {
		return isFinish;
	}

	public void setFinish(boolean finish) {
		isFinish = finish;
	}

	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

	public String getModuleId() {
		return moduleId;
	}

	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}

	public String getModuleVer() {
		return moduleVer;
	}

	public void setModuleVer(String moduleVer) {
		this.moduleVer = moduleVer;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getModuleUrl() {
		return moduleUrl;
	}

	public void setModuleUrl(String moduleUrl) {
		this.moduleUrl = moduleUrl;
	}

	@Override
	public String toString()
	{
		// type is an int but is printed inside quotes, e.g. type='1'.
		return "SnapShotModuleData{" +
				"md5='" + md5 + '\'' +
				", moduleId='" + moduleId + '\'' +
				", moduleVer='" + moduleVer + '\'' +
				", type='" + type + '\'' +
				", moduleUrl='" + moduleUrl + '\'' +
				", isFinish=" + isFinish +
				'}';
	}
}
