/*
 * Holds the invite icon's binval string.
 */
package com.teldalin.campo.jsobject;

public class InviteMsgIconObj {
    public String  binval;
}
