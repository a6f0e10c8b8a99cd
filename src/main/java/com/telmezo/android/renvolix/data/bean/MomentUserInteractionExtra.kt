/*
 * Gson maps the object_id, object_owner_id and ktv_room_member_box_status keys onto nullable
 * strings, left null when absent.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class MomentUserInteractionExtra(
    @SerializedName("object_id")
    val objectId: String? = null,
    @SerializedName("object_owner_id")
    val objectOwnerId: String? = null,
    @SerializedName("ktv_room_member_box_status")
    val ktvRoomMemberBoxStatus: String? = null
)
