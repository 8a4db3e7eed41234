// Stand-in for the Polyv live SDKs (com.easefun.polyv / com.easefun.polyvsdk), which no registry
// serves here and whose cloud service cannot be reached from here: the SDK's copy of blankj's StringUtils.
package com.easefun.polyv.thirdpart.blankj.utilcode.util;

public class StringUtils {

    public static boolean isTrimEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
