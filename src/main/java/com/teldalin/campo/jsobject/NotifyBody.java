/*
 * Notice body: dynamic id, sent dynamic id and publish time.
 */
package com.teldalin.campo.jsobject;

public class NotifyBody {
	public String dynamicId = null;
	public String sendDynamicId = null;
	public long publishTime = 0;
}
