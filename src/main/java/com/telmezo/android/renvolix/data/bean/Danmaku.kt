/*
 * Holds one danmaku parsed from JSON by Gson, each annotated field reading the snake_case key
 * named in its SerializedName. Besides those fields it has four unannotated ones (isAdded,
 * addTimePointMs, special, layerIndex), which Gson matches by their own Kotlin names and which
 * otherwise keep their defaults.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor.
 * Numbers start at zero, strings and user at null, and flags at false until set.
 */
data class Danmaku(
        @SerializedName("danmaku_id")
        var danmakuId: Long = 0,
        @SerializedName("uid")
        var uid: String? = null,
        @SerializedName("user")
        var user: User? = null,
        @SerializedName("to_uid")
        var toUid: String? = null,
        @SerializedName("target_id")
        var targetId: Long = 0,
        @SerializedName("content")
        var content: String? = null,
        @SerializedName("content_type")
        var contentType: Int = 0,
        @SerializedName("content_color")
        var contentColor: Int = 0,
        @SerializedName("content_font_size")
        var contentFontSize: Int = 0,
        @SerializedName("content_position")
        var contentPosition: Int = 0,
        @SerializedName("source")
        var source: String? = null,
        @SerializedName("like_count")
        var like_count: Long = 0,
        @SerializedName("has_liked")
        var hasLiked: Int = 0,
        @SerializedName("score")
        var score: Float = 0f,
        @SerializedName("status")
        var status: Int = 0,
        @SerializedName("ctime")
        var ctime: String? = null,
        @SerializedName("gif_id")
        var gifId: Long = 0,
        @SerializedName("time_point_sec")
        var timePointSec: Long = 0,
        @SerializedName("time_point_ms")
        var timePointMs: Long = 0,
        @SerializedName("gif_url")
        var gifUrl: String? = null,

        var isAdded: Boolean = false,
        var addTimePointMs: Long = 0,
        var special: Boolean = false,
        var layerIndex: Int = 0
)
