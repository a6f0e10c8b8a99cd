/*
 * Describes one reward item. Gson fills it from snake_case JSON keys, and amount and has keep
 * their own names. It also travels through Parcel, either on its own or inside SingReward's hit
 * and others fields. Only isSelect is UI state; the other fields come from data.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SingRewardBean(
    @SerializedName("resource_url")
    val resourceUrl: String?,
    @SerializedName("quality_level")
    val qualityLevel: Int,
    @SerializedName("item_type")
    val itemType: Int,
    @SerializedName("item_sub_type")
    val itemSubType: Int,
    val amount: Int,
    val has:Int,
    @SerializedName("backup_item_sub_type")
    val backupItemSubType: Int,
    @SerializedName("backup_amount")
    val backupAmount: Int,
    var isSelect : Boolean = false
) : Parcelable {

    // isSelect is not parcelled; it starts as false after unparcelling
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    /**
     * Writes resourceUrl and then the seven ints in declaration order, which is exactly the order
     * the parcel constructor reads them. A field added to one side must be added at the same
     * position on the other side, or every later value shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(resourceUrl)
        parcel.writeInt(qualityLevel)
        parcel.writeInt(itemType)
        parcel.writeInt(itemSubType)
        parcel.writeInt(amount)
        parcel.writeInt(has)
        parcel.writeInt(backupItemSubType)
        parcel.writeInt(backupAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * SingReward passes this creator to createTypedArrayList to rebuild its others list.
     */
    companion object CREATOR : Parcelable.Creator<SingRewardBean> {
        override fun createFromParcel(parcel: Parcel): SingRewardBean {
            return SingRewardBean(parcel)
        }

        override fun newArray(size: Int): Array<SingRewardBean?> {
            return arrayOfNulls(size)
        }
    }
}
