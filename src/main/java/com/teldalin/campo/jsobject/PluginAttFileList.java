/*
 * Wraps a list of attachments that starts empty, not null, so callers can add to it at once.
 */
package com.teldalin.campo.jsobject;

import java.util.ArrayList;
import java.util.List;

public class PluginAttFileList {
    public List<PluginAttFile> attachmentList = new ArrayList<PluginAttFile>();
}
