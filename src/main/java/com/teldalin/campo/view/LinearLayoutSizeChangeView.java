/*
 * Reports soft-keyboard show and hide to a registered KeyBordStateListener by watching this
 * layout's own height. Each size change posts a check to a Handler, so the listener is called
 * after the layout pass rather than inside it. A height drop of more than SOFTKEYPAD_MIN_HEIGHT
 * reports state 1, and any other change reports state 0, both with the absolute height difference.
 */
package com.teldalin.campo.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.teldalin.campo.view.handler.KeyBordStateListener;

/**
 *<br><br>类说明：尺寸改变监听的容器
 */
public class LinearLayoutSizeChangeView extends LinearLayout {
  private KeyBordStateListener keyBordStateListener;
  private Handler uiHandler = new Handler();
  /**
   * Pixel threshold for the drop. For example, oldh 1800 and h 1100 give 700 > 50, so state 1 with
   * 700. Going back from 1100 to 1800 gives -700, so state 0 with 700. The first layout has oldh
   * 0, which gives state 0.
   */
  private static final int SOFTKEYPAD_MIN_HEIGHT = 50;

  public LinearLayoutSizeChangeView(Context context) {
    super(context);
  }

  public LinearLayoutSizeChangeView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }


  @Override
  protected void onSizeChanged(final int w, final int h, int oldw, final int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    // The listener is read when the Runnable runs. Unregistering before then means no callback is
    // made.
    uiHandler.post(new Runnable() {
      @Override public void run() {

          // 1: keyboard shown, 0: keyboard hidden
          if (oldh - h > SOFTKEYPAD_MIN_HEIGHT) {
            if (keyBordStateListener != null) {
              keyBordStateListener.stateChange(1, Math.abs(oldh - h));
            }
          } else {
            if (keyBordStateListener != null) {
              keyBordStateListener.stateChange(0, Math.abs(oldh - h));
            }
          }

      }
    });
  }


  /**
   * 注册事件监听
   */
  public void setKeyBordStateListener(KeyBordStateListener keyBordStateListener) {
    this.keyBordStateListener = keyBordStateListener;
  }

  /**
   * 反注册
   */
  public void unRegistKeyBoardListener() {
    this.keyBordStateListener = null;
  }
}
