/*
 * The fields of one contact to save. Each field is a plain string, and several email addresses
 * share one comma-separated field.
 */
package com.teldalin.campo.jsobject;

public class ContactSaveInfo {

    public String userName ;        //修改后的用户名
    public String addresss;         //地址
    public String website;          //网址
    public String remarks;          //备注
    public String emailAddresses;   //邮箱，如果有多个，以逗号分隔
    public String phoneNumberWork;  //手机
    public String phoneNumberCorp;  //座机
    public String companyName;      //公司名
    public String phoneNumber;
}
