/*
 * Holds one new-friend conversation entry that Gson parses from the JSON keys named in each
 * @SerializedName. It can be passed between Android components as a Parcelable, using the code
 * that Parcelize generates.
 */
package com.telmezo.android.renvolix.data.bean

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable and defaults to null, so any key missing from the JSON leaves its field
 * null.
 */
@Parcelize
data class ConversationNewFriend(

    @SerializedName("cid")
    var cid: String? = null,

    @SerializedName("unread")
    var unread: Int? = null,

    @SerializedName("count")
    var count: Int? = null,

    @SerializedName("friends_count")
    var friendsCount: Int? = null,

    @SerializedName("timestamp")
    var timestamp: Long? = null,

    @SerializedName("summary")
    var summary: String? = null,

    @SerializedName("title")
    var title: String? = null,

    @SerializedName("avatar_url")
    var avatarUrl: String? = null

) : Parcelable
