/*
 * The presenter tells the play screen whether the album is liked and when adding or removing the
 * like succeeds.
 */
package com.galmetra.android.defaults.qtk.view;

import com.galmetra.android.defaults.app.business.base.BaseMVPView;

/**
 * The play screen (QtkPlayActivity) as its presenter sees it.
 */
public interface QtkPlayView extends BaseMVPView {

    void showAlbumLikeStatus(boolean isLike);

    void showAddMyFavoriteSuccess();

    void showRemoveMyFavoriteSuccess();
}
