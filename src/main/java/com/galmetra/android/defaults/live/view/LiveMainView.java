/*
 * Marker view of the live main screen; it adds nothing to BaseMVPView.
 */
package com.galmetra.android.defaults.live.view;

import com.galmetra.android.defaults.app.business.base.BaseMVPView;

public interface LiveMainView extends BaseMVPView {
}
