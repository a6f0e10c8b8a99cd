/*
 * Shows one toast per message pair, preferring the text over the resource id.
 */
package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.utils.toastMessageFragmentDefault
import com.telmezo.android.renvolix.utils.toastResourceFragmentDefault

internal class ToastMessageHandler(private val fragment: LiveFragment) {
    fun handle(pair: Pair<String?, Int?>) {
        val message = pair.first
        // Null or empty text falls through to the resource id; if that is null too, nothing is
        // shown.
        if (!message.isNullOrEmpty()) {
            toastMessageFragmentDefault(fragment, message)
        } else pair.second?.let { res -> toastResourceFragmentDefault(fragment, res) }
    }
}
