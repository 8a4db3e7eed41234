/*
 * Has one call, which tells the screen whether the album is liked.
 */
package com.galmetra.android.defaults.qtk.view;

import com.galmetra.android.defaults.app.business.base.BaseMVPView;

/**
 * A play screen's like button as its presenter sees it.
 */
public interface QtkBasePlayView extends BaseMVPView {

    void showAlbumLikeStatus(boolean isLike);
}
