/*
 * Invite message made of an integer scene, a string type and an InviteMsgObject payload.
 */
package com.teldalin.campo.jsobject;

public class PluginInviteMsg {
    public int messageScene;
    public String messageType;
    public InviteMsgObject messageObject;
}
