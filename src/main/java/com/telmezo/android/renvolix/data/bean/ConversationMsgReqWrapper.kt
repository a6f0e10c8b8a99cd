/*
 * Wraps a batch of outgoing messages under the "messages" key, with ignore_error set to 0 by
 * default.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ConversationMsgReqWrapper(
        @SerializedName("messages") var sendMsgs: List<ConversationMsgReq>? = null,
        @SerializedName("ignore_error") var ignoreError: Int? = 0
)
