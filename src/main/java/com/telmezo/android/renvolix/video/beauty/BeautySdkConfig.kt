/*
 * Wraps the optional EditConfig read from the edit_config JSON field and makes it Parcelable by
 * hand.
 */
package com.telmezo.android.renvolix.video.beauty

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BeautySdkConfig(@SerializedName("edit_config") val editConfig: EditConfig? = null) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0/1 presence flag precedes the EditConfig so the Creator knows whether one follows;
        // writer and reader must keep this order.
        dest.writeInt(if (editConfig == null) 0 else 1)
        editConfig?.writeToParcel(dest, flags)
    }

    class Creator : Parcelable.Creator<BeautySdkConfig> {
        /**
         * Reads the flag first; 0 yields a null editConfig, which setData rejects through its !!.
         */
        override fun createFromParcel(source: Parcel) = BeautySdkConfig(if (source.readInt() == 0) null else EditConfig.CREATOR.createFromParcel(source))
        override fun newArray(size: Int) = arrayOfNulls<BeautySdkConfig?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BeautySdkConfig> = Creator()
    }
}
