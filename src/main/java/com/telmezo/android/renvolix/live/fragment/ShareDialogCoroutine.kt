/*
 * Opens the "live" share dialog on the fragment's activity with the room and owner ids, the report
 * items and a contact-share action for the room.
 */
package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.common.share.data.ShareData
import com.telmezo.android.renvolix.common.share.data.ShareOuterData
import com.telmezo.android.renvolix.widget.share.showShareDialog

fun ShareDialogCoroutine(fragment: BaseAvFragment<*>, data: ShareData, reportItems: List<ShareOuterData>,
                                        roomId: String) {
    // A missing owner sends the text "null".
    showShareDialog(fragment.requireActivity(), data, "live",
        hashMapOf("room_id" to roomId, "room_owner_id" to fragment.viewModel.owner.value?.uid.toString()),
        shareOuterData = reportItems, clickUserCall = ShareToContactAction(roomId, fragment))
}
