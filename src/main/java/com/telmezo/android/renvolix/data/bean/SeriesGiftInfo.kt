/*
 * Holds a gift-series status that Gson reads from snake_case keys and that is passed between
 * Android components as a Parcelable. The accessors work out the series parent id and whether a
 * countdown should run. The parcel constructor must read fields in the same order that
 * writeToParcel writes them.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.utils.ActivityUtils

data class SeriesGiftInfo(
        @SerializedName("set_ok")
        val isSeriesReached: Boolean = false,
        @SerializedName("unsent_count")
        val unSentCount: Int = 0,
        @SerializedName("parent_gift_id")
        val parentGiftId: Long? = null,
        @SerializedName("count_down_secs")
        var leftSeconds: Long = -1,
        @SerializedName("count_down_total")
        var totalSeconds: Long = -1,
        @SerializedName("unsent_gift_ids")
        val unsentGiftids: List<Long>? = null,
        @SerializedName("display_gift_ids")
        var displayGiftIds: List<Long>? = null,
        @SerializedName("to_uid")
        val toUid: String? = null
) : Parcelable {

    /**
     * Not a constructor property, so it is left out of the generated equals, hashCode and copy,
     * and the parcel constructor leaves it null.
     */
    var targetId: String? = null

    /** True when the info names a series (a positive parent, or a display id to fall back to). */
    val isSeries: Boolean
        get() = (parentId() ?: 0L) > 0

    /**
     * Null when unsentGiftids is null or empty.
     */
    fun firstChildGiftId(): Long? {
        return unsentGiftids?.firstOrNull()
    }

    /**
     * Checks the raw parentGiftId, not parentId(), so a display-id fallback alone never starts a
     * countdown; leftSeconds at its default of -1, or at 0, also means no countdown.
     */
    fun needCountDown(): Boolean {
        return leftSeconds > 0 && !isSeriesReached && unSentCount > 0 && (parentGiftId ?: 0L) > 0
    }

    /**
     * Example: parentGiftId null or 0 with displayGiftIds [5, 9] gives 9; with both absent it
     * gives null, which isSeries treats as 0.
     */
    fun parentId(): Long? {
        return if ((parentGiftId ?: 0L) > 0) {
            parentGiftId
        } else {
            displayGiftIds?.lastOrNull()
        }
    }


    // toUid is not part of the parcel and is left at its default
    constructor(parcel: Parcel) : this(
            parcel.readByte() != 0.toByte(),
            parcel.readInt(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.createLongArray()?.toList(),
            parcel.createLongArray()?.toList(),
            null) {
    }

    override fun describeContents(): Int {
        return 0
    }


    override fun toString(): String {
        return "set_ok $isSeriesReached unsent_count:$unSentCount parent_gift_id $parentGiftId count_down_secs:$leftSeconds total:$totalSeconds to_uid:$toUid unsent_gift_ids:$unsentGiftids displayGiftIds:$displayGiftIds"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order of these writes must match the reads in the parcel constructor exactly.
        parcel.writeByte(if (isSeriesReached) 1 else 0)
        parcel.writeInt(unSentCount)
        // Null is written as 0, so after a round trip parentGiftId comes back as 0 rather than
        // null; parentId() treats both the same way.
        parcel.writeLong(parentGiftId ?: 0L)
        parcel.writeLong(leftSeconds)
        parcel.writeLong(totalSeconds)
        // A null list is written as a null array, which createLongArray reads back as null.
        parcel.writeLongArray(unsentGiftids?.toLongArray())
        parcel.writeLongArray(displayGiftIds?.toLongArray())
        ActivityUtils.writeTo(this, parcel)
    }

    companion object CREATOR : Parcelable.Creator<SeriesGiftInfo> {
        override fun createFromParcel(parcel: Parcel): SeriesGiftInfo {
            return SeriesGiftInfo(parcel)
        }

        override fun newArray(size: Int): Array<SeriesGiftInfo?> {
            return arrayOfNulls(size)
        }
    }

}
