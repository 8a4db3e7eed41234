/*
 * Collects fixed TargetPage destinations, each built from three strings: a group name shared by
 * related pages, a key, and the page file to open. Related pages share the first string, such as
 * "organization", "personalAccount" or "corpCert", and are told apart by the second string and the
 * file name. Several entries reuse the same file name, such as "index.html", and many pass an
 * empty key. So neither the file name alone nor the key alone identifies a page.
 */
package com.teldalin.campo.redirect.pageconst;

import com.teldalin.campo.redirect.TargetPage;

public class H5PageConst {

    /**
     * These are private, so only this class can read them. No constant below refers to them, and
     * FANS_AWARD_DETAILS repeats the same two values as literals, so editing these leaves it
     * unchanged.
     */
    private static final String DEFAULT_KEY = "index";
    private static final String DEFAULT_REDIRECT_PAGE = "index.html";

    /**
     * All five hold the same string, so any comparison against one of them matches all five.
     */
    public static final String STR_DYN_EMAIL = "createIndex";
    public static final String STR_DYN_TASK = "createIndex";
    public static final String STR_DYN_MEMO = "createIndex";
    public static final String STR_DYN_CALENDAR = "createIndex";
    public static final String STR_DYN_AUDITING = "createIndex";

    /**
     * The four organization pages share the group "organization" and differ in both the key and
     * the file they open.
     */
    public static final TargetPage ORG_DEPTMANAGEMENT = new TargetPage("organization", "deptManagement",
            "org-manage.html");

    public static final TargetPage ORG_USERDEPTEDIT = new TargetPage("organization", "userDeptEdit",
            "org-adjust.html");

    public static final TargetPage ORG_USERTITLEEDIT = new TargetPage("organization", "userTitleEdit",
            "job-list.html");

    public static final TargetPage ORG_USERPHONEEDIT = new TargetPage("organization", "userPhoneEdit",
            "phone-unbind.html");

    public static final TargetPage CORP_HOME = new TargetPage("corpCert", "certIndex",
            "index.html");

    public static final TargetPage CORP_RESULT = new TargetPage("corpCert", "certResult",
            "result.html");

    /**
     * PAY_HOME and PAY_RESULT share both the group string and the file "index.html". Only the key,
     * "payIndex" versus "payResult", separates them.
     */
    public static final TargetPage PAY_HOME = new TargetPage("128", "payIndex",
            "index.html");

    public static final TargetPage PAY_RESULT = new TargetPage("128", "payResult",
            "index.html");

    public static final TargetPage PERSIONALACCOUNT_REGISTER = new TargetPage("personalAccount", "register",
            "register.html");
    public static final TargetPage PERSIONALACCOUNT_JOIN_COMPANY = new TargetPage("personalAccount", "join",
            "join.html");
    public static final TargetPage PERSIONALACCOUNT_REQUEST_COMPANIES_LIST = new TargetPage("personalAccount",
            "requestList", "requestList.html");
    /**
     * Entries from here on that pass an empty key differ from each other only by their file name.
     */
    public static final TargetPage PERSIONALACCOUNT_CREATE_ENTERPRISE = new TargetPage("personalAccount", "",
            "createEnterprise.html");
    public static final TargetPage PERSIONALACCOUNT_PASSWORDVERIFY = new TargetPage("personalAccount", "",
            "password-verify.html");
    public static final TargetPage PERSIONALACCOUNT_MODIFY_CAMPANYNAME = new TargetPage("personalAccount",
            "editCompanyName", "myEnterprise.html");
    public static final TargetPage PERSIONALACCOUNT_MODIFY_CAMPANYAREA = new TargetPage("personalAccount", "",
            "select-region.html");
    public static final TargetPage PERSIONALACCOUNT_MODIFY_CAMPANYINDUSTRY = new TargetPage("personalAccount", "",
            "select-industry.html");
    public static final TargetPage PERSIONALACCOUNT_MINE = new TargetPage("personalAccount", "", "mine.html");
    public static final TargetPage PERSIONALACCOUNT_BINDPHONE = new TargetPage("personalAccount", "",
            "acctPhone-edit-phNum.html");
    public static final TargetPage PERSIONALACCOUNT_UNBINDPHONE = new TargetPage("personalAccount", "",
            "acctPhone-unbindPhone-mine.html");
    public static final TargetPage PERSIONALACCOUNT_MODIFY_PHONENUM = new TargetPage("personalAccount", "",
            "acctPhone-result.html");
    public static final TargetPage PERSIONALACCOUNT_CREATE_ENTERPRISE_UNBINDPHONE = new TargetPage("personalAccount",
            "", "acctPhone-unbindPhone-createEnterprise.html");
    public static final TargetPage PERSIONALACCOUNT_BINDEMAIL = new TargetPage("personalAccount", "personalEmailBind",
            "editPersonalEmail-bind.html");
    public static final TargetPage PERSIONALACCOUNT_MODIFY_EMAIL = new TargetPage("personalAccount",
            "personalEmailResult", "editPersonalEmail-result.html");
    public static final TargetPage PERSIONALACCOUNT_ENTERPRISE_BINDEMAIL = new TargetPage("personalAccount",
            "enterpriseEmailBind", "editEnterpriseEmail-bind.html");
    public static final TargetPage PERSIONALACCOUNT_ENTERPRISE_MODIFY_EMAIL = new TargetPage("personalAccount",
            "enterpriseEmailResult", "editEnterpriseEmail-result.html");

    /**
     * Like the empty-key account pages, this one is identified only by its group and file.
     */
    public static final TargetPage VIP_PRICEINFO = new TargetPage("vip", "", "pages-price.html");
    public static final TargetPage FANS_AWARD_DETAILS = new TargetPage("3333", "index",
            "index.html");
}
