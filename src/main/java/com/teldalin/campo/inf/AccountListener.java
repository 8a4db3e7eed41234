/*
 * Callbacks for an account change: clear user data, clear app caches, or cancel.
 */
package com.teldalin.campo.inf;

public interface AccountListener {
    public void changeUserClearData(final IClearFinishNotify iClearFinishNotify);
    public void clearAppData(boolean hasCleared); //通知应用清除业务相关缓存
    public void cancel();
}
