/*
 * Collects the fragment model's toastFlow and shows a text toast when the first value of the pair
 * is non-empty, otherwise a resource toast when the second is non-null. collectLatest cancels a
 * handler that is still running when a newer toast arrives.
 */
package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.utils.toastMessageFragmentDefault
import com.telmezo.android.renvolix.utils.toastResourceFragmentDefault
import kotlinx.coroutines.flow.collectLatest

internal suspend fun LiveRoomFragment.ToastObserver() {
    model.toastFlow.collectLatest { toast ->
        when {
            !toast.first.isNullOrEmpty() -> {
                toastMessageFragmentDefault(toast.first!!)
            }

            toast.second != null -> {
                toastResourceFragmentDefault(toast.second!!)
            }
        }
    }
}
