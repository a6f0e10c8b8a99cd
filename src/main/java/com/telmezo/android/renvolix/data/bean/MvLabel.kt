/*
 * Holds a label's text, text color and background color, filled from JSON by Gson and passed
 * between Android components as a Parcelable.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MvLabel(
    @SerializedName("label_text")
    var labelText: String? = null,
    @SerializedName("label_color")
    var labelColor: String? = null,   // #ffffff, #....
    @SerializedName("label_bg_color")
    var labelBgColor: String? = null
) : Parcelable {

    /**
     * Reads the three strings in the same order writeToParcel writes them; changing one order
     * without the other swaps fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(labelText)
            writeString(labelColor)
            writeString(labelBgColor)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The name CREATOR lets Android find this factory; newArray only allocates null slots.
     */
    companion object CREATOR : Parcelable.Creator<MvLabel> {
        override fun createFromParcel(parcel: Parcel): MvLabel {
            return MvLabel(parcel)
        }

        override fun newArray(size: Int): Array<MvLabel?> {
            return arrayOfNulls(size)
        }
    }

}
