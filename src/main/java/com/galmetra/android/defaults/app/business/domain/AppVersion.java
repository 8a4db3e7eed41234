/*
 * Read-only value with no setters, so the fields keep Java defaults (null, and false for
 * forceUpgrade) unless filled reflectively, as Gson does when it reads a reply.
 */
package com.galmetra.android.defaults.app.business.domain;

/**
 * The latest app version the server offers: its version name, release notes, the download url of
 * the package, and whether the update is forced.
 */
public class AppVersion {

    private String version;

    private String releaseNotes;

    private String url;

    private boolean forceUpgrade;

    public String getVersion() {
        return version;
    }

    public String getReleaseNotes() {
        return releaseNotes;
    }

    public String getUrl() {
        return url;
    }

    public boolean getForceUpgrade() {
        return forceUpgrade;
    }
}
