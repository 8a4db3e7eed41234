/*
 * Pairs a WebView with a PostMsg. Both are set through the constructor and can be replaced later
 * through setters; neither is checked for null.
 */
package com.teldalin.campo.jsobject;

import android.webkit.WebView;

public class JSPostMsg{
    private WebView wb = null;
    private PostMsg postMsg = null;

    public JSPostMsg(WebView wb, PostMsg postMsg){
        this.wb = wb;
        this.postMsg = postMsg;
    }

    public WebView getWb() {
        return wb;
    }

    public void setWb(WebView wb) {
        this.wb = wb;
    }

    public PostMsg getPostMsg() {
        return postMsg;
    }

    public void setPostMsg(PostMsg postMsg) {
        this.postMsg = postMsg;
    }
}
