/*
 * Maps the feed's tab list and the default selected tab, both possibly null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class FeedData(
        @SerializedName("tabs")
        var tabs: List<FeedTab>?,
        @SerializedName("default_selected_tab")
        var defaultSelectedTab: String?
)
