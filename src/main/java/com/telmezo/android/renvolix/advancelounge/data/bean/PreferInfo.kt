/*
 * Preference entry that Gson builds from JSON and that Android can pass between components as a
 * Parcelable. The Parcel constructor and writeToParcel must handle the fields in the same order
 * (content, emoji, state, selection), because a Parcel is read back strictly in sequence.
 */
package com.telmezo.android.renvolix.advancelounge.data.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.ImageInfo

data class PreferInfo(
        @SerializedName("prefer_content")
        var preferContent: String? = null,

        @SerializedName("prefer_emoj")
        var preferEmoj: ImageInfo? = null,

        @SerializedName("prefer_state")
        var preferState: Int = 0,
        @SerializedName("is_selected")
        var isSelected: Boolean? = null


) : Parcelable {
    /**
     * Reads the fields in the exact order writeToParcel writes them; the safe cast turns a stored
     * null selection back into null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readParcelable(ImageInfo::class.java.classLoader),
            parcel.readInt(),
            parcel.readValue(Boolean::class.java.classLoader) as? Boolean) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(preferContent)
        parcel.writeParcelable(preferEmoj, flags)
        parcel.writeInt(preferState)
        // writeValue is used so the nullable Boolean keeps its null state, which writeInt could
        // not encode.
        parcel.writeValue(isSelected)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because Android looks up that static field when it recreates
     * a Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<PreferInfo> {
        override fun createFromParcel(parcel: Parcel): PreferInfo {
            return PreferInfo(parcel)
        }

        override fun newArray(size: Int): Array<PreferInfo?> {
            return arrayOfNulls(size)
        }
    }

}
