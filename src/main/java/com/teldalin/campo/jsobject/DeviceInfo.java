/*
 * Bean describing the device for a page: its ids, carrier and connection type, system, language,
 * user agent and vendor, plus a nested GeoInfo for its location. Fields are filled through setters
 * and have no getters, so reading them back takes field access, which is how Gson serializes an
 * object. The class itself never reads them.
 */
package com.teldalin.campo.jsobject;

/** The device, as a mall page asks for it (fetchDeviceInfo): its ids, network, system and place. */
public class DeviceInfo {

    private String androidId;
    private String carrier;
    private String connType;
    private String deviceType;
    private String did;
    private String imsi;
    private String language;
    private String mac;
    private String model;
    private String ost;
    private String osv;
    private String ua;
    private String vendor;
    private String gpid;
    /**
     * Left null until setGeo is called.
     */
    private GeoInfo geo;

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public void setConnType(String connType) {
        this.connType = connType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOst(String ost) {
        this.ost = ost;
    }

    public void setOsv(String osv) {
        this.osv = osv;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public void setGpid(String gpid) {
        this.gpid = gpid;
    }

    public void setGeo(GeoInfo geo) {
        this.geo = geo;
    }

    /** Where the device is: latitude and longitude. */
    public static class GeoInfo {

        /**
         * Set once in the constructor and never changed; with no getters, only field-based
         * serialization reads them.
         */
        private final double lat;
        private final double lon;

        public GeoInfo(double lat, double lon) {
            this.lat = lat;
            this.lon = lon;
        }
    }
}
