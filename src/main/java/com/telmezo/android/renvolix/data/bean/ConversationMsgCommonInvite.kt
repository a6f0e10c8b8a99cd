/*
 * Holds an invite message parsed by Gson: text, an image, a link and optional receive, reject and
 * single buttons; only status is a var, so it can change after parsing.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

class ConversationMsgCommonInvite(
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("images")
        val imageUrl: ImageInfo? = null,
        @SerializedName("status")
        var status: Int? = null,
        @SerializedName("content")
        val content: String? = null,
        @SerializedName("open_url")
        val openUrl: String? = null,
        @SerializedName("receive_button")
        val receiveButton : CommonInviteBtn? = null,
        @SerializedName("reject_button")
        val rejectButton : CommonInviteBtn? = null,
        @SerializedName("single_button")
        val singleButton : SingleInviteBtn? = null
) : BaseConversationMsg() {
        /**
         * The four status codes run from 1 to 4; nothing here checks that status holds one of
         * them.
         */
        companion object {
                const val STATUS_INIT = 1
                const val STATUS_AGREE = 2
                const val STATUS_REJECT = 3
                const val STATUS_EXPIRED = 4
        }
}
