/*
 * Wraps one MaterialDialog, created with the instance, behind chained setters. The message and
 * button calls each configure that same dialog and return the wrapper, and show or listItemsShow
 * puts it on screen, so configuration has to come before either. Callbacks are Kotlin functions
 * taking the dialog. The nested Java helper types turn Java lambdas or anonymous classes into
 * those functions, so Java callers reach the same button and list paths.
 */
package com.galmetra.lib.base.utils

import android.content.Context
import androidx.annotation.StringRes
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.list.listItems

/**
 * Builds a material dialog (material-dialogs 3) step by step: a message, buttons, then show().
 * Buttons close the dialog after running their callback.
 */
class MaterialDialogUtils(context: Context) {

    /**
     * Created eagerly from the context, so one wrapper always stands for exactly one dialog;
     * reusing a wrapper sends every call to that same dialog.
     */
    private val dialog = MaterialDialog(context)

    fun message(@StringRes res: Int): MaterialDialogUtils {
        dialog.message(res = res)
        return this
    }

    fun message(text: CharSequence): MaterialDialogUtils {
        dialog.message(text = text)
        return this
    }

    /**
     * A positive button that only closes the dialog.
     */
    fun positiveButton(text: CharSequence): MaterialDialogUtils = positiveButton(msg = text, onClick = null)

    /**
     * A null onClick is passed through as is, so the click does nothing beyond the dialog's own
     * dismissal.
     */
    fun positiveButton(msg: CharSequence, onClick: ((MaterialDialog) -> Unit)? = null): MaterialDialogUtils {
        dialog.positiveButton(text = msg, click = onClick)
        return this
    }

    /**
     * For Java callers that pass a two-argument lambda (dialog, button).
     */
    fun positiveButton(msg: CharSequence, onClick: ButtonCallback4Java): MaterialDialogUtils =
            positiveButton(msg = msg, onClick = { d: MaterialDialog -> onClick.onClick(d, WhichButton.POSITIVE) })

    @JvmOverloads
    fun negativeButton(msg: CharSequence, onClick: ((MaterialDialog) -> Unit)? = null): MaterialDialogUtils {
        dialog.negativeButton(text = msg, click = onClick)
        return this
    }

    fun show() {
        dialog.show()
    }

    /**
     * Shows a plain list; tapping an item calls listener and closes the dialog.
     */
    fun listItemsShow(items: List<CharSequence>, listener: ((MaterialDialog, Int, CharSequence) -> Unit)?) {
        // Items are added after whatever message and buttons were set earlier, and the dialog is
        // shown at once, so this call takes the place of show() rather than coming before it.
        dialog.listItems(items = items, selection = listener)
        dialog.show()
    }

    /**
     * Button callback taking the dialog and the button that was pressed, for Java lambdas.
     */
    fun interface ButtonCallback4Java {
        fun onClick(dialog: MaterialDialog, action: WhichButton)
    }

    /**
     * Lets Java write a button callback as an anonymous class; createDialogCallback() gives the
     * function that positiveButton and negativeButton take.
     */
    abstract class DialogCallback4Java {
        abstract fun invoke(materialDialog: MaterialDialog)

        /**
         * The returned function keeps a reference to this object and forwards the dialog unchanged
         * to invoke.
         */
        fun createDialogCallback(): (MaterialDialog) -> Unit = { invoke(it) }
    }

    /**
     * Lets Java write a list item callback as an anonymous class; createItemListener() gives the
     * function that listItemsShow takes.
     */
    abstract class ItemListener4Java {
        abstract fun invoke(dialog: MaterialDialog, index: Int, text: CharSequence)

        /**
         * Each argument is forwarded as is; index is the tapped item's position in the list passed
         * to listItemsShow.
         */
        fun createItemListener(): (MaterialDialog, Int, CharSequence) -> Unit = { dialog, index, text ->
            invoke(dialog, index, text)
        }
    }
}
