// Stand-in for the Ximalaya open SDK (not served by any registry): an album listed in a column.
package com.ximalaya.ting.android.opensdk.model.customized;

import com.ximalaya.ting.android.opensdk.model.album.Album;

public class ColumnAlbumItem extends Album {
}
