// Stand-in for the Ximalaya open SDK (not served by any registry): albums asked for by their ids.
package com.ximalaya.ting.android.opensdk.model.album;

import java.util.List;

public class BatchAlbumList {

    private List<Album> albums;

    public List<Album> getAlbums() {
        return albums;
    }
}
