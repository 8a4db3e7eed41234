/*
 * Declares a boolean round-corner state with a setter and getter.
 */
package com.ixrarel.android.uiframwork.pub;

public interface IListDialogRoundCorner {

	public void setRoundCorner(boolean state);

	public boolean isRoundCorner();

}
