/*
 * Small static helpers: a random number, a dotted-numeric version comparison and a float division
 * that yields 0 instead of infinity or NaN. lessThanRightVersion is built on compareVersion's
 * return code, where 2 means both "lower" and "not comparable".
 */
package com.lib.utilities.pubdata;

import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 其他工具
 *
 */
public class OtherUtil {

    /**
     * Returns 0 to 100000 inclusive, since nextInt's bound is exclusive; a new Random is made on
     * each call.
     */
    public static int createRandomNum(){
        Random rand = new Random();
        return rand.nextInt(100001);
    }

    /**
     * 比较两个版本的大小。允许版本比较在不同的位数较少的字符。
     * 较高版本的为大返回1，相等返回0，较低版本的为小返回2。
     *
     * @param versionFirst  待比较的一个版本
     * @param versionSecond 待比较的版本进行比较
     * @return 较高版本的为大返回1，相等返回0，较低版本的为小返回2，版本数值检测错误返回2
     */
    public static int compareVersion(String versionFirst, String versionSecond) {
        // The result starts at 2, so empty or non-numeric input reads the same as "lower"; the
        // do-while(true) runs once and leaves by break or return.
        int comparisonResult = 2;

        do {
            if (versionFirst == null || "".equals(versionFirst)) {
                break;
            }

            if (versionSecond.equals(versionFirst)) {
                comparisonResult = 0;
                break;
            }

            //先判断是否为一组带数字型的字符串
            Pattern p = Pattern.compile("^\\d+(\\.\\d+)*$");
            Matcher m = p.matcher(versionFirst);
            // Both strings must be digits separated by single dots, such as "1.10.3"; anything
            // else, such as "1.2a", gives 2.
            if (m.matches() && p.matcher(versionSecond).matches()) {
                String[] versionArray1 = versionFirst.split("\\.");
                String[] versionArray2 = versionSecond.split("\\.");

                int firstLength = versionArray1.length;
                int diff = 0;
                int secondLength = versionArray2.length;

                // Walks the second version's segments. For "1.2" vs "1.2.1", two segments match,
                // then i reaches firstLength and the method returns 2. For "1.02" vs "1.2", the
                // segments parse equal and the loop ends with 0.
                for (int i = 0; i < secondLength; i++) {

                    diff = Integer.parseInt(versionArray2[i]);

                    if (i < firstLength) {

                        diff = Integer.compare(Integer.parseInt(versionArray1[i]), diff);

                    } else if (i == firstLength) {
                        comparisonResult = 2;
                        return comparisonResult;
                    }

                    if (diff > 0) {
                        comparisonResult = 1;
                        return comparisonResult;
                    } else if (diff < 0) {
                        comparisonResult = 2;
                        return comparisonResult;
                    }
                    // Here the second version is used up with all segments equal but the first has
                    // more, so "1.2.1" vs "1.2" returns 1 at i=1.
                    if ((i == (secondLength - 1)) && (i < firstLength - 1)) {
                        comparisonResult = 1;
                        return comparisonResult;
                    }
                }

                comparisonResult = 0;
                break;

            } else {
                comparisonResult = 2;
                break;
            }

        } while (true);

        return comparisonResult;
    }

    /**
     * @param source  目标字符串
     * @param compare 待比较字符串
     * @return false 大于或等于目标字符串  true 小于目标字符串
     */
    public static boolean lessThanRightVersion(String source, String compare) {
        // A null, empty or non-numeric source also yields true.
        return (compareVersion(source, compare) == 2);
    }

    /**
     * 浮点数除法，若任一除数为0，直接返回0，不抛异常
     */
    public static float divide(float a, float b) {
        if (a == 0 || b == 0) {
            return 0;
        }

        return a / b;
    }

}
