/*
 * Gson-mapped display_entrance flag; defaults to false when built from Kotlin without arguments.
 */
package com.telmezo.android.renvolix.live.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RoomMatchEntranceResponse(
    @SerializedName("display_entrance")
    val displayEntrance: Boolean = false
)
