/*
 * An acknowledgement for a conversation list that holds one nullable Long read from the JSON key
 * n.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ConversationListAckResp(
        @SerializedName("n") var num: Long? = null
)
