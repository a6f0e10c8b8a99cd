/*
 * Request body whose single list of ids Gson writes under the key user_medal_ids.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class SortHitRecordBody(
    @SerializedName("user_medal_ids")
    var mvIds: List<String>
)
