/*
 * Dialog result handler: on a positive answer it removes the presenter and opens the KTV song
 * chooser with the room's id, owner and type; a negative answer does nothing.
 */
package com.telmezo.android.renvolix.liveroom

import android.app.Dialog
import com.telmezo.android.renvolix.section.ktv.choose.KtvChooseSongActivity

internal class KtvChooseSongHandler(private val fragment: LiveRoomFragment) :
    (Boolean, Dialog) -> Unit {

    override fun invoke(isPositive: Boolean, dialog: Dialog) {
        if (isPositive) {
            fragment.model.removePresenter()
            // A missing room id or owner id becomes an empty string; room_type is "family" for
            // family rooms and "self" otherwise.
            val extra = hashMapOf(
                "room_id" to (fragment.model.roomId ?: ""),
                "owner_id" to (fragment.model.ownerUid ?: ""),
                "room_type" to if (fragment.model.isFamilyRoom) "family" else "self"
            )
            KtvChooseSongActivity.startChooseSongActivity(
                fragment.requireActivity(),
                extra = extra
            )
        }
    }
}
