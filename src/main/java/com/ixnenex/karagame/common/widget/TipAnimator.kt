package com.ixnenex.karagame.common.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Bitmap
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.TextDelegate

/**
 * The game room's big tips (the count-down before the first round, grabbed, passed, failed, out...), each an animation
 * of the assets (kg_tip_*.json) played once over the room; a player's grab shows his avatar and name in it.
 */
object TipAnimator {
    enum class TipType(val asset: String) {
        START_COUNT_DOWN("kg_tip_start_count_down.json"),
        NEXT("kg_tip_next.json"),
        ME_GRAB("kg_tip_me_grab.json"),
        OTHER_GRAB("kg_tip_other_grab.json"),
        SUCCESS("kg_tip_success.json"),
        FAILED("kg_tip_failed.json"),
        ELIMINATE("kg_tip_eliminate.json"),
        ALL_FAILED("kg_tip_all_failed.json")
    }

    private var onEnd: (() -> Unit)? = null

    /** The tip stays hidden until shown, and hides again when its animation ends. */
    fun init(view: LottieAnimationView) {
        view.visibility = View.INVISIBLE
        view.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                view.visibility = View.INVISIBLE
                onEnd?.also { onEnd = null }?.invoke()
            }
        })
    }

    fun show(view: LottieAnimationView, type: TipType, onEnd: (() -> Unit)?, avatar: Bitmap?, nickname: String?) {
        this.onEnd = onEnd
        view.cancelAnimation()
        view.setImageAssetDelegate { asset -> avatar ?: asset.bitmap }
        view.setTextDelegate(TextDelegate(view).apply { setText("nickname", nickname ?: "") })
        view.setAnimation(type.asset)
        view.repeatCount = 0
        view.visibility = View.VISIBLE
        view.playAnimation()
    }

    /** Bits 2 to 4 of the mask leave the end callback, the avatar and the name out. */
    @JvmStatic
    fun `show$default`(self: TipAnimator, view: LottieAnimationView, type: TipType, onEnd: (() -> Unit)?, avatar: Bitmap?, nickname: String?, mask: Int, marker: Any?) =
        self.show(view, type, if (mask and 4 != 0) null else onEnd, if (mask and 8 != 0) null else avatar, if (mask and 16 != 0) null else nickname)
}
