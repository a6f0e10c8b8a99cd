/*
 * Server reply parsed by Gson; both fields are nullable, so callers must handle their absence.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class AFResponse(
    // 是否停止上报
    @SerializedName("stop_report")
    var stopReport: Boolean? = null,
    // 引导文案
    @SerializedName("login_guide")
    var loginGuide: AFLoginGuide? = null
)
