/*
 * Carries a level-up message's text and its open_url value, as parsed by Gson.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName

class KtvLevelUpGlobalMsg(
    @SerializedName("content")
    var content: String?,
    @SerializedName("open_url")
    var openUrl: String?
)
