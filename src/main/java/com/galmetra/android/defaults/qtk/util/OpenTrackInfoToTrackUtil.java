/*
 * Converts track info from the app's backend into an SDK Track that can be handed to
 * QtkPlayService. Basic fields are copied one to one, and the track is marked unpaid with kind
 * "track". When play info is present, its three AAC streams fill the Track's three URL and size
 * slots.
 */
package com.galmetra.android.defaults.qtk.util;

import com.galmetra.android.defaults.qtk.domain.OpenPlayInfo;
import com.galmetra.android.defaults.qtk.domain.OpenTrackInfo;
import com.ximalaya.ting.android.opensdk.model.track.Track;

/**
 * 类OpenTrackInfoToTrackUtil的功能描述:
 *     将 OpenTrackInfo 转换为 Track 类型。
 */
public class OpenTrackInfoToTrackUtil {
    /**
     * openTrackInfo must not be null, and the returned Track has no album set.
     */
    public static Track openTrackInfoToTrack(OpenTrackInfo openTrackInfo){
        Track openTrack = new Track();
        openTrack.setDataId(openTrackInfo.getTrackId());
        openTrack.setTrackTitle(openTrackInfo.getTrackTitle());
        openTrack.setCoverUrlSmall(openTrackInfo.getCoverUrlSmall());
        openTrack.setCoverUrlMiddle(openTrackInfo.getCoverUrlMiddle());
        openTrack.setCoverUrlLarge(openTrackInfo.getCoverUrlLarge());
        openTrack.setPlayCount(openTrackInfo.getPlayCount());
        openTrack.setDuration(openTrackInfo.getDuration());
        openTrack.setCreatedAt(openTrackInfo.getCreatedAt());
        openTrack.setUpdatedAt(openTrackInfo.getUpdatedAt());
        // Paid is always false on the result, whatever the source track was.
        openTrack.setPaid(false);
        openTrack.setKind("track");

        //playUrl32、playSize32、playUrl64M4a、playSize64M4a赋值
        OpenPlayInfo openPlayInfo = openTrackInfo.getPlayInfo();
        if(openPlayInfo!=null){
            // Slots are filled by position: getPlayUrl24Aac goes to setPlayUrl24M4a,
            // getPlayUrl64Aac to setPlayUrl32, and getPlayUrl128Aac to setPlayUrl64M4a; a null URL
            // becomes an empty string.
            openTrack.setPlayUrl24M4a(openPlayInfo.getPlayUrl24Aac() != null ? openPlayInfo.getPlayUrl24Aac() : "");
            openTrack.setPlaySize24M4a(String.valueOf(openPlayInfo.getPlaySize24Aac()));

            openTrack.setPlayUrl32(openPlayInfo.getPlayUrl64Aac() != null ? openPlayInfo.getPlayUrl64Aac() : "");
            // A null size for the 64 stream becomes 0.
            openTrack.setPlaySize32(openPlayInfo.getPlaySize64Aac() != null ? openPlayInfo.getPlaySize64Aac() : 0);

            openTrack.setPlayUrl64M4a(openPlayInfo.getPlayUrl128Aac() != null ? openPlayInfo.getPlayUrl128Aac() : "");
            openTrack.setPlaySize64m4a(String.valueOf(openPlayInfo.getPlaySize128Aac()));
        }
        // When play info is null, every play URL and size keeps the Track's default.
        return openTrack;
    }
}
