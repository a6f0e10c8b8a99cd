/*
 * Parcelable model of follower count, relation code and anchor mtime, written and read through
 * Android's Parcel. writeToParcel and CREATOR.createFromParcel share one fixed field order, so a
 * change to either side must be mirrored in the other or later fields decode as the wrong values.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserExtra(
        @SerializedName("follower_count") var followerCount: Int? = 0,
        @SerializedName("relation") var relation: Int? = null,
        @SerializedName("anchor_mtime") var anchorMtime: Long = 0
): Parcelable {
    /**
     * Each nullable Int is written as a presence flag (0 for null, 1 for present), followed by the
     * value only when present; e.g. followerCount=5 and relation=null give ints 1, 5, 0, then the
     * long.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (followerCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(followerCount!!)
        }

        if (relation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(relation!!)
        }

        parcel.writeLong(anchorMtime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserExtra> {
        override fun createFromParcel(parcel: Parcel): UserExtra {
            // Kotlin evaluates these arguments left to right, so each flag read comes before its
            // value read, matching the writer's order.
            return UserExtra(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<UserExtra?> {
            return arrayOfNulls(size)
        }
    }
}
