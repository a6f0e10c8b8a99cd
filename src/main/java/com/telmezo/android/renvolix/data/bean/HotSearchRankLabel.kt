/*
 * Holds one label from the hot-search ranking response, with its text and the color, border color
 * and type strings read from JSON.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class HotSearchRankLabel(
    @SerializedName("content") var content:String? = null,
    @SerializedName("bkg_color") var bkgColor:String? = null,
    @SerializedName("text_color") var textColor:String? = null,
    @SerializedName("border_color") var borderColor:String? = null,
    @SerializedName("type") var type:String? = null)
