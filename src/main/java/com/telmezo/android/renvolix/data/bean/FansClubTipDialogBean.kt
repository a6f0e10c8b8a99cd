/*
 * Gson-mapped payload with a room id, a type, a fans club medal and expire_day; every field is
 * nullable with a null default, so absent keys stay null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.live.data.LiveFansClubMedal

data class FansClubTipDialogBean(
        @SerializedName("room_id") var roomId : String? = null,
        @SerializedName("type")  var type : Int? = null,
        @SerializedName("medal") var medal :  LiveFansClubMedal? = null,
        @SerializedName("expire_day")  var expireDay : Int? = null
)
