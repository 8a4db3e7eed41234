/*
 * Holds one SQL request, its callback and type for the handler.
 */
package com.teldalin.campo.view.handler.bean;

import org.json.JSONArray;

public class ExecuteSqlData {
    public String sql = null;
    public int type = 0;
    public Object obj = null;
    public JSONArray arr;
    public Object pObj = null;
}
