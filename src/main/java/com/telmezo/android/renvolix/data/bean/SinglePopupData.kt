/*
 * Holds one popup record read from snake_case JSON keys. It carries display text, an icon, a price
 * and discount, a song list, reward entries and an expiry timestamp.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so unset values start as null. isLimitMemberUser has
 * no SerializedName, starts false and, like rewardList, is a var that can change after parsing.
 */
data class SinglePopupData(
    @SerializedName("pop_id")
    val popId: String? = null,
    @SerializedName("pop_name")
    val popName: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("icon")
    val icon: ImageInfo? = null,
    @SerializedName("desc")
    val desc: String? = null,
    @SerializedName("open_url")
    val openUrl: String? = null,
    @SerializedName("sub_title")
    val subTitle: String? = null,
    @SerializedName("price_desc")
    val priceDesc: String? = null,
    @SerializedName("discount")
    val discount: Long? = null,
    @SerializedName("songs")
    val songs: List<Song>? = null,
    @SerializedName("batch")
    val batch: Int? = null,
    @SerializedName("tag")
    val tag: String? = null,
    @SerializedName("btn_name")
    val btnName: String? = null,
    @SerializedName("expire_timestamp")
    val expireTimestamp: Long? = null,
    @SerializedName("reward_list")
    var rewardList: List<VipRewardInfoData>? = null,
    var isLimitMemberUser: Boolean = false
)
