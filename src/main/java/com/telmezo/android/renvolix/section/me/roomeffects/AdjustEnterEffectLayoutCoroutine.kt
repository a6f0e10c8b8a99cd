/*
 * Sets the enter-effect view's height so it keeps the animation's aspect ratio at the view's
 * current width, and gives it a 20 dp top margin.
 */
package com.telmezo.android.renvolix.section.me.roomeffects

import android.view.ViewGroup
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.tencent.qgame.animplayer.AnimConfig

internal fun MeRoomEffectsActivity.adjustEnterEffectLayoutCoroutine(config: AnimConfig) {
    val widthRatio = config.width
    val heightRatio = config.height

    // Example: a view 1080 wide with a 750x1334 animation gives 1080*1334/750 = 1920.8, cut to
    // 1920.
    val newHeight = ((mViewBinding.enterEffectProV2.width * heightRatio).toFloat() / widthRatio)
    // Only margin layout params are adjusted; other layouts are left untouched
    val params = mViewBinding.enterEffectProV2.layoutParams as? ViewGroup.MarginLayoutParams
    if (params != null) {
        params.height = newHeight.toInt()
        params.topMargin = DisplayUtils.dpFloatToPx(20f).toInt()
        mViewBinding.enterEffectProV2.layoutParams = params
    }
}
