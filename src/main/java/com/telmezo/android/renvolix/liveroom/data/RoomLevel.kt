/*
 * Holds a room's level, icon, member counts and join-audit setting, filled from JSON by Gson
 * through the SerializedName keys and passed between Android components as a Parcelable. The
 * Parcel constructor rebuilds the object from the values writeToParcel writes, in the same order.
 * Booleans travel as single bytes and the icon as a nested Parcelable. The companion object
 * doubles as the required CREATOR and also holds the needCheck constants.
 */
package com.telmezo.android.renvolix.liveroom.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.utils.ActivityUtils

data class RoomLevel (
    @SerializedName(value = "lid")   var lid: Long = 0,
    @SerializedName(value = "level") var level: Int = 0,
    @SerializedName(value = "icon")  var icon: ImageInfo? = null,
    @SerializedName(value = "is_singer")  var isSinger: Boolean = false,

    @SerializedName(value = "role")  var role : Int = 0,
    @SerializedName(value = "mem_num") var currentNum: Int = 0,
    @SerializedName(value = "mem_limit") var limitNum: Int = 0,
    @SerializedName(value = "audit") var needCheck: Int = UN_NEED_CHECK,
    @SerializedName("has_apply") var hasApply: Boolean = false,

    // 取值于后台
    @SerializedName("level_new") val levelNew: Int = 0,
    @SerializedName("use_level_new") val useLevelNew: Boolean = false
) : Parcelable {

    /**
     * Reads values in exactly the order writeToParcel writes them, so reordering or adding a field
     * on one side shifts every later read. Any non-zero byte becomes true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt(),
        parcel.readParcelable(ImageInfo::class.java.classLoader),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte()) {
    }

    /**
     * Zero says the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(lid)
        dest.writeInt(level)
        dest.writeParcelable(icon, flags)
        dest.writeByte(if (isSinger) 1 else 0)
        dest.writeInt(role)
        dest.writeInt(currentNum)
        dest.writeInt(limitNum)
        dest.writeInt(needCheck)
        dest.writeByte(if (hasApply) 1 else 0)
        dest.writeInt(levelNew)
        dest.writeByte(if (useLevelNew) 1 else 0)
        // Called only after every field has been written.
        ActivityUtils.onWriteToParcel(this, dest)
    }

    /**
     * Named CREATOR because Android looks up a Parcelable's creator by that field name.
     */
    companion object CREATOR : Parcelable.Creator<RoomLevel> {
        // 需要审核加入直播
        const val NEED_CHECK = 1
        /**
         * Default for needCheck, so an object built without an audit value needs no check.
         */
        const val UN_NEED_CHECK = 0

        override fun createFromParcel(parcel: Parcel): RoomLevel {
            return RoomLevel(parcel)
        }

        override fun newArray(size: Int): Array<RoomLevel?> {
            return arrayOfNulls(size)
        }
    }
}
