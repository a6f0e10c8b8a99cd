/*
 * Holds an optional comment and an optional danmaku read from JSON keys comment and danmaku.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class CommentBean(
        @SerializedName("comment")
        val comment: Comment? = null,
        @SerializedName("danmaku")
        val danmaku: Danmaku? = null
)
