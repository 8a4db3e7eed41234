/*
 * Builds the popup once in the constructor; both click handlers look up mListener when tapped, so
 * setListener can come after construction and a later call replaces the earlier listener.
 */
package com.galmetra.android.defaults.exam.view;

import android.content.Context;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.galmetra.android.defaults.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Asks for an exam's verification code: one button has the code sent to the user's mobile, the
 * other hands the typed code on to be checked when the paper is requested.
 */
public class ExamVerificationCodePop extends BasePopupWindow {

    public interface ExamVerificationCodeListener {
        void getExamVerificationCode();

        void checkExamVerificationCode(String code);
    }

    private ExamVerificationCodeListener mListener;

    public ExamVerificationCodePop(Context context) {
        super(context);
        setContentView(createPopupById(R.layout.exam_verification_code_pop));
        EditText codeEdit = getContentView().findViewById(R.id.etExamVerificationCode);
        // The send button does not dismiss, so the code field stays open; with no listener the tap
        // does nothing.
        getContentView().findViewById(R.id.tvExamVerificationCodeSend).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.getExamVerificationCode();
            }
        });
        getContentView().findViewById(R.id.tvExamVerificationCodeConfirm).setOnClickListener(v -> {
            // Trimmed first, so a code of only spaces counts as empty: the hint toast shows and
            // the popup stays open.
            String code = codeEdit.getText().toString().trim();
            if (code.isEmpty()) {
                ToastUtils.showShort(R.string.exam_verification_code_hint);
                return;
            }
            // Dismissed before the listener is called, so with no listener set the popup still
            // closes and the code is dropped.
            dismiss();
            if (mListener != null) {
                mListener.checkExamVerificationCode(code);
            }
        });
    }

    public void setListener(ExamVerificationCodeListener listener) {
        mListener = listener;
    }
}
