/*
 * Binds five views of ElsDetailAliActivity through ButterKnife. Each view is looked up by id under
 * a root view and assigned to the activity's field. unbind clears all five fields and can only be
 * called once.
 */
package com.galmetra.android.defaults.els.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.alivc.widget.AliyunVodPlayerView;
import com.galmetra.android.defaults.els.widget.CustomExpandableListView;

public class ElsDetailAliActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. That null marks the binding as already cleared.
   */
  private ElsDetailAliActivity target;

  public ElsDetailAliActivity_ViewBinding(ElsDetailAliActivity target) {
    // With no root given, the window's decor view is used, so the ids are searched across the
    // whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public ElsDetailAliActivity_ViewBinding(ElsDetailAliActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // quoted field name is used in that error message.
    target.mAliyunVodPlayerView = Utils.findRequiredViewAsType(source, R.id.els_detail_alivcplayer, "field 'mAliyunVodPlayerView'", AliyunVodPlayerView.class);
    target.mElsDetailAlivcList = Utils.findRequiredViewAsType(source, R.id.els_detail_alivc_list, "field 'mElsDetailAlivcList'", CustomExpandableListView.class);
    target.mElsDetailCourseCoverImg = Utils.findRequiredViewAsType(source, R.id.els_detail_course_cover_img, "field 'mElsDetailCourseCoverImg'", ImageView.class);
    target.mElsDetailCoverBack = Utils.findRequiredViewAsType(source, R.id.els_detail_cover_back, "field 'mElsDetailCoverBack'", ImageView.class);
    target.mElsDetailCoverRl = Utils.findRequiredViewAsType(source, R.id.els_detail_cover_rl, "field 'mElsDetailCoverRl'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ElsDetailAliActivity target = this.target;
    // A second unbind fails here instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.mAliyunVodPlayerView = null;
    target.mElsDetailAlivcList = null;
    target.mElsDetailCourseCoverImg = null;
    target.mElsDetailCoverBack = null;
    target.mElsDetailCoverRl = null;
  }
}
