@file:JvmName("Log2FbKt")

package com.telmezo.android.renvolix.common.log

import android.os.Bundle

/**
 * An app log event that Firebase Analytics also gets: AppLog.logEvent(event, label, params), and
 * FirebaseTracker.logEvent("<event>_<label>") with the params as the bundle.
 */
fun log2Fb(event: String, label: String, params: HashMap<String, String>? = null) {
    AppLog.logEvent(event, label, params)
    val bundle = Bundle()
    params?.forEach { (key, value) -> bundle.putString(key, value) }
    FirebaseTracker.logEvent("${event}_$label", bundle)
}
