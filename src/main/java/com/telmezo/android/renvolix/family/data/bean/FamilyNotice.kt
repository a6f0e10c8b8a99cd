/*
 * Gson maps one family notice: its message id, family id, timestamp and action text.
 */
package com.telmezo.android.renvolix.family.data.bean

import com.google.gson.annotations.SerializedName

/**
 * A missing ts becomes 0.
 */
data class FamilyNotice(
        @SerializedName("msg_id")        var msgId: Long? = null,
        @SerializedName("family_id")        var familyId: String? = null,
        @SerializedName("ts")        var ts: Long = 0,
        @SerializedName("action_text")        var text: String? = null
)
