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
) {
    // The names the gift tab shows them by: the style's text, its cost, the preview's background,
    // the create button's background and the preview picture's url.
    val styleName: String = content

    val costText: Int = price

    val preShowBackground: Int? = bgResId

    val createBackground: Int = createBgResId

    val imageUrl: String? = preShowId
}
