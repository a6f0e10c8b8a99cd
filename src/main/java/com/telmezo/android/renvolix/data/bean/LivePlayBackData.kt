/*
 * One page of playback clips with pagination info; hasMore defaults to false.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class LivePlayBackData(
        val clips: List<LivePlayBack>? = null,
        val pagination: Pagination? = null,
        @SerializedName("has_more")
        val hasMore: Boolean = false
)
