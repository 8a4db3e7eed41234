/*
 * Result of an attachment operation: file and task identifiers, a result string and an integer
 * code.
 */
package com.teldalin.campo.jsobject;

public class PluginAttResult {
    public String fsid;
    public String taskId;
    public String result;
    public int code;
}
