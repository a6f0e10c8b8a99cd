/*
 * Holds a tip message's title, content and image URL as read-only nullable values that Gson fills
 * from the matching JSON keys.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

class ConversationMsgLoungeRelegationTip(
    @SerializedName("title")
        val title: String? = null,
    @SerializedName("content")
        val content: String? = null,
    @SerializedName("image_url")
        val imageUrl: String? = null
) : BaseConversationMsg()
