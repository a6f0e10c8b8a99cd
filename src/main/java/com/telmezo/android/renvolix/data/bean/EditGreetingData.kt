/*
 * Carries a single word string, which stays null when the word key is absent.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class EditGreetingData(
    @SerializedName("word")
    var word: String? = null
)
