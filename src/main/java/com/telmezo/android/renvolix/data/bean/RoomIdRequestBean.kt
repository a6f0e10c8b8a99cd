/*
 * Request body carrying one nullable room id, with the property itself named room_id.
 */
package com.telmezo.android.renvolix.data.bean

data class RoomIdRequestBean(
    val room_id: String?
)
