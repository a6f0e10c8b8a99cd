package com.telmezo.android.renvolix.liveroom.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The extra of a room member ([RoomUser.extra], [com.telmezo.android.renvolix.live.data.LiveUser.extra]):
 * the counts shown on the user card, the viewer's follow relation with the member (updated in place
 * after a follow or unfollow) and whether the member's chat is disabled. follower_count and relation
 * follow UserExtra's JSON names; the others are placeholders.
 */
data class RoomUserExtra(
    @SerializedName("follower_count")
    var followerCount: Int? = 0,
    @SerializedName("following_count")
    var followingCount: Int? = 0,
    @SerializedName("gold")
    var gold: Int? = 0,
    @SerializedName("relation")
    var relation: Int? = null,
    @SerializedName("is_disabled_chat")
    var isDisabledChat: Boolean? = false
) : Parcelable {

    /** Reads the fields in the order writeToParcel writes them. */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(followerCount)
        parcel.writeValue(followingCount)
        parcel.writeValue(gold)
        parcel.writeValue(relation)
        parcel.writeValue(isDisabledChat)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RoomUserExtra> {
        override fun createFromParcel(parcel: Parcel): RoomUserExtra = RoomUserExtra(parcel)

        override fun newArray(size: Int): Array<RoomUserExtra?> = arrayOfNulls(size)
    }
}
