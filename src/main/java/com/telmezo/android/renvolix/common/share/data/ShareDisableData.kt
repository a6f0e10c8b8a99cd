/*
 * Gson-parsed pair of an integer platform value and its error text; either stays null when absent.
 */
package com.telmezo.android.renvolix.common.share.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ShareDisableData(
    @SerializedName("platform")
    var platform: Int? = null,
    @SerializedName("err_msg")
    var errMsg: String? = null

)
