/*
 * One page of call wall detail entries as Gson reads it from JSON; each field stays null when its
 * key is absent.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps the snake-case keys next_data_index and has_more onto these camel-case
 * fields.
 */
data class CallWallDetailResp(
        @SerializedName("list")
        var list:List<CallWallListItem>? = null,
        @SerializedName("next_data_index")
        var nextDataIndex: String? = null,
        @SerializedName("has_more")
        var hasMore: Boolean? = null)
