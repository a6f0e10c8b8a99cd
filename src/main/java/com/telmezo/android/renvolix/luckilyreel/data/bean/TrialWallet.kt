/*
 * Gson model of a trial wallet: a uid paired with its integer balance.
 */
package com.telmezo.android.renvolix.luckilyreel.data.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class TrialWallet(
    @SerializedName(value = "uid")
    val uid: String,
    @SerializedName(value = "balance")
    val balance: Int,
)
