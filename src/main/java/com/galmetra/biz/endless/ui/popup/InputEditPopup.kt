/*
 * Shows a bottom popup with one text field and a submit button, raises the soft keyboard when it
 * opens, and hands the typed text to a SubmitCommentListener. The field is cleared each time the
 * popup is shown. Submitting hides the keyboard and dismisses the popup before the listener runs.
 */
package com.galmetra.biz.endless.ui.popup

import android.content.Context
import android.text.InputFilter
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.galmetra.biz.endless.R
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 * Describe :用户交互跟输入框的弹出框
 */
class InputEditPopup(context: Context) : BasePopupWindow(context) {
    init { setContentView(onCreateContentView()) }

    private var listener: SubmitCommentListener? = null

    init {
        setPopupGravity(Gravity.BOTTOM)
        init()
    }

    //设置提示语
    fun setInputEditHint(hint: String) {
        contentView.findViewById<EditText>(R.id.etInputEdit).hint = hint
    }

    private fun init() {
        // Assigning filters replaces any the field already had; this filter returns null for every
        // edit, which keeps the input exactly as typed.
        contentView.findViewById<EditText>(R.id.etInputEdit).filters =
            arrayOf(InputFilter { _, _, _, _, _, _ -> null })

        contentView.findViewById<TextView>(R.id.tvInputEditSubmit).setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            dismiss()
            // Passes the field's current text; if no listener was set, submit only closes the
            // popup.
            listener?.onSubmitComment(contentView.findViewById<EditText>(R.id.etInputEdit).text)
        }

        // The popup focuses this field and opens the keyboard whenever it is shown.
        setAutoShowInputMethod(contentView.findViewById<EditText>(R.id.etInputEdit), true)
    }

    fun setSubmitCommentListener(listener: SubmitCommentListener) {
        this.listener = listener
    }

    override fun showPopupWindow() {
        super.showPopupWindow()
        // Clearing after super means each showing starts with an empty field, whatever was typed
        // last time.
        reset()
    }

    private fun reset() {
        contentView.findViewById<EditText>(R.id.etInputEdit).setText("")
    }

    interface SubmitCommentListener {
        fun onSubmitComment(inputCS: CharSequence)
    }

    fun onCreateContentView(): View =
        createPopupById(R.layout.biz_endless_input_edit_popup)

    override fun onCreateShowAnimation(): Animation =
        AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_BOTTOM)
            .toShow()

    override fun onCreateDismissAnimation(): Animation =
        AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_BOTTOM)
            .toDismiss()
}
