/*
 * Keeps one process-wide concurrent map from key to weak reference. putWeakData writes or removes
 * entries, and getWeakData reads them and prunes an entry whose value has been collected. A
 * collected entry leaves only its key and an empty reference until that key is read or written
 * again.
 */
package com.galmetra.lib.base.utils

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

/**
 * In-memory hand-over of data between screens by key. Values are held weakly: an entry lives as
 * long as something else (usually the screen that put it) still holds the value, so nothing
 * leaks once that screen is gone.
 */
private val weakData = ConcurrentHashMap<String, WeakReference<Any>>()

/**
 * Stores value under key, replacing the previous one; null removes the key.
 */
fun putWeakData(key: String, value: Any?) {
    if (value == null) {
        weakData.remove(key)
    } else {
        // Only the reference is held strongly; the value can be collected as soon as whoever put
        // it lets go of it.
        weakData[key] = WeakReference(value)
    }
}

/**
 * @return the value stored under key, or null when there is none or it has been collected
 */
@Suppress("UNCHECKED_CAST")
fun <T> getWeakData(key: String): T? {
    val reference = weakData[key] ?: return null
    val value = reference.get()
    // The two-argument remove deletes the entry only while it still holds this empty reference, so
    // a value put meanwhile by another thread survives.
    if (value == null) weakData.remove(key, reference)
    // The cast is unchecked because of erasure: asking for the wrong T fails with
    // ClassCastException where the caller uses the value, not here.
    return value as T?
}
