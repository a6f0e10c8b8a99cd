/*
 * Gson bean with a single optional event id that defaults to null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class RoomCurrentEvent(
    @SerializedName("evt_id")
    var evtId: Int? = null
)
