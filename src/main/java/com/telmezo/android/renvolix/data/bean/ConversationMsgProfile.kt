package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * 个人动态分享
 */
data class ConversationMsgProfile(
        @SerializedName("share_uid")
        var shareUid: String? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("follower_count")
        var followerCount: Int? = null,
        @SerializedName("song_count")
        var songCount: Int? = null,
        @SerializedName("avatar_url")
        var avatarUrl: ImageInfo? = null
): BaseConversationMsg()
