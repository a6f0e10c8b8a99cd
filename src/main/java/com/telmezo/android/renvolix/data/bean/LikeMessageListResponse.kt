/*
 * Gson page of messages: a nullable message list plus optional pagination data.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class LikeMessageListResponse(
    @SerializedName("list") var list: List<Message>?,
    @SerializedName("pagination") var pagination: Pagination? = null
)
