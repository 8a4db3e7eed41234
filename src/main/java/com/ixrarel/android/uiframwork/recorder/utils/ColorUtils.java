package com.ixrarel.android.uiframwork.recorder.utils;

/**
 * Color helpers for animating ARGB integers.
 */
public class ColorUtils {
	
	/**
	 * Interpolates each ARGB channel linearly. For example, fraction 0.5 between 0xFF000000 and
	 * 0xFF0000FF gives blue 127.
	 */
	public static Object evaluate(float fraction, Object startValue, Object endValue) {
		int startInt = (Integer) startValue;
        // The shift is arithmetic, so alpha is masked to keep it in the 0-255 range.
        // Shifting left again at the end restores the same bits.
        int startA = (startInt >> 24) & 0xff;
        int startR = (startInt >> 16) & 0xff;
        int startG = (startInt >> 8) & 0xff;
        int startB = startInt & 0xff;

        int endInt = (Integer) endValue;
        int endA = (endInt >> 24) & 0xff;
        int endR = (endInt >> 16) & 0xff;
        int endG = (endInt >> 8) & 0xff;
        int endB = endInt & 0xff;

        int resultA = startA + (int) ((endA - startA) * fraction);
        int resultR = startR + (int) ((endR - startR) * fraction);
        int resultG = startG + (int) ((endG - startG) * fraction);
        int resultB = startB + (int) ((endB - startB) * fraction);

        // Boxed as an Integer so it matches the evaluator's Object signature.
        return ((resultA << 24) | (resultR << 16) | (resultG << 8) | (resultB));
	}

}
