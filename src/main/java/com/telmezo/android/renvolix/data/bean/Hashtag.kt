/*
 * Represents a tag read from JSON plus extra fields that the JSON names don't cover. It is
 * Parcelable and compared by its tag text alone. Only tagID, tagGroup and tag cross a Parcel, so
 * every other field returns to its default on the receiving side.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Hashtag(
        @SerializedName("tag_id") var tagID: Long? = null,
        @SerializedName("tag_group") var tagGroup: String? = null,
        @SerializedName("tag") var tag: String? = null,
        @SerializedName("official") var official: Boolean = false,
        @SerializedName("tag_desc") var tagDesc: String? = null,
        @SerializedName("tag_style") var tagStyle: Int? = null,
        @SerializedName("advanced_setting") var advancedSetting: TagAdvancedSettingBean? = null,
        var needSupportLight: Boolean = false,
        var isAddBtn: Boolean = false,
        var fromMine: Boolean = false,
        var noPaddingTopBottom: Boolean = false,
        var tagType: Int = -1

) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString(),
            parcel.readString()) {

    }

    /**
     * A null tagID is written as 0, so it comes back as 0 rather than null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(tagID ?: 0L)
        parcel.writeString(tagGroup)
        parcel.writeString(tag)

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Equality uses tag alone, so two entries with different ids but the same text are equal, and
     * two with null tags are equal too; hashCode follows the same field.
     */
    override fun equals(other: Any?): Boolean {
        if (other != null && other is Hashtag) {
            return tag == other.tag
        }
        return false
    }

    override fun hashCode(): Int {
        return tag?.hashCode() ?: 0
    }


    companion object CREATOR : Parcelable.Creator<Hashtag> {
        override fun createFromParcel(parcel: Parcel): Hashtag {
            return Hashtag(parcel)
        }

        override fun newArray(size: Int): Array<Hashtag?> {
            return arrayOfNulls(size)
        }
    }
}
