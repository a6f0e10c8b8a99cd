package com.telmezo.android.renvolix.avatar.photo

/**
 * One captured avatar photo: the full and preview images, portrait and landscape, as files.
 */
data class AvatarPhoto(
    val id: Int,
    var portrait_path: String? = null,
    var preview_portrait_path: String? = null,
    var landscape_path: String? = null,
    var preview_landscape_path: String? = null,
    val createdAt: Long? = null,
) {
    fun getPreviewPortraitPath() = preview_portrait_path

    fun getPreviewLandscapePath() = preview_landscape_path
}
