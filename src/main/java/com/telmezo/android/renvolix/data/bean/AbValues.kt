/*
 * Carries two optional songs under the JSON keys js and or, parsed by Gson, and passes them
 * between Android components as a Parcelable.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.utils.writeTo

data class AbValues(
    @SerializedName("js")
    val jsSong: SimpleSong?,
    @SerializedName("or")
    val orSong: SimpleSong?
): Parcelable {
    /**
     * Reads the songs in the order writeToParcel writes them, jsSong then orSong; changing one
     * order without the other swaps the fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(SimpleSong::class.java.classLoader),
        parcel.readParcelable(SimpleSong::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(jsSong, flags)
        parcel.writeParcelable(orSong, flags)
        writeTo(parcel)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AbValues> {
        override fun createFromParcel(parcel: Parcel): AbValues {
            return AbValues(parcel)
        }

        override fun newArray(size: Int): Array<AbValues?> {
            return arrayOfNulls(size)
        }
    }
}
