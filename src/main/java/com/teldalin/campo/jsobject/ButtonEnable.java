package com.teldalin.campo.jsobject;

/**
 * Enables or disables a title bar button; leftOrRight takes "left" or "right".
 */
public class ButtonEnable {
	public String leftOrRight = "right"; //按钮位置 left/right
    public boolean enble = true; //是否使能
}
