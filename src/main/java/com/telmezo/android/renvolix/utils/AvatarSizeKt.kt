package com.telmezo.android.renvolix.utils

import android.view.View

/**
 * Sizes a chat row's avatar by avatar mode, next to applyAvatarMargin and setTextSizeByAvatar
 * (16 sp text, 14 sp in avatar mode): the avatar shrinks the same way in avatar mode. The sizes
 * (32 dp, 28 dp in avatar mode) are chosen here; no file gives them. Views without layout params
 * are left as they are.
 */
fun View.applyAvatarSize(isAvatarMode: Boolean) {
    val size = DisplayUtils.dpIntToPx(if (isAvatarMode) 28 else 32).toInt()
    val params = layoutParams ?: return
    params.width = size
    params.height = size
    layoutParams = params
}
