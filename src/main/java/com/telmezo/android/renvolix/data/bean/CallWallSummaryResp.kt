/*
 * Gson reads one CallWallSummary object from the JSON key "list", leaving it null if missing.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class CallWallSummaryResp(
        @SerializedName("list")
        var list: CallWallSummary? = null)
