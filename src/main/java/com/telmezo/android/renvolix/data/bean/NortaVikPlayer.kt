/*
 * Carries a player entry that Gson reads from JSON and that Android passes between components as a
 * Parcelable, holding a user, their room info and a reason. equals and hashCode are written by
 * hand over the same three fields, so equal players always hash alike.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.utils.ActivityUtils

data class NortaVikPlayer(
    @SerializedName("user") val user: User? = null,
    @SerializedName("room_info") val roomInfo: NortaVikPlayerRoomInfo? = null,
    @SerializedName("reason") val reason: String? = null,
    @SerializedName("reason_type") val reasonType: Int? = null
): Parcelable {
    // reasonType is not parceled; it is left null when read back
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(User::class.java.classLoader),
        parcel.readParcelable(NortaVikPlayerRoomInfo::class.java.classLoader),
        parcel.readString()) {
    }

    /**
     * Writes user, roomInfo, then reason, which is the order the parcel constructor reads them
     * back in. ActivityUtils.afterWriteToParcel runs only after all three fields are written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(user, flags)
        parcel.writeParcelable(roomInfo, flags)
        parcel.writeString(reason)
        ActivityUtils.afterWriteToParcel(this, parcel)
    }

    override fun describeContents(): Int {
        return 0
    }

    // reasonType takes no part in equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NortaVikPlayer

        if (user != other.user) return false
        if (roomInfo != other.roomInfo) return false
        if (reason != other.reason) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the three compared fields together with the usual multiplier of 31, counting a
        // null field as 0.
        var result = user?.hashCode() ?: 0
        result = 31 * result + (roomInfo?.hashCode() ?: 0)
        result = 31 * result + (reason?.hashCode() ?: 0)
        return result
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcel uses to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<NortaVikPlayer> {
        override fun createFromParcel(parcel: Parcel): NortaVikPlayer {
            return NortaVikPlayer(parcel)
        }

        override fun newArray(size: Int): Array<NortaVikPlayer?> {
            return arrayOfNulls(size)
        }
    }


}
