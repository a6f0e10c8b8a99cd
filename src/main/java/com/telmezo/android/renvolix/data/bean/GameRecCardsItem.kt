/*
 * Gson model of a recommended game cards payload: an online count that defaults to 0, and an
 * optional list of cards.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.sudgame.bean.GameIndexPageGameCardData

data class GameRecCardsItem(
    @SerializedName("current_online") val currentOnline: Int = 0,
    @SerializedName("cards") val gameCards: List<GameIndexPageGameCardData>? = null

)
