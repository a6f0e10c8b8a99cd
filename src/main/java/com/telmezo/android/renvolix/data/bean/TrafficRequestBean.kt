/*
 * Request body carrying a single transaction id.
 */
package com.telmezo.android.renvolix.data.bean

/**
 * The property has no SerializedName, so its own name, tx_id, is the key it goes under.
 */
data class TrafficRequestBean(val tx_id: String)
