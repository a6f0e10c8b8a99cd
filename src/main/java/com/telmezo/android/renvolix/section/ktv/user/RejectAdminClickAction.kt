/*
 * Passed as the last action of the add dialog. It records only an analytics click with btn_name
 * reject and does not dismiss the fragment.
 */
package com.telmezo.android.renvolix.section.ktv.user

import com.telmezo.android.renvolix.common.log.AnalyticsTracker

internal class RejectAdminClickAction(private val fragment: KtvUserRoomDetailFragment) : () -> Unit {

    override fun invoke() {
        val map = HashMap<String, String>()
        map["owner_id"] = fragment.viewModel.ownerUid
        map["room_id"] = fragment.viewModel.roomId
        // A null roomLevel yields the string "null" for lid.
        map["lid"] = fragment.viewModel.roomLevel?.lid.toString()
        map["to_uid"] = fragment.viewModel.roomUser?.user?.uid ?: ""
        map["btn_name"] = "reject"
        AnalyticsTracker.logEvent("ktv_room", "administrator_setting_pop_click", map)
    }
}
