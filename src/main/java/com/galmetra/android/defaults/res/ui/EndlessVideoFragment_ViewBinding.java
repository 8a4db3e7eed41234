/*
 * Connects a video fragment's annotated fields and handlers to views under a given root, and
 * disconnects them in unbind. Ten fields are filled. Eight views forward clicks, with the clicked
 * view, to the same onViewClicked, and six of those also pass touch events to onViewTouched. Each
 * view that gets a listener is kept in a field only so unbind can remove that listener. There is
 * no window-based constructor, so the caller must pass the fragment's inflated root view.
 */
package com.galmetra.android.defaults.res.ui;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmetra.android.defaults.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class EndlessVideoFragment_ViewBinding implements Unbinder {
  private EndlessVideoFragment target;

  /**
   * Kept only for unbind; the same video view is also stored in the fragment's field.
   */
  private View resEndlessVideoViewNewView;

  private View resEndlessCommentView;

  private View rightLlView;

  private View resEndlessDetailsImgView;

  private View resEndlessCommentRlView;

  private View resEndlessCollectionRlView;

  private View resEndlessPraiseRlView;

  private View resEndlessShareRlView;

  /**
   * Suppresses the lint check that flags setting touch listeners on views.
   */
  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public EndlessVideoFragment_ViewBinding(final EndlessVideoFragment target, View source) {
    this.target = target;

    View view;
    // The video view is both a field and a click target, so it is looked up once as a plain View,
    // then cast for the field and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.res_endless_video_view_new, "field 'resEndlessVideoViewNew' and method 'onViewClicked'");
    target.resEndlessVideoViewNew = Utils.castView(view, R.id.res_endless_video_view_new, "field 'resEndlessVideoViewNew'", TXCloudVideoView.class);
    resEndlessVideoViewNewView = view;
    // Passes the clicked view itself; all eight click handlers call this same onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only as fields with no listeners; a missing or wrongly typed view throws here.
    target.resEndlessPlayImg = Utils.findRequiredViewAsType(source, R.id.res_endless_play_img, "field 'resEndlessPlayImg'", ImageView.class);
    target.resEndlessElsTitle = Utils.findRequiredViewAsType(source, R.id.res_endless_els_title, "field 'resEndlessElsTitle'", TextView.class);
    target.resEndlessElsIntroduce = Utils.findRequiredViewAsType(source, R.id.res_endless_els_introduce, "field 'resEndlessElsIntroduce'", TextView.class);
    target.resEndlessCommentTv = Utils.findRequiredViewAsType(source, R.id.res_endless_comment_tv, "field 'resEndlessCommentTv'", TextView.class);
    target.resEndlessCollectionTv = Utils.findRequiredViewAsType(source, R.id.res_endless_collection_tv, "field 'resEndlessCollectionTv'", TextView.class);
    target.resEndlessPraiseTv = Utils.findRequiredViewAsType(source, R.id.res_endless_praise_tv, "field 'resEndlessPraiseTv'", TextView.class);
    target.resEndlessShareTv = Utils.findRequiredViewAsType(source, R.id.res_endless_share_tv, "field 'resEndlessShareTv'", TextView.class);
    target.resEndlessCollectionImg = Utils.findRequiredViewAsType(source, R.id.res_endless_collection_img, "field 'resEndlessCollectionImg'", ImageView.class);
    target.resEndlessPraiseImg = Utils.findRequiredViewAsType(source, R.id.res_endless_praise_img, "field 'resEndlessPraiseImg'", ImageView.class);
    // The comment view gets a click handler only, unlike the containers below, which also take
    // touches.
    view = Utils.findRequiredView(source, R.id.res_endless_comment, "method 'onViewClicked'");
    resEndlessCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_ll, "method 'onViewClicked' and method 'onViewTouched'");
    rightLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Returns whatever onViewTouched returns. A true result consumes the event, and Android then
    // skips the view's own touch handling, so the click listener above does not fire for that
    // gesture.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onViewTouched(p1);
      }
    });
    // The details image and the four action rows below share the same click-plus-touch pairing as
    // right_ll.
    view = Utils.findRequiredView(source, R.id.res_endless_details_img, "method 'onViewClicked' and method 'onViewTouched'");
    resEndlessDetailsImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onViewTouched(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.res_endless_comment_rl, "method 'onViewClicked' and method 'onViewTouched'");
    resEndlessCommentRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onViewTouched(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.res_endless_collection_rl, "method 'onViewClicked' and method 'onViewTouched'");
    resEndlessCollectionRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onViewTouched(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.res_endless_praise_rl, "method 'onViewClicked' and method 'onViewTouched'");
    resEndlessPraiseRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onViewTouched(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.res_endless_share_rl, "method 'onViewClicked' and method 'onViewTouched'");
    resEndlessShareRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onViewTouched(p1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clears the ten fields and detaches every listener set in the constructor; a second call
    // throws because target is already null.
    EndlessVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resEndlessVideoViewNew = null;
    target.resEndlessPlayImg = null;
    target.resEndlessElsTitle = null;
    target.resEndlessElsIntroduce = null;
    target.resEndlessCommentTv = null;
    target.resEndlessCollectionTv = null;
    target.resEndlessPraiseTv = null;
    target.resEndlessShareTv = null;
    target.resEndlessCollectionImg = null;
    target.resEndlessPraiseImg = null;

    resEndlessVideoViewNewView.setOnClickListener(null);
    resEndlessVideoViewNewView = null;
    resEndlessCommentView.setOnClickListener(null);
    resEndlessCommentView = null;
    // Touch listeners are removed only from the six views that received one.
    rightLlView.setOnClickListener(null);
    rightLlView.setOnTouchListener(null);
    rightLlView = null;
    resEndlessDetailsImgView.setOnClickListener(null);
    resEndlessDetailsImgView.setOnTouchListener(null);
    resEndlessDetailsImgView = null;
    resEndlessCommentRlView.setOnClickListener(null);
    resEndlessCommentRlView.setOnTouchListener(null);
    resEndlessCommentRlView = null;
    resEndlessCollectionRlView.setOnClickListener(null);
    resEndlessCollectionRlView.setOnTouchListener(null);
    resEndlessCollectionRlView = null;
    resEndlessPraiseRlView.setOnClickListener(null);
    resEndlessPraiseRlView.setOnTouchListener(null);
    resEndlessPraiseRlView = null;
    resEndlessShareRlView.setOnClickListener(null);
    resEndlessShareRlView.setOnTouchListener(null);
    resEndlessShareRlView = null;
  }
}
