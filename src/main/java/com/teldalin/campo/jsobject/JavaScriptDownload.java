/*
 * Download notice carrying file name, attachment id and module id, plus the inherited notify
 * fields.
 */
package com.teldalin.campo.jsobject;

public class JavaScriptDownload extends JavaScriptObject {
    public String fileName;
    public String attachmentId;
    public String moduleId;
}
