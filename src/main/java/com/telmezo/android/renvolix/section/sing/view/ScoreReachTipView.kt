/*
 * Shows a sliding badge with the score level a singer has reached. tryShowAnimation maps a score
 * fraction to a level name and icon. startAnimation shows them only when no badge is on screen and
 * the level differs from the last one shown. The badge slides in from the right and hides itself
 * about 3 s later. isRunning and lastLevel carry this state between calls, and stop() cancels the
 * animation.
 */
package com.telmezo.android.renvolix.section.sing.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.telmezo.android.mini_anko.DpUtils
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.LayoutScoreReachViewBinding

/**
 * A simple window to remind user which score level he/she reached.
 */
class ScoreReachTipView : FrameLayout {

  private lateinit var mViewBinding: LayoutScoreReachViewBinding

  constructor(context: Context) : this(context, null)
  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
  constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
    val layoutInscreenflater = LayoutInflater.from(context)
    val view = LayoutScoreReachViewBinding.inflate(layoutInscreenflater, this, true)
    mViewBinding = view
    initView()
  }

  private var level: String = ""

  private var lastLevel: String = ""

  private var imageSource: Int = 0

  private var isRunning: Boolean = false

  private fun initView() {
    this.visibility = GONE
  }

  private fun startAnimation() {
    // lastLevel is never cleared, so a level repeated in a row shows once: SS, SS, S shows SS and
    // then S. A call made while a badge is showing is dropped without updating lastLevel.
    if (!isRunning && level.isNotBlank() && imageSource != 0 && lastLevel != level) {
      lastLevel = level
      isRunning = true
      mViewBinding.scoreTipText.text = createSpannableString()
      mViewBinding.scoreTipIcon.setBackgroundRes(imageSource)
      executedAnimation()
    }
  }

  private fun executedAnimation() {
    this.visibility = View.VISIBLE
    // Starts one view width to the right, so the 150 ms slide by minus width ends at its laid-out
    // place.
    this.translationX = width.toFloat()
    this.animate()
        .translationXBy(-1 * width.toFloat())
        .setDuration(150)
        .start()

    this.animate()
        .apply {
          setDuration(3000)
          // Clearing isRunning here lets the next level appear only after this badge hides.
          withEndAction {
            this@ScoreReachTipView.visibility = View.GONE
            this@ScoreReachTipView.isRunning = false
          }
          startDelay = 150L
        }.start()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    this.stop()
  }

  fun stop() {
    if (!isRunning) {
      return
    }
    isRunning = false
    // cancel() skips withEndAction, so visibility is not reset here. Clearing isRunning lets the
    // next level show.
    animate().cancel()
  }

  /**
   * Expects a fraction from 0 to 1; for example, 0.85 gives SS and 0.40 gives C. Below 0.32, above
   * 1.0 or NaN, the level is blank and the icon is 0, so startAnimation shows nothing.
   */
  private fun updateResourceByScore(scorePercent: Double) {
    when {
      0.92 <= scorePercent && scorePercent <= 1.0 -> {
        level = "SSS"
        imageSource = R.drawable.ic_score_level_sss
      }

      0.92 > scorePercent && scorePercent >= 0.82 -> {
        level = "SS"
        imageSource = R.drawable.ic_score_level_ss
      }

      0.82 > scorePercent && scorePercent >= 0.72 -> {
        level = "S"
        imageSource = R.drawable.ic_score_level_s
      }

      0.72 > scorePercent && scorePercent >= 0.62 -> {
        level = "A"
        imageSource = R.drawable.ic_score_level_a
      }

      0.62 > scorePercent && scorePercent >= 0.52 -> {
        level = "B"
        imageSource = R.drawable.ic_score_level_b
      }

      0.52 > scorePercent && scorePercent >= 0.32 -> {
        level = "C"
        imageSource = R.drawable.ic_score_level_c
      }

      else -> {
        level = ""
        imageSource = 0
      }
    }
  }

  fun tryShowAnimation(score: Double) {
    updateResourceByScore(score)
    startAnimation()
  }

  private fun createSpannableString(): SpannableString {
      val levelString = "$level "
      val display = context.resources.getString(R.string.singing_score_reach)
      val resultText = String.format(display, levelString)
      val spannableString = SpannableString(resultText)
      // Bolds and enlarges the first level-plus-space characters, for example [0, 3) for "SS ", so
      // the string resource must begin with its placeholder.
      spannableString.setSpan(android.text.style.StyleSpan(android.graphics.Typeface.BOLD), 0, levelString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
      val contentTextSize = DpUtils.dpToPx(context, 16f)
      spannableString.setSpan(AbsoluteSizeSpan(contentTextSize), 0, levelString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
      return spannableString
  }
}
