/*
 * Lazily created singleton that forwards translation lookups to whichever JS_UIInteractive was
 * last passed to initBridge; until then both translation methods return an empty string.
 */
package com.teldalin.support.uibridge;

/**
 *
 * UI Find An Entry Point
 */
public class UIBridge {
    private static UIBridge sBridge = null;
    private JS_UIInteractive mUiTools = null;

    private UIBridge() {
    }

    public static UIBridge getBridge() {
        if (sBridge == null) {
            sBridge = new UIBridge();
        }
        return sBridge;
    }

    public void initBridge(JS_UIInteractive tools) {
        mUiTools = tools;
    }

    public String translation(String key){
        if (mUiTools == null) return "";
        return mUiTools.TransLation(key);
    }

    public String translation(String format, Object... args){
        if (mUiTools == null) return "";
        return mUiTools.TransLation(format, args);
    }
}
