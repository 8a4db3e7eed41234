// Stand-in for the MagicIndicator library, which no registry serves here: the mark under the
// selected tab. The navigator gives it the bounds of every tab and the pager's scroll events.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * The library passes PositionData, which also holds each title's content bounds; this stub passes
 * plain Rects.
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The bounds of the tabs, in tab order, relative to the indicator. */
    void onPositionDataProvide(List<Rect> dataList);
}
