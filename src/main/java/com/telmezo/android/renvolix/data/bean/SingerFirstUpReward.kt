/*
 * Gson model for one reward entry with text and two ImageInfo images. It is Parcelable so
 * SingerFirstUpResponse can store a list of them.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.utils.ActivityUtils

class SingerFirstUpReward(
        @SerializedName("text")
        val text: String?= null,
        @SerializedName("image")
        val image: ImageInfo?= null,
        @SerializedName("image_Light")
        val imageLight: ImageInfo?= null
) : Parcelable {

    /**
     * Reads text, image and imageLight in the order they were written.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readParcelable(ImageInfo::class.java.classLoader),
            parcel.readParcelable(ImageInfo::class.java.classLoader)) {
    }

    /**
     * Order must match the Parcel constructor: text first, then image, then imageLight.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        // A null image is written as a null marker and read back as null by readParcelable. A
        // non-null image is rebuilt with the class loader of ImageInfo.
        parcel.writeParcelable(image, flags)
        parcel.writeParcelable(imageLight, flags)
        ActivityUtils.writeTo(this, parcel)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * SingerFirstUpResponse passes this CREATOR to createTypedArrayList, which calls
     * createFromParcel once per list element.
     */
    companion object CREATOR : Parcelable.Creator<SingerFirstUpReward> {
        override fun createFromParcel(parcel: Parcel): SingerFirstUpReward {
            return SingerFirstUpReward(parcel)
        }

        override fun newArray(size: Int): Array<SingerFirstUpReward?> {
            return arrayOfNulls(size)
        }
    }


}
