/*
 * Logs a share to VisitTracker for the given user id, with the room id and room owner id as refer
 * data.
 */
package com.telmezo.android.renvolix.live.fragment

import app.stats.VisitTracker

import java.util.HashMap

internal class ReferUserAction(
    private val roomId: String,
    private val fragment: BaseAvFragment<*>
) : Function1<String, Unit> {
    override fun invoke(uid: String) {
        val referData = HashMap<String, String>()
        referData["to_uid"] = uid
        referData["room_id"] = roomId
        // With no owner the uid is null, and toString on it stores the text "null".
        referData["room_owner_id"] =
            fragment.viewModel.owner.value?.uid.toString()
        VisitTracker.instance.logShare(fragment.viewModel.referForData, referData)
    }
}
