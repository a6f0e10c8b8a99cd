/*
 * Carries a user's counts and relation codes, read from JSON through Gson field names, and passes
 * them between Android components as a Parcelable. The parcel constructor reads the fields in the
 * same order writeToParcel writes them, so both lists must change together or values land in the
 * wrong fields.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.utils.ActivityUtils

data class MvExtra(
        @SerializedName("follower_count")
        var followerCount: Int? = 0,
        @SerializedName("following_count")
        var followingCount: Int? = 0,
        @SerializedName("relation")
        var relation: Int? = 0,
        @SerializedName("gold")
        var gold: Int? = 0,
        @SerializedName("mv_count")
        var mvCount: Int? = 0,
        @SerializedName("hit_rank")
        var hitRank: HitRank? = null,
        @SerializedName("relation_head_user")
        var relationHeadUser: Int? = 0,
        @SerializedName("relation_tail_user")
        var relationTailUser: Int? = 0,
        @SerializedName("anchor_mtime")
        var anchorMtime: Long = 0L
) : Parcelable {

    // anchorMtime is not read back from the parcel and keeps its default
    constructor(parcel: Parcel) : this(
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readParcelable(HitRank::class.java.classLoader),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int
    )

    /**
     * Nullable Ints go through writeValue, which stores a type tag with each value, so a null is
     * read back as null instead of zero.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(followerCount)
        parcel.writeValue(followingCount)
        parcel.writeValue(relation)
        parcel.writeValue(gold)
        parcel.writeValue(mvCount)
        parcel.writeParcelable(hitRank, flags)
        parcel.writeValue(relationHeadUser)
        parcel.writeValue(relationTailUser)
        // Called last, after the eight values the parcel constructor reads back.
        ActivityUtils.writeParcelTail(this, parcel)
    }

    override fun describeContents(): Int = 0

    /**
     * Android rebuilds parcelled instances through this creator by calling the parcel constructor;
     * newArray returns an array of nulls for the platform to fill.
     */
    companion object CREATOR : Parcelable.Creator<MvExtra> {
        override fun createFromParcel(parcel: Parcel): MvExtra = MvExtra(parcel)

        override fun newArray(size: Int): Array<MvExtra?> = arrayOfNulls(size)
    }
}
