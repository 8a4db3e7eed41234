/*
 * Fills the annotated view fields of FastModeIndexActivity from a view tree, and clears them again
 * on unbind. Each lookup is required and typed, so a missing id or a view of another class fails
 * at bind time rather than on first use.
 */
package com.galmetra.android.defaults.index.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmetra.android.defaults.R;

public class FastModeIndexActivity_ViewBinding implements Unbinder {
  private FastModeIndexActivity target;

  public FastModeIndexActivity_ViewBinding(FastModeIndexActivity target) {
    // Without an explicit source, the activity's window decor view is searched, which holds the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  public FastModeIndexActivity_ViewBinding(FastModeIndexActivity target, View source) {
    this.target = target;

    target.mTipBtn = Utils.findRequiredViewAsType(source, R.id.fast_login_tip_btn, "field 'mTipBtn'", Button.class);
    target.mExamTitleTv = Utils.findRequiredViewAsType(source, R.id.fast_login_exam_title_tv, "field 'mExamTitleTv'", TextView.class);
    target.mLiveTitleTv = Utils.findRequiredViewAsType(source, R.id.fast_login_live_title_tv, "field 'mLiveTitleTv'", TextView.class);
    target.mExitModeBtn = Utils.findRequiredViewAsType(source, R.id.fast_login_exit_mode_btn, "field 'mExitModeBtn'", TextView.class);
    target.mExamIconIv = Utils.findRequiredViewAsType(source, R.id.fast_login_exam_icon_iv, "field 'mExamIconIv'", ImageView.class);
    target.mLiveIconIv = Utils.findRequiredViewAsType(source, R.id.fast_login_live_icon_iv, "field 'mLiveIconIv'", ImageView.class);
    target.mRaceIconIv = Utils.findRequiredViewAsType(source, R.id.fast_login_race_icon_iv, "field 'mRaceIconIv'", ImageView.class);
    target.mFastLoginQuickMySubjectIconIv = Utils.findRequiredViewAsType(source, R.id.fast_login_quick_my_subject_icon_iv, "field 'mFastLoginQuickMySubjectIconIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    FastModeIndexActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views once bindings are cleared.
    target.mTipBtn = null;
    target.mExamTitleTv = null;
    target.mLiveTitleTv = null;
    target.mExitModeBtn = null;
    target.mExamIconIv = null;
    target.mLiveIconIv = null;
    target.mRaceIconIv = null;
    target.mFastLoginQuickMySubjectIconIv = null;
  }
}
