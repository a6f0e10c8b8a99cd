/*
 * Describes one adjustable beauty parameter taken from a "ui" JSON entry: its key, its value
 * range, its default, its icons and its bundle name. isSelected and downloadState have no
 * @SerializedName and are kept alongside the JSON data. The class writes all twelve fields to a
 * Parcel in a fixed order and reads them back in that order. equals and hashCode look at key
 * alone.
 */
package com.telmezo.android.renvolix.video.beauty

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * "module_type": 1,
 * "title": "均匀磨皮",
 * "desc": "",
 * "bundle_name": "faceunity_standard",
 * "key": "enlarge_eye_ratio",
 * "max_value": 1.0,
 * "min_value": 0.0,
 * "default_value": 0.0
 *
 * Equality and hash code depend on [key] only.
 */
data class FaceUnityAttr(@SerializedName("module_type") var moduleType: Int = 0,
                         @SerializedName("normal_icon") val normalIcon: String? = null,
                         @SerializedName("highlight_icon") val hightIcon: String? = null,
                         @SerializedName("title") var title: String? = null,
                         @SerializedName("desc") val desc: String? = null,
                         @SerializedName("bundle_name") var bundleName: String? = null,
                         @SerializedName("key") var key: String = "",
                         @SerializedName("max_value") val maxValue: Float = 1f,
                         @SerializedName("min_value") val minValue: Float = 0f,
                         @SerializedName("default_value") var defaultValue: Float = 0f,
                         var isSelected: Boolean = false,
                         var downloadState: Int = 0
) : Parcelable {


    /**
     * The arguments must follow writeToParcel's order of twelve fields. key is a non-null String,
     * so it is always written as a string and the !! holds for parcels this class wrote.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readInt() != 0,
            parcel.readInt()) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(moduleType)
        parcel.writeString(normalIcon)
        parcel.writeString(hightIcon)
        parcel.writeString(title)
        parcel.writeString(desc)
        parcel.writeString(bundleName)
        parcel.writeString(key)
        parcel.writeFloat(maxValue)
        parcel.writeFloat(minValue)
        parcel.writeFloat(defaultValue)
        // The boolean is stored as the int 1 or 0, and the reader treats any nonzero value as
        // true.
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(downloadState)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only key is compared. For example, two attributes with key "enlarge_eye_ratio" and defaults
     * 0.0 and 0.5 count as equal, so contains, indexOf and sets treat them as one entry. The data
     * class's generated copy and componentN functions still use every field.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is FaceUnityAttr && key == other.key
    }

    /**
     * Hashing only key keeps the rule that equal objects have equal hashes. Attributes that differ
     * in other fields but share a key fall into the same hash bucket.
     */
    override fun hashCode(): Int {
        return key.hashCode()
    }

    companion object CREATOR : Parcelable.Creator<FaceUnityAttr> {
        override fun createFromParcel(parcel: Parcel): FaceUnityAttr {
            return FaceUnityAttr(parcel)
        }

        override fun newArray(size: Int): Array<FaceUnityAttr?> {
            return arrayOfNulls(size)
        }
    }
}
