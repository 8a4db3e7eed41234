/*
 * Bundles a rectangle, location array and keyboard heights for input-bar resizing.
 */
package com.teldalin.campo.view.handler.bean;

import android.graphics.Rect;

public class InputBarChangeSize {
    public Rect rect;
    public int keyBoardViewHeight;
    public int[] location;
    public int keyBoardHeight;
}
