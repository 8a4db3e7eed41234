/*
 * An invite message's text and whether it includes a web page.
 */
package com.teldalin.campo.jsobject;

public class InviteMsgContent {
    public String text;
    public boolean hasWebpage;
}
