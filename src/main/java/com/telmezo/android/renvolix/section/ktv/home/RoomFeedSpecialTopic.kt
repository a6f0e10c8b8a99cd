/*
 * Holds one special-topic card's strings, parsed when a feed item's type is "special_topic". It
 * implements IRoomFeedData; missing keys default to empty strings.
 */
package com.telmezo.android.renvolix.section.ktv.home

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RoomFeedSpecialTopic(
    @SerializedName("cover_url")
    val coverUrl: String = "",
    @SerializedName("topic_name")
    val topicName: String = "",
    @SerializedName("topic_type")
    val topicType: String = "",
    @SerializedName("related_name")
    val relatedName: String = "",
    @SerializedName("desc")
    val desc: String = ""
) : IRoomFeedData
