/*
 * A tag plus a label stamped with its creation time in milliseconds, so that JLog.writeSessionLog
 * can route and mark each line.
 */
package com.lib.utilities.log;

public class JLogSession {
    private String TAG = "";
    private boolean mShouldWriteToFile = false;
    private String mSession=null;

    protected JLogSession(String TAG,String session,boolean shoudwrite2file){
        this.TAG = TAG ;
        mSession = "["+session+" : " + System.currentTimeMillis() +"]";
        mShouldWriteToFile = shoudwrite2file;
    }


    protected void Log(String format,Object... args){
        JLog.writeSessionLog(TAG,mShouldWriteToFile,mSession,format,args);
    }
}
