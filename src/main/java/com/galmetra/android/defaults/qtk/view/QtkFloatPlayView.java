/*
 * The presenter tells the floating play bar whether the album is liked and when liking or unliking
 * it succeeds.
 */
package com.galmetra.android.defaults.qtk.view;

import com.galmetra.android.defaults.app.business.base.BaseMVPView;

/**
 * The floating play bar (QtkFloatPlayFragment) as its presenter sees it.
 */
public interface QtkFloatPlayView extends BaseMVPView {

    void showAlbumLikeStatus(boolean isLike);

    void showAddMyFavoriteSuccess();

    void showRemoveMyFavoriteSuccess();
}
