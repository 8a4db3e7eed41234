/*
 * Filters item clicks by the time since the last accepted tap, measured with elapsedRealtime so
 * that wall-clock changes do not matter. The timestamps are static and the methods synchronized,
 * so every instance and caller in the process shares one window: a tap accepted in one list blocks
 * taps in another list for a second.
 */
package com.galmetra.android.mc.comp.listview;

import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

/**
 * Guards against repeated taps. As an item click listener it passes a tap to
 * {@link #onNoDoubleClick} only when it is not a fast repeat of the previous accepted tap.
 */
public abstract class TbcFastClickUtil implements AdapterView.OnItemClickListener {

    /**
     * Taps closer than this to the last accepted tap are fast double clicks.
     */
    private static final long FAST_CLICK_INTERVAL = 1000;
    /**
     * Taps closer than this to the previous tap are a multi tap (see {@link #isMoreClick()}).
     */
    private static final long MORE_CLICK_INTERVAL = 500;

    /**
     * Starts at 0, so the first call after process start is accepted, since elapsedRealtime counts
     * from boot.
     */
    private static long lastClickTime;
    private static long lastMoreClickTime;

    /**
     * True when called again within 1 s of the last call that returned false; such a call does not
     * restart the interval.
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        // Example: a tap accepted at 5000 ms makes calls at 5400 and 5900 return true; a call at
        // 6000 returns false and starts a new window.
        lastClickTime = now;
        return false;
    }

    /**
     * True when this tap follows the previous one within 0.5 s (a double or further tap). Every
     * call counts as a tap.
     */
    public static synchronized boolean isMoreClick() {
        long now = SystemClock.elapsedRealtime();
        // Unlike isFastDoubleClick, the time is stored on every call. In a steady series of taps
        // 400 ms apart, every tap after the first is a more click.
        boolean more = now - lastMoreClickTime < MORE_CLICK_INTERVAL;
        lastMoreClickTime = now;
        return more;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!isFastDoubleClick()) {
            onNoDoubleClick(parent, view, position, id);
        }
    }

    protected abstract void onNoDoubleClick(AdapterView<?> parent, View view, int position, long id);
}
