/*
 * Carries a level-up broadcast: the room types, the room, the user's name and the new level.
 */
package com.telmezo.android.renvolix.liveroom.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming the class, which Gson reads by reflection.
 */
@Keep
class LevelUpGlobalMsg(
    @SerializedName("room_type") var roomType: List<String>? = null,
    @SerializedName("room_id")var roomId: String? = null,
    @SerializedName("user_name")var userName: String? = null,
    @SerializedName("to_level")var toLevel: Int = 0
)
