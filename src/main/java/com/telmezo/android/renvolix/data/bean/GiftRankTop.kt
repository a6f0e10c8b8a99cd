/*
 * Holds the top three GiftRanking entries; any slot may be null.
 */
package com.telmezo.android.renvolix.data.bean

data class GiftRankTop(
    var first: GiftRanking? = null,

    var second: GiftRanking? = null,

    var third: GiftRanking? = null

)
