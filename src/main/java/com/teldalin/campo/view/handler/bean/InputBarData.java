/*
 * Input bar settings and reply callback that PluginControl sends to the handler.
 */
package com.teldalin.campo.view.handler.bean;

public class InputBarData {
    public String text = null;
    public int max = 0;
    public boolean isFocus = true;
    public Object obj = null;
    public int operationType = 0;
    public String hint = null;
    public String hideFlag = null;
}
