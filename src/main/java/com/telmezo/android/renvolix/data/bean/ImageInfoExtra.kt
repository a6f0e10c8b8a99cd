/*
 * Holds the optional dp_width and dp_height of an image, mapped by Gson and carried through a
 * Parcel inside ImageInfo.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ImageInfoExtra(@SerializedName("dp_width") val dpWidth: Int? = null,
                     @SerializedName("dp_height") val dpHeight: Int? = null
) : Parcelable {
    /**
     * readValue keeps a missing size null rather than 0. The two reads must stay in the order
     * writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(dpWidth)
        parcel.writeValue(dpHeight)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageInfoExtra> {
        override fun createFromParcel(parcel: Parcel): ImageInfoExtra {
            return ImageInfoExtra(parcel)
        }

        override fun newArray(size: Int): Array<ImageInfoExtra?> {
            return arrayOfNulls(size)
        }
    }

}
