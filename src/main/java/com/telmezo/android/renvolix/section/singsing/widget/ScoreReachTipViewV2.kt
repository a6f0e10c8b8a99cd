/*
 * Shows a short tip with the letter grade a score fraction reaches, sliding in from the right and
 * hiding itself after a few seconds. tryShowAnimation() maps the score to a level and drawable.
 * startAnimation() then fills the inflated binding and runs the slide only when no tip is showing,
 * a level was found and it differs from the last level shown. isRunning is cleared by the end
 * action or by stop().
 */
package com.telmezo.android.renvolix.section.singsing.widget

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.telmezo.android.mini_anko.dip
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.LayoutScoreReachViewBinding

class ScoreReachTipViewV2 : FrameLayout {

    private var isRunning = false

    private var level: String = ""
    private var imageSource: Int = 0
    /**
     * Never cleared, so a grade is announced again only after a different grade has been shown.
     */
    private var lastLevel: String = ""

    private val mViewBinding: LayoutScoreReachViewBinding

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        val layoutInflater = LayoutInflater.from(context)
        mViewBinding = LayoutScoreReachViewBinding.inflate(layoutInflater, this, true)
        initView()
    }

    private fun initView() {
        // Stays hidden until a tip animation starts.
        visibility = View.GONE
    }

    private fun startAnimation() {
        if (isRunning
                || level.isBlank() || imageSource == 0
                || lastLevel == level) {
            return
        }
        lastLevel = level
        isRunning = true
        mViewBinding.scoreTipText.text = createSpannableString()
        mViewBinding.scoreTipIcon.setBackgroundRes(imageSource)
        executedAnimation()
    }

    private fun createSpannableString(): SpannableString {
        // The trailing space falls inside the styled range below.
        val scoreTipTemplate = "$level "
        val text = context.resources.getString(R.string.singsing_score_reach)
        val textFormat = String.format(text, scoreTipTemplate)

        val spanString = SpannableString(textFormat)
        // Bold and 16 dp size cover the first scoreTipTemplate.length characters of the formatted
        // text, for example 3 for "SS ". That lands on the level only when the resource string
        // begins with its placeholder.
        spanString.setSpan(StyleSpan(Typeface.BOLD), 0, scoreTipTemplate.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spanString.setSpan(AbsoluteSizeSpan(context.dip(16F)), 0, scoreTipTemplate.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return spanString
    }

    private fun executedAnimation() {
        visibility = View.VISIBLE
        // Starts one width to the right and slides back to 0 over 150 ms. With width 0 before
        // layout, there is no visible slide.
        translationX = width.toFloat()
        animate().translationXBy(-1F * width).setDuration(150).start()
        // This request changes no property and serves only as a timer. After its 150 ms delay and
        // 3000 ms duration, the end action hides the view and allows the next tip.
        animate().setDuration(3000L).withEndAction {
            visibility = View.GONE
            isRunning = false
        }.setStartDelay(150L).start()
    }

    fun tryShowAnimation(score: Double) {
        updateResourceByScore(score)
        startAnimation()
    }

    private fun updateResourceByScore(scorePercent: Double) {
        // The ranges share endpoints and when takes the first match, so 0.92 is SSS and 0.82 is
        // SS, and 0.85 gives SS. Scores below 0.32 or above 1.00 clear level, so startAnimation()
        // returns.
        when (scorePercent) {
            in 0.92..1.00 -> {
                level = "SSS"
                imageSource = R.drawable.score_sss
            }
            in 0.82..(0.92) -> {
                level = "SS"
                imageSource = R.drawable.score_ss
            }
            in 0.72..(0.82) -> {
                level = "S"
                imageSource = R.drawable.score_s
            }
            in 0.62..(0.72) -> {
                level = "A"
                imageSource = R.drawable.score_a
            }
            in 0.52..(0.62) -> {
                level = "B"
                imageSource = R.drawable.score_b
            }
            in 0.32..(0.52) -> {
                level = "C"
                imageSource = R.drawable.score_c
            }
            else -> {
                level = ""
                imageSource = 0
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }

    fun stop() {
        // Does nothing when no tip is showing; otherwise it clears the flag and cancels the view's
        // animations.
        if (!isRunning) return
        isRunning = false
        animate().cancel()
    }

}
