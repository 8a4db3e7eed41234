/*
 * Contact save entries found by keys, with a total starting at zero.
 */
package com.teldalin.campo.jsobject;

import java.util.ArrayList;

public class ContactListByKeys {
	public ArrayList<ContactSaveInfo> contactlist;
	public int total = 0;
}
