/*
 * One right-button menu entry: title, icon path, callback id and a disabled flag that defaults to
 * false.
 */
package com.teldalin.campo.jsobject;

public class RightButtonItem {
    public String title = null;
    public String iconPath = null;
    public String callbackId = null;
    public boolean disabled = false;


}
