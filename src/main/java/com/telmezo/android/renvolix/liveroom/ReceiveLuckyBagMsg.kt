/*
 * Holds one lucky bag transaction parsed by Gson from its snake_case keys, with a default for each
 * absent field, and makes it Parcelable. writeToParcel writes three strings, three ints and a long
 * in declaration order. CREATOR reads them back in exactly that order, so the two methods must
 * change together.
 */
package com.telmezo.android.renvolix.liveroom

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ReceiveLuckyBagMsg(
    @SerializedName(value="tx_id") val txId: String = "",
    @SerializedName("packet_id") val packet_id: String = "",
    @SerializedName("uid") val uid: String = "",
    @SerializedName("seq") val seq: Int = 0,
    @SerializedName("amount") val amount: Int = 0,
    @SerializedName("tx_type") val tx_type: Int = 0,
    @SerializedName("tx_date") val tx_date: Long = 0
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(txId)
            writeString(packet_id)
            writeString(uid)
            writeInt(seq)
            writeInt(amount)
            writeInt(tx_type)
            writeLong(tx_date)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReceiveLuckyBagMsg> {
            override fun createFromParcel(parcel: Parcel): ReceiveLuckyBagMsg {
                return ReceiveLuckyBagMsg(
                    txId = parcel.readString()!!,
                    packet_id = parcel.readString()!!,
                    uid = parcel.readString()!!,
                    seq = parcel.readInt(),
                    amount = parcel.readInt(),
                    tx_type = parcel.readInt(),
                    tx_date = parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<ReceiveLuckyBagMsg?> {
                return arrayOfNulls(size)
            }
        }
    }
}
