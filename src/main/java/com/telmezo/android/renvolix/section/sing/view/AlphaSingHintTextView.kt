/*
 * Cycles a text view through a list of hint texts, fading each one out and back in every few
 * seconds. The base texts come from the client config's sing tips, or three string resources if
 * that is missing. A fixed tip is always appended whose twelfth-index character is drawn as a
 * heart image. A main-thread handler reposts this view as a Runnable, so each run starts one
 * fade-out/fade-in pass and schedules the next. Attach, detach and visibility changes start or
 * stop that loop, and setCanScore adds or removes a low-score tip in the same list the animator
 * reads.
 */
package com.telmezo.android.renvolix.section.sing.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.basic.utils.UIUtils

class AlphaSingHintTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr), Runnable {

    /**
     * Each pass is a 400 ms fade-out followed by a 400 ms fade-in, so 800 ms of every 3000 ms
     * period is spent animating.
     */
    private val changeInterval = 3000L
    private val animationInterval = 400L

    private val animatorSet: AnimatorSet = AnimatorSet()
    private val mainHandler = Handler(Looper.getMainLooper())

    private var textList: List<CharSequence>? = null
    /**
     * A copy of textList with the heart tip appended; setCanScore mutates it, and the fade-out end
     * listener reads it.
     */
    private var finalList: MutableList<CharSequence>? = null

    /**
     * Index of the next text to show; it wraps to 0 on read, so shrinking finalList cannot leave
     * it out of range.
     */
    private var currentIndex = 0

    init {
        initView()
    }

    private fun initView() {
        val give = context.getString(R.string.sing_score_tip_give_to_me)


        val giveTipText = SpannableString(give)

        val drawable = resources.getDrawable(R.drawable.iv_heart_heavy)
        drawable.setBounds(0, 0, UIUtils.dp2px(20f, context).toInt(), UIUtils.dp2px(20f, context).toInt())

        // The span replaces only the character at index 12, so the string resource must be at
        // least 13 characters long or setSpan throws.
        giveTipText.setSpan(ImageSpan(drawable), 12, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val clientConfig = ClientConfigManager.getClientConfig()
        textList = clientConfig?.tipConfig?.singTips
                ?: listOf(context.getString(R.string.Tip_SingTip1),
                        context.getString(R.string.Tip_SingTip3),
                        context.getString(R.string.Tip_SingTip4)
                )

        // Copying into a new ArrayList means later adds and removes never touch the config's own
        // list.
        finalList = ArrayList(textList!!).apply {
            add(giveTipText)
        }

        val objectAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).apply {
            duration = animationInterval
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                // The text is swapped while the view is fully transparent, between the two fades,
                // so the change is not seen; with 4 texts and currentIndex 4 it resets to 0, shows
                // the first and moves to 1.
                override fun onAnimationEnd(animation: Animator) {
                    if (currentIndex >= finalList!!.size) {
                        currentIndex = 0
                    }
                    val t = finalList!![currentIndex]
                    text = t
                    currentIndex++
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
        }

        ObjectAnimator.ofFloat(this, "alpha", 0f, 1f).apply {
            duration = animationInterval
        }.let {
            animatorSet.playSequentially(objectAnimator, it)
        }
    }

    /**
     * Drops every pending run; an animator set already started keeps playing.
     */
    fun clear() {
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attaching shows the first change immediately rather than after a full interval.
        mainHandler.post(this)
    }

    override fun onDetachedFromWindow() {
        mainHandler.removeCallbacks(this)
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Only this view's own visibility counts; becoming visible waits one full interval before
        // the first change.
        if (changedView == this) {
            if (visibility == View.VISIBLE) {
                mainHandler.postDelayed(this, changeInterval)
            } else {
                mainHandler.removeCallbacks(this)
            }
        }
    }

    override fun run() {
        // Removing first collapses duplicate posts from attach and visibility into one pending
        // run, keeping one pass per interval.
        mainHandler.removeCallbacks(this)
        animatorSet.start()
        mainHandler.postDelayed(this, changeInterval)
    }

    /**
     * The low-score tip stays in the rotation only when canScore is true and validScoreDiscount is
     * non-null and below 1, e.g. 0.8 adds it and 1.0 removes it; the contains checks keep at most
     * one copy.
     */
    fun setCanScore(canScore:Boolean){
        val score = context.getString(R.string.Tips_LowScoreNoHeadset)
        if(canScore){
            val validDiscount = ClientConfigManager.getClientConfig()?.songConfig?.score?.validScoreDiscount
            if(validDiscount != null && validDiscount < 1){
                if(!finalList!!.contains(score)){
                    finalList!!.add(score)
                }
            }else {
                if(finalList!!.contains(score)){
                    finalList!!.remove(score)
                }
            }
        }else{
            if(finalList!!.contains(score)){
                finalList!!.remove(score)
            }
        }
    }
}
