// Stand-in for the Ximalaya open SDK (not served by any registry): an album found by a search.
package com.ximalaya.ting.android.opensdk.model.customized;

public class CustomizedSearch {

    private long id;
    private String title;
    private String intro;
    private String coverUrlMiddle;
    private long includeTrackCount;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public String getCoverUrlMiddle() {
        return coverUrlMiddle;
    }

    public long getIncludeTrackCount() {
        return includeTrackCount;
    }
}
