/*
 * Carries a family flag's ids, description, URI and image, filled by Gson from JSON and passed
 * between Android components as a Parcelable. writeToParcel writes the five fields in a fixed
 * order, and the Parcel constructor reads them back in that same order, which CREATOR relies on to
 * rebuild an instance.
 */
package com.telmezo.android.renvolix.family.data.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.utils.ActivityUtils

data class FamilyFlag(@field:SerializedName(value = "family_id") var familyId: Long? = null,
                      @field:SerializedName(value = "flag_id") var flagId: Long? = null,
                      @field:SerializedName(value = "flag_desc") var flagDesc: String? = null,
                      @field:SerializedName(value = "flag_uri") var flagUri: String? = null,
                      @field:SerializedName(value = "flag_image") var flagImage: ImageInfo? = null) : Parcelable {
    override fun describeContents(): Int = 0

    constructor(inParcel: Parcel) : this(
            inParcel.readValue(Long::class.java.classLoader) as? Long,
            inParcel.readValue(Long::class.java.classLoader) as? Long,
            inParcel.readString(),
            inParcel.readString(),
            inParcel.readParcelable<ImageInfo>(ImageInfo::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeValue(familyId)
        writeValue(flagId)
        writeString(flagDesc)
        writeString(flagUri)
        writeParcelable(flagImage, flags)
        ActivityUtils.onWriteToParcel(this@FamilyFlag, out)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * to unparcel it.
     */
    companion object CREATOR : Parcelable.Creator<FamilyFlag> {
        override fun createFromParcel(parcel: Parcel): FamilyFlag {
            return FamilyFlag(parcel)
        }

        override fun newArray(size: Int): Array<FamilyFlag?> {
            return arrayOfNulls(size)
        }
    }

}
