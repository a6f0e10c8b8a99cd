/*
 * Gson-parsed response holding a plain list of integer platform values and an optional list of
 * ShareDisableData entries that add an error message.
 */
package com.telmezo.android.renvolix.common.share.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ShareDisableResponse(
    @SerializedName("share_disable")
    var shareDisable: List<Int>,
    @SerializedName("share_disable_v2")
    var shareDisableV2: List<ShareDisableData>? = null

)
