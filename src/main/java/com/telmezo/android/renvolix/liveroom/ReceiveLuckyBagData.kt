/*
 * Wraps one optional lucky bag transaction, which Gson parses from the packet_tx key, so it can be
 * passed through a Parcel. writeToParcel writes a presence flag of 0 or 1 before the message
 * fields. CREATOR reads that flag first to decide whether to read a ReceiveLuckyBagMsg or leave
 * packet null.
 */
package com.telmezo.android.renvolix.liveroom

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ReceiveLuckyBagData(@field:SerializedName("packet_tx") val packet: ReceiveLuckyBagMsg? = null): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (packet == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            packet.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ReceiveLuckyBagData> {
            override fun createFromParcel(parcel: Parcel): ReceiveLuckyBagData {
                return ReceiveLuckyBagData(
                    packet = if (parcel.readInt() == 0) null else ReceiveLuckyBagMsg.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<ReceiveLuckyBagData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
