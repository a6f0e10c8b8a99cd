/*
 * Describes a game room read from JSON and passes it between Android components as a Parcelable.
 * The secondary constructor reads the fields back in the same order that writeToParcel writes
 * them, and CREATOR hands that constructor to the platform. getGameNameStat turns the numeric game
 * type into a short text label.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.utils.ActivityUtils

data class GameRoomInfo(
    @SerializedName("room_id") val roomId: String? = null,
    @SerializedName("room_name") val roomName: String? = null,
    @SerializedName("game_status") val gameStatus: String? = null,
    @SerializedName("game_id") val gameId: String? = null,
    @SerializedName("game_mode") val gameMode: String? = null,
    @SerializedName("game_icon") val gameIcon: String? = null,
    @SerializedName("game_name") val gameName: String? = null,
    @SerializedName("game_mode_name") val gameModeName: String? = null,
    @SerializedName("start_time") val startTime: Long? = null,
    @SerializedName("user_count") val userCount: Int? = null,
    @SerializedName("game_type") val gameType: Int? = null,
    @SerializedName("top_users") val topUsers: List<User>? = null,
    @SerializedName("open_url") val openUrl: String? = null,
) : Parcelable {

    /**
     * Maps gameType to a fixed label; for example, 2 gives "uno". A null gameType, or any value
     * other than 1, 2 or 3, gives an empty string.
     */
    fun getGameNameStat(): String {
        return when (gameType) {
            1 -> "whoisspy"
            2 -> "uno"
            3 -> "drawguess"
            else -> ""
        }
    }

    /**
     * Reads eight strings, then three boxed numbers, then the user list and the open url. Changing
     * the order here or in writeToParcel shifts every field after it. readValue gives back null
     * where writeValue wrote null, so missing numbers stay null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.createTypedArrayList(User),
        parcel.readString()
    )

    /**
     * Nullable numbers go through writeValue so that null survives the round trip. The typed list
     * needs User to be Parcelable, because the read side passes User's companion to
     * createTypedArrayList as its creator.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(roomId)
        parcel.writeString(roomName)
        parcel.writeString(gameStatus)
        parcel.writeString(gameId)
        parcel.writeString(gameMode)
        parcel.writeString(gameIcon)
        parcel.writeString(gameName)
        parcel.writeString(gameModeName)
        parcel.writeValue(startTime)
        parcel.writeValue(userCount)
        parcel.writeValue(gameType)
        parcel.writeTypedList(topUsers)
        parcel.writeString(openUrl)
        ActivityUtils.writeExtras(this, parcel)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GameRoomInfo> {
        override fun createFromParcel(parcel: Parcel): GameRoomInfo {
            return GameRoomInfo(parcel)
        }

        override fun newArray(size: Int): Array<GameRoomInfo?> {
            return arrayOfNulls(size)
        }
    }

}
