/*
 * Carries a styled text label, with its background, text and border colours as strings, filled by
 * Gson from JSON keys and passed between Android components through a Parcel.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Reason(
        @SerializedName("text") var text: String? = null,
        @SerializedName("bg_color") var bgColor: String? = null,
        @SerializedName("text_color") var textColor: String? = null,
        @SerializedName("border_color") var borderColor: String? = null
) : Parcelable {
    /**
     * Reads the strings in the exact order writeToParcel writes them, so changing the order on
     * only one side swaps the fields.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(bgColor)
        parcel.writeString(textColor)
        parcel.writeString(borderColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android Parcelable system finds it when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<Reason> {
        override fun createFromParcel(parcel: Parcel): Reason {
            return Reason(parcel)
        }

        override fun newArray(size: Int): Array<Reason?> {
            return arrayOfNulls(size)
        }
    }


}
