/*
 * Describes an H5 page by module id, key and page name, with a mutable display title. The
 * constructor turns null or empty parts into empty strings, so equals and hashCode compare module,
 * key and page without null checks; the title takes no part in equality. The getters build
 * storage-style paths from these parts.
 */
package com.teldalin.campo.redirect;

import android.text.TextUtils;

public class TargetPage {
    private String key;
    private String targetPage;
    private String moduleID;
    private String title;

    public TargetPage(String moduleID, String key, String targetPage) {
        if (TextUtils.isEmpty(key)) {
            key = "";
        }
        if (TextUtils.isEmpty(targetPage)) {
            targetPage = "";
        }
        if (TextUtils.isEmpty(moduleID)) {
            moduleID = "";
        }
        this.key = key;
        this.targetPage = targetPage;
        this.moduleID = moduleID;
    }

    public String getModuleID() {
        return moduleID;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns 1001/list.html for module 1001 and page list.html, or the bare page when no module
     * is set.
     */
    public String getTargetPage() {
        if (TextUtils.isEmpty(moduleID)) {
            return targetPage;
        } else {
            return formatModuleAndPage(moduleID, targetPage);
        }
    }

    public String getTargetPage(String vname) {
        if (TextUtils.isEmpty(vname)) {
            return getTargetPage();
        } else {
            if (TextUtils.isEmpty(moduleID)) {
                return targetPage;
            } else {
                return formatModuleAndVersionAndPage(moduleID, vname, targetPage);
            }
        }
    }

    /**
     * 获取版本存储路径
     */
    public String getSubPath(String vname) {
        // Gives 1001/ without a version name and 1001-v2/ with v2.
        if (TextUtils.isEmpty(vname)) {
            return String.format("%s/", moduleID);
        } else {
            return String.format("%s-%s/", moduleID, vname);
        }
    }

    /**
     * The page name alone, without the module prefix.
     */
    public String getPage() {
        return targetPage;
    }

    private static String formatModuleAndPage(String moduleID, String targetPage) {
        return String.format("%s/%s", moduleID, targetPage);
    }

    public static String getFormatTargetPage(String moduleID, String vname, String targetPage) {
        return formatModuleAndVersionAndPage(moduleID, vname, targetPage);
    }

    private static String formatModuleAndVersionAndPage(String moduleID, String vname, String targetPage) {
        return String.format("%s/%s", moduleID, targetPage);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TargetPage that = (TargetPage) o;

        if (!moduleID.equals(that.moduleID)) return false;
        if (!key.equals(that.key)) return false;
        return targetPage.equals(that.targetPage);

    }

    @Override
    public int hashCode() {
        int result = moduleID.hashCode();
        result = 31 * result + key.hashCode();
        result = 31 * result + targetPage.hashCode();
        return result;
    }
}
