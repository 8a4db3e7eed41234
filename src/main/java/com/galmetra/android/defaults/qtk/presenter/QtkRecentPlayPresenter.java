/*
 * Loads the recent-play list in two stages. loadData fetches the user's play records, the success
 * callback asks the model for the matching tracks, and getBatchTracksSuccess hands both lists to
 * QtkRecentPlayView. Album details and track lists by id use the same pattern: progress is shown
 * before the request and hidden in the callback. Paid playback first calls isChargeTrack, and only
 * a balance of exactly -1 leads on to fetching the charge track list, whose OpenTrackInfo items
 * are converted to Track before display.
 */
package com.galmetra.android.defaults.qtk.presenter;

import com.galmetra.android.defaults.app.business.base.BaseMVPPresenter;
import com.galmetra.android.defaults.app.business.domain.AppErrorInfo;
import com.galmetra.android.defaults.qtk.domain.OpenTrackInfo;
import com.galmetra.android.defaults.qtk.domain.UserPlayRecord;
import com.galmetra.android.defaults.qtk.model.QtkRecentPlayModel;
import com.galmetra.android.defaults.qtk.util.OpenTrackInfoToTrackUtil;
import com.galmetra.android.defaults.qtk.view.QtkRecentPlayView;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.util.ArrayList;
import java.util.List;

public class QtkRecentPlayPresenter extends BaseMVPPresenter<QtkRecentPlayView, QtkRecentPlayModel> {

    public QtkRecentPlayPresenter(QtkRecentPlayView baseView) {
        attachView(baseView);
    }

    @Override
    protected QtkRecentPlayModel initModel() {
        return new QtkRecentPlayModel(this);
    }

    public void loadData() {
        if (mView != null) {
            mView.showProgress();
        }
        // Progress stays visible until the batch-track step finishes or either step fails.
        mModel.getUserPlayRecord();
    }

    /**
     * Does not hide progress, so the chained getBatchTracks request keeps the same indicator
     * running. The records are passed along so they can be paired with the tracks later.
     */
    public void getUserPlayRecordSuccess(List<UserPlayRecord> userPlayRecordList) {
        ((QtkRecentPlayModel)mModel).getBatchTracks(userPlayRecordList);
    }

    public void getUserPlayRecordFailed(AppErrorInfo appErrorInfo) {
        if (mView != null) {
            mView.hideProgress();
            // A failed record lookup shows the empty view rather than an error message.
            mView.showEmptyView();
        }
    }

    /**
     * Both lists go to the view together, so it receives the tracks and the play records they were
     * fetched for.
     */
    public void getBatchTracksSuccess(List<Track> trackList,List<UserPlayRecord> userPlayRecordList) {
        if (mView != null) {
            mView.hideProgress();
            ((QtkRecentPlayView) mView).showRecentPlayList(trackList,userPlayRecordList);
        }
    }

    /**
     * The failure carries only a string, so an AppErrorInfo is built with that string as its
     * cause.
     */
    public void getBatchTracksFailed(String ids) {
        if (mView != null) {
            mView.hideProgress();
            AppErrorInfo appErrorInfo = new AppErrorInfo();
            appErrorInfo.setErrorCode("");
            appErrorInfo.setCause(ids);
            mView.showErrorMessage(appErrorInfo);
        }
    }

    public void getAlbumDetail(String id) {
        if (mView != null) {
            mView.showProgress();
        }
        mModel.getAlbumDetail(id);
    }

    public void getAlbumDetailSuccess(List<Album> albumList) {
        if (mView != null) {
            mView.hideProgress();
            ((QtkRecentPlayView)mView).showAlbumDetail(albumList);
        }
    }

    /**
     * Progress is hidden on this path, as in getAlbumDetailSuccess.
     */
    public void getAlbumDetailFailed(String ids) {
        // The error info is built before the null check, but it is used only when a view is
        // attached.
        AppErrorInfo appErrorInfo = new AppErrorInfo();
        appErrorInfo.setErrorCode("");
        appErrorInfo.setCause(ids);
        if (mView != null) {
            mView.hideProgress();
            mView.showErrorMessage(appErrorInfo);
        }
    }

    public void getTrackListById(long id) {
        if (mView != null) {
            mView.showProgress();
        }
        mModel.getTrackListById(id);
    }

    public void getTrackListByIdSuccess(TrackList trackList) {
        if (mView != null) {
            mView.hideProgress();
            // Progress is hidden even when the track list is null, and in that case nothing is
            // shown.
            if (trackList != null) {
                ((QtkRecentPlayView) mView).showTrackList(trackList.getTracks());
            }
        }
    }

    public void getTrackListByIdFailed(AppErrorInfo appErrorInfo) {
        if (mView != null) {
            mView.hideProgress();
            mView.showErrorMessage(appErrorInfo);
        }
    }

    /**
     * No progress is shown for the permission check.
     */
    public void isChargeTrack(long albumId) {
        mModel.isChargeTrack(albumId);
    }

    public void isChargeTrackSuccess(Double maxBalance, long id) {
        // Null is tested first because comparing a null Double with -1 unboxes it and throws
        // NullPointerException. For example, -1.0 loads the tracks for id, while 0.0 or null shows
        // the no-permission message without touching progress.
        if (maxBalance != null && maxBalance == -1) {
            getChargeTrackList(id);
        } else {
            AppErrorInfo appErrorInfo = new AppErrorInfo();
            appErrorInfo.setCause("您暂无播放权限哦");
            if (mView != null) {
                mView.showErrorMessage(appErrorInfo);
            }
        }
    }

    public void isChargeTrackFailed(AppErrorInfo appErrorInfo) {
        if (mView != null) {
            mView.showErrorMessage(appErrorInfo);
        }
    }

    /**
     * Private and reached only from isChargeTrackSuccess. The result comes back through
     * getChargeTrackListSuccess.
     */
    private void getChargeTrackList(long albumID) {
        mModel.getChargeAlbumTrackList(albumID);
    }

    public void getChargeTrackListSuccess(List<OpenTrackInfo> openTrackInfoList) {
        if (mView != null) {
            mView.hideProgress();
            // A null list hides progress and shows nothing.
            if(openTrackInfoList != null) {
                // Sized to the input, but null entries are skipped. For example, three entries
                // with one null yield two tracks.
                List<Track> trackList = new ArrayList<>(openTrackInfoList.size());
                for(OpenTrackInfo openTrackInfo : openTrackInfoList) {
                    if(openTrackInfo != null) {
                        Track track = OpenTrackInfoToTrackUtil.openTrackInfoToTrack(openTrackInfo);
                        trackList.add(track);
                    }
                }
                ((QtkRecentPlayView) mView).showTrackList(trackList);
            }
        }
    }
}
