/*
 * Carries one MV carousel comment, with its author and text, and lets Android pass it between
 * components as a Parcelable.
 */
package com.telmezo.android.renvolix.data.bean

import com.telmezo.android.renvolix.utils.ActivityUtils

data class MvCarouselComments(
        @com.google.gson.annotations.SerializedName("user")
        var user: User? = null,
        @com.google.gson.annotations.SerializedName("content")
        var content: String? = null
) : android.os.Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them, user first, then content.
     * Changing either order breaks restoring.
     */
    constructor(parcel: android.os.Parcel) : this(
            parcel.readParcelable<User>(User::class.java.classLoader),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeParcelable(user, flags)
        parcel.writeString(content)
        ActivityUtils.onWriteToParcel(this, parcel)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this companion by the name CREATOR and uses it to rebuild instances, and
     * arrays of them, from a Parcel.
     */
    companion object CREATOR : android.os.Parcelable.Creator<MvCarouselComments> {
        override fun createFromParcel(parcel: android.os.Parcel): MvCarouselComments {
            return MvCarouselComments(parcel)
        }

        override fun newArray(size: Int): Array<MvCarouselComments?> {
            return arrayOfNulls(size)
        }
    }
}
