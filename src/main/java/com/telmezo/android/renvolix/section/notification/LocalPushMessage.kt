/*
 * Parcelable form of a local push payload, with Gson names matching its JSON keys; toPushMessage
 * converts it into the PushMessage used for display. The parcel constructor reads the fields in
 * exactly the order writeToParcel writes them, so adding or reordering a field needs the same
 * change in both places.
 */
package com.telmezo.android.renvolix.section.notification

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.saveToParcel

/**
 * [LocalPushMessage]本地push消息
 */
class LocalPushMessage(
    @SerializedName("open_url")
    private var openUrl: String?,
    @SerializedName("message")
    private var message: PushMessageDisplay?,
    @SerializedName("extra")
    val extra: Extra?,
    @SerializedName("google_sent_time")
    private var google_sent_time: Long,
    @SerializedName("google_message_id")
    private var google_message_id: String?,
    @SerializedName("resource_url")
    private var resource_url: String?,
    @SerializedName("image_type")
    private var type: Int
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readParcelable(PushMessageDisplay::class.java.classLoader),
        parcel.readParcelable(Extra::class.java.classLoader),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    )

    /**
     * extra is flattened into a JSON object holding id and msg_type as strings. A null extra
     * produces an empty object, {}.
     */
    fun toPushMessage(): PushMessage {
        val extraStr = HashMap<String, String?>()
        extra?.let {
            extraStr["id"] = it.id.toString()
            extraStr["msg_type"] = it.type.toString()
        }
        return PushMessage(openUrl, message, GsonUtils.createGson().toJson(extraStr), google_sent_time, google_message_id, resource_url, type)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(openUrl)
        parcel.writeParcelable(message, flags)
        parcel.writeParcelable(extra, flags)
        parcel.writeLong(google_sent_time)
        parcel.writeString(google_message_id)
        parcel.writeString(resource_url)
        parcel.writeInt(type)
        saveToParcel(this, parcel)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * CREATOR is the companion object that Android's Parcelable machinery looks up to rebuild
     * instances, either singly or as arrays of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<LocalPushMessage> {
        override fun createFromParcel(parcel: Parcel): LocalPushMessage {
            return LocalPushMessage(parcel)
        }

        override fun newArray(size: Int): Array<LocalPushMessage?> {
            return arrayOfNulls(size)
        }
    }
}
