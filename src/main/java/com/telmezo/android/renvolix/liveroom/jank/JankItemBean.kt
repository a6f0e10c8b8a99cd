/*
 * Holds a jank effect type, a display name and a mutable float-window mode as a Parcelable. Writes
 * the three values as strings in a fixed order, and the nested creator reads them back in that
 * same order.
 */
package com.telmezo.android.renvolix.liveroom.jank

import android.os.Parcel
import android.os.Parcelable

data class JankItemBean(
    val type: JankEffectType,
    val name: String,
    var state: JankFloatWindowMode
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Both enums are stored by constant name, and the creator restores them with valueOf,
        // which throws IllegalArgumentException if a name no longer matches a constant.
        parcel.writeString(type.name)
        parcel.writeString(name)
        parcel.writeString(state.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class JankItemBeanCreator : Parcelable.Creator<JankItemBean> {
        override fun createFromParcel(parcel: Parcel): JankItemBean {
            // Reads must follow the write order: type, name, state. The !! throws if any string
            // comes back null.
            return JankItemBean(
                JankEffectType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                JankFloatWindowMode.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<JankItemBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JankItemBean> = JankItemBeanCreator()
    }
}
