/*
 * Stake body naming a recipient uid, a stake and a count. The source fields and refer are
 * nullable. targetId, targetNid and actionType default to null, null and 0 when a Kotlin caller
 * leaves them out.
 */
package com.telmezo.android.renvolix.sudgame.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class SeaStakePostData(
        @SerializedName("to_uid")
        val toUid: String,
        val stake: Int,
        val count: Int,
        @SerializedName("source_type")
        val sourceType: String?, //来源类型
        @SerializedName("source_id")
        val sourceId: String?, //来源ID
        val refer: String?, //来源
        @SerializedName("target_id") var targetId: String? = null,
        @SerializedName("target_nid") var targetNid: Long? = null, //送礼对象ID
        @SerializedName("action_type") val actionType: Int? = 0
)
