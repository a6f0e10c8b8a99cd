/*
 * Wraps the list of suggestion texts that Gson reads from the texts key.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class SuggestSearch(
    @SerializedName("texts") var texts: List<SuggestSearchText>?
)
