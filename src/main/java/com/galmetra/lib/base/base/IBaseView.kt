package com.galmetra.lib.base.base

/**
 * What every MVP view offers its presenter besides its own screen methods.
 */
interface IBaseView {

    /** Shows the modal loading indicator. */
    fun showLoading()

    /** Hides the loading indicator. */
    fun dismissLoading()

    /** Shows a message to the user, e.g. the reason a request failed. */
    fun showMessage(msg: String)

    /** Shows a short toast. */
    fun showToast(msg: String)
}
