/*
 * Pins VersionUtil.getVersionInt. The result is the integer before the first dot, or the whole
 * string when there is no dot. It is 1 when the string is null, empty, starts with a dot or begins
 * with letters.
 */
package com.teldalin.campo.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VersionUtilTest {

    @Test
    public void majorVersionIsTheNumberBeforeTheFirstDotElseOne() {
        assertEquals(3, VersionUtil.getVersionInt("3.2.1"));
        assertEquals(12, VersionUtil.getVersionInt("12"));
        assertEquals(1, VersionUtil.getVersionInt(""));
        assertEquals(1, VersionUtil.getVersionInt(null));
        assertEquals(1, VersionUtil.getVersionInt(".5"));
        assertEquals(1, VersionUtil.getVersionInt("beta.2"));
    }
}
