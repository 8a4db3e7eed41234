/*
 * Flat user profile of string fields: ids, names, department, title, company, gender, and mobile,
 * email, phone and ext contacts.
 */
package com.teldalin.campo.jsobject;

public class User {
    public String userId;
    public String userName;
    public String loginName;
    public String deptName;
    public String titleName;
    public String companyId;
    public String gender;
    public String mobile;
    public String email;//邮箱
    public String phone;
    public String ext;
}
