/*
 * Gson model that pairs an eid with its expire_at value, which is read into overdueTime.
 */
package com.telmezo.android.renvolix.common.karaemoji.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class KeyBoardGifBean(
    val eid: String,
    @SerializedName("expire_at")
    val overdueTime: Long
)
