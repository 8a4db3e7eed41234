/*
 * Notice body: dynamic ids, publish time and a message count.
 */
package com.teldalin.campo.jsobject;

public class NativeBody {
	public String dynamicId = null;
	public String sendDynamicId = null;
	public long publishTime = 0;
	public int msgCount = 0;
}
