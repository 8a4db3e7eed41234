/*
 * A structured address with free text and postal and phone area codes.
 */
package com.teldalin.campo.jsobject;

public class PluginAddress {

    /**
     * Country, province, city and district each have a matching code field; street does not.
     */
    public String text;
    public String country;
    public String country_code ;
    public String province;
    public String province_code;
    public String city;
    public String city_code;
    public String district;
    public String district_code;
    public String street;
    public String postal_code;
    public String tel_area_code;
}
