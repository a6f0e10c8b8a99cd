package com.telmezo.android.renvolix.liveroom

import com.telmezo.android.renvolix.utils.toastMessageFragmentDefault
import kotlinx.coroutines.CoroutineScope

/**
 * The room page's end: each finish the view model posts (entering failed 4, owner timeout 7, no
 * room update 8, bad network 9, stream error 11) shows its tip and closes the room page.
 */
internal fun setObservers99Collector(fragment: LiveRoomFragment): suspend CoroutineScope.() -> Unit = {
    fragment.model.roomFinishedFlow.collect { finish ->
        val activity = fragment.activity
        if (activity != null && !activity.isFinishing) {
            finish.tip?.takeIf { it.isNotEmpty() }?.let { fragment.toastMessageFragmentDefault(it) }
            activity.finish()
        }
    }
}
