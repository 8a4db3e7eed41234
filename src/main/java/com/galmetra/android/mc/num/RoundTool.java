/*
 * Rounds floats and doubles to a fixed number of decimals with a chosen BigDecimal rounding mode,
 * and returns the nearest value of the same primitive type.
 */
package com.galmetra.android.mc.num;

import java.math.BigDecimal;

/**
 * 数值舍入工具类
 */
public class RoundTool {

    /**
     * Rounds to the given number of decimals.
     *
     * @param roundingMode one of the BigDecimal.ROUND_* constants, e.g. ROUND_HALF_UP (4)
     */
    public static float roundFloat(float value, int scale, int roundingMode) {
        // Through the decimal string, so 2.675f is rounded as 2.675 and not as its binary value.
        return new BigDecimal(Float.toString(value)).setScale(scale, roundingMode).floatValue();
    }

    /**
     * @see #roundFloat(float, int, int)
     */
    public static double roundDouble(double value, int scale, int roundingMode) {
        // Double.toString gives the shortest decimal that reads back as the same double. So 1.005
        // is rounded from the digits 1.005, and with scale 2 and half up the result is 1.01.
        return new BigDecimal(Double.toString(value)).setScale(scale, roundingMode).doubleValue();
    }
}
