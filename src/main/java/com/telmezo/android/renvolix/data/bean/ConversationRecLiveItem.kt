/*
 * Carries one conversation card (type, image, text, two URLs and an extra string map) that Gson
 * fills from JSON and that can travel between Android components as a Parcelable. The Parcel
 * constructor rebuilds an instance from what writeToParcel wrote, and the CREATOR companion sends
 * Android's unparceling through that constructor.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.utils.ActivityUtils

data class ConversationRecLiveItem(
    /**
     * 私信卡片类型
     */
    @SerializedName("type")
    var type: Int? = 0,


    @SerializedName("image")
    var image: ImageInfo? = null,

    @SerializedName("text")
    var text: String? = null,

    @SerializedName("open_url")
    var openUrl: String? = null,

    @SerializedName("pull_url")
    var pullUrl: String? = null,

    @SerializedName("extra")
    var logExtra: HashMap<String, String>? = null
) : Parcelable
{
    // Reads fields in exactly the order writeToParcel writes them, so changing either order alone
    // shifts every later value. A non-Int type or a non-HashMap map comes back as null through the
    // as? casts.
    constructor(parcel: Parcel) : this(
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readParcelable(ImageInfo::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readHashMap(HashMap::class.java.classLoader) as? HashMap<String, String>) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(type)
        parcel.writeParcelable(image, flags)
        parcel.writeString(text)
        parcel.writeString(openUrl)
        parcel.writeString(pullUrl)
        parcel.writeMap(logExtra)
        ActivityUtils.writeExtras(this, parcel)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ConversationRecLiveItem> {
        override fun createFromParcel(parcel: Parcel): ConversationRecLiveItem {
            return ConversationRecLiveItem(parcel)
        }

        override fun newArray(size: Int): Array<ConversationRecLiveItem?> {
            return arrayOfNulls(size)
        }
    }

}
