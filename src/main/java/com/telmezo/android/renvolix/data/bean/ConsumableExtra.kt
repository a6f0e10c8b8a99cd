/*
 * Gson fills these four optional strings from matching JSON keys, and each stays null when its key
 * is absent.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ConsumableExtra(
        @SerializedName("text")
        val text: String? = null,
        @SerializedName("tag")
        val tag: String? = null,
        @SerializedName("open_url")
        val openUrl: String? = null,
        @SerializedName("sub_text")
        val subText: String? = null
)
