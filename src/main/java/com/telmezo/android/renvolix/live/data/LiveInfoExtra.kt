/*
 * Parcelable holder for a nullable team number. It is written and read by hand, with a presence
 * flag so that null survives the round trip.
 */
package com.telmezo.android.renvolix.live.data

import android.os.Parcel
import android.os.Parcelable

data class LiveInfoExtra(var team: Int? = 0) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveInfoExtra> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 0 marks a missing team; otherwise a 1 is followed by the value
        val team = this.team
        if (team == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(team)
        }
    }

    class Creator : Parcelable.Creator<LiveInfoExtra> {
        override fun createFromParcel(parcel: Parcel): LiveInfoExtra {
            // Reads the flag first. For example, ints 1,5 give team 5, while 0 gives null without
            // a second read, mirroring writeToParcel.
            return LiveInfoExtra(if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<LiveInfoExtra?> {
            return arrayOfNulls(size)
        }
    }
}
