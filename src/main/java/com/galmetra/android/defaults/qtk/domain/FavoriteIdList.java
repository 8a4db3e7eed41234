/*
 * Mutable holder for two lists of id strings, one for tracks and one for albums. Its setters and
 * getters store and return the caller's list references as they are, without copying, and both
 * lists start as null.
 */
package com.galmetra.android.defaults.qtk.domain;

import java.util.List;

/**
 * 收藏专辑列表，声音列表实体类
 */
public class FavoriteIdList {

    private List<String> mTrackIdList;

    private List<String> mAlbumIdList;

    public List<String> getTrackIdList() {
        return mTrackIdList;
    }

    public void setTrackIdList(List<String> trackIdList) {
        mTrackIdList = trackIdList;
    }

    public List<String> getAlbumIdList() {
        return mAlbumIdList;
    }

    public void setAlbumIdList(List<String> albumIdList) {
        mAlbumIdList = albumIdList;
    }
}
