/*
 * Gson model describing one tab of gifts: identifying and label fields, two status flags, and the
 * GiftNew entries shown under it. Fields are mutable vars, so callers can update a tab in place.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class UserGiftTabItemData(
        @SerializedName("tab_id") var tabId: Int?,
        @SerializedName("tab_title") var tabTitle: String?,
        @SerializedName("tab_tag") var tabTag: String? = null,
        @SerializedName("is_ongoing") var isOnGoing: Boolean,
        @SerializedName("gift_changed")  var giftChanged: Boolean = false,
        @SerializedName("tab_tag_text")  var tabTagText: String? = null,
        @SerializedName("items") var items: List<GiftNew>?
)
