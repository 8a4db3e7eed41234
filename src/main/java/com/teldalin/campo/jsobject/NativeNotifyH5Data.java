/*
 * Notice carrying a type, a module id, an int code and a NotifyBody.
 */
package com.teldalin.campo.jsobject;

public class NativeNotifyH5Data {
	public String notifyType = null;
	public String moduleId = null;
	public int code = 0;
	public NotifyBody body = null;
}
