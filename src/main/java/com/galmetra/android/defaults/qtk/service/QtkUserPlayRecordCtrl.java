/*
 * Turns the SDK's track data into UserPlayRecord objects at three points in playback and passes
 * each one to QtkUserPlayRecordService.saveUserPlayRecord. A start record carries a start
 * timestamp. Switch and stop records carry an end timestamp and a played duration. The start and
 * stop variants read the current track from the QtkPlayService singleton; the switch variant gets
 * the outgoing track from the SDK callback. Ids are stored as strings, and each record is tagged
 * with the caller's dimension.
 */
package com.galmetra.android.defaults.qtk.service;

import com.galmetra.android.defaults.qtk.domain.UserPlayRecord;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.Date;

public class QtkUserPlayRecordCtrl {

    /**
     * 保存开始播放时记录的信息
     */
    public static void saveStartPlayRecord(String dimension) {
        // This is null when nothing is loaded or the current sound is not a Track, and in that
        // case no record is saved.
        Track track = QtkPlayService.getInstance().getCurrentTrack();
        if (track != null) {
            UserPlayRecord userPlayRecord = new UserPlayRecord();
            // Appending an empty string turns the numeric ids into strings.
            userPlayRecord.setSoundId(track.getDataId()+"");
            userPlayRecord.setSoundName(track.getTrackTitle());
            userPlayRecord.setAlbumId(track.getAlbum().getAlbumId()+"");
            userPlayRecord.setDimension(dimension);
            userPlayRecord.setSoundDuration(track.getDuration());
            userPlayRecord.setStartTime(new Date().getTime());
            QtkUserPlayRecordService.saveUserPlayRecord(userPlayRecord);
        }
    }

    /**
     * 用于保存音频切换时，前一个音频的播放记录
     */
    public static void saveLastPlayRecord(PlayableModel playableModel, String dimension) {
        if (playableModel != null) {
            Track lastTrack = (Track) playableModel;
            UserPlayRecord record = new UserPlayRecord();
            record.setSoundId(lastTrack.getDataId()+"");
            record.setSoundName(lastTrack.getTrackTitle());
            record.setSoundDuration(lastTrack.getDuration());
            record.setAlbumId(lastTrack.getAlbum().getAlbumId()+"");
            record.setDimension(dimension);
            record.setEndTime(new Date().getTime());
            // A value of zero is taken to mean the whole track was played, so the full duration is
            // stored. Any other value is divided by 1000 with integer truncation, so 95500 becomes
            // 95.
            int playedTime = lastTrack.getLastPlayedMills();
            if(playedTime == 0 ){
                record.setPlayDuration(lastTrack.getDuration());
            }
            else {
                record.setPlayDuration(playedTime/1000);
            }
            QtkUserPlayRecordService.saveUserPlayRecord(record);
        }
    }


    /**
     * 保存播放结束时的播放记录
     */
    public static void saveEndPlayRecord(String dimension) {
        // Reads the track that is current at stop time, not the one passed in by a callback.
        Track track = QtkPlayService.getInstance().getCurrentTrack();
        if (track != null) {
            UserPlayRecord record = new UserPlayRecord();
            record.setSoundId(track.getDataId()+"");
            record.setSoundName(track.getTrackTitle());
            record.setSoundDuration(track.getDuration());
            record.setAlbumId(track.getAlbum().getAlbumId()+"");
            record.setDimension(dimension);
            record.setEndTime(new Date().getTime());
            // Uses the same duration rule as saveLastPlayRecord: zero gives the full duration,
            // anything else gives the value divided by 1000.
            int playedTime = track.getLastPlayedMills();
            if(playedTime == 0 ){
                record.setPlayDuration(track.getDuration());
            }
            else {
                record.setPlayDuration(playedTime/1000);
            }
            QtkUserPlayRecordService.saveUserPlayRecord(record);
        }
    }
}
