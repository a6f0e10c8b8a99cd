/*
 * Callback that records a like or unlike on a danmaku item and mirrors it in a view's selected
 * state.
 */
package com.telmezo.android.renvolix.section.playback

import android.view.View
import com.telmezo.android.renvolix.data.bean.Danmaku

internal class DanmakuLikeUpdater(
    private val danmaku: Danmaku,
    private val toLike: Boolean,
    private val view: View
) : (Int) -> Unit {
    /**
     * The Int argument is ignored; hasLiked becomes 1 or 0, and the view is selected only when it
     * is 1.
     */
    override fun invoke(it: Int) {
        danmaku.hasLiked = if (toLike) 1 else 0
        view.isSelected = danmaku.hasLiked == 1
    }
}
