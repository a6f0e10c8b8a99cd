/*
 * Holds a video event's text, url and tagged items as parsed by Gson. It exposes the items' song
 * ids as strings and can turn the items back into a JSON string. @Keep stops code shrinking from
 * removing the class.
 */
package com.telmezo.android.renvolix.data.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.utils.GsonUtils

@Keep
data class SingVideoEventBean(
    @SerializedName("text")
    var text: String? = null,
    @SerializedName("url")
    var url: String? = null,
    @SerializedName("items")
    var items: List<SongTagsEventItem>? = null
) {

    /**
     * Skips items whose songId is null and keeps list order, so two items with song ids 5 and null
     * give ["5"].
     */
    fun getItemSongIds(): List<String> {
        val items = this.items
        if (items.isNullOrEmpty()) return emptyList()
        val songIds = mutableListOf<String>()
        items.forEach { item ->
            item.songId?.let {
                songIds.add(it.toString())
            }
        }
        return songIds
    }

    fun convertItemsToString(): String {
        val items = this.items
        if (items.isNullOrEmpty()) return ""
        // Any exception thrown by serialisation is caught, and the method then returns an empty
        // string, the same result as for null or empty items.
        val nonNull = kotlin.runCatching { GsonUtils.gson.toJson(this.items) }.getOrNull()
        return nonNull ?: ""
    }

    companion object {
        const val STICKER = "sticker"
    }
}
