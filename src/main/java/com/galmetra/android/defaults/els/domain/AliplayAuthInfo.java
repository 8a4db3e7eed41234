/*
 * Read-only answer of the play-credential request; playAuth and videoId go together into a VidAuth
 * source, while the title shown comes from the chapter's resource.
 */
package com.galmetra.android.defaults.els.domain;

import java.io.Serializable;

/**
 * The VOD service's credential to play one video (playAuth) with the video's id and title.
 */
public class AliplayAuthInfo implements Serializable {

    private String playAuth;
    private String videoId;
    private String title;

    public String getPlayAuth() {
        return playAuth;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }
}
