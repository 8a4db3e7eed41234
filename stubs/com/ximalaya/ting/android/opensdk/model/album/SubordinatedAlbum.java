// Stand-in for the Ximalaya open SDK (not served by any registry): the album a track belongs to.
package com.ximalaya.ting.android.opensdk.model.album;

public class SubordinatedAlbum {

    private long albumId;
    private String albumTitle;
    private String coverUrlSmall;
    private String coverUrlMiddle;
    private String coverUrlLarge;
    private String recSrc;
    private long uptoDateTime;

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
    }

    public void setCoverUrlSmall(String coverUrlSmall) {
        this.coverUrlSmall = coverUrlSmall;
    }

    public String getCoverUrlMiddle() {
        return coverUrlMiddle;
    }

    public void setCoverUrlMiddle(String coverUrlMiddle) {
        this.coverUrlMiddle = coverUrlMiddle;
    }

    public void setCoverUrlLarge(String coverUrlLarge) {
        this.coverUrlLarge = coverUrlLarge;
    }

    public void setRecSrc(String recSrc) {
        this.recSrc = recSrc;
    }

    public void setUptoDateTime(long uptoDateTime) {
        this.uptoDateTime = uptoDateTime;
    }
}
