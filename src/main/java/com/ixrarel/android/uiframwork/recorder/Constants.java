/*
 * Holds shared recorder values: an animation duration of 300 and a recording file path ending in a
 * random number from 0 to 1999, chosen once when the class loads.
 */
package com.ixrarel.android.uiframwork.recorder;

import android.os.Environment;

public class Constants {

    public static final int animaTime = 300;

    /**
     * 文件夹下的文件名随机
     */
    public static String recodeFilePath = Environment.getExternalStorageDirectory() + "/recorder/"
            + (int) (Math.random() * 2000) + ".amr";
}
