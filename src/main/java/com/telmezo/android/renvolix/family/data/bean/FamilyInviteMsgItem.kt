/*
 * Holds one family invite message parsed from JSON, with the sender user and the family attached.
 */
package com.telmezo.android.renvolix.family.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.User

data class FamilyInviteMsgItem(
    @SerializedName("msg_id")
    val msgId: Long? = null,

    @SerializedName("ts")
    val time: Long? = null,

    @SerializedName("action_text")
    val actionText: String? = null,

    @SerializedName("action_status")
    var actionStatus: Int? = null,

    @SerializedName("user")
    val user: User? = null,

    @SerializedName("family")
    val family: Family? = null
) {
    /**
     * These are the codes for actionStatus, the only var field, so the code can change after
     * parsing.
     */
    companion object {
        // 1=接受 2=拒绝 3=超时
        const val ACTION_STATUS_NON = 0
        const val ACTION_STATUS_PASS = 1
        const val ACTION_STATUS_REJECT = 2
        const val ACTION_STATUS_OUT_TIME = 3

    }
}
