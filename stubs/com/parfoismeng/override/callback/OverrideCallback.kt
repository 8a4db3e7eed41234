// Stand-in for ParfoisMeng's OverrideCallback (com.parfoismeng.override.callback), which no
// registry serves here: starts an activity for a result and hands the result to a callback instead
// of the caller's onActivityResult, through a fragment without a view added to the activity.
package com.parfoismeng.override.callback

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

private const val REQUEST_CODE = 0x4F43

fun FragmentActivity.start4Callback(intent: Intent, callback: (resultCode: Int, data: Intent?) -> Unit) {
    val fragment = CallbackFragment()
    fragment.pending = intent
    fragment.callback = callback
    supportFragmentManager.beginTransaction().add(fragment, null).commitNowAllowingStateLoss()
}

class CallbackFragment : Fragment() {
    internal var pending: Intent? = null
    internal var callback: ((Int, Intent?) -> Unit)? = null

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        pending?.let { @Suppress("DEPRECATION") startActivityForResult(it, REQUEST_CODE) }
        pending = null
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE) {
            callback?.invoke(resultCode, data)
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }
}
