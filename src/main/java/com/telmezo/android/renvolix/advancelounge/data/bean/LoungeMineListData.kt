/*
 * Holds one lounge entry parsed by Gson through the SerializedName keys. Every property is
 * nullable and defaults to null, so a key missing from the JSON leaves that property null and
 * readers must handle it.
 */
package com.telmezo.android.renvolix.advancelounge.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.ImageInfo

/**
 * Level arrives in two forms, lvl and level_new, next to the use_level_new flag. This class does
 * not choose between them, so callers decide which level to show.
 */
data class LoungeMineListData(
    @SerializedName("lid") val lid: String? = null,
    @SerializedName("uid") val uid: String? = null,
    @SerializedName("member_cnt") val memberCnt: Int? = null,
    @SerializedName("lvl") val level: Int? = null,
    @SerializedName("level_new") val levelNew: Int? = null,
    @SerializedName("use_level_new") val useLevelNew: Boolean? = null,
    @SerializedName("is_open") val isOpen: Boolean? = null,
    @SerializedName("online_cnt") val onlineCnt: Int? = null,
    @SerializedName("avatar") val avatar: ImageInfo? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("content") val content: String? = null,
    @SerializedName("open_url") val openUrl: String? = null,
    @SerializedName("is_song") val isSong: Boolean? = null
)
