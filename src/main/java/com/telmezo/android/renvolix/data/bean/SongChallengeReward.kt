/*
 * Gson-mapped song challenge reward: optional description text, and a gold count defaulting to
 * zero.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class SongChallengeReward(@SerializedName("description") var description: String? = null,
                               @SerializedName("gold_count") var goldCount: Int = 0)
