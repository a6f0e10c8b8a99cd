/*
 * Carries the parameters of one share action and passes them between Android components as a
 * Parcelable. The parcel constructor and writeToParcel handle the same eleven fields in the same
 * order, because a parcel is read back by position. Adding, removing or reordering a field means
 * changing both together. CREATOR rebuilds instances through that constructor. equals and hashCode
 * are written out by hand and check the same ten fields, so a field added to one must be added to
 * the other.
 */
package com.telmezo.android.renvolix.common.share.data

import android.os.Parcel
import android.os.Parcelable
import com.telmezo.android.renvolix.data.bean.RecentContactsItem
import com.telmezo.android.renvolix.utils.ActivityUtils

data class ShareRequest(
    val sourceType: Int,
    val sourceId: String?,

    val event: String? = null,
    val refer: String? = null,
    val extraJsonStr: String? = null,
    val onlyShowOuter: Boolean = false,
    val isMv: Boolean = false,// 是否是分享mv uri
    val showFeedBack: Boolean = false,// 是否显示feed back
    val title: String? = null, //分享渠道标题
    var chatUser: RecentContactsItem? = null,// 分享给
    /** The shared object's business id or name (e.g. a family's name). */
    val bId: String? = null
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel wrote them. Each boolean comes back from one
     * byte, where any nonzero value is true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readParcelable(RecentContactsItem::class.java.classLoader) as RecentContactsItem?,
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares sourceType through chatUser in declaration order and returns false at the first
     * difference. chatUser is compared with RecentContactsItem's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ShareRequest) return false

        if (sourceType != other.sourceType) return false
        if (sourceId != other.sourceId) return false
        if (event != other.event) return false
        if (refer != other.refer) return false
        if (extraJsonStr != other.extraJsonStr) return false
        if (onlyShowOuter != other.onlyShowOuter) return false
        if (isMv != other.isMv) return false
        if (showFeedBack != other.showFeedBack) return false
        if (title != other.title) return false
        if (chatUser != other.chatUser) return false

        return true
    }

    /**
     * Folds the same ten fields that equals checks, using the usual multiply-by-31 chain. A null
     * field adds 0, and a boolean adds 1 or 0. For example, sourceType 1 with a null sourceId
     * gives 31*1+0 = 31 after the first step.
     */
    override fun hashCode(): Int {
        var result = sourceType.hashCode()
        result = 31 * result + (sourceId?.hashCode() ?: 0)
        result = 31 * result + (event?.hashCode() ?: 0)
        result = 31 * result + (refer?.hashCode() ?: 0)
        result = 31 * result + (extraJsonStr?.hashCode() ?: 0)
        result = 31 * result + (if (onlyShowOuter) 1 else 0)
        result = 31 * result + (if (isMv) 1 else 0)
        result = 31 * result + (if (showFeedBack) 1 else 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (chatUser?.hashCode() ?: 0)
        return result
    }

    /**
     * Writes the eleven fields in constructor order. ActivityUtils.afterWriteToParcel is called
     * last, after bId is already in the parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sourceType)
        parcel.writeString(sourceId)
        parcel.writeString(event)
        parcel.writeString(refer)
        parcel.writeString(extraJsonStr)
        parcel.writeByte(if (onlyShowOuter) 1 else 0)
        parcel.writeByte(if (isMv) 1 else 0)
        parcel.writeByte(if (showFeedBack) 1 else 0)
        parcel.writeString(title)
        parcel.writeParcelable(chatUser, flags)
        parcel.writeString(bId)
        ActivityUtils.afterWriteToParcel(this, parcel)
    }

    /**
     * Naming the companion CREATOR makes it the static field Android looks up when it unparcels a
     * ShareRequest.
     */
    companion object CREATOR : Parcelable.Creator<ShareRequest> {
        override fun createFromParcel(parcel: Parcel): ShareRequest {
            return ShareRequest(parcel)
        }

        override fun newArray(size: Int): Array<ShareRequest?> {
            return arrayOfNulls(size)
        }
    }


}
