/*
 * Carries a push notification payload that Gson fills by the serialized names. It travels between
 * components as a Parcelable, and toMap flattens it into string pairs for event logging. The
 * Parcel constructor must read fields in exactly the order writeToParcel writes them.
 * PushMessageDisplay travels nested inside it as its own Parcelable.
 */
package com.telmezo.android.renvolix.section.notification

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.utils.ActivityUtils

/**
 * Fields missing from the JSON stay null or keep their default, and callers read them through the
 * getters below. extra holds raw JSON text that RouterActivity parses for msg_type and type.
 */
class PushMessage(@SerializedName("open_url") internal val openUrl: String?,
                  @SerializedName("message") internal val message: PushMessageDisplay?,
                  @SerializedName("extra") internal val extra: String?,
                  @SerializedName("google_sent_time") private val googleSentTime: Long = 0,
                  @SerializedName("google_message_id") private val googleMessageId: String?,
                  @SerializedName("resource_url") internal val resourceUrl: String?,
                  @SerializedName("image_type") internal val type: Int = 0,
                  @SerializedName("is_local_push") private val isLocalPush: Boolean? = false) : Parcelable {
    /**
     * Reads fields back in write order: the strings, the nested display, sent time, id, resource
     * url and type. The local flag comes last, stored as an int, so 1 becomes true and anything
     * else false.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readParcelable(PushMessageDisplay::class.java.classLoader),
            parcel.readString(),
            parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt() == 1) {
    }

    fun getExtra(): String? {
        return extra
    }

    fun getMessage(): PushMessageDisplay? {
        return message
    }

    fun getOpenUrl(): String? {
        return openUrl
    }

    fun getResourceUrl(): String? {
        return resourceUrl
    }

    override fun describeContents(): Int {
        return 0
    }

    fun getType(): Int {
        return type
    }

    /**
     * Null fields are handled differently. openUrl, message and extra become the text "null"
     * through Kotlin's nullable toString, while googleMessageId and resourceUrl become empty
     * strings. isLocalPush gives "true", "false" or "null".
     */
    fun toMap(): HashMap<String, String> {
        val map = HashMap<String, String>()
        map["open_url"] = openUrl.toString()
        map["message"] = message.toString()
        map["extra"] = extra.toString()
        map["google_sent_time"] = googleSentTime.toString()
        map["google_message_id"] = googleMessageId ?: ""
        map["resource_url"] = resourceUrl ?: ""
        map["create_by_local"] = isLocalPush.toString()
        // A push token is added only when the app is available and a token is stored. With no
        // stored value the key is left out rather than set to empty.
        with(App) {
            val hwPushToken = if (isAppAvailable()) {
                StoragePrefs.getAppConfigPrefs().getString("config_hw_push_token", null)
            } else {
                null
            }
            val fcmPushToken = if (isAppAvailable()) {
                StoragePrefs.getAppConfigPrefs().getString("config_fcm_push_token", null)
            } else {
                null
            }
            hwPushToken?.run { map.put("hw_push_token", this) }
            fcmPushToken?.run { map.put("fcm_push_token", this) }
        }
        return map
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(openUrl)
        parcel.writeParcelable(message, flags)
        parcel.writeString(extra)
        parcel.writeLong(googleSentTime)
        parcel.writeString(googleMessageId)
        parcel.writeString(resourceUrl)
        parcel.writeInt(type)
        // A null isLocalPush is written as 0, so it reads back as false, not null.
        parcel.writeInt(if (isLocalPush == true) 1 else 0)
        ActivityUtils.afterWriteToParcel(this, parcel)
    }

    companion object CREATOR : Parcelable.Creator<PushMessage> {
        override fun createFromParcel(parcel: Parcel): PushMessage {
            return PushMessage(parcel)
        }

        override fun newArray(size: Int): Array<PushMessage?> {
            return arrayOfNulls(size)
        }
    }
}
