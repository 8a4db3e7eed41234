/*
 * Stand-in for the Ximalaya open SDK (not served by any registry): a track, with its album, its
 * play addresses and the position where it was last left (which the player stand-in keeps). It
 * goes into an Intent as its JSON.
 */
package com.ximalaya.ting.android.opensdk.model.track;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.album.SubordinatedAlbum;

public class Track extends PlayableModel implements Parcelable {

    private String trackTitle;
    private SubordinatedAlbum album;
    private String coverUrlSmall;
    private String coverUrlMiddle;
    private String coverUrlLarge;
    private int duration;
    private int playCount;
    private long createdAt;
    private long updatedAt;
    private int lastPlayedMills;
    private boolean free;
    private boolean paid;
    private String playUrl32;
    private int playSize32;
    private String playUrl24M4a;
    private String playSize24M4a;
    private String playUrl64M4a;
    private String playSize64m4a;

    public String getTrackTitle() {
        return trackTitle;
    }

    public void setTrackTitle(String trackTitle) {
        this.trackTitle = trackTitle;
    }

    public SubordinatedAlbum getAlbum() {
        return album;
    }

    public void setAlbum(SubordinatedAlbum album) {
        this.album = album;
    }

    public String getCoverUrlMiddle() {
        return coverUrlMiddle;
    }

    public void setCoverUrlSmall(String coverUrlSmall) {
        this.coverUrlSmall = coverUrlSmall;
    }

    public void setCoverUrlMiddle(String coverUrlMiddle) {
        this.coverUrlMiddle = coverUrlMiddle;
    }

    public void setCoverUrlLarge(String coverUrlLarge) {
        this.coverUrlLarge = coverUrlLarge;
    }

    /** In seconds. */
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    /** Where the player left this track, in milliseconds; 0 when it was played to its end or not yet. */
    public int getLastPlayedMills() {
        return lastPlayedMills;
    }

    public void setLastPlayedMills(int lastPlayedMills) {
        this.lastPlayedMills = lastPlayedMills;
    }

    public boolean isFree() {
        return free;
    }

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void setPlayUrl32(String playUrl32) {
        this.playUrl32 = playUrl32;
    }

    public void setPlaySize32(int playSize32) {
        this.playSize32 = playSize32;
    }

    public void setPlayUrl24M4a(String playUrl24M4a) {
        this.playUrl24M4a = playUrl24M4a;
    }

    public void setPlaySize24M4a(String playSize24M4a) {
        this.playSize24M4a = playSize24M4a;
    }

    public void setPlayUrl64M4a(String playUrl64M4a) {
        this.playUrl64M4a = playUrl64M4a;
    }

    public void setPlaySize64m4a(String playSize64m4a) {
        this.playSize64m4a = playSize64m4a;
    }

    /** The address the player plays: the best quality the track has. */
    public String getPlayUrl() {
        for (String url : new String[] {playUrl64M4a, playUrl32, playUrl24M4a}) {
            if (url != null && !url.isEmpty()) {
                return url;
            }
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Packs the whole track into the parcel as one Gson JSON string, including the nested
        // album and the dataId and kind fields from PlayableModel. The SDK's Track writes its
        // fields one by one, so only a parcel written by this stub reads back through CREATOR.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<Track> CREATOR = new Creator<Track>() {
        @Override
        public Track createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), Track.class);
        }

        @Override
        public Track[] newArray(int size) {
            return new Track[size];
        }
    };
}
