/*
 * Holds a guide prompt message with a GuideMemberReward list and text, link and expiry values, all
 * read-only and nullable, which Gson fills from the annotated JSON keys.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

class ConversationMsgMemberGuide(
    @SerializedName("button_type")
        val buttonType: Int? = null,
    @SerializedName("reward_list")
        val rewardList: List<GuideMemberReward>? = null,
    @SerializedName("title")
        val title: String? = null,
    @SerializedName("content")
        val content: String? = null,
    @SerializedName("open_url")
        val openUrl: String? = null,
    @SerializedName("expire")
        val expire: Long? = null
) : BaseConversationMsg()
