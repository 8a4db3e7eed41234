/*
 * Progress record for a file task: file and task identifiers plus a long offset.
 */
package com.teldalin.campo.jsobject;

public class PluginAttprocess {
    public String fsid;
    public String taskId;
    public long offset;
}
