package com.ixrarel.android.uiframwork.dialog;

import android.content.Context;

/** The mall's plain dialog (title, message, OK and cancel), as the dialog factory hands it out. */
public class NomalDialog extends JUIBaseDialog {

    public NomalDialog(Context context) {
        super(context);
    }
}
