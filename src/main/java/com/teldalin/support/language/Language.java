/*
 * A value object for one app language: numeric id, locale-style tag, short code and user-agent
 * style tag, with only uaStr settable.
 */
package com.teldalin.support.language;

public class Language {

    private int    id;

    private String lanage;

    private String uaStr   = "";

    private String shortStr;

    /**
     * The argument order puts shortstr before uaStr; Support.ZH_CH passes (1, "zh_CN", "chs",
     * "zh-cn"). LanguageSettings compares Support instances by reference, so a new Language with
     * the same fields does not match them.
     */
    public Language(int id, String lanage, String shortstr, String uaStr) {
        super();
        this.id = id;
        this.lanage = lanage;
        this.uaStr = uaStr;
        this.shortStr = shortstr;
    }

    public String getUaStr() {
        return uaStr;
    }

    public void setUaStr(String uaStr) {
        this.uaStr = uaStr;
    }

    public int    getId() {
        return id;
    }

    public String getLanage() {
        return lanage;
    }

    public String getShortStr() {
        return shortStr;
    }

    @Override
    public String toString() {
        return "Language{" + "id=" + id + ", lanage='" + lanage + '\'' + ", uaStr='" + uaStr + '\''
               + ", shortStr='" + shortStr + '\'' + '}';
    }
}
