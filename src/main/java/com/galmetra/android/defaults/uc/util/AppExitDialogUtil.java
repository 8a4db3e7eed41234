package com.galmetra.android.defaults.uc.util;

import android.content.Context;

import com.galmetra.lib.base.utils.DialogUtils;

/**
 * The dialog that asks before the app is left with back.
 */
public class AppExitDialogUtil {

    public static void showExitDialog(Context context) {
        DialogUtils.showAppExitDialog(context);
    }
}
