/*
 * Sends log messages to Logcat and, when enabled, writes them as timestamped lines to rotating
 * text files in a fixed storage folder, which zipLog can then pack into one zip. IS_LOG_CONSOLE
 * gates the console output and IS_LOG_FILE gates the file writes made by the per-channel methods.
 * Each console line is prefixed with the caller's file, line and method, found by walking the
 * stack past frames whose source file name starts with "JLog". File output goes through
 * getFileWriter, which picks the current numbered slot for a file name, moves to the next of ten
 * slots once one reaches 2 MiB, and stores the slot in shared preferences once init has been
 * called. Calling init first is what lets the slot survive a restart.
 */
package com.lib.utilities.log;

import android.app.Application;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.lib.utilities.sp.MsSharedPreference;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class JLog {
    public static final String STARTTAG = "****************************************开始******************************************";
    private static final String TAG = "LOG";
    public static final String SENDTAG = "--->>";
    public static final String RECVTAG = "<<---";
    private static final String GSTAG = "GroupService";
    private static final String EIMTAG = "EIMService";
    private static final String MGTTAG = "MGTService";
    public static final String EXCEPTION = "Exception: ";
    /**
     * Shared by every writer thread, so it is only used through formatTime, which locks on it,
     * because SimpleDateFormat is not thread-safe.
     */
    private static SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);
    private static final String NDSTAG = "NetDiskService";
    private static final String PUSHTAG = "PushService";
    private static final String FSTAG = "Fileservice";
    private static final String SQLTAG = "SQL";
    private static final String ATTSTAG = "AttendanceService";
    private static final String NOTICESTAG = "Notice";
    private static final String ADVERT = "Advert";
    public static final String MetalStorm = "MetalStorm";
    private static final String CONTROLTAG = "Control";
    private static final String LOGIN_TAG = "LOGIN_SESSION";
    private static final String ECIRCLETAG = "Ecircle";
    /**
     * Number of slots per file name: after slot 10 fills, writing wraps back to slot 1 and
     * overwrites it.
     */
    public static final int FILE_COUNT = 10;
    /**
     * 2,097,152 bytes; the size is checked only when a writer is opened, so a file can end
     * slightly above this.
     */
    public static final int FILE_SIZE = 1024 * 1024 * 2;
    /**
     * Prefix of the preference key; for "log.txt" the key is "last_open_file_index_log.txt", so
     * each file name rotates on its own.
     */
    private static final String LAST_OPEN_FILE_INDEX = "last_open_file_index_";
    /**
     * Used both as the folder files are written to and as the folder that zipLog packs.
     */
    public static final String LOG_PATH = "/sdcard/ixrarel2/logs/";
    private static final int BUFF_SIZE = 2048;

    public static boolean IS_LOG_FILE = false;
    public static boolean IS_LOG_CONSOLE = true;

    /**
     * One value shared by all file names; it is the default slot when the preference store is
     * missing or has no entry.
     */
    private static int sIndex = 1;
    /**
     * Stays null until init, and then slot numbers are kept only in sIndex for the life of the
     * process.
     */
    private static MsSharedPreference ms;
    private static Application app = null;

    public static void init(Application app) {
        JLog.app = app;
        ms = new MsSharedPreference(app);
    }

    public static String makeLogTag(Class<?> clazz) {
        return clazz.getSimpleName();
    }

    /**
     * Returns null when both outputs are off; callers can still pass that null to Log, which
     * handles it.
     */
    public static JLogSession loginSession(String name) {
        JLogSession s = null;
        if (IS_LOG_CONSOLE || IS_LOG_FILE) {
            s = new JLogSession(LOGIN_TAG, name, true);
        }
        return s;
    }

    public static JLogSession makeSession(String tag, String name, boolean write2file) {
        JLogSession s = null;
        if (IS_LOG_CONSOLE || IS_LOG_FILE) {
            s = new JLogSession(tag, name, write2file);
        }
        return s;
    }

    /**
     * A null session still reaches the console under the "[NULL SESSION]" tag, but it never
     * reaches a file.
     */
    public static void Log(JLogSession s, String format, Object... args) {
        if (IS_LOG_CONSOLE || IS_LOG_FILE) {
            if (s != null) {
                s.Log(format, args);
            } else {
                i("[NULL SESSION]", format, args);
            }
        }
    }

    /**
     * The file line has the form "tag: [name : millis] message", and it is written only if both
     * the global file flag and the session's own flag are set.
     */
    protected static void writeSessionLog(String tag, boolean write2file, String session, String format,
                                          Object... args) {
        i(tag, format, args);
        if (IS_LOG_FILE && write2file) {
            printFile(tag + ": " + session + " " + getFormatMsg(format, args));
        }
    }

    /**
     * Same pattern as the channel methods below: the console line goes out under the channel tag,
     * and when IS_LOG_FILE is on, "TAG:message" is queued to log.txt on a new thread.
     */
    public static void LogGS(String format, Object... args) {
        i(GSTAG, format, args);
        if (IS_LOG_FILE) {
            printFile(GSTAG + ":" + getFormatMsg(format, args));
        }
    }

    public static void LogEIM(String format, Object... args) {
        i(EIMTAG, format, args);
        if (IS_LOG_FILE) {
            printFile(EIMTAG + ":" + getFormatMsg(format, args));
        }
    }

    public static void LogEcircle(String format, Object... args) {
        i(ECIRCLETAG, format, args);
        if (IS_LOG_FILE) {
            printFile(ECIRCLETAG + ":" + getFormatMsg(format, args));
        }
    }

    /**
     * Neither path formats the text, because no arguments are passed, so a received string
     * containing '%' is logged as is.
     */
    public static void LogEIMRecvString(String format) {
        i(EIMTAG, format);
        if (IS_LOG_FILE) {
            printFile(EIMTAG + ":" + format);
        }
    }

    public static void LogMGT(String format, Object... args) {
        i(MGTTAG, format, args);
        if (IS_LOG_FILE) {
            printFile(MGTTAG + ":" + getFormatMsg(format, args));
        }
    }

    public static void LogAD (String format, Object... args) {
        i(ADVERT, format, args);
        if (IS_LOG_FILE) {
            printFile(ADVERT + ":" + getFormatMsg(format, args));
        }
    }

    public static void LogMetalStorm (String format, Object... args) {
        i(MetalStorm, format, args);
        if (IS_LOG_FILE) {
            printFile(MetalStorm + ":" + getFormatMsg(format, args));
        }
    }

    public static void LogNDS(String format, Object... args) {
        i(NDSTAG, format, args);
        if (IS_LOG_FILE) {
            printFile(NDSTAG + ":" + getFormatMsg(format, args));
        }
    }

    /**
     * The only channel that writes to attendance.txt instead of log.txt.
     */
    public static void LogAttendance(String format, Object... args) {
        i(ATTSTAG, format, args);
        if (IS_LOG_FILE) {
            attendancePrintFile(ATTSTAG + ":" + getFormatMsg(format, args));
        }
    }

    public static void LogNOTICES(String format, Object... args) {
        i(NOTICESTAG, format, args);
        if (IS_LOG_FILE) {
            printFile(NOTICESTAG + ":" + getFormatMsg(format, args));
        }
    }

    public static void LogFS(String format, Object... args) {
        i(FSTAG, format, args);
        if (IS_LOG_FILE) {
            printFile(FSTAG + ":" + getFormatMsg(format, args));
        }
    }

    public static void LogPush(String format, Object... args) {
        i(PUSHTAG, format, args);
        if (IS_LOG_FILE) {
            printFile(PUSHTAG + ":" + getFormatMsg(format, args));
        }
    }

    public static void LogUI(String logtag, String format, Object... args) {
        i(logtag, format, args);
        if (IS_LOG_FILE) {
            printFile(logtag + ":" + getFormatMsg(format, args));
        }
    }

    /**
     * Two String arguments select the i(tag, format, ...) overload, so "Exception: " becomes the
     * Logcat tag.
     */
    public static void LogException(Class<?> cls, String format) {
        i(EXCEPTION, cls.getName() + ":" + format);
        if (IS_LOG_FILE) {
            printFile(EXCEPTION + cls.getName() + ":" + format);
        }
    }

    public static void LogSQL(String format, Object... args) {
        i(SQLTAG, format, args);
        if (IS_LOG_FILE) {
            printFile(SQLTAG + ":" + getFormatMsg(format, args));
        }
    }

    public static boolean CheckSDCard() {
        // True only in the MEDIA_MOUNTED state; in any other state, getFileWriter returns null and
        // nothing is written.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取文件绑定类
     */
    public static synchronized FileWriter getFileWriter(String filename) {
        FileWriter fw = null;
        if (!CheckSDCard()) {
            return fw;
        }
        File path = new File(LOG_PATH);
        if (!path.exists()) {
            path.mkdirs();
        }
        try {
            // The stored slot is read per file name and falls back to sIndex, so before any
            // rollover every name starts from whichever slot sIndex holds.
            int index = sIndex;
            if (ms != null) {
                index = ms.getInt(LAST_OPEN_FILE_INDEX + filename, sIndex);
            }
            File _file = new File(LOG_PATH + index + "_" + filename);
            boolean append = true;
            if (_file.exists()) {
                // Rollover example: slot 3 of log.txt holds 2 MiB, so index becomes 4, 4 is saved,
                // and 4_log.txt is opened.
                if (_file.length() >= FILE_SIZE) {
                    index++;
                    if (index > FILE_COUNT) {
                        index = 1;
                    }
                    if (ms != null) {
                        ms.setInt(LAST_OPEN_FILE_INDEX + filename, index);
                    }
                    _file = new File(LOG_PATH + index + "_" + filename);
                    if (!_file.exists()) {
                        _file.createNewFile();
                    }
                    // The new slot may still hold data from the previous cycle, so it is opened
                    // for truncation and not appended to.
                    append = false;
                }
            } else {
                _file.createNewFile();
            }
            // Only the choice of file happens under the class lock; the caller does the writing
            // after this method returns.
            sIndex = index;
            fw = new FileWriter(_file, append);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fw;
    }

    /**
     * Writes to eim_time.txt whether or not IS_LOG_FILE is set. An empty string still goes to the
     * console but is not written to the file.
     */
    public static void PrintProtocolTime(String print) {
        i(print);
        FileWriter fw = getFileWriter("eim_time.txt");
        if (fw == null || TextUtils.isEmpty(print)) {
            return;
        }
        try {
            String time = formatTime(new Date());
            fw.append(time);
            fw.append("\t");
            fw.append(print);
            fw.append("\n");
            fw.flush();
            // Every call opens and closes its own writer, so no file handle stays open between
            // messages.
            fw.close();
        } catch (Exception e) {
            try {
                fw.close();
            } catch (Exception e2) {
            }
        }
    }

    public static void PrintError(String print) {
        e(print);
        FileWriter fw = getFileWriter("exception.txt");
        if (fw == null || TextUtils.isEmpty(print)) {
            return;
        }
        try {
            String time = formatTime(new Date());
            fw.append(time);
            fw.append("\t");
            fw.append(print);
            fw.append("\n");
            fw.flush();
            fw.close();
        } catch (Exception e) {
            try {
                fw.close();
            } catch (Exception e2) {
            }
        }
    }

    /**
     * Writes the full stack trace to exception.txt whatever IS_LOG_FILE says, and unlike the
     * String overload it does not log to the console.
     */
    public static void PrintError(Exception e) {
        FileWriter fw = getFileWriter("exception.txt");
        if (fw == null || e == null) {
            return;
        }
        try {
            Writer writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            e.printStackTrace(printWriter);
            String result = writer.toString();
            writer.close();
            printWriter.close();
            String time = formatTime(new Date());
            fw.append(time);
            fw.append("\t");
            fw.append(result);
            fw.append("\n");
            fw.flush();
            fw.close();
        } catch (Exception ex) {
            try {
                fw.close();
            } catch (Exception e2) {
            }
        }
    }

    private static String formatTime(Date date) {
        synchronized (dataFormat) {
            return dataFormat.format(date);
        }
    }

    private static void printFile(String print) {
        if (IS_LOG_FILE) {

            // The time is taken before the thread starts, so the timestamp shows when the call was
            // made. The threads may still finish in any order, so lines can appear out of sequence
            // in the file.
            final Date date = new Date();
            new Thread(() -> printFileWarp(date, print)).start();
        }
    }

    /**
     * Runs on the thread started by printFile and appends "time<TAB>text" plus a newline to the
     * current log.txt slot.
     */
    private static void printFileWarp(Date date, String print) {
        FileWriter fw = getFileWriter("log.txt");
        if (fw == null || TextUtils.isEmpty(print)) {
            return;
        }
        try {
            String time = formatTime(date);
            fw.append(time);
            fw.append("\t");
            fw.append(print);
            fw.append("\n");
            fw.flush();
            fw.close();
        } catch (Exception e) {
            try {
                fw.close();
            } catch (Exception e2) {
            }
        }
    }

    private static void attendancePrintFile(String print) {
        if (IS_LOG_FILE) {
            final Date date = new Date();
            new Thread(() -> attendancePrintFileWarp(date, print)).start();
        }
    }

    /**
     * Same as printFileWarp except that it targets attendance.txt, which rotates separately.
     */
    private static void attendancePrintFileWarp(Date date, String print) {
        FileWriter fw = getFileWriter("attendance.txt");
        if (fw == null || TextUtils.isEmpty(print)) {
            return;
        }
        try {
            String time = formatTime(date);
            fw.append(time);
            fw.append("\t");
            fw.append(print);
            fw.append("\n");
            fw.flush();
            fw.close();
        } catch (Exception e) {
            try {
                fw.close();
            } catch (Exception e2) {
            }
        }

    }

    private static String getFormatMsg(String format, Object... args) {
        // ("id=%d", 5) gives "id=5". With no arguments the format is returned unchanged, so a
        // literal '%' does not make String.format throw.
        return ((args != null) && (args.length > 0)) ? String.format(format, args) : format;
    }

    public static void v(String tag, String format, Object... args) {
        if (IS_LOG_CONSOLE) {
            // Builds a line such as "[ Foo.java | 42 | onCreate ] text".
            Log.v(tag,"[ "+getFileLineMethod()+" ] "+ getFormatMsg(format, args));
        }
    }

    public static void v(String format, Object... args) {
        // The location found here is added to the text, and the inner call adds its own file |
        // line | method prefix, so the location appears twice. No arguments are passed on, so the
        // combined text is not formatted again.
        v(_FILE_(), "[ "+getLineMethod()+" ] "+getFormatMsg(format, args));
    }

    public static void d(String tag, String format, Object... args) {
        if (IS_LOG_CONSOLE) {
            Log.d(tag,"[ "+getFileLineMethod()+" ] "+ getFormatMsg(format, args));
        }
    }

    public static void d(String format, Object... args) {
        d(_FILE_(), "[ "+getLineMethod()+" ] "+getFormatMsg(format, args));
    }

    public static void i(String tag, String format, Object... args) {
        if (IS_LOG_CONSOLE) {
            Log.i(tag,"[ "+getFileLineMethod()+" ] "+ getFormatMsg(format, args));
        }
    }


    public static void i(String format, Object... args) {
        i(_FILE_(), "[ "+getLineMethod()+" ] "+getFormatMsg(format, args));
    }

    public static void w(String tag, String format, Object... args) {
        if (IS_LOG_CONSOLE) {
            Log.w(tag,"[ "+getFileLineMethod()+" ] "+ getFormatMsg(format, args));
        }
    }

    public static void w(String format, Object... args) {
        w(_FILE_(), "[ "+getLineMethod()+" ] "+getFormatMsg(format, args));
    }

    public static void w(String tag, String format, Throwable tr, Object... args) {
        if (IS_LOG_CONSOLE) {
            // The throwable goes to Logcat, which appends its stack trace after the message.
            Log.w(tag,"[ "+getFileLineMethod()+" ] "+ getFormatMsg(format, args), tr);
        }
    }

    public static void w(String tag, Throwable tr) {
        if (IS_LOG_CONSOLE) {
            Log.w(tag, tr);
        }
    }

    public static void e(String tag, String format, Object... args) {
        if (IS_LOG_CONSOLE) {
            // Unlike the other tagged methods, this one adds "line | method" with no brackets or
            // file name.
            Log.e(tag,getLineMethod() + getFormatMsg(format, args));
        }
    }

    public static void e(String tag, String format, Throwable tr, Object... args) {
        if (IS_LOG_CONSOLE) {
            Log.e(tag,"[ "+getFileLineMethod()+" ] "+ getFormatMsg(format, args), tr);
        }
    }

    public static void e(String format, Object... args) {
        // Two Strings select e(tag, format, ...), so the caller's source file name becomes the
        // tag.
        e(_FILE_(),getLineMethod() + getFormatMsg(format, args));
    }

    public static void e(Exception e) {
        if (IS_LOG_CONSOLE) {
            // Uses the exception message, which may print as "null", and the full trace goes to
            // Logcat as the throwable.
            Log.e(_FILE_() , "[ " + getLineMethod() + " ] " + e.getMessage(), e);
        }
    }

    public static void currentMethod() {
        // The current time in milliseconds is logged next to the caller, so the gap between two
        // calls shows elapsed time.
        i(_FILE_(),"[method][ " + getLineMethod() + " ] " + System.currentTimeMillis());
    }

    public static void currentMethod(String str) {
        i(_FILE_(),"[method][ " + getLineMethod() + " ] " + System.currentTimeMillis() + " " + str);
    }

    private static StackTraceElement getTraceElement() {
        int i = 0;
        // The new exception's stack starts inside this class. JLog.java and JLogSession.java both
        // start with "JLog", so the loop skips the frames of both and stops at the first caller
        // outside them.
        final Throwable throwable = new Exception();
        final StackTraceElement[] elements = throwable.getStackTrace();
        final int length = elements.length;
        for (i = 0; i < length; i++) {
            if (!elements[i].getFileName().startsWith(JLog.class.getSimpleName())) {
                break;
            }
        }
        return elements[i];
    }


/**
 * 带上当前执行的文件,行,和方法
 */
    private static String getFileLineMethod() {
        final StackTraceElement traceElement = getTraceElement();
        return  traceElement.getFileName()+" | "+traceElement.getLineNumber() + " | " + traceElement.getMethodName()  ;
    }

/**
 * 带上当前执行行和方法
 */
    private static String getLineMethod() {
        final StackTraceElement traceElement = getTraceElement();
        return traceElement.getLineNumber() + " | " + traceElement.getMethodName() ;
    }

    private static String _FILE_() {
        // Name of the caller's source file, such as "Foo.java"; the no-tag overloads use it as the
        // tag.
        return getTraceElement().getFileName();

    }

    private static String _FUNC_() {
        return getTraceElement().getMethodName();
    }

    private static int _LINE_() {
        return getTraceElement().getLineNumber();
    }

    private static String _TIME_() {
        Date date = new Date();
        // Builds a new formatter on each call, so it needs none of the locking that the shared
        // dataFormat needs.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);
        return format.format(date);
    }
    // 按每段 1000 字符分段打印
    // 每一段前面增加标号 如: [0] xxxxxxx 之类
    public static void printLongString(String TAG, String string) {
        if (IS_LOG_CONSOLE) {
            int len = string.length();
            int pr = 1000;
            // For 2500 characters, num is 2, giving chunks [0] 0-1000, [1] 1000-2000 and [2]
            // 2000-2500. For exactly 2000 characters, the last chunk [2] is empty.
            int num = len / pr;
            for (int i = 0; i <= num; i++) {
                int b = i * pr;
                int j = (i + 1) * pr;
                //最后一个
                if (j > string.length()) {
                    j = string.length();
                }
                Log.v(TAG, "[" + i + "]" + ":" +string.substring(b, j));
            }
        }
    }


    public static String zipLog() {
        File zipFile = null;
        // The zip is created inside the folder it packs. Only .txt files are collected, so the zip
        // does not include itself.
        String zipName = LOG_PATH + "log" + ".zip";
        File file = new File(LOG_PATH);
        if (file.exists() && file.isDirectory()) {
            if (zipFolder(file, zipName)) {
                zipFile = new File(zipName);
            }
        }
        // Returns the zip's absolute path, or null if the folder is missing or zipping failed.
        return (zipFile != null)?zipFile.getAbsolutePath():null;
    }

    /**
     * 压缩文件夹中的日志
     */
    public static boolean zipFolder(final File zipDir, String zipFile) {
        boolean res = false;
        ZipOutputStream ioZip = null;
        try {
            ioZip = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile)));
            if (zipDir.isDirectory()) {
                // Entry names for a folder start with the folder's own name, for example
                // "logs/1_log.txt".
                recursionZip(ioZip, zipDir, zipDir.getName() + File.separator);
            } else {
                recursionZip(ioZip, zipDir, "");
            }
            res = true;
            ioZip.flush();
        } catch (Exception e) {
            e.printStackTrace();
            JLog.e(TAG, "zip file failed err: " + e.getMessage());
        } finally {
            if (ioZip != null) {
                try {
                    // Closes the last open entry before the stream closes, because recursionZip
                    // opens entries but never closes them.
                    ioZip.closeEntry();
                    ioZip.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return res;
    }

    private static void recursionZip(ZipOutputStream zipOut, File source, String baseDir) throws Exception {
        if (!source.isDirectory()) {
            JLog.i(TAG, "the file name is -->>" + source.getName() + " the base dir -->>" + baseDir);
            byte[] buf = new byte[BUFF_SIZE];
            int len = 0;
            BufferedInputStream in = new BufferedInputStream(new FileInputStream(source));
            // Each file becomes one entry; putNextEntry closes the previous entry, and the bytes
            // are copied in chunks of BUFF_SIZE.
            zipOut.putNextEntry(new ZipEntry(baseDir + source.getName()));
            while (true) {
                len = in.read(buf);
                if (len == -1) {
                    break;
                }
                zipOut.write(buf, 0, len);
            }
            in.close();
        } else {
            JLog.i(TAG, "the file is dir name -->>" + source.getName() + " the baseDir-->>>" + baseDir);
            File[] files = source.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i] == null) {
                    continue;
                }
                if (files[i].isDirectory()) {
                    // The path of a subfolder is rebuilt from the current folder's name plus the
                    // child's name, not added on to the incoming baseDir.
                    baseDir = source.getName() + File.separator + files[i].getName() + File.separator;
                    JLog.i(TAG, "basDir111-->>" + baseDir);
                    recursionZip(zipOut, files[i], baseDir);
                } else if (!files[i].isDirectory()) {
                    String fName = files[i].getName();
                    // prefix is the text after the last dot; for a name without a dot it equals
                    // the whole name, so "README" is skipped and "1_log.txt" gives "txt" and is
                    // packed.
                    String prefix = fName.substring(fName.lastIndexOf(".") + 1);
                    // 只压缩 .txt 文件
                    if (!prefix.equals(fName)) {
                        if (prefix.equalsIgnoreCase("txt")) {
                            JLog.i(TAG, "basDir222-->>" + baseDir);
                            recursionZip(zipOut, files[i], baseDir);
                        }
                    }
                }
            }
        }
    }
}
