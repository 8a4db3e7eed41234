/*
 * Callback contract for acting on a MessageRedirect with a Context; UIRouterManager holds one and
 * calls it.
 */
package com.ixrarel.android.uiframwork.uirouter;

import android.content.Context;

import com.ixrarel.android.uiframwork.notify.MessageRedirect;

public interface IUIRouter {
    void redirect(MessageRedirect redirect, Context context);
}
