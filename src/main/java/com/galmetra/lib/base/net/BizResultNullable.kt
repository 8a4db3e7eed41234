package com.galmetra.lib.base.net

/**
 * Carries a payload that may be null through an Observable, which cannot emit null itself.
 */
data class BizResultNullable<T>(val value: T?)
