/*
 * Holds a game entry block that Gson fills from snake_case keys; each constructor field is
 * nullable and defaults to null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class GameEntryData(
    @SerializedName("entry_icon")
    val entryIcon: String? = null,
    @SerializedName("display_entry")
    val displayEntry: Boolean? = null,
    @SerializedName("unread_cnt")
    var unreadCnt: Int? = null,
    @SerializedName("items")
    val items: List<GameItemData?>? = null,
    @SerializedName("flip_item")
    val flipItem: FlipItem? = null,
    @SerializedName("badge_type")
    val badgeType: String? = null
) {
    /**
     * 标记入口页面是否是从另一个页面退出来的
     */
    var fromOtherPageClose: Boolean = false

    /**
     * Fields in the class body are not constructor properties, so the data class's equals,
     * hashCode, copy and toString ignore them.
     */
    var selectedUid: String? = null
    var toUser: User? = null
    var toUsers: List<User>? = null
}
