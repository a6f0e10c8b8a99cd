/*
 * Carries a video conversation message that Gson maps from the annotated JSON keys, with extra
 * kept as a raw JsonElement.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so Kotlin emits a no-argument constructor that Gson uses. A key
 * absent from the JSON therefore keeps its default here: for example, score stays 0.0f and
 * rankDesc keeps its preset text instead of becoming null.
 */
data class ConversationMsgMV(
    @SerializedName("mv_id_str")
        var mvIdStr: String? = null,
    @SerializedName("screen_name")
        var screenName: String? = null,
    @SerializedName("title")
        var title: String? = null,
    @SerializedName("video_url")
        var videoUrl: String? = null,
    @SerializedName("cover_url")
        var coverUrl: ImageInfo? = null,
    @SerializedName("mix_type")
        var mixType: Int? = null,
    @SerializedName("z")
        var z: String? = null,
    @SerializedName("vocal_type")
        var vocalType: Int = 0,
    @SerializedName("vocal_count")
        var vocalCount: Int? = 0,
    @SerializedName("extra")
        var extraJson: JsonElement? = null,
    @SerializedName("text")
        var text: String? = null,
    @SerializedName("mv_score")
        var score: Float = 0.0f,
    @SerializedName("rank_due")
        var rankDue: Long = 1675327580L,
    @SerializedName("countdown")
        var countdown: Long = 0L,
    @SerializedName("rank_desc")
        var rankDesc: String? = "今日のランキング 12 位"
) : BaseConversationMsg()
