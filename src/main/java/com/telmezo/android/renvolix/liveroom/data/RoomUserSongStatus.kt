/*
 * Holds a room user's song state, filled by Gson from the JSON keys named on each field, and
 * passes it between Android components as a Parcelable.
 */
package com.telmezo.android.renvolix.liveroom.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RoomUserSongStatus(

	@field:SerializedName("play_type")
	val playType: Int? = null,

	@field:SerializedName("song_id")
	val songId: Long? = null,

	@field:SerializedName("mv_id_str")
	val mvIdStr: String? = null,

	@field:SerializedName("song_name")
	val songName: String? = null
) : Parcelable {
	/**
	 * Reads the four values in the same order writeToParcel writes them, so changing either order
	 * would put values into the wrong fields; a null that was written comes back as null.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readValue(Int::class.java.classLoader) as? Int,
		parcel.readValue(Long::class.java.classLoader) as? Long,
		parcel.readValue(String::class.java.classLoader) as? String,
		parcel.readValue(String::class.java.classLoader) as? String
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeValue(playType)
		parcel.writeValue(songId)
		parcel.writeValue(mvIdStr)
		parcel.writeValue(songName)
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Android looks up this object by the name CREATOR to rebuild instances from a Parcel.
	 */
	companion object CREATOR : Parcelable.Creator<RoomUserSongStatus> {
		override fun createFromParcel(parcel: Parcel): RoomUserSongStatus {
			return RoomUserSongStatus(parcel)
		}

		override fun newArray(size: Int): Array<RoomUserSongStatus?> {
			return arrayOfNulls(size)
		}
	}
}
