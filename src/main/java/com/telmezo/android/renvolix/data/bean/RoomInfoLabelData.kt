/*
 * Carries label styling that Gson reads from snake_case JSON keys and that Android passes between
 * components as a Parcelable. Every field is nullable and defaults to null, so a key missing from
 * the JSON stays null. The parcel constructor and writeToParcel must handle the fields in the same
 * order, from text through bgColor.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class RoomInfoLabelData(
    //文本
    @SerializedName(value = "text")
    var text: String? = null,

    //文本颜色
    @SerializedName(value = "text_color")
    var textColor: String? = null,

    //图片链接
    @SerializedName(value = "image_url")
    var imageUrl: String? = null,

    //渐变起始色
    @SerializedName(value = "start_color")
    var startColor: String? = null,

    //渐变结束色
    @SerializedName(value = "end_color")
    var endColor: String? = null,

    @SerializedName(value = "location")
    var location: Int? = null,

    @SerializedName(value = "image")
    var image: ImageInfo? = null,

    //背景色
    @SerializedName(value = "bg_color")
    var bgColor: String? = null
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. Reordering either side
     * shifts every later value into the wrong field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readParcelable(ImageInfo::class.java.classLoader),
        parcel.readString()
    ) {
    }

    /**
     * location goes through writeValue so that a null survives the round trip instead of turning
     * into 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(textColor)
        parcel.writeString(imageUrl)
        parcel.writeString(startColor)
        parcel.writeString(endColor)
        parcel.writeValue(location)
        parcel.writeParcelable(image, flags)
        parcel.writeString(bgColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this Creator through the static CREATOR field when it rebuilds instances from
     * a parcel.
     */
    companion object CREATOR : Parcelable.Creator<RoomInfoLabelData> {
        override fun createFromParcel(parcel: Parcel): RoomInfoLabelData {
            return RoomInfoLabelData(parcel)
        }

        override fun newArray(size: Int): Array<RoomInfoLabelData?> {
            return arrayOfNulls(size)
        }
    }

}
