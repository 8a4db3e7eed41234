/*
 * One phone entry: a label and the number.
 */
package com.teldalin.campo.jsobject;

public class PhoneInfo {
	public String label;
	public String phone;
}
