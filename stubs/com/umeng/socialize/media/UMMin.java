// Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves here: a WeChat
// mini program to share (its user name and page path), with the web page shown where mini programs
// can't open.
package com.umeng.socialize.media;

public class UMMin extends UMWeb {

    private String path;
    private String userName;

    public UMMin(String webPageUrl) {
        super(webPageUrl);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
