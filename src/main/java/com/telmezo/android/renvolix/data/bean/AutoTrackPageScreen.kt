/*
 * Gson-mapped rule for one page screen: an origin name, a replacement for it, a report flag and a
 * fragment map.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class AutoTrackPageScreen(
    @SerializedName("origin")
    val origin: String? = null,

    @SerializedName("replacement")
    val replacement: String? = null,

    @SerializedName("filter")
    val filter: Int = FILTER_REPORT,

    @SerializedName("fragment")
    val fragment: HashMap<String, String>? = null
) {

    /**
     * Values for filter; 1, the default, means report.
     */
    companion object {
        const val FILTER_REPORT = 1
        const val FILTER_NOT_REPORT = 0
    }
}
