/*
 * Holds one mutable flag, shouldHide, with data-class equality and copy.
 */
package com.easefun.polyv.cloudclassdemo.utils

data class HideTeacherInfo(var shouldHide:Boolean)
