/*
 * Holds one user label as decoded by Gson through the serialized names, and passes it between
 * Android components as a Parcelable. writeToParcel and the parcel constructor move the seven
 * constructor fields in one fixed order.
 */
package com.telmezo.android.renvolix.data.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class UserLabelInfo constructor(
    @SerializedName("rank")
    var rank: Int = 0,
    @SerializedName("day")
    var day: Int = 0,
    @SerializedName("image_url")
    var imageUrl: String? = null,
    @SerializedName("text")
    var text: String? = null,
    @SerializedName("text_color")
    var textColor: String? = null,
    @SerializedName("bkg_color")
    var bkgColor: String? = null,
    @SerializedName("is_hidden")
    var isHidden: Boolean = false
) : Parcelable {

    /**
     * Because it is declared outside the primary constructor, equals, hashCode, copy and the
     * parcel all leave it out, so a copy rebuilt from a parcel has it null.
     */
    var familyType: Int? = null

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * would assign values to the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(rank)
            writeInt(day)
            writeString(imageUrl)
            writeString(text)
            writeString(textColor)
            writeString(bkgColor)
            // The boolean is sent as one byte, 1 or 0, and the reader treats any nonzero byte as
            // true.
            writeByte((if (isHidden) 1 else 0).toByte())
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UserLabelInfo> {
        override fun createFromParcel(parcel: Parcel): UserLabelInfo {
            return UserLabelInfo(parcel)
        }

        override fun newArray(size: Int): Array<UserLabelInfo?> {
            return arrayOfNulls(size)
        }
    }
}
