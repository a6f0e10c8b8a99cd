/*
 * Gson-mapped age sub-tab list with a default tab key.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class AgeExtra(
        @SerializedName("sub_tabs")
        var subTabs: List<AgeExtraSubTab>? = null,
        @SerializedName("default_sub_tab")
        var defaultTab: String? = null
) {
    /**
     * True only when the sub-tabs and the default tab are both non-null and non-empty.
     */
    fun valid(): Boolean = !subTabs.isNullOrEmpty() && !defaultTab.isNullOrEmpty()
}
