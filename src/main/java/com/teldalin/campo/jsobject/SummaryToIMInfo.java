/*
 * Serializable carrier for sending a summary into chat: the summary URL, sender jid, a byte
 * action, target users, group subject, module id and name, display title, owner and content. Each
 * field has a plain getter and setter with no checks, so unset values stay null, or 0 for the
 * action. Being Serializable lets the object be passed whole between components, which only works
 * if SummaryToUser is serializable too, since the list of target users is serialized with it.
 */
package com.teldalin.campo.jsobject;

import java.io.Serializable;
import java.util.ArrayList;

public class SummaryToIMInfo implements Serializable {
    private String mSummaryUrl = null;
    private String fromJid;
    /**
     * Expected to hold an ACTIONTYPE value: CHAT is 0 and MUC_CREATE is 1, so an action never set
     * reads as CHAT.
     */
    private byte action;
    private ArrayList<SummaryToUser> summaryToUsers;
    private String mucSubject;//讨论组标题
    private String moudleId;
    private String moudleName;
    private String title;//消息显示的title

    private String owner;//概要所属人

    private String content;//概要的内容


    public String getmSummaryUrl() {
        return mSummaryUrl;
    }

    public void setmSummaryUrl(String mSummaryUrl) {
        this.mSummaryUrl = mSummaryUrl;
    }

    public String getFromJid() {
        return fromJid;
    }

    public void setFromJid(String fromJid) {
        this.fromJid = fromJid;
    }

    public byte getAction() {
        return action;
    }

    public void setAction(byte action) {
        this.action = action;
    }

    public ArrayList<SummaryToUser> getSummaryToUsers() {
        return summaryToUsers;
    }

    public void setSummaryToUsers(ArrayList<SummaryToUser> summaryToUsers) {
        this.summaryToUsers = summaryToUsers;
    }

    public String getMucSubject() {
        return mucSubject;
    }

    public void setMucSubject(String mucSubject) {
        this.mucSubject = mucSubject;
    }

    public String getMoudleId() {
        return moudleId;
    }

    public void setMoudleId(String moudleId) {
        this.moudleId = moudleId;
    }

    public String getMoudleName() {
        return moudleName;
    }

    public void setMoudleName(String moudleName) {
        this.moudleName = moudleName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Byte constants for the action field; compare getAction against these, not against raw
     * numbers.
     */
    public static class ACTIONTYPE {
        public static final byte CHAT = 0;
        public static final byte MUC_CREATE = 1;

    }
}
