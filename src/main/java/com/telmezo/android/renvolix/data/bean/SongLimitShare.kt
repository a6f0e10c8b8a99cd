/*
 * Carries the share state of the item named by mvIdStr between Android components as a Parcelable.
 * The five constructor fields are written first, then toUser, toMv and sourceUserName, and the
 * Parcel constructor reads them back in that same order. hasShare takes the NO_SHARE, CANCEL_SHARE
 * and SHARED codes from the companion.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable

import com.telmezo.android.renvolix.utils.ActivityUtils

data class SongLimitShare(
    var mvIdStr: String? = "",
    var hasShare: Int = NO_SHARE,
    var needRePublish: Int = 0,
    var needReComposer: Int = 0,
    var sourceUid: String? = ""
) : Parcelable {

    /**
     * These body properties are outside the primary constructor, so the data class equals,
     * hashCode, copy and toString ignore them.
     */
    var toUser: RecentContactsItem? = null
    var toMv: MV? = null
    var sourceUserName: String? = ""

    /**
     * The read order must match writeToParcel exactly; swapping any two reads misaligns every
     * field after them.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()
    ) {
        toUser = parcel.readParcelable(RecentContactsItem::class.java.classLoader)
        toMv = parcel.readParcelable(MV::class.java.classLoader)
        sourceUserName = parcel.readString()
    }

    companion object CREATOR : Parcelable.Creator<SongLimitShare> {
        /**
         * The hasShare codes are NO_SHARE 0 (the default), CANCEL_SHARE -1 and SHARED 1.
         */
        const val NO_SHARE = 0
        const val CANCEL_SHARE = -1
        const val SHARED = 1

        override fun createFromParcel(parcel: android.os.Parcel): SongLimitShare {
            return SongLimitShare(parcel)
        }

        override fun newArray(size: Int): Array<SongLimitShare?> {
            return kotlin.arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeString(mvIdStr)
        parcel.writeInt(hasShare)
        parcel.writeInt(needRePublish)
        parcel.writeInt(needReComposer)
        parcel.writeString(sourceUid)
        parcel.writeParcelable(toUser, flags)
        parcel.writeParcelable(toMv, flags)
        parcel.writeString(sourceUserName)
        // This runs after all eight fields are written, so whatever it adds comes after
        // sourceUserName.
        ActivityUtils.writeExtraToParcel(this, parcel)
    }

    override fun describeContents(): Int {
        return 0
    }
}
