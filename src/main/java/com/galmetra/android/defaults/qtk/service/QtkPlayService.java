/*
 * Wraps the SDK's XmPlayerManager in a lazily built, process-wide singleton that the UI calls to
 * play, pause, seek and switch tracks. The constructor attaches one SDK status listener. On start,
 * stop and track switch, that listener first saves a play record through QtkUserPlayRecordCtrl,
 * tagged with the static dimension, and then forwards the event to each registered
 * TrackStateListener. Progress events are only forwarded. releasePlayService clears the listeners,
 * stops playback, releases the SDK and drops the instance, so the next getInstance() builds and
 * initialises a fresh one.
 */
package com.galmetra.android.defaults.qtk.service;

import com.galmetra.android.defaults.MainApplication;
import com.galmetra.android.defaults.home.util.ListUtil;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

import java.util.ArrayList;
import java.util.List;

public class QtkPlayService {

    /**
     * All playback calls go to this manager; playList swaps in a freshly fetched and initialised
     * one when the SDK reports it is not connected.
     */
    XmPlayerManager mXmPlayerManager;

    /**
     * Listeners are notified in the order they were added; addTrackStateListener keeps out entries
     * that are already equal to one in the list.
     */
    private List<TrackStateListener> mListeners = new ArrayList<>() ;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile QtkPlayService mInstance;
    /**
     * Read at the moment each callback fires, so each saved record carries whatever value is set
     * when the track starts, stops or switches.
     */
    public static String dimension;




    private QtkPlayService() {
        mXmPlayerManager = XmPlayerManager.getInstance(MainApplication.getInstance());
        mXmPlayerManager.init();
        mXmPlayerManager.addPlayerStatusListener(new IXmPlayerStatusListener() {
            @Override
            public void onPlayStart() {
                // The start record is saved before any listener hears of the start.
                QtkUserPlayRecordCtrl.saveStartPlayRecord(dimension);
                for (int i = 0; i < mListeners.size(); i++){
                    mListeners.get(i).onPlayStart();
                }
            }

            @Override
            public void onPlayPause() {

            }

            @Override
            public void onPlayStop() {
                QtkUserPlayRecordCtrl.saveEndPlayRecord(dimension);
                for (int i = 0; i < mListeners.size(); i++){
                    mListeners.get(i).onPlayStop();
                }
            }

            @Override
            public void onSoundPlayComplete() {

            }

            @Override
            public void onSoundPrepared() {

            }

            @Override
            public void onSoundSwitch(PlayableModel lastModel, PlayableModel curModel) {
                // lastModel is the track being left, so its record is closed out here;
                // saveLastPlayRecord skips a null lastModel.
                QtkUserPlayRecordCtrl.saveLastPlayRecord(lastModel,dimension);
                for (int i = 0; i < mListeners.size(); i++){
                    mListeners.get(i).updateTrackinfo(lastModel,curModel);
                }
            }

            @Override
            public void onBufferingStart() {

            }

            @Override
            public void onBufferingStop() {

            }

            @Override
            public void onBufferProgress(int i) {

            }

            @Override
            public void onPlayProgress(int i, int i1) {
                for (int j = 0; j < mListeners.size(); j++){
                    mListeners.get(j).updateProgress(i,i1);
                }
            }

            @Override
            public boolean onError(XmPlayerException e) {
                // Errors are neither recorded nor passed on to the listeners.
                return false;
            }
        });
    }

    /**
     * The first call constructs the manager and registers the status listener; later calls skip
     * the lock once the field is set.
     */
    public static QtkPlayService getInstance() {
        if (mInstance == null) {
            synchronized (QtkPlayService.class) {
                if (mInstance == null) {
                    mInstance = new QtkPlayService();
                }
            }
        }
        return mInstance;
    }

    public void addTrackStateListener(TrackStateListener trackStateListener){
            if(mListeners !=null && !mListeners.contains(trackStateListener)){
                mListeners.add(trackStateListener);
            }
    }

    public void playList(List<Track>list, int playIndex){
        // Only this method checks the connection before use; the other controls call the current
        // manager directly.
        if(!mXmPlayerManager.isConnected()){//判断状态是否正常，不正常重新初始化
            mXmPlayerManager = XmPlayerManager.getInstance(MainApplication.getInstance());
            mXmPlayerManager.init();
        }
        mXmPlayerManager.playList(list, playIndex);
    }

    public void setPlayList(List<Track>list, int playIndex){
        mXmPlayerManager.setPlayList(list, playIndex);
    }

    public void playOrPause(){
        if(mXmPlayerManager.isPlaying()){
            mXmPlayerManager.pause();
        }
        else {
            mXmPlayerManager.play();
        }
    }

    public void play(){
        mXmPlayerManager.play();
    }

    public void pause(){
        mXmPlayerManager.pause();
    }

    public void playNext(){
        mXmPlayerManager.playNext();
    }

    public void playPre(){
        mXmPlayerManager.playPre();
    }

    public void stop() {
        if (mXmPlayerManager != null) {
            mXmPlayerManager.stop();
        }
    }

    public boolean isPlaying(){
        return mXmPlayerManager.isPlaying();
    }

    /**
     * Converts a position within a total into a fraction with float division, so 30 of 120 seeks
     * to 0.25.
     */
    public void seekToByPercent(int position,int total){
        mXmPlayerManager.seekToByPercent((float)position/(float)total);
    }
    public Track getCurrentTrack(){
       PlayableModel currSound = mXmPlayerManager.getCurrSound();
        // A current sound that is not a Track is reported as null, just like having no sound at
        // all.
        if(currSound != null && currSound instanceof Track )
            return ((Track) currSound);
        else {
            return null;
        }
    }

    public List<Track> getPlayList(){
       return  mXmPlayerManager.getPlayList();
    }

    public void removeTrackStateListener(TrackStateListener trackStateListener){
       // Removal goes by equals and does nothing when the listener is absent.
       if(ListUtil.isNotEmptyList(mListeners)) mListeners.remove(trackStateListener);
    }

    /**
     * 释放player
     */
    public void releasePlayService() {
        // Walks backwards because each removal shrinks the list; counting upwards would skip every
        // other entry.
        for(int i = mListeners.size() - 1; i >= 0;i--){
            removeTrackStateListener(mListeners.get(i));
        }
        if (mXmPlayerManager != null) {
            mXmPlayerManager.stop();
        }
        XmPlayerManager.release();
        // Clearing the field makes the next getInstance() create a new manager and re-register the
        // status listener.
        mInstance = null;
    }
}
