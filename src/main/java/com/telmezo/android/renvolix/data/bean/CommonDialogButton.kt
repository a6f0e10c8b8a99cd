/*
 * Gson model for one dialog button, holding its text, style, URL to open, extra string pairs and a
 * close-on-click setting.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

import java.util.HashMap

data class CommonDialogButton(
    @SerializedName("is_click_close")
    val isClickClose: Int? = 1,
    @SerializedName("open_url")
    val openUrl: String? = null,
    @SerializedName("btn_style")
    val btnStyle: Int? = null,
    @SerializedName("btn_text")
    val btnText: String? = null,
    @SerializedName("extra")
    val extras: HashMap<String, String>? = null,
)
