/*
 * Holds only the button label, which is null when the key is omitted.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class LuckyBagActivityButton(
        @SerializedName("text")
        val text: String? = null
)
