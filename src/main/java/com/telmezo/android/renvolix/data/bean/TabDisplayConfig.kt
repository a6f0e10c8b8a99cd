/*
 * Wraps a single nullable TabDisplayEvent read from the tab_display_event JSON key.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class TabDisplayConfig(
    @SerializedName("tab_display_event")
    val tabDisplayEvent: TabDisplayEvent? = null
)
