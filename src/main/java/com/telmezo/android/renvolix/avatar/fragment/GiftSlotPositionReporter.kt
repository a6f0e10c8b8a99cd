/*
 * On a true signal, measures the gift top background's window position and sends it to analytics.
 */
package com.telmezo.android.renvolix.avatar.fragment

import com.telmezo.android.renvolix.app.AppResourceCache
import analytics.AnalyticsTracker
import kotlinx.coroutines.delay

internal class GiftSlotPositionReporter(
    private val settingFragment: AvatarEquipmentSettingFragment
) : kotlinx.coroutines.flow.FlowCollector<Boolean?> {

    suspend fun reportSlotPosition(b: Boolean?) {
        if ((b != true)) {
            return
        }
        // Waits 500 ms before measuring; cancellation of the collecting coroutine ends the wait.
        delay(500)
        val array = intArrayOf(0, 0)
        settingFragment.mAvatarGiftTopBinding?.avatarClothesMallGiftTopBg?.getLocationInWindow(
            array
        )
        // The array starts as zeros, so a null binding or view leaves y at 0 and nothing is
        // reported.
        if (array[1] > 0) {
            // Offset is y minus the truncated secondary dimension, e.g. y 400 and dimension 100.7
            // give 300.
            AnalyticsTracker.track(
                "event_change_slot_view_position",
                array[1] - AppResourceCache.getDimenSecondary().toInt()
            )
        }
    }

    override suspend fun emit(value: Boolean?) {
        reportSlotPosition(value)
    }
}
