/*
 * Serializable response carrying the module config version, the list of modules to update, and
 * completion and remote-update flags. The list stays null until setList receives a non-empty list.
 */
package com.teldalin.snapshot;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 离线化响应数据
 */
public class SnapShotRespData implements Serializable
{
	/**
	* 模块配置版本.
	*/
    private int ver = 0;

	/**
     * 需升级的模块集合
     */
    private List<SnapShotModuleData> list = null;

	/**
	* 标识该模块集合是否已经操作执行完毕
	*/
	private boolean isFinish = false;

	/**
	 * 标识是否有资源需要远程动态更新
	 */
	private boolean resRemoteUpdate = true;

	public boolean isFinish() {
		return isFinish;
	}

	public void setFinish(boolean finish) {
		isFinish = finish;
	}

	public int getVer() {
		return ver;
	}

	public void setVer(int ver) {
		this.ver = ver;
	}

	/**
	 * Returns the stored copy itself, so changes made through it change this object; it may be
	 * null.
	 */
	public List<SnapShotModuleData> getList() {
		return list;
	}

	/**
	 * Copies non-empty input, so later changes to the caller's list do not show here. Null or
	 * empty input is ignored: after setList([a]), calling setList(empty) still leaves [a].
	 */
	public void setList(List<SnapShotModuleData> list) {
		if(list != null && list.size() > 0) {
			this.list = new ArrayList<SnapShotModuleData>(list);
		}
	}

	public boolean isResRemoteUpdate() {
		return resRemoteUpdate;
	}

	public void setResRemoteUpdate(boolean resRemoteUpdate) {
		this.resRemoteUpdate = resRemoteUpdate;
	}

	@Override
	public String toString()
	{
		return "SnapShotRespData{" +
				"ver=" + ver +
				", list=" + list +
				", isFinish=" + isFinish +
				", resRemoteUpdate=" + resRemoteUpdate +
				'}';
	}
}
