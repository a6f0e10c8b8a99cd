/*
 * Feed payload whose JSON rooms array is read as nested RoomFeed entries.
 */
package com.telmezo.android.renvolix.section.ktv.home

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class RoomFeedDataFriendLive(
        @SerializedName("rooms")
        val items: List<RoomFeed>? = null
) : IRoomFeedData
