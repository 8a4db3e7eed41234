/*
 * Bean for one SIM card's IMEI, IMSI and line number, each a string left null until set; no format
 * is checked.
 */
package com.lib.utilities.device.device.domain;

/** A SIM card of the device: its IMEI, IMSI and line number. */
public class SIMInfo {

    private String imei;
    private String imsi;
    /**
     * Text, so leading zeros and a plus sign survive.
     */
    private String number;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
