/*
 * Logs a confirm event, calls the view model's unSetAdmin with UnsetAdminDoneAction as the
 * follow-up, then logs an agree click with the owner, room, level and target ids.
 */
package com.telmezo.android.renvolix.section.ktv.user

import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.UmengLogger

internal class UnsetAdminAction(private val fragment: KtvUserRoomDetailFragment) : () -> Unit {

    override fun invoke() {
        UmengLogger.logEvent("ktv_room", "manager_cancelpop_affirm")
        // A null roomUser or uid throws here via !!, so neither the request nor the click event
        // happens. A missing level id is sent as 0.
        fragment.viewModel.unSetAdmin(
            fragment.viewModel.roomLevel?.lid ?: 0L,
            listOf(fragment.viewModel.roomUser?.user?.uid!!),
            1,
            UnsetAdminDoneAction(fragment)
        )
        val map = HashMap<String, String>()
        map["owner_id"] = fragment.viewModel.ownerUid
        map["room_id"] = fragment.viewModel.roomId
        map["lid"] = fragment.viewModel.roomLevel?.lid.toString()
        map["to_uid"] = fragment.viewModel.roomUser?.user?.uid ?: ""
        map["btn_name"] = "agree"
        AnalyticsTracker.logEvent("ktv_room", "administrator_setting_pop_click", map)
    }
}
