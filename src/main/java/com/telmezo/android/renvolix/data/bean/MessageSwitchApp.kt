/*
 * Gson model holding the app-level master switch, null when absent.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class MessageSwitchApp(
        @SerializedName("master") var master: Int? = null
)
