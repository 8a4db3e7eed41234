/*
 * Invite message: title, summary, URL, icon object and content.
 */
package com.teldalin.campo.jsobject;

public class InviteMsgObject {
    public String title;
    public String summary ;
    public  String url;
    public InviteMsgIconObj iconObj ;
    public InviteMsgContent content;
}
