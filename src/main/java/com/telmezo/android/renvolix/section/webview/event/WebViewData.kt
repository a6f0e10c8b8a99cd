/*
 * A Parcelable wrapper that carries a string-keyed map between Android components. writeToParcel
 * writes the map and then calls ActivityUtils.afterWriteToParcel. The parcel constructor reads the
 * map back in the same order.
 */
package com.telmezo.android.renvolix.section.webview.event

import android.os.Parcel
import android.os.Parcelable
import com.telmezo.android.renvolix.utils.ActivityUtils

data class WebViewData(val data: HashMap<String, Any>) : Parcelable {

    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(parcel.readHashMap(HashMap::class.java.classLoader) as HashMap<String, Any>)

    /**
     * Zero means the map is declared to hold no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeMap(data)
        ActivityUtils.afterWriteToParcel(this, parcel)
    }

    /**
     * Naming the companion CREATOR exposes the static field that Android uses to rebuild
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<WebViewData> {
        override fun createFromParcel(parcel: Parcel): WebViewData = WebViewData(parcel)

        override fun newArray(size: Int): Array<WebViewData?> = arrayOfNulls(size)
    }
}
