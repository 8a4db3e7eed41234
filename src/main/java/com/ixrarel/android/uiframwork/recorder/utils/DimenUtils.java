/*
 * Converts dp to pixels with the system display density, adding 0.5 to round; for example, 3 dp at
 * density 1.5 gives 4.5 + 0.5, which is 5 px.
 */
package com.ixrarel.android.uiframwork.recorder.utils;

import android.content.res.Resources;

public class DimenUtils {
	
    public static int dip2px(float dpValue) {  
        final float scale = Resources.getSystem().getDisplayMetrics().density;  
        return (int) (dpValue * scale + 0.5f);  
    }  
	
}
