/*
 * Innermost sign-up entry: label text plus a URL to open.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ShowTipsExtraSignUpBean(
        @SerializedName("text") var text: String,
        @SerializedName("open_url") var openUrl: String
)
