/*
 * Holds the origin_* values Gson reads from JSON: a play-way type, the mic uid, chat, apply and
 * order uid lists, and a reason.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName

data class OriginalUsers(
    @SerializedName("origin_play_way_type")
    var originPlayWayType: Int? = -1,
    @SerializedName("origin_mic_uid")
    var micUid: String? = null,
    @SerializedName("origin_chat_uids")
    val chatUids: List<String>? = null,
    @SerializedName("origin_apply_uids")
    val applyUids: List<String>? = null,
    @SerializedName("origin_order_uids")
    val orderUids: List<String>? = null,
    @SerializedName("reason")
    val reason: String? = null
) {
    /**
     * Declared outside the constructor, so equals, hashCode, toString and copy ignore it; with no
     * SerializedName, Gson uses the key newRoomSubType.
     */
    var newRoomSubType: Int? = null
}
