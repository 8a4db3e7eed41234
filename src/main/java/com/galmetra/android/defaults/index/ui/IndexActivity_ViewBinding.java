/*
 * Butter Knife binding for IndexActivity: the constructor looks up three views in the source view
 * (by default the window's decor view) and assigns them to the activity's fields.
 * findRequiredViewAsType fails when a view is missing or of the wrong type. unbind nulls those
 * fields and the target.
 */
package com.galmetra.android.defaults.index.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmetra.android.defaults.R;

public class IndexActivity_ViewBinding implements Unbinder {
  private IndexActivity target;

  @UiThread
  public IndexActivity_ViewBinding(IndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndexActivity_ViewBinding(IndexActivity target, View source) {
    this.target = target;

    // The string names the field for the error message if the lookup fails.
    target.mIndexDailyRadioBtn = Utils.findRequiredViewAsType(source, R.id.index_daily_radio_btn, "field 'mIndexDailyRadioBtn'", RadioButton.class);
    target.mRlIndexBadgeHomeFragment = Utils.findRequiredViewAsType(source, R.id.rlIndexBadgeHomeFragment, "field 'mRlIndexBadgeHomeFragment'", RelativeLayout.class);
    target.mIndexTaskRadioBtn = Utils.findRequiredViewAsType(source, R.id.index_task_radio_btn, "field 'mIndexTaskRadioBtn'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexActivity target = this.target;
    // Calling unbind a second time throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndexDailyRadioBtn = null;
    target.mRlIndexBadgeHomeFragment = null;
    target.mIndexTaskRadioBtn = null;
  }
}
