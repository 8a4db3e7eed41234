/*
 * A process-wide cache of upload tasks keyed by md5, each holding the file path, total size, bytes
 * sent and the fsid bound to it. addTask must come first: bindFsid, setProSize, getProSize and
 * getTotalSize dereference the entry directly and throw NullPointerException for an md5 that was
 * never added, while getTaskFilePath returns null instead.
 */
package com.teldalin.campo.webview.plugin.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 文件上传传输相关数据存取
 */

public class FileTransTaskCache {

    public class TaskDataBean{
        public String fileName;
        public long totalSize;
        public long proSize = 0;
        public String fsid;
    }

    /**
     * Created lazily on the first getInstance call and kept for the life of the process.
     */
    static FileTransTaskCache cache;

    public static FileTransTaskCache getInstance(){
        if(cache == null){
            cache = new FileTransTaskCache();
        }
        return cache;
    }

    FileTransTaskCache(){

    }
    Map<String, TaskDataBean> taskFileData = new HashMap();

    public void addTask(String md5, String filePath, long fileSize){
        TaskDataBean dataBean = new TaskDataBean();
        // The fileName field holds the full path as passed in, not just a file name.
        dataBean.fileName = filePath;
        dataBean.totalSize = fileSize;
        taskFileData.put(md5, dataBean);
    }

    public void bindFsid(String md5, String fsid){
        taskFileData.get(md5).fsid = fsid;
    }

    public TaskDataBean getTaskFilePath(String md5){
        return taskFileData.get(md5);
    }

    public void setProSize(String md5, long proSize){
        taskFileData.get(md5).proSize = proSize;
    }

    public long getProSize(String md5){
        return taskFileData.get(md5).proSize;
    }

    public long getTotalSize(String md5){
        return taskFileData.get(md5).totalSize;
    }

}
