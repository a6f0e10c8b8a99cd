/*
 * Holds the name, episode count, price, remark and remaining coins that Gson reads from a JSON
 * response.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so any key missing from the JSON stays null and
 * callers must check before use.
 */
class BookVideoInfoBean(
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("total_episode")
        val totalEpisode: Int? = null,
        @SerializedName("price")
        val price :Long? = null,
        @SerializedName("remark")
        val remark: String? = null,
        @SerializedName("remain_coin")
        val remainCoin: Long? = null
)
