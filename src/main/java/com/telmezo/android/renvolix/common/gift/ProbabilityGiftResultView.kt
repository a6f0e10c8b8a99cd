/*
 * Shows the result of a probability gift as an overlay that removes itself from its parent.
 * setData picks the failed or won layout, starts a looping light sweep on a win, and restarts a
 * 5000 ms auto-dismiss timer. The close button and that timer both end in clean, which cancels the
 * coroutines, stops the sweep and detaches the view. Coroutines run on the lifecycleScope of the
 * view tree's lifecycle owner, so none start when no owner is found.
 */
package com.telmezo.android.renvolix.common.gift

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.databinding.DialogFragmentProbabilityGiftResultBinding
import com.telmezo.android.renvolix.utils.removeFromParent
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setInvisible
import com.telmezo.android.renvolix.utils.setVisible
import image.loadResourceIdImage
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ProbabilityGiftResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflating with attachToParent true makes the layout's views direct children of this
     * ConstraintLayout.
     */
    private val mViewBinding = DialogFragmentProbabilityGiftResultBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Auto-dismiss timer started by setData; cancelled and replaced on every call so that only one
     * timer is ever pending.
     */
    private var job: Job? = null

    // 光内容物
    private var animJob: Job? = null
    /**
     * Built once on the first playLightAnim, so its end value is the dialog width read at that
     * moment.
     */
    internal var lightAnim: ObjectAnimator? = null

    init {
        mViewBinding.probabilityGiftResultClose.setOnClickListener {
            clean()
        }
    }

    /**
     * Both jobs are cancelled before the view is detached, so no pending restart or timeout acts
     * on a removed view.
     */
    private fun clean() {
        animJob?.cancel()
        animJob = null
        job?.cancel()
        job = null
        stopLightAnim()
        removeFromParent(this)
    }

    /**
     * 播放光内容物动画
     * 方向从左到右
     */
    private fun playLightAnim() {
        // On the first call the sweep runs from 0 to the dialog width over 400 ms.
        if (lightAnim == null) {
            lightAnim = ObjectAnimator.ofFloat(
                mViewBinding.probabilityGiftResultLight,
                "translationX",
                0f,
                mViewBinding.probabilityGiftResultDialog.width.toFloat()
            ).apply {
                duration = 400
                addListener(object : AnimatorListenerAdapter() {
                    // Each end hides the light, waits 1000 ms and starts the sweep again, so one
                    // cycle takes about 1.4 s.
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // 结束后间隔1s重新播放
                        mViewBinding.probabilityGiftResultLight.setGone()
                        animJob?.cancel()
                        animJob = null
                        animJob = ViewTreeLifecycleOwner.get(this@ProbabilityGiftResultView)?.lifecycleScope?.launch {
                            delay(1000)
                            lightAnim?.start()
                            mViewBinding.probabilityGiftResultLight.setVisible()
                        }
                    }
                })
            }
        }
        // Prevents a second setData from restarting a sweep that is already running.
        if (lightAnim?.isRunning == true) {
            return
        }
        lightAnim?.start()
        mViewBinding.probabilityGiftResultLight.setVisible()
    }

    /**
     * Invisible, unlike gone, keeps the light's layout space.
     */
    private fun stopLightAnim() {
        animJob?.cancel()
        animJob = null
        mViewBinding.probabilityGiftResultLight.setInvisible()
        lightAnim?.cancel()
    }

    /**
     * Cancels both coroutines when the view leaves the window, so neither fires on a detached
     * view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animJob?.cancel()
        animJob = null
        job?.cancel()
        job = null
    }

    /**
     * 显示的内容控制
     * @param gold 0 : 没有中奖
     */
    fun setData(gold: Int) {
        // 停止延迟消失的任务
        job?.cancel()
        job = null
        // Only 0 means no win. Any other value, including a negative one, takes the win branch;
        // for example 50 shows "x50".
        if (gold == 0) {
            mViewBinding.probabilityGiftResultContentTv.text =
                context.getString(R.string.game_probability_content_failed)
            mViewBinding.probabilityGiftResultGoldTv.setGone()
            mViewBinding.probabilityGiftResultFailed.setVisible()
            mViewBinding.probabilityGiftResultSucceed.setInvisible()
            // Stops a sweep left over from an earlier winning result on the same view.
            stopLightAnim()
        } else {
            mViewBinding.probabilityGiftResultContentTv.text =
                context.getString(R.string.game_probability_content_succeed)
            mViewBinding.probabilityGiftResultGoldTv.setVisible()
            mViewBinding.probabilityGiftResultGoldTv.text = "x$gold"
            mViewBinding.probabilityGiftResultFailed.setGone()
            mViewBinding.probabilityGiftResultSucceed.loadResourceIdImage(R.drawable.game_probability_light)
            mViewBinding.probabilityGiftResultSucceed.setVisible()
            // Deferred with post so that the sweep's width is read after layout rather than before
            // the first measure.
            post {
                playLightAnim()
            }
        }
        // Each call gets a full 5000 ms. If there is no lifecycle owner, job stays null and the
        // view never dismisses itself.
        job = ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
            // 5s没有操作，自动消失
            delay(5000)
            clean()
        }
    }

}
