/*
 * Sends the target user's uid to the view model's setAdmin with SetAdminDoneAction as the
 * follow-up, then logs an agree click.
 */
package com.telmezo.android.renvolix.section.ktv.user

import com.telmezo.android.renvolix.common.log.AnalyticsTracker

internal class SetAdminAction(private val fragment: KtvUserRoomDetailFragment) : () -> Unit {

    override fun invoke() {
        // roomUser and its uid must be non-null, because otherwise !! throws before the request or
        // the click event happens. A missing level id is sent as 0.
        fragment.viewModel.setAdmin(
            fragment.viewModel.roomLevel?.lid ?: 0L,
            listOf(fragment.viewModel.roomUser?.user?.uid!!),
            2,
            SetAdminDoneAction(fragment)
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
