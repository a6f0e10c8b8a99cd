/*
 * Gson-mapped message entry that is also Parcelable by hand. writeToParcel writes the boolean as
 * an int, six strings, the long timestamp, then the extra map as a null flag, a size and key/value
 * pairs. CREATOR.createFromParcel reads them back in the same order. Any change to one side must
 * be mirrored in the other and in DeviceMessage, which writes these records inline one after
 * another.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class DeviceMessageItem(
    @SerializedName("button_status")
    var bottonStatus: Boolean = true,
    @SerializedName("button_text")
    var buttonText: String? = null,
    @SerializedName("content")
    var content: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("image_url")
    var imageUrl: String? = null,
    @SerializedName("icon_url")
    var iconUrl: String? = null,
    @SerializedName("open_url")
    var openUrl: String? = null,
    @SerializedName("timestamp")
    var ctimes: Long = 0,
    @SerializedName("extra")
    var extra: Map<String, String>? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Stored as 1 or 0; the reader treats any nonzero int as true.
        parcel.writeInt(if (bottonStatus) 1 else 0)
        parcel.writeString(buttonText)
        parcel.writeString(content)
        parcel.writeString(title)
        parcel.writeString(imageUrl)
        parcel.writeString(iconUrl)
        parcel.writeString(openUrl)
        parcel.writeLong(ctimes)
        extra.let {
            // A null map writes only 0; a map of two entries writes 1, 2, then key, value, key,
            // value.
            if (extra == null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeInt(extra?.size ?: 0)
                for(item in it!!.entries){
                    parcel.writeString(item.key)
                    parcel.writeString(item.value)
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<DeviceMessageItem> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): DeviceMessageItem {
            val bottonStatus = parcel.readInt() != 0
            val buttonText = parcel.readString()
            val content = parcel.readString()
            val title = parcel.readString()
            val imageUrl = parcel.readString()
            val iconUrl = parcel.readString()
            val openUrl = parcel.readString()
            val ctimes = parcel.readLong()
            // A nonzero flag means a size and pairs follow; 0 gives a null extra.
            val exta = parcel.readInt()
            val extaMap = if (exta == 0){
                null
            }else{
                val size = parcel.readInt()
                // Presized to the written count; LinkedHashMap keeps entries in the order they
                // were written.
                val map = LinkedHashMap<String?, String?>(size)
                for(i in 0 until size){
                    val key = parcel.readString()
                    val value = parcel.readString()
                    map[key] = value
                }
                map
            }
            return DeviceMessageItem(bottonStatus,buttonText,content,title,imageUrl,iconUrl,openUrl,ctimes,extaMap as Map<String, String>?)
        }

        override fun newArray(size: Int): Array<DeviceMessageItem?> {
            return arrayOfNulls(size)
        }
    }

}
