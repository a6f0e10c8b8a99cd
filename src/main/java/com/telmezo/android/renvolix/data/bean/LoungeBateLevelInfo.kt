/*
 * Carries one level entry read by Gson, made of title, level, image and content.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

/**
 * A plain class rather than a data class, so two instances compare by identity.
 */
class LoungeBateLevelInfo (
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("level")
        val level: Int? = null,
        @SerializedName("image")
        val image: ImageInfo? = null,
        @SerializedName("content")
        val content: String? = null)
