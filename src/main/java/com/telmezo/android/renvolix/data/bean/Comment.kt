/*
 * Models one comment as Gson reads it from JSON, with each field bound to the key in its
 * SerializedName, and lets it pass between Android components as a Parcelable. The parcel
 * constructor and writeToParcel must handle the same fields in the same order. convertContent and
 * official sit outside the primary constructor, so they are neither parceled nor part of
 * data-class equality or copy.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.common.account.AccountManager

data class Comment(
    @SerializedName("comment_id")
    var id: Long = 0,
    @SerializedName("content")
    var content: String = "",
    @SerializedName("user")
    var user: User?,
    @SerializedName("comment_count")
    var count: Int = 0,
    @SerializedName("comment_to")
    var toId: Long?,
    @SerializedName("comment_to_uid")
    var toUid: String?,
    @SerializedName("comment_type")
    var type: Int?,
    @SerializedName("comment_moment")
    var time: Long = -1,
    @SerializedName("reply_to")
    var repliedComment: Comment?,
    @SerializedName("cursor")
    var createdTime: Long?,
    @SerializedName("priority")
    var priority: Int?,
    @SerializedName("can_delete")
    var deletable: Boolean = false,
    @SerializedName("like_count")
    var likeCount: Int = 0,
    @SerializedName("liked")
    var liked: Boolean?,
    @SerializedName("color_scheme")
    var colorScheme: Int = 0,
    @SerializedName("cell_type")
    var cellType: String?,
    @SerializedName("ad_id")
    var adId: String?,
    @SerializedName("vip_enabled")
    var vipEnabled: String?,
    @SerializedName("gif_id")
    var gifId: Int? = 0,
    @SerializedName("gif_url")
    var gifUrl: String = "",
    @SerializedName("content_type")
    var contentType: Int = 0
) : Parcelable {
    /**
     * Rebuilds comments from parcels through the secondary constructor; the two constants hold
     * comment kinds, 1 for official and 0 for common.
     */
    companion object CREATOR : Parcelable.Creator<Comment> {
        const val OFFICIAL_COMMENT_TYPE = 1
        const val COMMON_COMMENT_TYPE = 0

        override fun createFromParcel(parcel: Parcel): Comment {
            return Comment(parcel)
        }

        override fun newArray(size: Int): Array<Comment?> {
            return arrayOfNulls(size)
        }
    }


    var convertContent: String? = null
    var official: CommentOfficial? = null

    /** isAd(), for the callers that read it as a property. */
    val isAd: Boolean
        /**
         * JvmName keeps this getter from clashing with the JVM signature of isAd().
         */
        @JvmName("isAdValue") get() = isAd()

    fun isAd(): Boolean {
        return !this.adId.isNullOrBlank()
    }

    fun isMine(): Boolean {
        // True unless AccountManager reports this comment's user as a different user, so a null
        // user is judged by isDifferentUser as well.
        return !AccountManager.instance.isDifferentUser(this.user)
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; nullable numbers go through
     * readValue so a null survives the trip, while a null content or gifUrl becomes an empty
     * string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readParcelable(User::class.java.classLoader),
        parcel.readInt(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readLong(),
        parcel.readParcelable(Comment::class.java.classLoader),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(content)
        parcel.writeParcelable(user, flags)
        parcel.writeInt(count)
        parcel.writeValue(toId)
        parcel.writeString(toUid)
        parcel.writeValue(type)
        parcel.writeLong(time)
        parcel.writeParcelable(repliedComment, flags)
        parcel.writeValue(createdTime)
        parcel.writeValue(priority)
        parcel.writeByte(if (deletable) 1 else 0)
        parcel.writeInt(likeCount)
        // A null liked is written as 0, so it comes back as false rather than null.
        parcel.writeByte(if (liked == true) 1 else 0)
        parcel.writeInt(colorScheme)
        parcel.writeString(cellType)
        parcel.writeString(adId)
        parcel.writeString(vipEnabled)
        // A null gifId is written as 0 and comes back as 0.
        parcel.writeInt(gifId ?: 0)
        parcel.writeString(gifUrl)
        parcel.writeInt(contentType)
        // Logs the parcel's byte size on every write.
        Log.e("===========${Comment::class.java.simpleName}", parcel.dataSize().toString())
    }

    override fun describeContents(): Int {
        return 0
    }
}
