package com.galmetra.android.defaults.tmc.constants;

/** The extras of the micro-course screens. */
public class TmcConstants {
    /** Where the micro-course centre was entered from, e.g. "course_centre". */
    public static final String ENTRANCE_TYPE = "entranceType";
}
