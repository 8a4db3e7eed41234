/*
 * Carries a track's play address and size at three AAC qualities: 24, 64 and 128. The sizes are
 * boxed Integers and may be null, so unboxing one without a check can throw a
 * NullPointerException.
 */
package com.galmetra.android.defaults.qtk.domain;

/**
 * The play addresses of a track the company's own server keeps, and their sizes in bytes.
 */
public class OpenPlayInfo {

    private String playUrl24Aac;
    private Integer playSize24Aac;
    private String playUrl64Aac;
    private Integer playSize64Aac;
    private String playUrl128Aac;
    private Integer playSize128Aac;

    public String getPlayUrl24Aac() {
        return playUrl24Aac;
    }

    public Integer getPlaySize24Aac() {
        return playSize24Aac;
    }

    public String getPlayUrl64Aac() {
        return playUrl64Aac;
    }

    public Integer getPlaySize64Aac() {
        return playSize64Aac;
    }

    public String getPlayUrl128Aac() {
        return playUrl128Aac;
    }

    public Integer getPlaySize128Aac() {
        return playSize128Aac;
    }
}
