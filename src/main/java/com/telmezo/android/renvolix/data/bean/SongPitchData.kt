/*
 * Holds four integer pitch bounds, a plain low/high pair and an hq pair. Gson fills them from
 * JSON, and they travel between Android components as a Parcelable.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SongPitchData(
        var low: Int = 0,
        var high: Int = 0,
        @SerializedName("hq_low") var hqLow: Int = 0,
        @SerializedName("hq_high") var hqHigh: Int = 0
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(low)
        parcel.writeInt(high)
        parcel.writeInt(hqLow)
        parcel.writeInt(hqHigh)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SongPitchData> {
        override fun createFromParcel(parcel: Parcel): SongPitchData {
            // Reads the four ints in the same order writeToParcel writes them; changing the order
            // on either side would silently swap the bounds.
            return SongPitchData(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<SongPitchData?> {
            return arrayOfNulls(size)
        }
    }
}
