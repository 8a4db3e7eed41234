/*
 * Unpacks a downloaded zip into an "unzip" folder beside it, lists the extracted files, and copies
 * files into the public Pictures folder so they appear in the gallery. unZipFolder treats an
 * existing output folder as already unpacked and calls back at once on the caller's thread.
 * Otherwise it unpacks on a new thread and calls back from that thread. getZipFile chains
 * unZipFolder with traverseFolder to hand back absolute paths of the extracted files.
 * savePicToPhoto and saveVideoToPhoto copy the file through copyFile, insert a MediaStore row for
 * the copy and broadcast a media scan for it.
 */
package com.galmetra.android.defaults.km.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.blankj.utilcode.util.CloseUtils;
import com.galmetra.android.defaults.MainApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class KmFileUtil {
    /**
     * Both unZipFolder and getZipFile build the output path from this name, so they always point
     * at the same folder.
     */
    private static final String OUT_PATH_NAME = "unzip";

    public static void unZipFolder(String zipFileString, OnZipFileListener onZipFileListener) {
        // For /sdcard/km/a.zip the output is /sdcard/km/unzip; zips in the same folder therefore
        // share one output folder.
        String outPathString = KmFileUtil.getParentPath(zipFileString) + File.separatorChar + OUT_PATH_NAME;
        // Only existence is checked, so any folder already at that path counts as unpacked; the
        // catch below deletes a failed extraction so the next call tries again.
        if (hasUnzip(outPathString)) {
            onZipFileListener.onSuccess();
        } else {
            // Because the callback runs on this worker thread, listeners that touch views must
            // switch to the main thread themselves.
            Thread thread = new Thread() {
                @Override
                public void run() {
                    try {
                        ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipFileString));
                        ZipEntry zipEntry;
                        String szName;
                        // Entries are read in order; inZip.read then returns the bytes of the
                        // current entry until -1 marks its end.
                        while ((zipEntry = inZip.getNextEntry()) != null) {
                            szName = zipEntry.getName();
                            // 跳过解压后会落到目标文件夹之外的条目
                            if (!new File(outPathString + File.separator + szName).getCanonicalPath()
                                    .startsWith(new File(outPathString).getCanonicalPath() + File.separator)) {
                                // For example, an entry named ../a.txt resolves to the zip's own
                                // folder and is skipped; the trailing separator in the prefix also
                                // rejects a sibling folder such as unzip2.
                                continue;
                            }
                            if (zipEntry.isDirectory()) {
                                //获取部件的文件夹名
                                szName = szName.substring(0, szName.length() - 1);
                                // Directory entry names end in a slash, so img/ becomes img;
                                // mkdirs also creates any missing parents.
                                new File(outPathString + File.separator + szName).mkdirs();
                            } else {
                                Log.e("TAG", outPathString + File.separator + szName);
                                File file = new File(outPathString + File.separator + szName);
                                if (!file.exists()) {
                                    Log.e("TAG", "Create the file:" + outPathString + File.separator + szName);
                                    // Parents are created here because a file's directory entry
                                    // may be absent or come later in the zip.
                                    file.getParentFile().mkdirs();
                                    file.createNewFile();
                                }
                                // 获取文件的输出流
                                FileOutputStream out = new FileOutputStream(file);
                                int len;
                                // Each 1024-byte chunk is written and flushed before the next
                                // read.
                                byte[] buffer = new byte[1024];
                                // 读取（字节）字节到缓冲区
                                while ((len = inZip.read(buffer)) != -1) {
                                    // 从缓冲区（0）位置写入（字节）字节
                                    out.write(buffer, 0, len);
                                    out.flush();
                                }
                                out.close();
                            }
                        }
                        inZip.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Removing the partly filled folder keeps hasUnzip from treating a failed
                        // extraction as done.
                        deleteRecursively(new File(outPathString));
                    }
                    // onSuccess is called even after an exception, so the listener may get an
                    // empty extraction.
                    onZipFileListener.onSuccess();
                }
            };
            thread.start();
        }
    }

    private static void deleteRecursively(File file) {
        // listFiles returns null for a plain file or an unreadable folder, which ends the
        // recursion; children go first because File.delete cannot remove a non-empty folder.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    public static boolean hasUnzip(String string) {
        //目标路径下已存在解压出来的文件夹，则视为已经解压
        File file = new File(string);
        // True for a file or a folder at that path, whatever it holds.
        return file.exists();
    }

    public static void getZipFile(String zipFileString, OnGetZipFileListener onGetZipFileListener) {

        unZipFolder(zipFileString, new OnZipFileListener() {
            @Override
            public void onSuccess() {
                ArrayList<String> files = new ArrayList<>();
                // The paths come from the same folder unZipFolder wrote to, in listFiles order,
                // which is not sorted.
                traverseFolder(new File(getParentPath(zipFileString) + File.separatorChar + OUT_PATH_NAME), files);
                onGetZipFileListener.onResult(files);
            }
        });


    }

    public interface OnZipFileListener {
        void onSuccess();
    }

    public interface OnGetZipFileListener {
        void onResult(ArrayList<String> files);
    }

    public static void savePicToPhoto(String filePath) {
        Context context = MainApplication.getContext();
        // The millisecond prefix keeps repeated saves of one file apart, turning /x/a.png into
        // <millis>_a.png.
        String filename = System.currentTimeMillis() + "_" + getFileNameWithSuffix(filePath);

        String savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator;
        String saveTargetPath = savePath + filename;
        // copyFile only prints its errors, so the MediaStore row below is inserted whether or not
        // the copy worked.
        copyFile(filePath, saveTargetPath, null);

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, saveTargetPath);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        // insert returns the content Uri of the new row, and the scan broadcast is sent for that
        // Uri.
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        Intent localIntent;
        localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        localIntent.setData(uri);
        context.sendBroadcast(localIntent);
    }

    /**
     * Same steps as savePicToPhoto, but copy progress goes to the listener and the row is inserted
     * into the video collection.
     */
    public static void saveVideoToPhoto(String filePath, OnFileProgress onFileProgress) {
        Context context = MainApplication.getContext();
        String filename = System.currentTimeMillis() + "_" + getFileNameWithSuffix(filePath);

        String savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator;
        String saveTargetPath = savePath + filename;
        copyFile(filePath, saveTargetPath, onFileProgress);

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, saveTargetPath);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        Uri uri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

        Intent localIntent;
        localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        localIntent.setData(uri);
        context.sendBroadcast(localIntent);
    }

    /**
     * 遍历文件夹中的文件，并将遍历得到的所有文件的路径放入到一个集合中
     *
     * @param file     递归遍历的文件夹
     * @param allFiles 返回的所有文件的路径
     */
    private static void traverseFolder(File file, ArrayList<String> allFiles) {
        // Null for a path that is not a readable folder, in which case nothing is added.
        File[] children = file.listFiles();
        if (children == null) {
            return;
        }
        for (File mFile : children) {
            if (mFile.isDirectory()) {
                // Folders named __MACOSX hold macOS archive metadata and are not searched.
                if (!mFile.getName().equals("__MACOSX"))
                    traverseFolder(mFile, allFiles);
            } else {
                allFiles.add(mFile.getAbsolutePath());
            }

        }
    }

    /**
     * Returns the text before the last separator, so /a/b/c.zip gives /a/b; with no separator
     * lastIndexOf gives -1 and substring throws StringIndexOutOfBoundsException.
     */
    private static String getParentPath(String string) {
        //获取文件的路径
        return string.substring(0, string.lastIndexOf(File.separatorChar));
    }

    /**
     * /a/b/c.zip gives c; returns null when there is no separator or no dot.
     */
    private static String getFileName(String string) {
        //获取文件名
        int left = string.lastIndexOf(File.separatorChar);
        int right = string.lastIndexOf(".");
        if (left != -1 && right != -1)
            return string.substring(left + 1, right);
        else return null;
    }

    private static String getFileNameWithSuffix(String string) {
        //获取带后缀的文件名
        int left = string.lastIndexOf(File.separatorChar);
        // With no separator left is -1, so the whole string is returned.
        return string.substring(left + 1);

    }

    public static  void copyFile(String oldPath, String newPath,
                                            OnFileProgress onFileProgress) {
        FileInputStream inStream = null;
        FileOutputStream fs = null;
        try {
            inStream = new FileInputStream(oldPath);
            fs = new FileOutputStream(newPath);
            byte[] buffer = new byte[1024];
            int length;
            // Running total of bytes copied; as an int it wraps once it passes Integer.MAX_VALUE.
            int totalLength = 0;
            while ((length = inStream.read(buffer)) != -1) {
                totalLength = totalLength + length;
                fs.write(buffer, 0, length);
                if (onFileProgress != null) {
                    // The listener gets the running total, not the chunk size: a 2500-byte file
                    // reports 1024, 2048, then 2500.
                    onFileProgress.onProgress(totalLength);
                }
            }
            fs.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes whichever streams were opened, including on failure.
            CloseUtils.closeIO(inStream, fs);
        }
    }

    /**
     * byteLength is the number of bytes copied so far, not the size of the last chunk.
     */
    public interface OnFileProgress {
        void onProgress(int byteLength);
    }
}
