/*
 * Restarts back-operation stack collection each time the activity's lifecycle reaches
 * minActiveState and cancels it when the lifecycle drops below; observe suspends until the
 * lifecycle is destroyed.
 */
package com.telmezo.android.renvolix.liveroom.customtag

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class RepeatingBackOperationObserver(
    private val activity: FragmentActivity,
    private val minActiveState: Lifecycle.State,
    private val liveRoomActivity: LiveRoomCoverCustomTagActivity
) {
    suspend fun observe() {
        activity.lifecycle.repeatOnLifecycle(minActiveState) {
            BackOperationStackCollector(liveRoomActivity).collectBackOperationStack()
        }
    }
}
