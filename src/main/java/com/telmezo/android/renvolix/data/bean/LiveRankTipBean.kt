/*
 * Carries two optional integers, top and minute, and makes them Parcelable by writing each as a
 * presence flag followed by its value.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable

data class LiveRankTipBean(
    val top: Int? = null,
    val minute: Int? = null
) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes: a 0 flag yields null and reads no value, while
     * any other flag reads the next int.
     */
    constructor(source: Parcel) : this(
        source.readInt().let { if (it == 0) null else source.readInt() },
        source.readInt().let { if (it == 0) null else source.readInt() }
    )

    override fun describeContents() = 0

    /**
     * Example: top = 5 and minute = null write 1, 5, 0; the parcel constructor must mirror this
     * order exactly, or later fields shift.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (top == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(top)
        }

        if (minute == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(minute)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveRankTipBean> =
            object : Parcelable.Creator<LiveRankTipBean> {
                override fun createFromParcel(source: Parcel): LiveRankTipBean = LiveRankTipBean(
                    source
                )

                override fun newArray(size: Int): Array<LiveRankTipBean?> = arrayOfNulls(size)
            }
    }
}
