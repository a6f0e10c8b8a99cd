/*
 * Turns each emitted pair of an optional message and an optional string resource id into a toast
 * on the chat fragment. emit passes each value to showToastMessage, which picks one source; when
 * the message is null or empty and the id is null, no toast is shown.
 */
package com.telmezo.android.renvolix.section.chat

import com.telmezo.android.renvolix.utils.toastMessageFragmentDefault
import com.telmezo.android.renvolix.utils.toastResourceFragmentDefault
import kotlinx.coroutines.flow.FlowCollector

internal class ToastCollector(private val fragment: ChatFragment) : FlowCollector<Pair<String?, Int?>> {

    // A non-empty message wins over the string resource id.
    private suspend fun showToastMessage(e: Pair<String?, Int?>) {
        val (message, resId) = e
        if (!message.isNullOrEmpty()) {
            fragment.toastMessageFragmentDefault(message)
        } else {
            resId?.let { fragment.toastResourceFragmentDefault(resId) }
        }
    }

    override suspend fun emit(value: Pair<String?, Int?>) {
        showToastMessage(value)
    }
}
