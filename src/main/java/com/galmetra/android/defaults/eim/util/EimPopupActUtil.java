package com.galmetra.android.defaults.eim.util;

/**
 * The activity pop-ups of the chat module.
 */
public class EimPopupActUtil {

    /** The material id of the activity that an H5 page last reported completed. */
    public static String finishedMaterialId;
}
