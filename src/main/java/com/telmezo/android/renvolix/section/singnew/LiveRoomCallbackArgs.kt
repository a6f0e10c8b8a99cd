package com.telmezo.android.renvolix.section.singnew

import android.content.Context
import com.telmezo.android.renvolix.data.bean.Song

/** The arguments of a live-room entry, kept while the sing permission guide is shown. */
class LiveRoomCallbackArgs {

    /** In the order LiveRoomActivity.startWithPermission takes them. */
    data class Data(
        val activity: Context,
        val role: Int,
        val roomId: String,
        val ownerId: String,
        val visitSource: Int,
        val isAutoCreate: Boolean,
        val extra: HashMap<String, String>?,
        val roomType: Int,
        val familyId: Long?,
        val isTimeLimitGift: Boolean,
        val isSendGiftClicked: Boolean,
        var song: Song?,
        var params: HashMap<String, String>
    )
}
