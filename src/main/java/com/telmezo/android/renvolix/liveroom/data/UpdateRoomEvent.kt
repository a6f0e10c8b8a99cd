/*
 * Carries a room update read by Gson: room id, event id, an open URL and an image, each nullable
 * and mutable.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName

data class UpdateRoomEvent(
	@SerializedName("room_id")
	var roomId: String?=null,

	@SerializedName("evt_id")
	var evtId: Int?=null,

	@SerializedName("open_url")
	var openUrl: String?=null,

	@SerializedName("image")
	var image: String?=null
)
