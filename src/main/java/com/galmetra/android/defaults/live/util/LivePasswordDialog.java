/*
 * A LiveSureDialog with its input shown. On sure it decodes the live's stored password with
 * TbcAESUtil, compares it with the typed text, and lets the caller's listener run only when they
 * match.
 */
package com.galmetra.android.defaults.live.util;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.galmetra.android.defaults.R;
import com.galmetra.android.defaults.live.domain.PelvaDorActivityInfo;
import com.galmetra.lib.base.utils.TbcAESUtil;

/**
 * Asks for the password of a private live. The live carries its password AES-encoded; a typed
 * password that differs is refused and the dialog stays open.
 */
public class LivePasswordDialog extends LiveSureDialog {

    public interface OnSureBtnClickListener {
        void onClick();
    }

    private final PelvaDorActivityInfo mInfo;

    public LivePasswordDialog(Context context, PelvaDorActivityInfo info) {
        super(context, context.getString(R.string.live_password_hint), true);
        mInfo = info;
    }

    /**
     * Replaces any earlier sure action, and the action runs only after the password matches.
     */
    public void setOnSureBtnClickListener(OnSureBtnClickListener listener) {
        mOnSure = listener::onClick;
    }

    @Override
    protected boolean onSure() {
        // A live with no stored password is compared with an empty string, so only an empty input
        // passes.
        String password = mInfo.getPassword() == null ? "" : TbcAESUtil.INSTANCE.decode(mInfo.getPassword());
        if (!password.equals(mInputView.getText().toString())) {
            ToastUtils.showShort(R.string.live_password_wrong);
            // Returning false keeps the dialog open for another try, and the sure action does not
            // run.
            return false;
        }
        return super.onSure();
    }
}
