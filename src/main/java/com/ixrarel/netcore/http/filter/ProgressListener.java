/*
 * Callback contract for reporting transfer progress in bytes, with a flag set when the transfer is
 * done.
 */
package com.ixrarel.netcore.http.filter;

/**
 * 下载上传进度接口
 * <p>
 */

public interface ProgressListener {
    void onProgress(long bytesRead, long totalBytes, boolean done);
}
