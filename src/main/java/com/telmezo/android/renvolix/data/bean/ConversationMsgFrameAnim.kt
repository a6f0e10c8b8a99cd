/*
 * Carries a single gif id string that Gson reads from the gif_id key.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ConversationMsgFrameAnim(
        @SerializedName("gif_id")
        var gifId: String? = null
): BaseConversationMsg()
