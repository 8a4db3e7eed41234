/*
 * Connects the reply activity's annotated fields and its edit-bar click to views in its layout,
 * and undoes that on unbind. Each lookup throws if the id is absent, so the layout must contain
 * all four views.
 */
package com.galmetra.android.defaults.res.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galmetra.android.defaults.R;

public class EndlessCommentReplyActivity_ViewBinding implements Unbinder {
  private EndlessCommentReplyActivity target;

  private View flEndlessCommentReplyEditView;

  @UiThread
  public EndlessCommentReplyActivity_ViewBinding(
      EndlessCommentReplyActivity target) {
    // Uses the window's decor view as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EndlessCommentReplyActivity_ViewBinding(final EndlessCommentReplyActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvEndlessCommentReplyTitle = Utils.findRequiredViewAsType(source, R.id.tvEndlessCommentReplyTitle, "field 'tvEndlessCommentReplyTitle'", TextView.class);
    target.refreshEndlessCommentReply = Utils.findRequiredViewAsType(source, R.id.refreshEndlessCommentReply, "field 'refreshEndlessCommentReply'", SmartRefreshLayout.class);
    target.rvEndlessCommentReply = Utils.findRequiredViewAsType(source, R.id.rvEndlessCommentReply, "field 'rvEndlessCommentReply'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.flEndlessCommentReplyEdit, "method 'onViewClicked'");
    flEndlessCommentReplyEditView = view;
    // Debounced listener that forwards taps on the edit bar to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EndlessCommentReplyActivity target = this.target;
    // Unbinding twice is an error, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEndlessCommentReplyTitle = null;
    target.refreshEndlessCommentReply = null;
    target.rvEndlessCommentReply = null;

    // Drops the listener so the view no longer references the activity.
    flEndlessCommentReplyEditView.setOnClickListener(null);
    flEndlessCommentReplyEditView = null;
  }
}
