/*
 * Stand-in for the Aliyun player SDK's play-auth source (see IPlayer): a video of the VOD service
 * by its id, with the credential (playAuth) the app's server issued for it, and its title.
 */
package com.aliyun.player.source;

public class VidAuth {

    private String vid;
    private String playAuth;
    private String title;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getPlayAuth() {
        return playAuth;
    }

    public void setPlayAuth(String playAuth) {
        this.playAuth = playAuth;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
