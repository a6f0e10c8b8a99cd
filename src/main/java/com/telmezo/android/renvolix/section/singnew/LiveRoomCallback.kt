/*
 * Sealed type whose subtype LiveRoomCallbackArgs bundles the arguments for opening a live room.
 */
package com.telmezo.android.renvolix.section.singnew

import android.content.Context
import com.telmezo.android.renvolix.data.bean.Song

sealed class LiveRoomCallback {

    /**
     * song and params are var, so they can change after construction; equals and hashCode come
     * from all thirteen fields, including the Context.
     */
    data class LiveRoomCallbackArgs(
        val activity: Context,
        val role: Int,
        val roomId: String,
        val ownerId: String,
        val visitSource: Int,
        val autoCreate: Boolean,
        val extra: HashMap<String, String>?,
        val roomType: Int,
        val familyId: Long?,
        val timeLimitGift: Boolean,
        val sendGiftClicked: Boolean,
        var song: Song?,
        var params: HashMap<String, String>
    ) : LiveRoomCallback()

}
