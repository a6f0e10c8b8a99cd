/*
 * Wraps the tab list; a missing tabs key leaves it null, not empty.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class CoinTabs(
    @SerializedName("tabs") val tabs: List<CoinTab>? = null,
)
