/*
 * Finds the views of ElsDetailNewActivity's layout by id and stores each one in the matching field
 * of the activity, then clears those fields again on request. The one-argument constructor
 * searches from the activity window's decor view, and the two-argument one searches from any given
 * root. Both must run after the layout is in place, because every lookup is required and fails if
 * its view is missing or has another type. unbind sets the fields back to null and may run only
 * once per binding: it drops its reference to the activity and throws when called again.
 */
package com.galmetra.android.defaults.els.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.alivc.widget.AliyunVodPlayerView;
import com.galmetra.android.defaults.app.business.x5.X5WebView;

/**
 * Binds the fields of ElsDetailNewActivity marked with @BindView.
 */
public class ElsDetailNewActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; unbind sets this to null, which is how a second unbind
     * is detected.
     */
    private ElsDetailNewActivity target;

    /**
     * Used when the views to bind are those set on the activity itself.
     */
    public ElsDetailNewActivity_ViewBinding(ElsDetailNewActivity target) {
        // The decor view is the root of the whole window, so every view set with setContentView
        // lies beneath it.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root searched for every id below, so it must already contain all these views.
     */
    public ElsDetailNewActivity_ViewBinding(ElsDetailNewActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType looks up the id under source and casts the view to the class
        // given. If the view is absent or of another type, it throws with the quoted field name in
        // its message, so a missing id fails here at once rather than later as a null field.
        target.mCourseCoverImg = Utils.findRequiredViewAsType(source, R.id.els_detail_course_cover_img, "field 'mCourseCoverImg'", ImageView.class);
        target.mLookHandout = Utils.findRequiredViewAsType(source, R.id.els_detail_look_handout, "field 'mLookHandout'", TextView.class);
        target.mLookHandoutLayout = Utils.findRequiredViewAsType(source, R.id.els_detail_look_handout_layout, "field 'mLookHandoutLayout'", RelativeLayout.class);
        target.mFragmentContentLayout = Utils.findRequiredViewAsType(source, R.id.els_detail_fragment_content_layout, "field 'mFragmentContentLayout'", LinearLayout.class);
        target.mMenuBtn = Utils.findRequiredViewAsType(source, R.id.els_detail_menu_btn, "field 'mMenuBtn'", ImageView.class);
        target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.els_detail_back_img, "field 'mBackBtn'", ImageView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.els_detail_tab_layout, "field 'mTabLayout'", LinearLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.els_detail_view_pager, "field 'mViewPager'", ViewPager.class);
        target.mIntroduceLayout = Utils.findRequiredViewAsType(source, R.id.els_detail_introduce_layout, "field 'mIntroduceLayout'", LinearLayout.class);
        target.mIntroduceLl = Utils.findRequiredViewAsType(source, R.id.els_detail_introduce_ll, "field 'mIntroduceLl'", LinearLayout.class);
        target.mIntroduceTitle = Utils.findRequiredViewAsType(source, R.id.els_detail_introduce_title, "field 'mIntroduceTitle'", TextView.class);
        target.mIntroduceCursor = Utils.findRequiredViewAsType(source, R.id.els_detail_introduce_cursor, "field 'mIntroduceCursor'", ImageView.class);
        target.mChapterLayout = Utils.findRequiredViewAsType(source, R.id.els_detail_chapter_layout, "field 'mChapterLayout'", LinearLayout.class);
        target.mChapterTitle = Utils.findRequiredViewAsType(source, R.id.els_detail_chapter_title, "field 'mChapterTitle'", TextView.class);
        target.mChapterCursor = Utils.findRequiredViewAsType(source, R.id.els_detail_chapter_cursor, "field 'mChapterCursor'", ImageView.class);
        // The field and id names differ here: mCommentLayout is the view with id
        // els_detail_discuss_layout, so renaming either side means editing this line.
        target.mCommentLayout = Utils.findRequiredViewAsType(source, R.id.els_detail_discuss_layout, "field 'mCommentLayout'", LinearLayout.class);
        target.mDiscussTitle = Utils.findRequiredViewAsType(source, R.id.els_detail_discuss_title, "field 'mDiscussTitle'", TextView.class);
        target.mDiscussCursor = Utils.findRequiredViewAsType(source, R.id.els_detail_discuss_cursor, "field 'mDiscussCursor'", ImageView.class);
        target.mActionLayout = Utils.findRequiredViewAsType(source, R.id.els_detail_action_btn_mask_layout, "field 'mActionLayout'", RelativeLayout.class);
        target.mActionBtn = Utils.findRequiredViewAsType(source, R.id.els_detail_action_btn, "field 'mActionBtn'", Button.class);
        target.mElsDetailPlayNextTv = Utils.findRequiredViewAsType(source, R.id.els_detail_play_next_tv, "field 'mElsDetailPlayNextTv'", TextView.class);
        target.mLectureLl = Utils.findRequiredViewAsType(source, R.id.els_detail_lecture_ll, "field 'mLectureLl'", LinearLayout.class);
        target.mLectureTitle = Utils.findRequiredViewAsType(source, R.id.els_detail_lecture_title, "field 'mLectureTitle'", TextView.class);
        // The view under this id must be an X5WebView (or a subclass); any other view type fails
        // the type check when the activity binds.
        target.mLectureWebview = Utils.findRequiredViewAsType(source, R.id.els_detail_lecture_content, "field 'mLectureWebview'", X5WebView.class);
        target.mAudioLayout = Utils.findRequiredViewAsType(source, R.id.els_detail_audio_player_layout, "field 'mAudioLayout'", RelativeLayout.class);
        target.mAudioAnimIv = Utils.findRequiredViewAsType(source, R.id.els_detail_audio_play_anim_iv, "field 'mAudioAnimIv'", ImageView.class);
        target.mAudioCurrentTimeTv = Utils.findRequiredViewAsType(source, R.id.els_detail_audio_play_time_text, "field 'mAudioCurrentTimeTv'", TextView.class);
        target.mAudioTotalTimeTv = Utils.findRequiredViewAsType(source, R.id.els_detail_audio_play_total_time_text, "field 'mAudioTotalTimeTv'", TextView.class);
        target.mAudioPlayBtn = Utils.findRequiredViewAsType(source, R.id.els_detail_audio_player_pause_btn, "field 'mAudioPlayBtn'", ImageView.class);
        target.mAudioSeekBar = Utils.findRequiredViewAsType(source, R.id.els_detail_audio_player_progress_seekBar, "field 'mAudioSeekBar'", SeekBar.class);
        target.mAudioControlLayout = Utils.findRequiredViewAsType(source, R.id.els_detail_audio_player_control_ll, "field 'mAudioControlLayout'", LinearLayout.class);
        // The player view is looked up like any other view, and its type must be
        // AliyunVodPlayerView or a subclass.
        target.mAliyunVodPlayerView = Utils.findRequiredViewAsType(source, R.id.els_detail_video_aliyun_vodplayer, "field 'mAliyunVodPlayerView'", AliyunVodPlayerView.class);
        target.mPlayerLoadingView = Utils.findRequiredViewAsType(source, R.id.els_detail_player_loading_view, "field 'mPlayerLoadingView'", TextView.class);
        target.mHeadLayout = Utils.findRequiredViewAsType(source, R.id.els_detail_head_layout, "field 'mHeadLayout'", RelativeLayout.class);
        // mRootLayout takes the view with id els_detail_comment_root_layout; the id and the field
        // name differ here as well.
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.els_detail_comment_root_layout, "field 'mRootLayout'", LinearLayout.class);
    }

    /**
     * After this runs, every field bound by the constructor reads as null in the activity.
     */
    @Override
    public void unbind() {
        ElsDetailNewActivity target = this.target;
        // A second call finds target already null and throws, so each binding is undone exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first means the binding stops holding the activity and marks
        // itself as used.
        this.target = null;

        // Every field set in the constructor is set back to null here, so the activity stops
        // holding these views after unbinding; a field added to the constructor needs a matching
        // line in this list.
        target.mCourseCoverImg = null;
        target.mLookHandout = null;
        target.mLookHandoutLayout = null;
        target.mFragmentContentLayout = null;
        target.mMenuBtn = null;
        target.mBackBtn = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.mIntroduceLayout = null;
        target.mIntroduceLl = null;
        target.mIntroduceTitle = null;
        target.mIntroduceCursor = null;
        target.mChapterLayout = null;
        target.mChapterTitle = null;
        target.mChapterCursor = null;
        target.mCommentLayout = null;
        target.mDiscussTitle = null;
        target.mDiscussCursor = null;
        target.mActionLayout = null;
        target.mActionBtn = null;
        target.mElsDetailPlayNextTv = null;
        target.mLectureLl = null;
        target.mLectureTitle = null;
        target.mLectureWebview = null;
        target.mAudioLayout = null;
        target.mAudioAnimIv = null;
        target.mAudioCurrentTimeTv = null;
        target.mAudioTotalTimeTv = null;
        target.mAudioPlayBtn = null;
        target.mAudioSeekBar = null;
        target.mAudioControlLayout = null;
        target.mAliyunVodPlayerView = null;
        target.mPlayerLoadingView = null;
        target.mHeadLayout = null;
        target.mRootLayout = null;
    }
}
