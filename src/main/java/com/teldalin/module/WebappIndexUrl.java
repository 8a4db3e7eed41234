/*
 * A read-only pair holding a web-app page's key and its path. The class never assigns either field
 * itself.
 */
package com.teldalin.module;

/** A page of a mall module's web app: its key and its path. */
public class WebappIndexUrl {

    private String indexKey;
    private String indexUrl;

    public String getIndexKey() {
        return indexKey;
    }

    public String getIndexUrl() {
        return indexUrl;
    }
}
