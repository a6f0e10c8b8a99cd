/*
 * Gson model for a response that bundles reward entries, title and message text, current and next
 * level numbers, an older honor record, a poke id and two reward images. It implements Parcelable
 * so it can be written to and rebuilt from a Parcel. Nested SingerFirstUpReward, SingerFirstUpOld
 * and ImageInfo objects go through their own Parcelable code. The Parcel constructor must read
 * fields in exactly the order writeToParcel writes them.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.utils.ActivityUtils

class SingerFirstUpResponse(
        @SerializedName("type")
        val type: Int?= null,
        @SerializedName("current_reward")
        val currentReward: List<SingerFirstUpReward>?= null,
        @SerializedName("title")
        val title: String?= null,
        @SerializedName("message")
        val message: String?= null,
        @SerializedName("current_level")
        val currentLevel: Int?= null,
        @SerializedName("next_level")
        val nextLevel: Int?= null,
        @SerializedName("old_singer_honor")
        val oldSingerHonor: SingerFirstUpOld?= null,
        @SerializedName("poke_id")
        val pokeId: String?= null,
        @SerializedName("rights_reward")
        val rightsReward: ImageInfo?= null,
        @SerializedName("rights_reward_Light")
        val rightsRewardLight: ImageInfo?= null
) : Parcelable {
    /**
     * Reads the ten fields back in write order. The Int? fields use readValue, which returns null
     * when writeValue stored null, so a missing currentLevel stays null instead of becoming 0.
     */
    constructor(parcel: Parcel) : this(
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.createTypedArrayList(SingerFirstUpReward.CREATOR),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readParcelable(SingerFirstUpOld::class.java.classLoader),
            parcel.readString(),
            parcel.readParcelable(ImageInfo::class.java.classLoader),
            parcel.readParcelable(ImageInfo::class.java.classLoader)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(type)
        // writeTypedList stores a length of -1 for a null list, which createTypedArrayList turns
        // back into null. Each element is written through SingerFirstUpReward.writeToParcel.
        parcel.writeTypedList(currentReward)
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeValue(currentLevel)
        parcel.writeValue(nextLevel)
        parcel.writeParcelable(oldSingerHonor, flags)
        parcel.writeString(pokeId)
        parcel.writeParcelable(rightsReward, flags)
        parcel.writeParcelable(rightsRewardLight, flags)
        ActivityUtils.writeTo(this, parcel)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SingerFirstUpResponse> {
        override fun createFromParcel(parcel: Parcel): SingerFirstUpResponse {
            return SingerFirstUpResponse(parcel)
        }

        override fun newArray(size: Int): Array<SingerFirstUpResponse?> {
            return arrayOfNulls(size)
        }
    }
}
