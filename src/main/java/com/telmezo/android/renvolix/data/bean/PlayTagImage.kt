/*
 * Parcelable, Gson-mapped tag visual made of an icon, a background image and a label text, with
 * writeToParcel and CREATOR kept in the same field order.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PlayTagImage(
    @SerializedName("icon")
    var icon: ImageInfo? = null,
    @SerializedName("bg_img")
    var bgImage: ImageInfo? = null,
    @SerializedName("text")
    var text: String? = ""
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order is icon, bgImage, text, and createFromParcel reads back in this exact
        // order, so reordering either side mixes up the fields.
        parcel.writeParcelable(icon, flags)
        parcel.writeParcelable(bgImage, flags)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlayTagImage> {
        override fun createFromParcel(parcel: Parcel): PlayTagImage {
            // Both images are read with this class's class loader, and a null image written by
            // writeParcelable comes back as null.
            return PlayTagImage(
                parcel.readParcelable(PlayTagImage::class.java.classLoader),
                parcel.readParcelable(PlayTagImage::class.java.classLoader),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PlayTagImage?> {
            return arrayOfNulls(size)
        }
    }
}
