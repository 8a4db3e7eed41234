/*
 * Lists external help, agreement and invitation pages as TargetPage values whose first argument is
 * null and whose third is a full http or https address rather than a local file name. The fields
 * are static but not final, so any code can replace one at run time, and every later reader sees
 * the new value.
 */
package com.teldalin.campo.redirect.pageconst;

import com.teldalin.campo.redirect.TargetPage;

public class WapPageConst {

    public static TargetPage HELP = new TargetPage(null, "help", "http://m.vendor.example/help/help.html");

    public static TargetPage INDUSTRY = new TargetPage(null, "industryCase",
            "http://m.vendor.example/help/hangyeanli.htm");

    public static TargetPage INVITEUSE = new TargetPage(null, "inviteContact",
            "https://web.vendor.example/user/mobile/invite.html");

    public static TargetPage SERVICETREATY = new TargetPage(null, "serviceTreaty",
            "http://www.vendor.example/register/serve_treaty.html");

    public static TargetPage SECRECYTREATY = new TargetPage(null, "secrecyTreaty",
            "http://www.vendor.example/register/secrecy_treaty.html");

    public static TargetPage ADDUSER = new TargetPage(null, "addContact",
            "https://web.vendor.example/sysmng/invite/mobile/fromInput.do");

}
