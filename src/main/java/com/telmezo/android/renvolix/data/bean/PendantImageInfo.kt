/*
 * Pairs an avatar image with its modifier list and display options for pendant scale and forced
 * frame-sequence playback.
 */
package com.telmezo.android.renvolix.data.bean

data class PendantImageInfo(
        val userAvatar: ImageInfo?,
        val avatarModifier: List<AvatarModifier>?,
        var pendantScale: Float = 1f,
        var forceFrameSequence: Boolean = false
) {
    // 头像地址非空，且存在头像挂件并且首个挂件 id 有效，才认为是有效的头像信息
    fun valid(): Boolean =
            !userAvatar?.getFirstValidUrl().isNullOrBlank() && (avatarModifier?.isNotEmpty() ?: false) && (avatarModifier?.firstOrNull()?.id ?: 0L) > 0L
}
