/*
 * Gson-mapped reply for a chat reward popup, carrying a user, message text, a UI type that
 * defaults to 1, and an open URL.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class ChatRewardPopResponse(@SerializedName("user") var user: User?,
                                 @SerializedName("word") var word: String?,
                                 @SerializedName("ui_type") var uiType: Int?=1,
                                 @SerializedName("open_url")var openUrl: String)
