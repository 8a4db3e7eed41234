/*
 * Holds the reasons for opening the password screen; only the profile change exists.
 */
package com.galmetra.lib.base.constant

object LoginBizConstant {

    /**
     * Why the password screen is opened; value is the Int sent in the intent bundle.
     */
    enum class ModifyPwdType(val value: Int) {
        /** The logged-in user changes the password from the profile screen. */
        MODIFY_PWD_TYPE_CHANGE(0)
    }
}
