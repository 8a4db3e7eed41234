/*
 * Bean for what a page shows when a video ends: a type code, a text, a title and a link; only the
 * text has a getter.
 */
package com.teldalin.campo.jsobject;

/** What a page shows when its video ends (VideoPlayerPlugin's "end"): a text and a button. */
public class VideoEndTips {
    private int type;
    private String text, title, url;

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
