/*
 * Groups one contact's name, its list of phone numbers and its other details into a single bean,
 * with no checks or defaults.
 */
package com.lib.utilities.device.device.domain;

import java.util.ArrayList;

/** A contact of the device: its name, numbers and details. */
public class ContactRequestInfo {

    private String name;
    private ArrayList<PhoneNumberInfo> numberList;
    private ContactMsgInfo msgInfo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<PhoneNumberInfo> getNumberList() {
        return numberList;
    }

    /**
     * The list is stored as given, not copied, so later changes made by the caller show through
     * getNumberList.
     */
    public void setNumberList(ArrayList<PhoneNumberInfo> numberList) {
        this.numberList = numberList;
    }

    public ContactMsgInfo getMsgInfo() {
        return msgInfo;
    }

    public void setMsgInfo(ContactMsgInfo msgInfo) {
        this.msgInfo = msgInfo;
    }
}
