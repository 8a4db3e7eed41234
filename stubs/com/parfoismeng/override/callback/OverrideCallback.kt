/*
 * Stand-in for ParfoisMeng's OverrideCallback (not served by any registry here), with the calls the
 * app makes: start a screen for a result and hand that result to a callback instead of
 * onActivityResult. A headless fragment starts the screen and receives its result.
 */
package com.parfoismeng.override.callback

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

private const val REQUEST_CODE = 0x4C

/** Starts [intent] for a result; [callback] receives the result code and data. */
fun FragmentActivity.start4Callback(intent: Intent, callback: (Int, Intent?) -> Unit) {
    start4Callback({ fragment, requestCode -> fragment.startActivityForResult(intent, requestCode) }, callback)
}

/** [starter] starts a screen from the given fragment with the given request code; [callback] receives its result. */
fun FragmentActivity.start4Callback(starter: (Fragment, Int) -> Unit, callback: (Int, Intent?) -> Unit) {
    val fragment = CallbackFragment()
    fragment.callback = callback
    supportFragmentManager.beginTransaction().add(fragment, null).commitNow()
    starter(fragment, REQUEST_CODE)
}

/** Receives one result, hands it on and removes itself. */
class CallbackFragment : Fragment() {
    internal var callback: ((Int, Intent?) -> Unit)? = null

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callback?.invoke(resultCode, data)
        callback = null
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }
}
