/*
 * Gson model with four nullable label strings, read from receive_text, reject_text, expire_text
 * and pending_text; as a plain class it has no data-class equality.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

class SingleInviteBtn(
        @SerializedName("receive_text")
        val receiveText: String?= null,
        @SerializedName("reject_text")
        val rejectText: String?= null,
        @SerializedName("expire_text")
        val expireText: String?= null,
        @SerializedName("pending_text")
        val pendingText: String?= null
    ){
}
