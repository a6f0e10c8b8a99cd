/*
 * Shows toasts for the room detail fragment. For each emitted pair, the text is used first and the
 * string resource is the fallback. A separate emit overload takes an error and shows an error
 * toast.
 */
package com.telmezo.android.renvolix.section.ktv.user

import com.telmezo.android.renvolix.utils.toastMessageFragmentDefault
import com.telmezo.android.renvolix.utils.toastResourceFragmentDefault
import kotlinx.coroutines.flow.FlowCollector
import com.telmezo.android.renvolix.utils.toastErrorFragmentDefault

class ToastCollector(
    private val fragment: KtvUserRoomDetailFragment
) : FlowCollector<Pair<String?, Int?>> {
    override suspend fun emit(value: Pair<String?, Int?>) { showToast(value) }

    private fun showToast(pair: Pair<String?, Int?>) {
        // shown is null when first is null, so (null, resId) shows the resource and (null, null)
        // shows nothing.
        val shown = pair.first?.let { toastMessageFragmentDefault(fragment, it) }
        // Falls back to the string resource when no text toast was shown
        if (shown == null) {
            pair.second?.let { toastResourceFragmentDefault(fragment, it) }
        }
    }

    suspend fun emit(value: Throwable?) {
        // A null error shows no toast.
        if (value == null) return
        fragment.toastErrorFragmentDefault(value)
    }
}
