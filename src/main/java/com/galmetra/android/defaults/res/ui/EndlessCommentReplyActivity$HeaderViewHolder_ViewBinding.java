/*
 * Copies the five header views of a comment-reply header holder into the holder's fields when the
 * binding is built, and clears them again in unbind(). The binding keeps the holder it filled so
 * that unbind() can reach it later, and unbind() is meant to run once, after construction.
 */
package com.galmetra.android.defaults.res.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmetra.android.defaults.R;

/**
 * Binds the five header views of EndlessCommentReplyActivity.HeaderViewHolder, as ButterKnife
 * generates it for a nested class. Each lookup throws if its view id is missing from the header.
 */
public class EndlessCommentReplyActivity$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this binding set. It becomes null once unbind() has run, which is how
   * a second call is detected.
   */
  private EndlessCommentReplyActivity.HeaderViewHolder target;

  @UiThread
  public EndlessCommentReplyActivity$HeaderViewHolder_ViewBinding(
      EndlessCommentReplyActivity.HeaderViewHolder target, View source) {
    this.target = target;

    // The lookups run in order, so a missing id stops the binding at that field and leaves the
    // fields after it unset.
    target.ivEndlessCommentReplyHeaderAvatar = Utils.findRequiredViewAsType(source, R.id.ivEndlessCommentReplyHeaderAvatar, "field 'ivEndlessCommentReplyHeaderAvatar'", ImageView.class);
    target.tvEndlessCommentReplyHeaderNickname = Utils.findRequiredViewAsType(source, R.id.tvEndlessCommentReplyHeaderNickname, "field 'tvEndlessCommentReplyHeaderNickname'", TextView.class);
    target.tvEndlessCommentReplyHeaderTime = Utils.findRequiredViewAsType(source, R.id.tvEndlessCommentReplyHeaderTime, "field 'tvEndlessCommentReplyHeaderTime'", TextView.class);
    target.tvEndlessCommentReplyHeader = Utils.findRequiredViewAsType(source, R.id.tvEndlessCommentReplyHeader, "field 'tvEndlessCommentReplyHeader'", TextView.class);
    target.tvEndlessCommentReplyCount = Utils.findRequiredViewAsType(source, R.id.tvEndlessCommentReplyCount, "field 'tvEndlessCommentReplyCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EndlessCommentReplyActivity.HeaderViewHolder target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so afterwards the binding no longer
    // holds the holder.
    this.target = null;

    target.ivEndlessCommentReplyHeaderAvatar = null;
    target.tvEndlessCommentReplyHeaderNickname = null;
    target.tvEndlessCommentReplyHeaderTime = null;
    target.tvEndlessCommentReplyHeader = null;
    target.tvEndlessCommentReplyCount = null;
  }
}
