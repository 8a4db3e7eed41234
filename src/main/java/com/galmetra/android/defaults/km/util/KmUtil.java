/*
 * Maps a file extension to one of a fixed set of cover drawables, with a generic cover for
 * anything unrecognised.
 */
package com.galmetra.android.defaults.km.util;

import com.galmetra.android.defaults.R;

import java.util.Locale;

/**
 * Knowledge document helpers.
 */
public class KmUtil {

    /** The cover shown for a document without its own, by the file's extension. */
    public static int getFileTypeCover(String fileType) {
        // Null becomes the empty string, and Locale.US lowercasing keeps matching independent of
        // the device language; for example PPTX becomes pptx and gets the slide cover.
        switch (fileType == null ? "" : fileType.toLowerCase(Locale.US)) {
            case "pdf":
                return R.drawable.biz_mine_ic_km_pdf;
            case "doc":
            case "docx":
                return R.drawable.biz_mine_ic_km_word;
            case "ppt":
            case "pptx":
                return R.drawable.biz_mine_ic_km_ppt;
            case "mp4":
                return R.drawable.biz_mine_ic_km_video;
            case "mp3":
                return R.drawable.biz_mine_ic_km_audio;
            default:
                // Also reached for null, empty and extensions such as xls or wav that have no case
                // above.
                return R.drawable.biz_mine_ic_km_unknown;
        }
    }
}
