/*
 * ManagerDialogCollector passes this as the second action of the removal dialog. It only records
 * an analytics click with btn_name reject and changes no admin state.
 */
package com.telmezo.android.renvolix.section.ktv.user

import com.telmezo.android.renvolix.common.log.AnalyticsTracker

internal class CancelAdminClickAction(private val fragment: KtvUserRoomDetailFragment) : () -> Unit {
    override fun invoke() {
        val map = HashMap<String, String>()
        map["owner_id"] = fragment.viewModel.ownerUid
        map["room_id"] = fragment.viewModel.roomId
        // A null roomLevel makes lid the string "null". A missing target uid is sent as an empty
        // string.
        map["lid"] = fragment.viewModel.roomLevel?.lid.toString()
        map["to_uid"] = fragment.viewModel.roomUser?.user?.uid ?: ""
        map["btn_name"] = "reject"
        AnalyticsTracker.logEvent("ktv_room", "administrator_setting_pop_click", map)
    }
}
