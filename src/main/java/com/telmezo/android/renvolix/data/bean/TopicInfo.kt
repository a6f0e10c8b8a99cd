/*
 * Wraps one MvHashTag read from the "hashtag" key, and stays null when that key is missing.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class TopicInfo(
        @SerializedName("hashtag") var topicInfo: MvHashTag? = null
)
