/*
 * Holds an optional list of lucky bag messages and carries it through a Parcel. writeToParcel
 * writes a presence flag (0 for null, 1 otherwise), then the size, then each element through its
 * own writeToParcel. CREATOR reads the same fields in the same order and rebuilds each element
 * with LuckyBagMessage.CREATOR, so the two sides must change together.
 */
package com.telmezo.android.renvolix.liveroom

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class LuckyBagData(
    @SerializedName("packets")
    val packets: ArrayList<LuckyBagMessage>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // An empty but non-null list writes 1 then 0, so it is read back as an empty list and not
        // as null.
        if (packets == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(packets.size)
            for (element in packets) {
                element.writeToParcel(out, flags)
            }
        }
    }

    companion object{

        @JvmField
        val CREATOR:Parcelable.Creator<LuckyBagData> = object: Parcelable.Creator<LuckyBagData> {

            override fun createFromParcel(parcel: Parcel): LuckyBagData {
                val count = parcel.readInt()

                val dataList = if (count == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    val data = ArrayList<LuckyBagMessage>(size)
                    repeat(size) {
                        data.add(LuckyBagMessage.CREATOR.createFromParcel(parcel))
                    }
                    data
                }

                return LuckyBagData(dataList)
            }

            override fun newArray(size: Int): Array<LuckyBagData?> {
                return arrayOfNulls(size)
            }
        }

    }

}
