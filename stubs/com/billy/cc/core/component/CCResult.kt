// Stand-in for the CC component bus library (com.billy.cc), which no registry serves here:
// the result of a component call, a code plus an error message or a map of data items.
// It is written in Kotlin because the callers use both the generic getDataItemWithNoKey() (Java:
// `Class<?> c = result.getDataItemWithNoKey()`) and the property `result.dataItemWithNoKey` (Kotlin),
// which a Java class cannot offer together.
package com.billy.cc.core.component

@Suppress("UNCHECKED_CAST")
class CCResult(val code: Int, val errorMessage: String, val dataMap: Map<String, Any?>?) {

    val isSuccess: Boolean
        get() = code == CODE_SUCCESS

    /** The item saved with successWithNoKey, untyped (Kotlin property `dataItemWithNoKey`). */
    val dataItemWithNoKey: Any?
        @JvmName("getDataItemWithNoKeyValue") get() = dataMap?.get(KEY_NO_KEY)

    /** The item saved under this key, or null (typed like the library's generic Java getter). */
    fun <T> getDataItem(key: String): T = dataMap?.get(key) as T

    fun <T> getDataItemWithNoKey(): T = getDataItem(KEY_NO_KEY)

    fun <T> getDataItemWithNoKey(defaultValue: T): T = getDataItem<T>(KEY_NO_KEY) ?: defaultValue

    companion object {
        const val CODE_SUCCESS = 0
        const val CODE_ERROR_BUSINESS = 1
        const val CODE_ERROR_COMPONENT_NOT_FOUND = -5
        const val CODE_ERROR_TIMEOUT = -9
        const val CODE_ERROR_CALLBACK_NOT_INVOKED = -10
        const val CODE_ERROR_UNSUPPORTED_ACTION_NAME = -12

        private const val KEY_NO_KEY = "<data with no key>"

        @JvmStatic
        fun success(): CCResult = CCResult(CODE_SUCCESS, "", null)

        @JvmStatic
        fun success(data: Map<String, Any?>): CCResult = CCResult(CODE_SUCCESS, "", data)

        @JvmStatic
        fun successWithNoKey(value: Any?): CCResult = CCResult(CODE_SUCCESS, "", mapOf(KEY_NO_KEY to value))

        @JvmStatic
        fun error(message: String?): CCResult = CCResult(CODE_ERROR_BUSINESS, message ?: "", null)

        @JvmStatic
        fun errorUnsupportedActionName(): CCResult =
            CCResult(CODE_ERROR_UNSUPPORTED_ACTION_NAME, "unsupported action name", null)
    }
}
