/*
 * Holds an invite button's label, request URL and params string, each nullable, read by Gson.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

class CommonInviteBtn(
    @SerializedName("text") val text: String? = null,
    @SerializedName("request_url") val requestUrl: String? = null,
    @SerializedName("params") val params: String? = null
){
}
