/*
 * Keeps a lucky bag's id and end time in Parcelable form and compares it with LuckyBagMessage
 * objects. Fields are written and read back in the same order: id, then end_time.
 */
package com.telmezo.android.renvolix.liveroom

import android.os.Parcel
import android.os.Parcelable

class GotLuckyBagSave(
    private var id: String = "",
    private var end_time: Long = 0L
) : Parcelable, Comparable<LuckyBagMessage>  {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeLong(end_time)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        // Equality holds only against a LuckyBagMessage with the same non-empty id, so two
        // GotLuckyBagSave objects are never equal to each other.
        return other != null && other is LuckyBagMessage && other.id.isNotEmpty() && other.id == id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    companion object CREATOR : Parcelable.Creator<GotLuckyBagSave> {
        override fun createFromParcel(parcel: Parcel): GotLuckyBagSave {
            // Reads in the order writeToParcel wrote, so both must change together.
            return GotLuckyBagSave(parcel.readString()!!, parcel.readLong())
        }

        override fun newArray(size: Int): Array<GotLuckyBagSave?> {
            return arrayOfNulls(size)
        }
    }

    override fun compareTo(other: LuckyBagMessage): Int {
        // Never returns 0: an equal end time gives 1, the same as a later one.
        return if(end_time < other.endTime) {
            -1
        } else {
            1
        }
    }
}
