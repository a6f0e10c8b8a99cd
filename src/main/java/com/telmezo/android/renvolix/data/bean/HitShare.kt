/*
 * Holds one share-source record that Gson fills from JSON and that Android can pass in a Parcel.
 * writeToParcel and the Parcel constructor must agree on field order: sourceId, sourceType,
 * sourceRank, sourceDay. CREATOR is what the framework calls to rebuild instances and arrays.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HitShare (

        @SerializedName("source_id") var sourceId: String? = null,
        @SerializedName("source_type") var sourceType: Long? = null,
        @SerializedName("source_rank") var sourceRank: Long? = null,
        @SerializedName("source_day") var sourceDay: String? = null
) : Parcelable {
    /**
     * Reads back in the exact order writeToParcel wrote, and the as? casts turn a written null
     * into a null Long.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sourceId)
        parcel.writeValue(sourceType)
        parcel.writeValue(sourceRank)
        parcel.writeString(sourceDay)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HitShare> {
        override fun createFromParcel(parcel: Parcel): HitShare {
            return HitShare(parcel)
        }

        override fun newArray(size: Int): Array<HitShare?> {
            return arrayOfNulls(size)
        }
    }
}
