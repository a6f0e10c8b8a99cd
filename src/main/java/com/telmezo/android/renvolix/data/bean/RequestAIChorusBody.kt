/*
 * Request body that Gson turns into JSON with song_id and mix_type, plus optional double and multi
 * id lists.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class RequestAIChorusBody(@SerializedName("song_id") var songId: Long?,
                               @SerializedName("mix_type") var mixType: Int?,
                               @SerializedName("double_mv_ids") var doubleMvIds: List<Long>? = null,
                               @SerializedName("multi_mv_ids") var multiMvIds: List<Long>? = null)
