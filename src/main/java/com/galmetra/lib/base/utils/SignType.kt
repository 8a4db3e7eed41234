package com.galmetra.lib.base.utils

/**
 * Kind of live broadcast sign-in a popup is shown for.
 */
enum class SignType {
    /** Sign-in before the broadcast starts. */
    SIGN,
    /** Random sign-in during the broadcast. */
    RANDOM_SIGN
}
