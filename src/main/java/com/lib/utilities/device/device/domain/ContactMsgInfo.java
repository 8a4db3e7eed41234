/*
 * Plain data holder for the details of a contact other than its numbers: email addresses, company,
 * address, website and remarks. Each is a string that stays null until its setter runs, and
 * nothing here checks or formats the values.
 */
package com.lib.utilities.device.device.domain;

/** The details of a contact beside the numbers. */
public class ContactMsgInfo {

    /**
     * All email addresses share one string; the class neither splits nor checks it.
     */
    private String emailAddresses;
    private String companyName;
    private String addresss;
    private String website;
    private String remarks;

    public String getEmailAddresses() {
        return emailAddresses;
    }

    public void setEmailAddresses(String emailAddresses) {
        this.emailAddresses = emailAddresses;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getAddresss() {
        return addresss;
    }

    public void setAddresss(String addresss) {
        this.addresss = addresss;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
