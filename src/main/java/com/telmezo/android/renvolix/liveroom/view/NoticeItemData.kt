/*
 * Gson-parsed notice button: a label plus an optional URL the dialog opens.
 */
package com.telmezo.android.renvolix.liveroom.view

import com.google.gson.annotations.SerializedName

data class NoticeItemData(
        @SerializedName("text")
        val text: String? = null,
        @SerializedName("open_url")
        val openUrl: String? = null
)
