/*
 * Pairs a numeric type with an optional name. Gson reads it from JSON by the serialized field
 * names, and it is passed between Android components as a Parcelable.
 */
package com.telmezo.android.renvolix.section.medal

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MedalSource(
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("name")
    val name: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes the int and then the string, and createFromParcel must read them back in that same
     * order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(type)
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MedalSource> = object : Parcelable.Creator<MedalSource> {
            override fun createFromParcel(parcel: Parcel): MedalSource {
                return MedalSource(
                    parcel.readInt(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<MedalSource?> = arrayOfNulls(size)
        }
    }
}
