/*
 * Wraps the list that Gson reads from the images key; the list stays null when that key is
 * missing.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class BootSplashResp(
        @SerializedName("images")
        var images: List<BootSplashItem>? = null
)
