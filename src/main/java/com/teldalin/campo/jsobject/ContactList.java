/*
 * A list of contacts with a total count that starts at zero.
 */
package com.teldalin.campo.jsobject;

import java.util.ArrayList;

public class ContactList {
	public ArrayList<ContacInfo> contactlist;
	public int total = 0;
}
