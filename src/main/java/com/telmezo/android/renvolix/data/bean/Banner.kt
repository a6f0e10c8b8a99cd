/*
 * Gson-mapped banner entry with image, open_url link, optional log extra and event id, plus a
 * client-side flag.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class Banner(
        @SerializedName("image")
        var image: ImageInfo?,
        @SerializedName("open_url")
        var link: String = "",
        @SerializedName("log_extra")
        val serverLogExtra: String? = null,
        @SerializedName("evt_id")
        var evtId: Int? = null
) {
    /**
     * Declared in the body, so it is left out of equals, hashCode, toString and copy.
     */
    var needShowLog = true
}
