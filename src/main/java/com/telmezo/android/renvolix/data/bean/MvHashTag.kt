/*
 * Holds one hashtag parsed by Gson from the JSON keys in its annotations, and lets it pass between
 * Android components as a Parcelable. Parcel stores values by position, not by name, so
 * writeToParcel and the Parcel constructor must keep the same field order. CREATOR is how the
 * platform rebuilds instances through that constructor.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.utils.ActivityUtils

data class MvHashTag(
        @SerializedName("tag_id")
        var tagId: Long? = null,
        @SerializedName("tag")
        var tag: String? = null,
        @SerializedName("tag_desc")
        var tagDesc: String? = null,
        @SerializedName("image_url")
        var imageUrl: ImageInfo? = null,
        @SerializedName("label")
        var label: MvLabel? = null,
        @SerializedName("tag_seq")
        var tagSeq: Long? = null,
        @SerializedName("start_ts")
        var startTs: Long? = null,
        @SerializedName("end_ts")
        var endTs: Long? = null,
        @SerializedName("visible_type")
        var visibleType: Int? = null,
        @SerializedName("tag_type")
        var tagType: Int? = null,
        @SerializedName("activity_open_url")
        var activityOpenUrl: String? = null,
        @SerializedName("activity_start_ts")
        var activityStartTs: Long? = null,
        @SerializedName("activity_end_ts")
        var activityEndTs: Long? = null,
        @SerializedName("superscript")
        var superscript: Int? = null,
        @SerializedName("event_extra")
        var eventExtra: HashMap<String, String>? = null,
        @SerializedName("style")
        var style: JsonObject? = null
) : Parcelable {
    // style is not read back from the parcel and stays null
    constructor(parcel: Parcel) : this(
            parcel.readValue(Long::class.java.classLoader) as? Long,
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable(ImageInfo::class.java.classLoader),
            parcel.readParcelable(MvLabel::class.java.classLoader),
            parcel.readValue(Long::class.java.classLoader) as? Long,
            parcel.readValue(Long::class.java.classLoader) as? Long,
            parcel.readValue(Long::class.java.classLoader) as? Long,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readString(),
            parcel.readValue(Long::class.java.classLoader) as? Long,
            parcel.readValue(Long::class.java.classLoader) as? Long,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readHashMap(HashMap::class.java.classLoader) as HashMap<String, String>?) {
    }

    /**
     * Nullable Long and Int fields go through writeValue, which writes a type tag before the
     * value. A null written here therefore comes back as null from readValue in the constructor,
     * not as 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(tagId)
        parcel.writeString(tag)
        parcel.writeString(tagDesc)
        parcel.writeParcelable(imageUrl, flags)
        parcel.writeParcelable(label, flags)
        parcel.writeValue(tagSeq)
        parcel.writeValue(startTs)
        parcel.writeValue(endTs)
        parcel.writeValue(visibleType)
        parcel.writeValue(tagType)
        parcel.writeString(activityOpenUrl)
        parcel.writeValue(activityStartTs)
        parcel.writeValue(activityEndTs)
        parcel.writeValue(superscript)
        // This is the last field the constructor reads back, and it pairs with readHashMap at the
        // end of that argument list.
        parcel.writeMap(eventExtra)
        // This runs after all fifteen fields the constructor reads, so whatever it writes comes
        // after them and does not shift their positions.
        ActivityUtils.writeMvHashTag(this, parcel)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * It must be named CREATOR so the platform finds it when unparcelling MvHashTag.
     */
    companion object CREATOR : Parcelable.Creator<MvHashTag> {
        override fun createFromParcel(parcel: Parcel): MvHashTag {
            return MvHashTag(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, for the platform to fill.
         */
        override fun newArray(size: Int): Array<MvHashTag?> {
            return arrayOfNulls(size)
        }
    }

}
