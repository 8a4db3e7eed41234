// Stand-in for the Ximalaya open SDK (not served by any registry): what a search found.
package com.ximalaya.ting.android.opensdk.model.customized;

import java.util.List;

public class CustomizedSearchList {

    private List<CustomizedSearch> customizedSearches;

    public List<CustomizedSearch> getCustomizedSearches() {
        return customizedSearches;
    }
}
