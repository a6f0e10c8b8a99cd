/*
 * Describes a PK result broadcast: the winning User, a list of target strings and an open URL.
 */
package com.telmezo.android.renvolix.liveroom.data

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.data.bean.User

data class PkResultGlobalMsg(
    @SerializedName("win_user")
    val winUser: User? = null,
    @SerializedName("target")
    val target: List<String>? = null,
    @SerializedName("open_url")
    val openUrl: String? = null
) {
    /**
     * Strings to match against entries of target; nothing here checks that the list holds only
     * these values.
     */
    companion object {
        const val TARGET_ALL = "all"
        const val TARGET_RADIO = "radio"
        const val TARGET_LIVE = "live"
        const val TARGET_LOUNGE = "lounge"
    }
}
