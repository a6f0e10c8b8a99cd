/*
 * Carries a text message's text, optional open_url and reward_tip, each read from the JSON key in
 * its annotation.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ConversationMsgText(
    @SerializedName("text")
    var text: String? = null,
    @SerializedName("open_url")
    var openUrl: String? = null,
    @SerializedName("reward_tip")
    var rewardTip: String? = null
) : BaseConversationMsg()
