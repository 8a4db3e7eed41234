/*
 * The presenter passes the bought albums in one call; QtkChargeAlbumActivity replaces its whole
 * list with each one it gets.
 */
package com.galmetra.android.defaults.qtk.view;

import com.galmetra.android.defaults.app.business.base.BaseMVPView;
import com.galmetra.android.defaults.qtk.domain.OpenAlbumInfo;

import java.util.List;

/**
 * The bought albums (QtkChargeAlbumActivity) as their presenter sees them.
 */
public interface QtkChargeAlbumView extends BaseMVPView {

    void showChargeAlbumList(List<OpenAlbumInfo> albumList);
}
