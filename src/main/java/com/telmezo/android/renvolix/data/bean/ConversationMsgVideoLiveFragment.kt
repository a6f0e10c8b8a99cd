/*
 * A Gson-mapped conversation message carrying a live stream's clip list, start time and title;
 * every field is nullable and defaults to null.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ConversationMsgVideoLiveFragment(
        @SerializedName("clip_list") var clipList: List<VideoLiveFragment>? = null,
        @SerializedName("live_start_time") var liveStartTime: Long? = null,
        @SerializedName("title") var title: String? = null
) : BaseConversationMsg() {
}
