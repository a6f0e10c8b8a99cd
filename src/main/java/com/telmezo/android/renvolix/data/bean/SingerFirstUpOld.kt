/*
 * Gson model holding a name and an ImageInfo. It is also Parcelable, so SingerFirstUpResponse can
 * nest it as oldSingerHonor.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.utils.ActivityUtils

class SingerFirstUpOld(
        @SerializedName("name")
        val name: String?= null,
        @SerializedName("image")
        val image: ImageInfo?= null
    ): Parcelable {
    /**
     * Reads name before image, matching writeToParcel; swapping either order would hand the string
     * bytes to readParcelable.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readParcelable(ImageInfo::class.java.classLoader))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeParcelable(image, flags)
        ActivityUtils.writeTo(this, parcel)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<SingerFirstUpOld> {
        override fun createFromParcel(parcel: Parcel): SingerFirstUpOld {
            return SingerFirstUpOld(parcel)
        }

        override fun newArray(size: Int): Array<SingerFirstUpOld?> {
            return arrayOfNulls(size)
        }
    }

}
