package com.teldalin.campo.view.handler;

/**
 * the state of keyboard.
 */
public interface KeyBordStateListener {
    /**
     * keybord show event.
     */
    int KEYBORAD_SHOW = 1;
    /**
     * keybord hide event.
     */
    int KEYBORAD_HIDE = 0;
    /**
     * tab bar shown.
     */
    int TAB_SHOW = 2;

    /**
     * state call back;
     * 
     * @param state
     *            state.[KeyBord:1 show，0 hide].[Tab:2 show].
     * @param height
     *            height need to change.
     */
    void stateChange(int state, int height);
}
