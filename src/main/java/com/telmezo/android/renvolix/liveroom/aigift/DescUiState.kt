package com.telmezo.android.renvolix.liveroom.aigift

/**
 * bgResId and preShowId may be null, while createBgResId is always supplied.
 */
data class DescUiState(
    val content: String,
    val price: Int,
    val bgResId: Int?,
    val preShowId: String?,
    val createBgResId: Int
)
