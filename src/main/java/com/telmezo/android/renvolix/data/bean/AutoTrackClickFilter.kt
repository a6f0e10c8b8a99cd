/*
 * Gson-mapped settings for one click-tracking rule: a page origin, an optional fragment, a filter
 * mode and a map of view-id replacements.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class AutoTrackClickFilter(
    @SerializedName("page_origin")
    val pageOrigin: String? = null,

    /**
     * Default is 2
     *
     * 0: not report,
     *
     * 1: report all field,
     *
     * 2: report only included fields.
     */
    @SerializedName("filter_type")
    val filterType: Int = FILTER_ONLY_INCLUDE,

    @SerializedName("view_id_replacement")
    val viewIdMapping: Map<String, String>? = null,

    @SerializedName("fragment")
    val fragment: String? = null
) {

    companion object {
        /**
         * Mode values stored in filterType; 2 is the default.
         */
        const val FILTER_NOT_REPORT = 0
        const val FILTER_ALL_REPORT = 1
        const val FILTER_ONLY_INCLUDE = 2
    }
}
