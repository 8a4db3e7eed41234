// Stand-in for the BadgeView library (q.rorbin.badgeview), which no registry serves here: a badge
// drawn over the top-right corner of a view, holding a number or, for -1, a plain dot.
package q.rorbin.badgeview;

public interface Badge {

    /**
     * Moves the badge away from the target's top-right corner by offset, horizontally and
     * vertically.
     *
     * @param isDpValue true when offset is in dp, false when in pixels
     */
    Badge setGravityOffset(float offset, boolean isDpValue);

    /**
     * Sets the space between the badge's text and its edge.
     *
     * @param isDpValue true when padding is in dp, false when in pixels
     */
    Badge setBadgePadding(float padding, boolean isDpValue);

    /** Shows number on the badge; -1 shows a dot without digits, 0 hides the badge. */
    Badge setBadgeNumber(int badgeNumber);
}
