/*
 * Wraps the "list" array of recent gacha messages; list stays null when the key is missing from
 * the JSON.
 */
package com.telmezo.android.renvolix.pokeevent.sengoku

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class SengokuRecentHistoryResponse(
    @SerializedName("list") val list: List<SengokuGachaMessage>? = null,
)
