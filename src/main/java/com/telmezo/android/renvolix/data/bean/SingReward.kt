/*
 * Carries a reward choice as an Android Parcelable: a position, a key, one hit reward and an
 * optional list of other rewards, each of them a SingRewardBean. The parcel constructor reads the
 * fields in the same order that writeToParcel writes them.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcel
import android.os.Parcelable
import com.telmezo.android.renvolix.utils.ActivityUtils

data class SingReward(
    var pos: Int = -1,
    var key: String? = "",
    val hit: SingRewardBean?,
    val others: List<SingRewardBean>?
) : Parcelable {

    /**
     * A null hit comes back as null from readParcelable, and a null others list comes back as null
     * from createTypedArrayList.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readParcelable<SingRewardBean>(SingRewardBean::class.java.classLoader),
        parcel.createTypedArrayList(SingRewardBean.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pos)
        parcel.writeString(key)
        parcel.writeParcelable(hit, flags)
        parcel.writeTypedList(others)
        // This runs after the four fields are written, and the parcel constructor reads back only
        // those four fields.
        ActivityUtils.onWriteToParcel(this, parcel)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SingReward> {
        override fun createFromParcel(parcel: Parcel): SingReward {
            return SingReward(parcel)
        }

        override fun newArray(size: Int): Array<SingReward?> {
            return arrayOfNulls(size)
        }
    }
}
