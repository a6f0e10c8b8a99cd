/*
 * Parcelable, Gson-mapped feedback entry that can be turned into a conversation message. The
 * isImage and isVideo checks tell callers which converter fits. toImageMsg and toVideoMsg build a
 * ConversationMsg with the same id, type, sender and avatar setup, and differ only in the payload
 * attached. Parcel reads in the secondary constructor must follow the exact order of writes in
 * writeToParcel.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.utils.ActivityUtils

data class Feedback(
    @SerializedName("img")
    var img: ImageInfo? = null,
    @SerializedName("content")
    var content: String? = "",
    @SerializedName("feedback_id")
    var feedbackId: Int = -1,
    @SerializedName("feedback_type")
    var type: Int = 1,
    @SerializedName("user")
    var user: SimpleUser? = null,
    @SerializedName("resource_url")
    var resourceUrl: String? = "",
    @SerializedName("ctime")
    var ctime: Long = 0,
    @SerializedName("qid")
    var qid: Long = 0,
    @SerializedName("service_score")
    var serviceScore: Int = 0,
    @SerializedName("service_feedback_option")
    var options: List<FeedBackReportItem>? = null
) : Parcelable {

    /**
     * Reads the fields back in the same order writeToParcel writes them. Reordering either side
     * would hand values to the wrong properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(ImageInfo::class.java.classLoader),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable(SimpleUser::class.java.classLoader),
        parcel.readString(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.createTypedArrayList(FeedBackReportItem.CREATOR)
    )

    /**
     * When user is null, the account uid is compared with null.
     */
    fun sendByMe(): Boolean = AccountManager.getCurrentUidOrFallback() == user?.uid

    /**
     * An image entry needs blank content, a valid img and no resource URL.
     */
    val isImage: Boolean
        get() = content.isNullOrBlank() && ImageInfo.isValid(img) && resourceUrl.isNullOrBlank()

    /**
     * Any non-blank resourceUrl counts as video, whatever content or img hold.
     */
    val isVideo: Boolean
        get() = !resourceUrl.isNullOrBlank()

    fun toImageMsg(): ConversationMsg {
        val av = user?.avatarUrl
        val image = img
        // The cid prefixes the feedback id with an underscore, e.g. 42 becomes "_42". The sender
        // uid comes from the current account, while the avatar is the feedback user's. The
        // timestamp is the moment of conversion, not ctime.
        val msg = ConversationMsg(
            cid = "_$feedbackId",
            type = 28,
            fromUid = AccountManager.currentUser?.uid,
            timestamp = System.currentTimeMillis()
        )
        msg.avatarUrl = av
        msg.fromSource = 1001
        // A missing img gives a null URL and size 0 × 0.
        msg.convertData =
            ConversationMsgImage(image?.firstValidUrl, image?.width ?: 0, image?.height ?: 0)
        return msg
    }

    fun toVideoMsg(): ConversationMsg {
        val av = user?.avatarUrl
        val image = img
        val msg = ConversationMsg(
            cid = "_$feedbackId",
            type = 28,
            fromUid = AccountManager.currentUser?.uid,
            timestamp = System.currentTimeMillis()
        )
        msg.avatarUrl = av
        msg.fromSource = 1001
        msg.convertData =
            ConversationMsgVideo(resourceUrl, image?.firstValidUrl, image?.width ?: 0, image?.height ?: 0)
        return msg
    }

    /**
     * Write order defines the parcel layout read by the Parcel constructor.
     * ActivityUtils.onParcelWritten runs only after every field is written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(img, flags)
        parcel.writeString(content)
        parcel.writeInt(feedbackId)
        parcel.writeInt(type)
        parcel.writeParcelable(user, flags)
        parcel.writeString(resourceUrl)
        parcel.writeLong(ctime)
        parcel.writeLong(qid)
        parcel.writeInt(serviceScore)
        parcel.writeTypedList(options)
        ActivityUtils.onParcelWritten(this, parcel)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR exposes the static creator field Android uses to unparcel
     * Feedback.
     */
    companion object CREATOR : Parcelable.Creator<Feedback> {
        override fun createFromParcel(parcel: Parcel): Feedback = Feedback(parcel)

        override fun newArray(size: Int): Array<Feedback?> = arrayOfNulls(size)
    }
}
