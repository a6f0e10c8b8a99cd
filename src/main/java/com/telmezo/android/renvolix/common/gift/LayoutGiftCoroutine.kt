/*
 * Positions the gift video view and starts playback of the chosen URL. The VAP view is created
 * when videoExt is 1, otherwise the existing player view is used, and nothing happens when that
 * view is null. The layout value picks top, full-height or bottom anchoring, then the URL switches
 * to the HEVC variant only when every device and config check passes.
 */
package com.telmezo.android.renvolix.common.gift

import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.media.player.exo.VideoCache
import com.telmezo.android.renvolix.utils.HevcSupport
import com.telmezo.android.renvolix.utils.dpToPx
import effect.EffectGift

fun LayoutGiftCoroutine(
    fragment: GiftEffectFragment,
    giftRes: GiftRes?,
    layout: Int,
    gift: EffectGift,
    margin: Float
) {
    (if (giftRes?.videoExt == 1) fragment.createVapView() else fragment.playerView)?.let { video ->
        when (layout) {
            // Layout 1 anchors the view to the parent top: for margin 80 the top margin becomes
            // dpToPx(fragment, 80) and the bottom is detached.
            1 -> {
                (video.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    it.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
                    it.topMargin = dpToPx(fragment, margin)
                    it.bottomMargin = 0
                }
            }
            // Layout 2 stretches the view between the parent top and bottom with no margins.
            2 -> {
                (video.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    it.topMargin = 0
                    it.bottomMargin = 0
                }
            }
            else -> {
                (video.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                    it.topToTop = ConstraintLayout.LayoutParams.UNSET
                    it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    it.bottomMargin = dpToPx(fragment, margin)
                    it.topMargin = 0
                }
            }
        }
        var giftUrl = giftRes?.videosUrl ?: fragment.effectVideoPathDefault
        // An already cached URL is kept as it is; a null forceUseH264 still allows HEVC, and a
        // null videosHevcUrl leaves the URL unchanged.
        if (!VideoCache.giftSimpleCache.keys.contains(giftUrl)
            && HevcSupport.isHevcSupported()
            && !fragment.useLow
            && ClientConfigManager.forceUseH264 != true
            && HevcSupport.isExoplayerHevcSupported()
        ) {
            giftRes?.videosHevcUrl?.let {
                giftUrl = it
            }
        }
        if (giftRes?.videoExt == 1) {
            fragment.showVapGift(giftUrl, gift)
        } else {
            fragment.showVideoGift(giftUrl, "url")
        }
    }
}
