/*
 * File helpers built on one buffered copy loop. They check that a path is a regular file, delete a
 * file or a whole folder tree depth first, read a file or stream fully into text, and write a
 * stream to a file after creating its folders. The methods that take a stream close it whether
 * they succeed or fail, so callers must not reuse it.
 */
package com.lib.utilities.file;

import com.lib.utilities.Util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    /** Whether the path names an existing file. */
    public static boolean vilidateFilePath(String path) {
        // False for folders and missing paths, as well as for null.
        return path != null && new File(path).isFile();
    }

    /** Deletes the file, or the folder with all it holds; true when nothing is left of it. */
    public static boolean delAllFile(String path) {
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        // listFiles gives null for a plain file or an unreadable folder, so the recursion stops
        // there.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // A child's result is ignored here; a failure shows up when the folder itself
                // can't be deleted.
                delete(child);
            }
        }
        // A file that is already gone counts as success, so deleting a missing path returns true.
        return file.delete() || !file.exists();
    }

    /** The file's text (UTF-8); null when it can't be read. */
    public static String readFileContent(String path) {
        try {
            // The stream is closed by the overload it is passed to; a missing file throws
            // FileNotFoundException, which is caught below.
            return readFileContent(new FileInputStream(path), "utf-8");
        } catch (IOException e) {
            return null;
        }
    }

    /** The stream's text in the charset, the stream closed; null when it can't be read. */
    public static String readFileContent(InputStream in, String charset) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            copy(in, bytes);
            // The bytes are collected first and decoded once, so multi-byte characters split
            // across buffer reads stay intact; an unknown charset name gives null.
            return bytes.toString(charset);
        } catch (IOException e) {
            return null;
        } finally {
            Util.closeQuietly(in);
        }
    }

    /** Writes the stream (then closed) to the file, making its folders. */
    public static void writeToFile(InputStream in, File target) throws IOException {
        File folder = target.getParentFile();
        if (folder != null && !folder.exists()) {
            // The result of mkdirs is not checked; a folder that can't be made surfaces when
            // FileOutputStream fails to open.
            folder.mkdirs();
        }
        OutputStream out = new FileOutputStream(target);
        try {
            copy(in, out);
        } finally {
            // The output is closed first and then the input, even when the copy throws; failures
            // to close are ignored.
            Util.closeQuietly(out);
            Util.closeQuietly(in);
        }
    }

    public static void writeToFile(InputStream in, String folder, String name) throws IOException {
        writeToFile(in, new File(folder, name));
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        // Stops when read returns -1 at the end of the stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }
}
