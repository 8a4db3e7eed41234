/*
 * Drives a compact now-playing bar for the track held by QtkPlayService: cover, titles, like
 * toggle, play/pause, next and a circular progress ring. The fragment registers as a
 * TrackStateListener in onCreate and unregisters in onDestroy. The service's callbacks move the
 * ring, switch the play/pause icon and spin or stop the cover, and a track change re-reads
 * everything through updateData, which also runs on each resume. The presenter reports whether the
 * current track is a favorite, and that flag decides whether the like button adds or removes it.
 * Tapping the bar opens the full player.
 */
package com.galmetra.android.defaults.qtk.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmetra.android.defaults.MainApplication;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.app.business.base.BaseMVPFragment;
import com.galmetra.android.defaults.app.utils.ImageLoader;
import com.galmetra.android.defaults.home.util.ListUtil;
import com.galmetra.android.defaults.qtk.presenter.QtkFloatPlayPresenter;
import com.galmetra.android.defaults.qtk.service.QtkPlayService;
import com.galmetra.android.defaults.qtk.service.TrackStateListener;
import com.galmetra.android.defaults.qtk.util.CircleProgressBar;
import com.galmetra.android.defaults.qtk.view.QtkFloatPlayView;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.List;

public class QtkFloatPlayFragment extends BaseMVPFragment<QtkFloatPlayPresenter> implements QtkFloatPlayView,TrackStateListener{
    private TextView mTrackNameTextView;
    private TextView mAlbumNameTextView;
    private ImageView mCoverImageView;
    private ImageView likeImageView;
    private ImageView playPauseImageView;
    private ImageView nextTrackImageView;
    private CircleProgressBar mCircleProgressBar;
    private Track mCurrentTrack;
    /**
     * Favorite state of the current track as last reported by the presenter or by a successful add
     * or remove. The like button uses it to choose between removing and adding.
     */
    private boolean isLike;
    /**
     * Endless cover rotation. stopPlayCoverAnim re-bases its start angle so that a later start
     * continues from where it stopped.
     */
    private ObjectAnimator mObjectAnimator;
    View fragmentView;
    @Override
    protected QtkFloatPlayPresenter initPresenter() {
        return new QtkFloatPlayPresenter(this);
    }

    public static QtkFloatPlayFragment newInstance() {
        QtkFloatPlayFragment fragment = new QtkFloatPlayFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener spans the whole fragment lifetime, from onCreate to onDestroy, so it stays
        // registered while the view is torn down and recreated.
        QtkPlayService.getInstance().addTrackStateListener(this);
    }

    /**
     * Any earlier animator is cancelled before a new one is built, because each onCreateView
     * inflates a new cover view that the new animator must target.
     */
    private void initAnimator() {
        if (mObjectAnimator!=null) {
            mObjectAnimator.cancel();
        }
        mObjectAnimator = ObjectAnimator.ofFloat(
                mCoverImageView,
                View.ROTATION,
                new float[]{0.0f, 360.0f});
        mObjectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // One full turn takes 20000 ms, which with the linear interpolator is a steady 18 degrees
        // per second.
        mObjectAnimator.setDuration(20000);
        LinearInterpolator lir = new LinearInterpolator();
        mObjectAnimator.setInterpolator(lir);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.qtk_play_float_music_layout, container, false);
        fragmentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), QtkPlayActivity.class);
                getActivity().startActivity(intent);
            }
        });
        // initViews must run first because initAnimator binds the animator to the mCoverImageView
        // it looks up.
        initViews();
        initAnimator();
        return fragmentView;
    }

    private void initViews() {
        mTrackNameTextView = (TextView)fragmentView.findViewById(R.id.qtk_play_float_music_layout_track_name);
        mAlbumNameTextView = (TextView)fragmentView.findViewById(R.id.qtk_play_float_music_layout_album_name);
        mCoverImageView = (ImageView)fragmentView.findViewById(R.id.qtk_play_float_music_layout_cover);
        likeImageView = (ImageView)fragmentView.findViewById(R.id.qtk_play_float_music_layout_like);
        playPauseImageView = (ImageView)fragmentView.findViewById(R.id.qtk_play_float_music_layout_play);
        nextTrackImageView = (ImageView)fragmentView.findViewById(R.id.qtk_play_float_music_layout_next_track);
        mCircleProgressBar = (CircleProgressBar)fragmentView.findViewById(R.id.qtk_play_float_music_layout_progress_bar);
        // The play/pause icon starts from the service's current state. onResume then sets it
        // again, together with the animation.
        if (QtkPlayService.getInstance().isPlaying()) {
            playPauseImageView.setImageResource(R.drawable.qtk_play_float_music_pause);
        } else {
            playPauseImageView.setImageResource(R.drawable.qtk_play_float_music_play);
        }
        likeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Track currentTrack = mCurrentTrack;
                if (currentTrack!=null) {
                    // When the track is already a favorite, this removes it by data id. Otherwise
                    // it adds the track with its title and album id, and showAddMyFavoriteSuccess
                    // or showRemoveMyFavoriteSuccess flips the icon afterwards.
                    if (isLike) {
                        mPresenter.removeMyFavorite(MainApplication.getUserId_2(),String.valueOf(currentTrack.getDataId()));
                    } else if (currentTrack.getAlbum()!=null) {
                        String channelID = null;
                        // The channel id is always sent as null. A track without an album is
                        // not added, matching the album check in updateData.
                        mPresenter.addMyFavorite(String.valueOf(currentTrack.getDataId()),currentTrack.getTrackTitle(),String.valueOf(currentTrack.getAlbum().getAlbumId()),channelID);
                    }
                }
            }
        });
        playPauseImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon and the cover spin change at once on tap. The onPlayStart and
                // onPlayStop callbacks later set the same state again.
                if (QtkPlayService.getInstance().isPlaying()) {
                    QtkPlayService.getInstance().pause();
                    playPauseImageView.setImageResource(R.drawable.qtk_play_float_music_play);
                    stopPlayCoverAnim();
                } else {
                    playPauseImageView.setImageResource(R.drawable.qtk_play_float_music_pause);
                    QtkPlayService.getInstance().play();
                    startPlayCoverAnim();
                }
            }
        });
        nextTrackImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap changes no views here; the bar changes only through the listener
                // callbacks.
                QtkPlayService.getInstance().playNext();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        updateData();
    }

    /**
     * Re-reads the current track and redraws cover, titles, next icon and play state. A fresh
     * favorite check is requested each time, and until showAlbumLikeStatus answers, isLike keeps
     * the previous track's value.
     */
    private void updateData() {
        mCurrentTrack = QtkPlayService.getInstance().getCurrentTrack();
        if (mCurrentTrack!=null) {
            ImageLoader.setRoundImageView(mCoverImageView, mCurrentTrack.getCoverUrlMiddle(), R.drawable.qtk_play_track_default_cover,this);
            mTrackNameTextView.setText(mCurrentTrack.getTrackTitle());
            String albumName = "";
            if (mCurrentTrack.getAlbum()!=null) {
                albumName = mCurrentTrack.getAlbum().getAlbumTitle();
            }
            mAlbumNameTextView.setText("专辑："+albumName);
            mPresenter.checkIsExistByReferId(String.valueOf(mCurrentTrack.getDataId()));
        }
        List<Track> playList = QtkPlayService.getInstance().getPlayList();
        // The next icon is gray for a one-track list and normal for two or more. When ListUtil
        // reports the list as empty, the icon is left as it was.
        if (ListUtil.isNotEmptyList(playList)) {
            if (playList.size()<2) {
                nextTrackImageView.setImageResource(R.drawable.qtk_play_float_music_next_gray);
            } else {
                nextTrackImageView.setImageResource(R.drawable.qtk_play_float_music_next);
            }
        }
        if (QtkPlayService.getInstance().isPlaying()) {
            playPauseImageView.setImageResource(R.drawable.qtk_play_float_music_pause);
            startPlayCoverAnim();
        } else {
            playPauseImageView.setImageResource(R.drawable.qtk_play_float_music_play);
            stopPlayCoverAnim();
        }
    }

    @Override
    public void showAlbumLikeStatus(boolean isLike) {
        this.isLike = isLike;
        if (this.isLike) {
            likeImageView.setImageResource(R.drawable.qtk_play_float_music_like);
        } else {
            likeImageView.setImageResource(R.drawable.qtk_play_float_music_unlike);
        }
    }

    @Override
    public void showAddMyFavoriteSuccess() {
        isLike = true;
        likeImageView.setImageResource(R.drawable.qtk_play_float_music_like);
    }

    @Override
    public void showRemoveMyFavoriteSuccess() {
        isLike = false;
        likeImageView.setImageResource(R.drawable.qtk_play_float_music_unlike);
    }

    @Override
    public void updateProgress(int currentPosition, int duration) {
        // Negative values are clamped to 0 before reaching the ring. For example (-500, 180000)
        // becomes progress 0 and max 180000, and (-1, -1) becomes 0 and 0.
        int progress = currentPosition;
        int max = duration;
        if (progress < 0) {
            progress = 0;
        }
        if (max < 0) {
            max = 0;
        }
        mCircleProgressBar.setMax(max);
        mCircleProgressBar.setProgress(progress);
    }

    @Override
    public void updateTrackinfo(PlayableModel oldModel, PlayableModel curModel) {
        // Any track change from the service triggers a full refresh; the old and new models are
        // not inspected.
        updateData();
    }

    @Override
    public void onPlayStop() {
        playPauseImageView.setImageResource(R.drawable.qtk_play_float_music_play);
        stopPlayCoverAnim();
    }

    @Override
    public void onPlayStart() {
        playPauseImageView.setImageResource(R.drawable.qtk_play_float_music_pause);
        startPlayCoverAnim();
    }

    private void startPlayCoverAnim() {
        // Starting only when the animator is not running keeps repeated play callbacks from
        // restarting the spin.
        if (mObjectAnimator!=null && !mObjectAnimator.isRunning()) {
            mObjectAnimator.start();
        }
    }

    private void stopPlayCoverAnim() {
        if (mObjectAnimator!=null && mObjectAnimator.isRunning()) {
            mObjectAnimator.cancel();
            // restart the next rotation from the angle where it stopped
            float oldAngle = (float)mObjectAnimator.getAnimatedValue();
            // For example, a spin cancelled at 90 degrees becomes 90 to 450, so the next start
            // continues from 90 instead of jumping back to 0.
            mObjectAnimator.setFloatValues(oldAngle, oldAngle + 360.0f);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The spin is stopped and the listener removed, so the service no longer calls into this
        // destroyed fragment.
        stopPlayCoverAnim();
        QtkPlayService.getInstance().removeTrackStateListener(this);
    }
}
