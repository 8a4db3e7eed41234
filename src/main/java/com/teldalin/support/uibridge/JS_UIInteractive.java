package com.teldalin.support.uibridge;

/**
 * Two TransLation overloads exist; the single-key form takes a plain key, the other a format with
 * arguments.
 */
public interface JS_UIInteractive {
    String TransLation(String key);

    /**
     * check current ui
     * @param uiName ViewControllerName or activity 's clas name
     */
    boolean getCurUI(String uiName);

    /**
     * transform language by Locale language
     */
    String TransLation(String format, Object... args);

    /**
     * Is the current app in the background?
     */
    boolean isBackground();
}
