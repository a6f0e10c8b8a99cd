/*
 * Request body for music feedback, sent as JSON with song_id and action; both default to zero.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class MusicFeedBackRequest(@SerializedName("song_id") var id: Long = 0L,
                                @SerializedName("action") var action: Int = 0) {
}
