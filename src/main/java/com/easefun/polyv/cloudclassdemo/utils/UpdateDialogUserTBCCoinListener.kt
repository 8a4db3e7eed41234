/*
 * Declares a single no-argument callback, onUpdateUserTBCCoin, for implementers to supply.
 */
package com.easefun.polyv.cloudclassdemo.utils

interface UpdateDialogUserTBCCoinListener {
    fun onUpdateUserTBCCoin()
}
