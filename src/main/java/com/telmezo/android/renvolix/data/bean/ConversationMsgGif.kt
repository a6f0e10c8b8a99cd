package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * A gif sticker message (type 1); holds only the sticker's id.
 */
data class ConversationMsgGif(
    @SerializedName("gif_id")
    var gifId: String? = null
) : BaseConversationMsg()
