/*
 * Holds a parsed MV response that bundles the MV with its view task, recommendations, reward
 * items, gift data and video list.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * The first four fields have no defaults, so Kotlin callers must pass them, even as null.
 */
data class MVResponse(
    @SerializedName("mv_info")
    var mv: MV?,
    @SerializedName("view_task")
    var viewTask: ViewTask?,
    @SerializedName("rec_item")
    var recItem: RecItem?,
    @SerializedName("poke_recommend")
    var pokeRecommend: PokeRecItem?,
    @SerializedName("rec")
    var rec: Boolean = false,
    @SerializedName("hq_reward_item")
    var hqRewardItem: List<HqRewardItem>? = null,
    @SerializedName("set_gift_info")
    var seriesGiftInfo: SeriesGiftInfo? = null,
    @SerializedName("send_gift_rec")
    var sendGiftRec: SendGiftReco? = null,
    @SerializedName("video_list")
    val videoList: List<MV>? = null
)
