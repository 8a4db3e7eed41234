/*
 * Holds one mutable Int amount, with data-class equality and copy.
 */
package com.easefun.polyv.cloudclassdemo.utils

data class TipsAmountEvent(var amount:Int)
