/*
 * AlphaSingHintTextView cycles a text view through hint texts by fading out, swapping the text and
 * fading back in. Its list is the configured sing tips, or three string resources when none are
 * configured, plus a spannable hint with an inline icon; setCanScore adds or removes one more tip
 * at the end. The view is itself the Runnable on a main-thread handler: attaching posts it at
 * once, becoming visible posts it after 3 s, and each run starts the animation and reposts itself
 * every 3 s. Detaching, hiding or clear() stop the loop.
 */
package com.telmezo.android.renvolix.section.singnew.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.basic.utils.UIUtils

//类似于TextSwitcher的设计,只是这个请求的是一些不同的文字
class AlphaSingHintTextView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), Runnable {

    private val changeInterval: Long = 3000L // 改变时间时间间隔
    private val animationInterval: Long = 400L // 动画时间间隔
    private lateinit var textList: List<CharSequence> // 文字集合
    private var currentIndex: Int = 0 // 当前文字索引
    /**
     * Built once in initView and restarted by every run, so each cycle reuses the same two
     * animators.
     */
    private val animatorSet = AnimatorSet()
    /**
     * A separate mutable copy, so appending the icon hint and the score tip never alters textList.
     */
    private lateinit var finalList: MutableList<CharSequence>
    private val mainHandler = Handler(Looper.getMainLooper())


    init {
        initView()
    }

    private fun initView() {
        val str = context.getString(R.string.sing_hint)
        val sp = SpannableString(str)
        val input = resources.getDrawable(R.drawable.ic_hint_guide)
        input.setBounds(0, 0, UIUtils.dp2px(20f, context).toInt(), UIUtils.dp2px(20f, context).toInt())
        // the icon takes the place of the character at index 12
        sp.setSpan(ImageSpan(input), 12, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val config = ClientConfigManager.getClientConfig()
        var tipList = config?.tipConfig?.singTips
        // The fallback is used only when the config, its tipConfig or singTips is null; an empty
        // configured list is kept as is.
        if (config == null || config.tipConfig == null || tipList == null) {
            val str1 = context.getString(R.string.Tip_SingTip1)
            val str2 = context.getString(R.string.Tip_SingTip3)
            val str3 = context.getString(R.string.Tip_SingTip4)
            tipList = listOf(str1, str2, str3)
        }
        textList = tipList
        finalList = mutableListOf(*(textList.toTypedArray()))
        finalList.add(sp)
        // Fades 1 to 0 over 400 ms, then 0 to 1 over 400 ms; the 800 ms total ends well before the
        // next 3000 ms run.
        val objectAnimator = ObjectAnimator.ofFloat(this, "alpha", 1F, 0F)
        objectAnimator.duration = animationInterval
        objectAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
            // The text is swapped here, while the view is fully transparent, so the change is
            // never seen.
            override fun onAnimationEnd(animation: Animator) {
                // Wrapping before the read also covers a list shortened by setCanScore; with four
                // items, index 4 wraps to 0.
                if (currentIndex >= finalList.size) {
                    currentIndex = 0
                }
                text = finalList[currentIndex]
                currentIndex++
            }
        })
        val objectAnimator1 = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
        objectAnimator1.duration = animationInterval
        animatorSet.playSequentially(objectAnimator, objectAnimator1)
    }

    fun clear() {
        // Removes every pending post, including the run loop; it resumes only on the next attach
        // or change to visible.
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mainHandler.post(this)
    }

    override fun onDetachedFromWindow() {
        mainHandler.removeCallbacks(this)
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Only this view's own visibility change is handled, not changes reported for ancestors.
        if (changedView != this) return
        if (visibility == View.VISIBLE) {
            mainHandler.postDelayed(this, changeInterval)
        } else {
            mainHandler.removeCallbacks(this)
        }
    }


    override fun run() {
        // Clearing pending posts first keeps a single loop even when both attach and the
        // visibility change have posted this runnable.
        mainHandler.removeCallbacks(this)
        animatorSet.start()
        mainHandler.postDelayed(this, changeInterval)
    }

    fun setCanScore(canScore: Boolean) {
        val temp = context.getString(R.string.Tips_LowScoreNoHeadset)
        // The tip is shown only when scoring is possible and validScoreDiscount is below 1; a
        // missing config counts as 1, so the tip is removed.
        if (canScore && (ClientConfigManager.getClientConfig()?.songConfig?.score?.validScoreDiscount ?: 1f) < 1f) {
            if (!finalList.contains(temp)) {
                finalList.add(temp)
            }
        } else {
            if (finalList.contains(temp)) {
                finalList.remove(temp)
            }
        }
    }
}
