/*
 * The presenter drives the album detail screen through these calls: the album itself, whether it
 * is liked, the results of liking or unliking it, its price, and the address for buying it.
 */
package com.galmetra.android.defaults.qtk.view;

import com.galmetra.android.defaults.app.business.base.BaseMVPView;
import com.ximalaya.ting.android.opensdk.model.album.Album;

import java.util.List;

/**
 * The album detail screen (QtkAlbumDetailActivity) as its presenter sees it.
 */
public interface QtkAlbumDetailView extends BaseMVPView {

    /** The albums asked for by id; the first is the one shown. */
    void showAlbumDetail(List<Album> albumList);

    void showAlbumLikeStatus(boolean isLike);

    void showAddMyFavoriteSuccess();

    void showRemoveMyFavoriteSuccess();

    /** The album's price; -1 when the user has bought it, null when it is free. */
    void showAlbumPrice(Double price);

    /** Opens the page where the album is bought. */
    void buyChargeAlbum(String url);
}
