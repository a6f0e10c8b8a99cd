/*
 * Bundles a nullable song, an integer key, two flags, a visit source and an optional chat user so
 * they can be passed between Android components as a Parcelable. writeToParcel and the parcel
 * constructor handle all six fields in the same positional order. The hand-written equals and
 * hashCode cover the same six fields, so any new field must be added to all four.
 */
package com.telmezo.android.renvolix.common.share.data

import android.os.Parcel
import android.os.Parcelable
import com.telmezo.android.renvolix.data.bean.RecentContactsItem
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.utils.ActivityUtils

data class ShareWithLimitedMv(
    val song: Song?,
    val key: Int,
    val isSecond: Boolean = false,
    val visitSource: Int = 0,
    val hideId: Boolean = false,
    val chatUser: RecentContactsItem? = null// 分享给用户
) : Parcelable {
    /**
     * Reads the fields back in the order writeToParcel wrote them. Each boolean is read from one
     * byte, where any nonzero value means true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Song::class.java.classLoader) as Song?,
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
    parcel.readParcelable(RecentContactsItem::class.java.classLoader) as RecentContactsItem?) {

    }



    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ShareWithLimitedMv) return false

        if (song != other.song) return false
        if (key != other.key) return false
        if (isSecond != other.isSecond) return false
        if (visitSource != other.visitSource) return false
        if (hideId != other.hideId) return false
        if (chatUser != other.chatUser) return false

        return true
    }

    /**
     * Uses a multiply-by-31 chain in which a null song or chatUser adds 0 and each flag adds 1 or
     * 0.
     */
    override fun hashCode(): Int {
        var result = song?.hashCode() ?: 0
        result = 31 * result + key.hashCode()
        result = 31 * result + (if (isSecond) 1 else 0)
        result = 31 * result + visitSource.hashCode()
        result = 31 * result + (if (hideId) 1 else 0)
        result = 31 * result + (chatUser?.hashCode() ?: 0)
        return result
    }

    /**
     * Writes the six fields in constructor order. ActivityUtils.afterWriteToParcel runs only after
     * chatUser is written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(song, flags)
        parcel.writeInt(key)
        parcel.writeByte(if (isSecond) 1 else 0)
        parcel.writeInt(visitSource)
        parcel.writeByte(if (hideId) 1 else 0)
        parcel.writeParcelable(chatUser, flags)
        ActivityUtils.afterWriteToParcel(this, parcel)
    }



    /**
     * The companion named CREATOR is the static field Android uses to rebuild this class from a
     * parcel.
     */
    companion object CREATOR : Parcelable.Creator<ShareWithLimitedMv> {
        override fun createFromParcel(parcel: Parcel): ShareWithLimitedMv {
            return ShareWithLimitedMv(parcel)
        }

        override fun newArray(size: Int): Array<ShareWithLimitedMv?> {
            return arrayOfNulls(size)
        }
    }
}
