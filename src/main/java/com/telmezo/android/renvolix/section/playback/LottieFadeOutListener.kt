package com.telmezo.android.renvolix.section.playback

import android.animation.Animator
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible

/**
 * Swaps the Lottie view for a static wallpaper once the animation finishes.
 */
class LottieFadeOutListener(
  private val imageBg: ImageView?,
  private val lottie: LottieAnimationView
) : Animator.AnimatorListener {
  override fun onAnimationStart(animation: Animator) {
  }

  /**
   * Lottie calls this after a cancel too, so a cancel also swaps views and brings imageBg back.
   */
  override fun onAnimationEnd(animation: Animator) {
    imageBg?.setImageResource(R.drawable.ic_desktop_wallpapers)
    imageBg?.setVisible()
    lottie.setGone()
  }

  override fun onAnimationCancel(animation: Animator) {
  }

  override fun onAnimationRepeat(animation: Animator) {
  }
}
