/*
 * Gson model of a trial ticket record keyed by uid, with a date string and balance and total
 * integers.
 */
package com.telmezo.android.renvolix.luckilyreel.data.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class TrialTicket(
    @SerializedName(value = "uid")
    val uid: String,
    @SerializedName(value = "date")
    val date: String,
    @SerializedName(value = "balance")
    val balance: Int,
    @SerializedName(value = "total")
    val total: Int
)
