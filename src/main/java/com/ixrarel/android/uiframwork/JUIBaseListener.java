/*
 * Contract for handling configuration changes and activity results, implemented by
 * JUIBaseActivity.
 */
package com.ixrarel.android.uiframwork;

import android.content.Intent;
import android.content.res.Configuration;

public interface JUIBaseListener {

    void handlerConfigureChange(Configuration newConfig);

    /**
     * 处理ActivityResult
     */
    void handlerActivityResult(int reqCode , int resultCode , Intent data);
}
