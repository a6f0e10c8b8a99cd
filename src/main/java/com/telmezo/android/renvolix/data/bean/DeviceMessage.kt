/*
 * Parcelable wrapper around a Gson-mapped list of DeviceMessageItem, so the list can be written to
 * and rebuilt from a Parcel. writeToParcel and CREATOR.createFromParcel share one layout: an int
 * flag (0 for a null list, 1 otherwise), then the size, then each item written in order by
 * DeviceMessageItem.writeToParcel.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class DeviceMessage(
    @SerializedName("msg_array")
    var msgArray: ArrayList<DeviceMessageItem>? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        msgArray.let {
            if (msgArray == null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeInt(msgArray?.size ?: 0)
                for(item in it!!){
                    item.writeToParcel(parcel,flags)
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<DeviceMessage> {
        override fun createFromParcel(parcel: Parcel): DeviceMessage {
            val isNull = parcel.readInt() == 0
            val arr = if (isNull){
                null
            }else{
                // The size follows the flag; items are then parsed back to back, so each item must
                // consume exactly what DeviceMessageItem.writeToParcel wrote.
                val size = parcel.readInt()
                val list = ArrayList<DeviceMessageItem>(size)
                for(i in 0 until size){
                    list.add(DeviceMessageItem.createFromParcel(parcel))
                }
                list
            }
            return DeviceMessage(arr)
        }

        override fun newArray(size: Int): Array<DeviceMessage?> {
            return arrayOfNulls(size)
        }
    }
}
