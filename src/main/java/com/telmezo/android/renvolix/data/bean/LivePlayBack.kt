/*
 * Describes one playback clip mapped from JSON by Gson. It can serve as a typed list item and be
 * passed between Android components as a Parcelable. The secondary constructor reads the fields in
 * exactly the order writeToParcel writes them, and CREATOR routes unparcelling through that
 * constructor, so both sides must change together.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.utils.afterWriteToParcel
import com.chad.library.adapter.base.entity.MultiItemEntity

data class LivePlayBack(
        var ctime: Long? = null,
        @SerializedName("url")
        var url: String? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("picture_url")
        var cover: ImageInfo? = null,
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("type")
        var type: Int = 1,
        @SerializedName("is_published")
        val isPublished: Boolean = false,
        @SerializedName("is_expired")
        val isExpired: Boolean = false
) : MultiItemEntity, Parcelable {
    /**
     * The adapter's view type is the clip's type field, which the constructor defaults to 1.
     */
    override val itemType: Int
        get() = type

    /**
     * ctime goes through readValue so that a null written by writeValue comes back as null. The
     * booleans return as bytes, and any nonzero byte means true.
     */
    constructor(parcel: Parcel) : this(
            parcel.readValue(Long::class.java.classLoader) as? Long,
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable(ImageInfo::class.java.classLoader),
            parcel.readString(),
            parcel.readInt(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(ctime)
        parcel.writeString(url)
        parcel.writeString(title)
        parcel.writeParcelable(cover, flags)
        parcel.writeString(id)
        parcel.writeInt(type)
        parcel.writeByte(if (isPublished) 1 else 0)
        parcel.writeByte(if (isExpired) 1 else 0)
        // Called last, after the eight fields that the parcel constructor reads back.
        this.afterWriteToParcel(parcel)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LivePlayBack> {
        override fun createFromParcel(parcel: Parcel): LivePlayBack {
            return LivePlayBack(parcel)
        }

        override fun newArray(size: Int): Array<LivePlayBack?> {
            return arrayOfNulls(size)
        }
    }

}
