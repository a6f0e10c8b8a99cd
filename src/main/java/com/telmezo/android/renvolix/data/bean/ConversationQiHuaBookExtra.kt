/*
 * Carries the same JSON fields as ConversationQiHuaBook, but without the extra object and the
 * expand flag.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * No parameter has a default, so Kotlin emits no no-arg constructor. Gson then creates instances
 * without running a constructor, and absent fields stay null.
 */
data class ConversationQiHuaBookExtra(@SerializedName("apply_id") val applyId: String?,
                                      @SerializedName("title") val title: String?,
                                      @SerializedName("avatar_url") val image: ImageInfo?,
                                      @SerializedName("start_time") val startTime: Long?,
                                      @SerializedName("content") val content: String?,
                                      @SerializedName("status") var status: Int?,
                                      @SerializedName("open_url") val openUrl: String?
)
