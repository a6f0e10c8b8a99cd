/*
 * UI state holding two optional images, optional text and an Int action, all null by default.
 */
package com.telmezo.android.renvolix.data.bean

class CommonImgTextUiState(
    val img: ImageInfo? = null,
    val imgLight: ImageInfo? = null,
    val text: String? = null,
    val action: Int? = null,
)
