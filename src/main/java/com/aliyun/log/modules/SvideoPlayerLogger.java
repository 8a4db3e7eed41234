/*
 * Sets up a short-video player log for one trace. A log object from AlivcLogFactory is tagged with
 * the trace id, given a per-trace file under "svideo_player" in the cache directory, and labelled
 * with that sub-module name. Its listener calls destory() once uploads finish or an error is
 * reported.
 */
package com.aliyun.log.modules;

import android.content.Context;

import com.alivc.conan.log.AlivcLog;
import com.alivc.conan.log.AlivcLogListener;

import java.io.File;

public class SvideoPlayerLogger extends BaseLogger {

    public SvideoPlayerLogger(Context context, String traceId) {
        alivcLog = AlivcLogFactory.createLog(context);
        // A null factory result returns at once, so no trace id, path, module name or listener
        // gets set.
        if (alivcLog == null) {
            return;
        }
        alivcLog.setTraceId(traceId);
        // For traceId "t1" the path is <cacheDir>/svideo_player/t1, one path per trace.
        logFilePath = context.getCacheDir() + File.separator + "svideo_player" + File.separator +
                traceId;
        alivcLog.setFilePath(logFilePath);
        alivcLog.setSubModuleName("svideo_player");
        alivcLog.setSDKVersion("3.18.1");
        alivcLog.setAlivcLogListener(new AlivcLogListener() {
            @Override
            public void onAlivcLogInitComplete(AlivcLog alivcLog) {

            }

            @Override
            public void onAlivcLogCreateLogFileSuccess(AlivcLog alivcLog, String s) {

            }

            @Override
            public void onAlivcLogUploadLogFileSuccess(AlivcLog alivcLog, String s, String s1) {

            }

            @Override
            public void onAlivcLogUploadLogFilesFinish(AlivcLog alivcLog) {

                alivcLog.destory();
            }

            @Override
            public void onLogErrorOccur(AlivcLog alivcLog, int i) {
                // Any error code has the same effect as finishing uploads: the log is destroyed.
                alivcLog.destory();
            }

            @Override
            public void onStsExpired(AlivcLog alivcLog) {

            }

            @Override
            public void onStsWillExpireSoon(AlivcLog alivcLog, long l) {

            }
        });
    }
}
