// Stand-in for the Ximalaya open SDK (not served by any registry): a column and its albums.
package com.ximalaya.ting.android.opensdk.model.customized;

import java.util.List;

public class CustomizedAlbumColumnDetail {

    private List<ColumnAlbumItem> columnItemses;

    public List<ColumnAlbumItem> getColumnItemses() {
        return columnItemses;
    }
}
