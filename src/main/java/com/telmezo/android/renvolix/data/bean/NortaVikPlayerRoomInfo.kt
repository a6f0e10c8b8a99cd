/*
 * Describes which room a player is in, a game room or an lg_room, as chosen by the type string,
 * and parcels those fields in the same order on both sides. Two helpers turn type, and for games
 * the game type number, into fixed labels.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.utils.ActivityUtils

data class NortaVikPlayerRoomInfo (
    @SerializedName("game_room") val gameRoom: GameRoomInfo? = null,
    @SerializedName("lg_room") val lgRoom: RoomInfo? = null,
    @SerializedName("type") val type: String? = null,
): Parcelable{
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(GameRoomInfo::class.java.classLoader),
        parcel.readParcelable(RoomInfo::class.java.classLoader),
        parcel.readString()) {
    }

    /**
     * Writes gameRoom, lgRoom, then type, matching the order the constructor reads them in.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(gameRoom, flags)
        parcel.writeParcelable(lgRoom, flags)
        parcel.writeString(type)
        ActivityUtils.afterWriteToParcel(this, parcel)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NortaVikPlayerRoomInfo> {
        override fun createFromParcel(parcel: Parcel): NortaVikPlayerRoomInfo {
            return NortaVikPlayerRoomInfo(parcel)
        }

        override fun newArray(size: Int): Array<NortaVikPlayerRoomInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Any unlisted or null type, a null gameRoom, or a game type outside 1 to 3 gives "no_room".
     * For example, type "game_room" with gameType 2 gives "game_uno".
     */
    fun getCurrentRoomType(): String {
        return when {
            type == "lg_room" -> {
                "ktv_room"
            }
            type == "game_room" -> {
                when (gameRoom?.gameType) {
                    1 -> "game_whoisspy"
                    2 -> "game_uno"
                    3 -> "game_drawguess"
                    else -> "no_room"
                }
            }
            else -> {
                "no_room"
            }
        }
    }

    /**
     * Ignores gameRoom, so every game room maps to one label, and any other or null type gives
     * null.
     */
    fun getRoomPreviewValue(): String? {
        return when(type) {
            "lg_room" -> {
                "ktv_room"
            }
            "game_room" -> {
                "interactive_game"
            }
            else -> null
        }
    }

}
