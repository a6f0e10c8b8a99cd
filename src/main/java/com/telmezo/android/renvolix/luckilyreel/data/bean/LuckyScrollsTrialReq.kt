/*
 * Gson request body holding a target uid, gift id and amount; toUid and giftId are written under
 * the keys to_uid and gift_id.
 */
package com.telmezo.android.renvolix.luckilyreel.data.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class LuckyScrollsTrialReq(
    @SerializedName(value = "to_uid")
    val toUid: String,
    @SerializedName(value = "gift_id")
    val giftId: Long,
    val amount: Int,
    val refer: String?,
    val multiple: Int?
)
