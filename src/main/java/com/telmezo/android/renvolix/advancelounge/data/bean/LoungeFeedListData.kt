/*
 * A lounge feed entry parsed by Gson from snake_case keys; every constructor field is nullable and
 * defaults to null.
 */
package com.telmezo.android.renvolix.advancelounge.data.bean

import com.google.gson.annotations.SerializedName

data class LoungeFeedListData(
    @SerializedName("room_id")
    val roomId: String? = null,
    @SerializedName("owner_id")
    val ownerId: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("room_level")
    val roomLevel: Int? = null,
    @SerializedName("online_number")
    val onlineCnt: Int? = null,
    @SerializedName("cover")
    val cover: String? = null,
    @SerializedName("open_url")
    val openUrl: String? = null
) {
    /**
     * These sit outside the data-class constructor, so position, detail and error play no part in
     * equals, hashCode, copy or toString.
     */
    var position: Int? = null
    var detail: LoungeFeedDetailsData? = null
    var error: Throwable? = null
}
