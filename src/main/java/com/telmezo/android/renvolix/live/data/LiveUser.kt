/*
 * A room user that Gson fills from JSON and that an Android Parcel carries between components.
 * Equality depends only on the nested user's uid, not on every field. The parcel constructor reads
 * back user, extra, status, the black flag and the cards status in the order writeToParcel writes
 * them, and closeRelation always comes back null.
 */
package com.telmezo.android.renvolix.live.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.CloseRelationData
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.liveroom.data.CompleteCardsStatusData
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.liveroom.data.RoomUserExtra
import com.telmezo.android.renvolix.utils.ActivityUtils

@Keep
data class LiveUser(
    @SerializedName("user") var user: User? = null,
    @SerializedName("extra") val extra: RoomUserExtra? = null,
    @SerializedName("status") var status: Int? = null,
    @SerializedName("black_by_me") var blackByMe: Boolean = false,
    @SerializedName("complete_cards_status") var completeCardsStatus: CompleteCardsStatusData? = null,
    @SerializedName("close_relation") var closeRelation: CloseRelationData? = null
) : Parcelable {
    /**
     * Reads must mirror the write order exactly. status is read as a boxed value so a null
     * survives, and blackByMe is true for any nonzero byte.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(User::class.java.classLoader),
        parcel.readParcelable(RoomUserExtra::class.java.classLoader),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readByte() != 0.toByte(),
        parcel.readParcelable(CompleteCardsStatusData::class.java.classLoader),
        null
    )

    /**
     * Checks run in this order: the same instance returns true; a null argument, a non-LiveUser
     * or a null `user` returns false. Otherwise equality is by uid only.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            other === this -> true
            other == null -> false
            other !is LiveUser -> false
            other.user == null -> false
            else -> other.user?.uid == user?.uid
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(user, flags)
        parcel.writeParcelable(extra, flags)
        parcel.writeValue(status)
        // The Boolean is stored as one byte: 1 for true, 0 for false.
        parcel.writeByte(if (blackByMe) 1 else 0)
        parcel.writeParcelable(completeCardsStatus, flags)
        // This runs after the five fields above, so anything it writes sits after them in the
        // parcel.
        ActivityUtils.writeParcelExtras(this, parcel)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR, the static field Android looks up to rebuild a LiveUser from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<LiveUser> {
        override fun createFromParcel(parcel: Parcel): LiveUser {
            return LiveUser(parcel)
        }

        override fun newArray(size: Int): Array<LiveUser?> {
            return arrayOfNulls(size)
        }
    }
}
