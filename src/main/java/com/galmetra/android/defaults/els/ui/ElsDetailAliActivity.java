/*
 * Drives one video course page through ElsDetailAliPresenter in a fixed chain. The course request
 * fills the chapter list, and a tapped video asks for its study records. Those records and the
 * locally kept position pick a start point, and the play-credential request then starts the player
 * there. Progress flows back through recordProgress, which measures study time from mPlayStartTime
 * and sends either an online update or, when closing, a final write. mPlaying, mStartPoint,
 * mPlayStartTime and mClosing are the state these steps share, so each must be set before the step
 * that reads it.
 */
package com.galmetra.android.defaults.els.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.player.source.VidAuth;
import com.blankj.utilcode.util.NetworkUtils;
import com.bumptech.glide.Glide;
import com.galmetra.android.defaults.MainApplication;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.alivc.widget.AliyunVodPlayerView;
import com.galmetra.android.defaults.app.business.base.BaseMVPActivity;
import com.galmetra.android.defaults.app.mapper.ElsCourseInfo;
import com.galmetra.android.defaults.els.domain.AliChapterInfo;
import com.galmetra.android.defaults.els.domain.AliplayAuthInfo;
import com.galmetra.android.defaults.els.domain.AliplayRecordInfo;
import com.galmetra.android.defaults.els.presenter.ElsDetailAliPresenter;
import com.galmetra.android.defaults.els.view.ElsDetailAliView;
import com.galmetra.android.defaults.els.widget.CustomExpandableListView;
import com.galmetra.lib.base.dao.AppRemoteDatabase;
import com.galmetra.lib.base.dao.CourseStudyRecordBean;

import java.util.ArrayList;
import java.util.List;

import butterknife.Unbinder;

/**
 * The page of an online video course (ONLINEVIDEOCOURSE), opened from the course page with the
 * course: its chapters and videos from the server; a tapped video plays through the VOD service's
 * play credential from where the user left it, and its progress is sent when it pauses, ends, is
 * left for another video, or the page closes. Its result is OTHERACTIVITY.
 */
public class ElsDetailAliActivity extends BaseMVPActivity<ElsDetailAliPresenter> implements ElsDetailAliView {

    /**
     * These views are used only after the binder is created in onCreate.
     */
    AliyunVodPlayerView mAliyunVodPlayerView;
    CustomExpandableListView mElsDetailAlivcList;
    ImageView mElsDetailCourseCoverImg;
    ImageView mElsDetailCoverBack;
    RelativeLayout mElsDetailCoverRl;

    private Unbinder mUnbinder;
    private ElsCourseInfo mCourseInfo;
    private List<AliChapterInfo> mChapters = new ArrayList<>();
    /**
     * The resource last tapped; null until the first tap, and set before its records are
     * requested, so the record callbacks compare against it.
     */
    private AliChapterInfo.ResourceDTO mPlaying;
    /**
     * Where the next credential starts playback; reset for each tapped video in
     * showStudyRecordList.
     */
    private long mStartPoint;
    /**
     * Start of the current study span in millis; every recordProgress reads it and resets it to
     * now, so each span is sent once.
     */
    private long mPlayStartTime;
    /**
     * Set by the first back press while a video plays; after that, recordProgress takes the
     * final-write path and hideProgress finishes the page.
     */
    private boolean mClosing;

    @Override
    protected ElsDetailAliPresenter initPresenter() {
        return new ElsDetailAliPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.els_detail_ali_activity);
        mUnbinder = new ElsDetailAliActivity_ViewBinding(this);
        // Set before any other step, so every exit, including the finish in getCourseInfoFailed,
        // returns this result.
        setResult(ElsDetailNewActivity.OTHERACTIVITY);
        // The caller must pass courseInfo, because the next line dereferences it at once.
        mCourseInfo = (ElsCourseInfo) getIntent().getSerializableExtra("courseInfo");
        // A null or empty cover path leaves the cover image as it is laid out.
        if (mCourseInfo.getCoverPath() != null && !mCourseInfo.getCoverPath().isEmpty()) {
            Glide.with(this).load(mCourseInfo.getCoverPath()).into(mElsDetailCourseCoverImg);
        }
        mElsDetailCoverBack.setOnClickListener(v -> onBackPressed());
        mAliyunVodPlayerView.setAutoPlay(true);
        // On completion the position is taken as the full duration, so the record reads 100
        // percent.
        mAliyunVodPlayerView.setOnCompletionListener(() -> recordProgress(true));
        mAliyunVodPlayerView.setOnPlayStateBtnClickListener(playType -> {
            // playType 3 records progress; any other type restarts the study span, so time before
            // it is not counted in the next record.
            if (playType == 3) {
                recordProgress(false);
            } else {
                mPlayStartTime = System.currentTimeMillis();
            }
        });
        // The course's third-party type is sent as a string.
        mPresenter.getCourseInfo(mCourseInfo.getId(), MainApplication.getUserId_2(),
                String.valueOf(mCourseInfo.getThirdCourseType()));
    }

    @Override
    public void getCourseInfoFailed() {
        // Without the chapters the page has nothing to show, so it closes with the result set in
        // onCreate.
        finish();
    }

    @Override
    public void showAliChapterList(List<AliChapterInfo> list) {
        mChapters = list;
        // A new adapter is made for each answer and reads mChapters, which the line above
        // replaced.
        mElsDetailAlivcList.setAdapter(new ChapterAdapter());
        // Every chapter is expanded, so all videos are visible without tapping a group.
        for (int i = 0; i < list.size(); i++) {
            mElsDetailAlivcList.expandGroup(i);
        }
        mElsDetailAlivcList.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            // The listener's positions index mChapters and its resource list directly; returning
            // true marks the click as handled.
            play(mChapters.get(groupPosition).getResourceDTOS().get(childPosition));
            return true;
        });
    }

    /** Sends the progress of the video that plays, then asks where the user left the tapped one. */
    private void play(AliChapterInfo.ResourceDTO resource) {
        // A paused or not-yet-started video is not recorded here.
        if (mPlaying != null && mAliyunVodPlayerView.isPlaying()) {
            recordProgress(false);
        }
        // Set before the request, so showStudyRecordList matches the answer against the new video.
        mPlaying = resource;
        mPresenter.getStudyRecordList(resource.getId(), MainApplication.getUserId_2(), mCourseInfo.getId());
    }

    @Override
    public void showStudyRecordList(List<AliplayRecordInfo> list) {
        // Example: a record for this video with rate 60 and historyTime 30000 gives a start of
        // 30000, and a kept local position of 45000 raises it to 45000. If any record of the video
        // has a rate of 100 or more, finished is true and the local position is not used.
        mStartPoint = 0;
        boolean finished = false;
        for (AliplayRecordInfo record : list) {
            // The |= keeps finished true once any matching record has reached 100; a null rate
            // never counts as finished.
            finished |= mPlaying.getId().equals(record.getResourceId()) && record.getProgressRate() != null && record.getProgressRate() >= 100;
            // a finished video starts again from its beginning
            if (mPlaying.getId().equals(record.getResourceId()) && (record.getProgressRate() == null || record.getProgressRate() < 100)) {
                // When several unfinished records match, the last one in the list wins.
                mStartPoint = record.getHistoryTime();
            }
        }
        // Math.max below uses whichever is further, the server's point or this local position.
        CourseStudyRecordBean kept = AppRemoteDatabase.Companion.getInstance().getCourseStudyRecordDao()
                .queryCourseStudyRecordByResourceId(mPlaying.getId());
        if (kept != null && !finished) {
            mStartPoint = Math.max(mStartPoint, kept.getCurrentPosition());
        }
        // The credential is requested only after the start point is fixed, because
        // showVideoPlayAuth reads it.
        mPresenter.getVideoPlayAuth(mPlaying.getVideoId());
    }

    @Override
    public void showVideoPlayAuth(AliplayAuthInfo info) {
        // mStartPoint is narrowed to int for the player call.
        playWith(info, (int) mStartPoint);
    }

    @Override
    public void refreshVideoPlayAuth(AliplayAuthInfo info) {
        // A renewed credential resumes from the current position instead of the stored start
        // point.
        playWith(info, mAliyunVodPlayerView.getCurrentPosition());
    }

    private void playWith(AliplayAuthInfo info, int startPoint) {
        // Hiding the cover layer lets the player show.
        mElsDetailCoverRl.setVisibility(View.GONE);
        VidAuth source = new VidAuth();
        source.setVid(info.getVideoId());
        source.setPlayAuth(info.getPlayAuth());
        source.setTitle(mPlaying.getTitle());
        // The study span starts when the source is handed to the player.
        mPlayStartTime = System.currentTimeMillis();
        mAliyunVodPlayerView.setAuthInfo(source, startPoint);
    }

    /** Sends the position, the percent watched and the seconds studied since the last record. */
    private void recordProgress(boolean completed) {
        long duration = mAliyunVodPlayerView.getDuration();
        // Example: a position of 50000 with a duration of 200000 gives a rate of 25.
        long position = completed ? duration : mAliyunVodPlayerView.getCurrentPosition();
        long now = System.currentTimeMillis();
        long learnTime = (now - mPlayStartTime) / 1000;
        mPlayStartTime = now;
        // A duration of 0 or less gives 0 instead of dividing by zero; learnTime truncates, so
        // 90500 ms after the span start sends 90 seconds.
        Integer progressRate = duration > 0 ? (int) (position * 100 / duration) : 0;
        // When closing, the final write goes through writeRecordWhileClose; otherwise
        // updateCourseRecord also receives whether the network is connected.
        if (mClosing) {
            mPresenter.writeRecordWhileClose(MainApplication.getUserId_2(), mCourseInfo.getCourseStandard(), mCourseInfo.getId(),
                    mPlaying.getResourceType(), mPlaying.getId(), learnTime, progressRate, position, mPlaying.getTitle(),
                    mPlaying.getVideoId(), duration);
        } else {
            mPresenter.updateCourseRecord(NetworkUtils.isConnected(), MainApplication.getUserId_2(), mCourseInfo.getCourseStandard(),
                    mCourseInfo.getId(), mPlaying.getResourceType(), mPlaying.getId(), learnTime, progressRate, position,
                    mPlaying.getTitle(), mPlaying.getVideoId(), duration);
        }
    }

    /** A video that plays is recorded first; the page closes once the server answered. */
    @Override
    public void onBackPressed() {
        // Only the first press while a video plays is intercepted; a second press, or one with
        // nothing playing, leaves normally.
        if (mPlaying != null && mAliyunVodPlayerView.isPlaying() && !mClosing) {
            mClosing = true;
            // Pausing before recording stops playback at the position that is sent.
            mAliyunVodPlayerView.pause();
            recordProgress(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        // Once mClosing is set, the next call here finishes the page.
        if (mClosing) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released before the views are unbound.
        mAliyunVodPlayerView.onDestroy();
        mUnbinder.unbind();
        super.onDestroy();
    }

    /** The chapters, each with its videos, by name. */
    private class ChapterAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return mChapters.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return mChapters.get(groupPosition).getResourceDTOS().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return mChapters.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return mChapters.get(groupPosition).getResourceDTOS().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Group and child ids are positions, which is why hasStableIds returns false.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Groups start 16dp in and videos 32dp in, so each video sits under its chapter.
            return row(convertView, mChapters.get(groupPosition).getName(), 16);
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            return row(convertView, mChapters.get(groupPosition).getResourceDTOS().get(childPosition).getTitle(), 32);
        }

        private View row(View convertView, String text, int paddingStartDp) {
            // A recycled TextView is reused; any other view, or none, gets a new TextView.
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(ElsDetailAliActivity.this);
            float density = getResources().getDisplayMetrics().density;
            // Dp are turned into pixels by density: at 2.0, a 32dp start becomes 64px and the 12dp
            // top and bottom become 24px.
            row.setPadding((int) (paddingStartDp * density), (int) (12 * density), (int) (16 * density), (int) (12 * density));
            row.setText(text);
            return row;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children must be selectable, or the child click listener set in showAliChapterList
            // would not fire.
            return true;
        }
    }
}
