/*
 * Gson model grouping system, app and family message switches, each null if missing.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class MessageSwitchStatus(
        @SerializedName("system") var system: MessageSwitchSystem? = null,
        @SerializedName("app") var app: MessageSwitchApp? = null,
        @SerializedName("family") var family: Int? = null
) {
    /**
     * Switch values; Gson does not enforce them.
     */
    companion object {
        const val CLOSE = 0 // 关闭
        const val OPEN = 1 // 打开
    }
}
