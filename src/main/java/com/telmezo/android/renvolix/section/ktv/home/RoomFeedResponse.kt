/*
 * Holds one page of the room feed response, with Gson mapping each property from its
 * SerializedName key. @Keep stops shrinking from renaming these reflected properties.
 */
package com.telmezo.android.renvolix.section.ktv.home

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.Pagination
import com.telmezo.android.renvolix.data.bean.RankButtonDataResponse
import com.telmezo.android.renvolix.sudgame.bean.GameIndexPageUserRankData

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-arg constructor. Keys
 * missing from the JSON then keep these defaults, for example recIndex stays -1.
 */
@Keep
data class RoomFeedResponse(
    @SerializedName("has_more")
    val hasMore: Boolean? = false,
    @SerializedName("items")
    val items: MutableList<RoomFeed>? = null,
    @SerializedName("top_rank")
    val topRank: MutableList<GameIndexPageUserRankData>? = null,
    @SerializedName("rec_index")
    val recIndex: Int = -1,
    @SerializedName("rank_button_data")
    val rankButtonData: MutableList<RankButtonDataResponse>? = null,
    @SerializedName("match_tag")
    val matchTag: String? = null,
    @SerializedName("lounge_online_user_cnt")
    val loungeOnlineUserCnt: Int? = null,
    @SerializedName("current_room_id")
    val currentRoomId: String? = null,
    @SerializedName("user_type")
    val userType: String? = null,
    @SerializedName("room_ids")
    val roomIds: MutableList<String>? = null,
    @SerializedName("rec_room")
    val recRoom: MutableList<RoomFeed>? = null,
    @SerializedName("pagination")
    val pagination: Pagination? = null
) {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it.
     */
    var currentRankPos: Int = -1
}
