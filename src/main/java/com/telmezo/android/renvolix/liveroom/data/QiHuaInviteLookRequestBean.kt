/*
 * Request body that pairs a room with an invite, sent as room_id and apply_id.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName

class QiHuaInviteLookRequestBean(
    @SerializedName("room_id")
    val roomId: String? = null,
    @SerializedName("apply_id")
    val applyId: Long? = null
)
