/*
 * Wraps a nullable room name read from the room_name JSON key.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class RoomName(@SerializedName(value = "room_name") val roomName: String?)
