/*
 * Holds one reward entry decoded by Gson; each snake_case JSON key fills a field, and missing keys
 * keep the zero or null defaults.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class HqReward (
    @SerializedName("item_id")
    var itemId: Long = 0,
    @SerializedName("item_type")
    var itemType: Int = 0,
    @SerializedName("item_name")
    var itemName: String? = null,
    @SerializedName("count")
    var count: Int = 0,
    @SerializedName("image")
    var image: ImageInfo? = null
)
