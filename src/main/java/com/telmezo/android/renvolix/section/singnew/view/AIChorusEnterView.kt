/*
 * Shows the current user's avatar paired with recommended chorus partners, taken from
 * `ChorusAIRecommend.double` (duets) and `multi` (groups), and cross-fades between three child
 * views. `setData` picks a static layout when there is nothing to rotate; otherwise it starts a
 * loop. In that loop `setTWoView` fades `viewDouble1` out while `viewDouble2` or `viewDouble3`
 * fades in. When the fade-out animator ends, `AnimationListener` moves `index` and calls
 * `setTWoView` or `setThirdView` again. `data`, `index`, `playMode` and `animState` are shared by
 * these steps, and pause, resume and release only act once `animState` has left -1.
 */
package com.telmezo.android.renvolix.section.singnew.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.ChorusAIRecommend
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.databinding.AiChorusEnterViewBinding
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible

class AIChorusEnterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, 0) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * FrameLayout.
     */
    private val mViewBinding = AiChorusEnterViewBinding.inflate(LayoutInflater.from(context), this, true)
    internal var data: ChorusAIRecommend? = null

    /**
     * `setData` overwrites this on every animated path, so a value set beforehand does not survive
     * it.
     */
    internal var playMode = 0 //0 只轮播双人 1 双人后接多人
    /**
     * Renamed on the JVM because the property's own setter already has the signature
     * `setPlayMode(int)`.
     */
    @JvmName("setPlayModeFn") fun setPlayMode(value: Int) {
        playMode = value
    }
    /**
     * Stays -1 until `setData` starts a loop or `releaseAnimator` runs on a non-(-1) state; while
     * -1, pause, resume and release return at once.
     */
    var animState = -1 //0 暂停 1开始
        private set
    /**
     * Index into `double` of the duet currently fading out; `setThirdView` is entered with it set
     * to -1.
     */
    internal var index = 0

    /**
     * Only these two fade-out animators are kept and carry the listener; the fade-in animators are
     * local, so pause, resume and cancel only reach these.
     */
    private var animatorTwo: ObjectAnimator? = null
    private var animatorOne: ObjectAnimator? = null

    /**
     * One listener instance is shared by every fade-out animator this view creates.
     */
    private val animationListener by lazy { AnimationListener(this) }

    // -1 表示当前用户
    private fun getRandomTriple(): Triple<Int, Int, Int> {

        try {
            // Picks three distinct positions for `viewDouble3`; with fewer than three group
            // entries the result is fixed.
            val size = data?.multi?.size ?: 0

            if (size <= 0) return Triple(-1, -1, -1)

            if (size <= 1) return Triple(-1, 0, 0)

            if (size <= 2) return Triple(-1, 0, 1)

            // The first pick chooses which band the other two are drawn from, so all three always
            // differ. For size 5 and nextInt 2, second comes from -1..1 and third from 3..4. For
            // nextInt -1, second comes from 0..1 and third from 2..4.
            val nextInt = (-1 until size).random()

            val result = when (nextInt) {
                -1 -> {
                    val second = (0 until (size / 2)).random()
                    val third = ((size / 2) until size).random()

                    Triple(nextInt, second, third)
                }

                // The last index cannot have anything above it, so third is drawn below it from
                // size/2 up to size-2.
                size - 1 -> {
                    val second = (-1 until (size / 2)).random()
                    val third = ((size / 2) until (size - 1)).random()

                    Triple(nextInt, second, third)
                }
                else -> {
                    val second = (-1 until nextInt).random()
                    val third = (nextInt + 1 until size).random()

                    Triple(nextInt, second, third)
                }
            }
            return result
        } catch (e: Exception) {

        }

        return Triple(-1, -1, -1)
    }

    private fun goneView() {
        mViewBinding.viewDouble1.setGone()
        mViewBinding.viewDouble2.setGone()
        mViewBinding.viewDouble3.setGone()
    }

    /**
     * `index` must be valid in `double`, because `get` on the list is not bounds-checked here.
     */
    private fun initDoubleView1(index: Int) {
        mViewBinding.viewDouble1.clearAnimation()
        data?.run {
            mViewBinding.viewDouble1.setAvatarData(
                AccountManager.currentUser?.avatarUrl,
                this.double?.get(index)?.user?.avatarUrl
            )
        }
        mViewBinding.viewDouble1.alpha = 1f
        // With repeatCount 1 the fade runs twice, so `onAnimationEnd` fires after about 4 seconds;
        // that end event drives the next step of the loop.
        animatorTwo = ObjectAnimator.ofFloat(mViewBinding.viewDouble1, "alpha", 1f, 0f).apply {
            duration = 2000
            repeatCount = 1
            addListener(animationListener)
            start()
        }

        mViewBinding.viewDouble1.setVisible()
    }

    private fun initDoubleView2(index: Int) {
        mViewBinding.viewDouble2.clearAnimation()
        data?.run {
            mViewBinding.viewDouble2.setAvatarData(
                AccountManager.currentUser?.avatarUrl,
                this.double?.get(index)?.user?.avatarUrl
            )
        }
        mViewBinding.viewDouble2.alpha = 0f
        ObjectAnimator.ofFloat(mViewBinding.viewDouble2, "alpha", 0f, 1f).apply {
            duration = 2000
            repeatCount = 1
            start()
        }
        mViewBinding.viewDouble2.setVisible()
    }

    private fun initThirdView() {
        mViewBinding.viewDouble3.clearAnimation()

        data?.run {
            this.multi?.let {
                // A new random triple is drawn on every call, so each group appearance may show
                // different members.
                val triple = getRandomTriple()
                mViewBinding.viewDouble3.setAvatarData(
                    if (triple.first == -1) AccountManager.currentUser?.avatarUrl else it[triple.first].user?.avatarUrl,
                    if (triple.second == -1) AccountManager.currentUser?.avatarUrl else it[triple.second].user?.avatarUrl,
                    if (triple.third == -1) AccountManager.currentUser?.avatarUrl else it[triple.third].user?.avatarUrl
                )
            }
        }
    }

    /**
     * Example with three duets in mode 0: index 0 shows d0→d1, then d1→d2, then d2→d0 (wrapped),
     * after which the listener resets index to 0.
     */
    internal fun setTWoView() {
        goneView()
        initDoubleView1(index)

        val newIndex = (index + 1)
        val size = data?.double?.size ?: 0

        // On the last duet in mode 1, the group view fades in instead of wrapping back to duet 0.
        if (newIndex >= size && playMode == 1) {
            initThirdView()
            mViewBinding.viewDouble3.alpha = 0f
            ObjectAnimator.ofFloat(mViewBinding.viewDouble3, "alpha", 0f, 1f).apply {
                duration = 2000
                repeatCount = 1
                start()
            }
            mViewBinding.viewDouble3.setVisible()

        } else {
            initDoubleView2(if (newIndex >= size) 0 else index + 1)
        }
    }

    /**
     * The group view fades out while duet 0 fades in. The listener then increments index from -1
     * to 0, so `setTWoView` continues with duet 0 → duet 1.
     */
    internal fun setThirdView() {
        goneView()
        initThirdView()
        initDoubleView2(0)
        mViewBinding.viewDouble3.alpha = 1f
        animatorOne = ObjectAnimator.ofFloat(mViewBinding.viewDouble3, "alpha", 1f, 0f).apply {
            duration = 2000
            repeatCount = 1
            addListener(animationListener)
            start()
        }
        mViewBinding.viewDouble3.setVisible()
    }

    fun hideRedTip() {
        mViewBinding.enterViewTip.setGone()
    }

    fun pauseAnimator() {
        if (animState == -1) return
        animState = 0
        animatorOne?.pause()
        animatorTwo?.pause()
    }

    /**
     * Listeners are removed before cancel because `cancel` triggers `onAnimationEnd`, which would
     * otherwise schedule the next step and start new animators.
     */
    fun releaseAnimator() {
        if (animState == -1) return
        animState = 0
        mViewBinding.viewDouble1.alpha = 1f
        mViewBinding.viewDouble2.alpha = 1f
        mViewBinding.viewDouble3.alpha = 1f
        animatorOne?.removeAllListeners()
        animatorTwo?.removeAllListeners()
        animatorOne?.cancel()
        animatorTwo?.cancel()
    }

    fun resumeAnimator() {
        if (animState == -1) return
        animState = 1
        animatorOne?.resume()
        animatorTwo?.resume()
    }

    /**
     * Order of cases: both lists empty keeps the previous data and shows nothing new; only groups
     * gives a static group view; exactly one duet and no groups gives a static duet; anything else
     * starts the animated loop.
     */
    fun setData(data: ChorusAIRecommend) {
        this.setVisible()
        releaseAnimator()
        // Returns before `data` and `index` are touched, so the listener still reads the older
        // data.
        if (data.double.isNullOrEmpty() && data.multi.isNullOrEmpty()) return
        this.data = data
        index = 0
        if (data.double.isNullOrEmpty() || data.multi.isNullOrEmpty()) {
            if (!data.multi.isNullOrEmpty()) { //---------------------------多人唱
                mViewBinding.viewDouble1.setGone()
                mViewBinding.viewDouble2.setGone()
                mViewBinding.viewDouble3.setVisible()
                // With one group entry, that entry fills both partner slots.
                if ((data.multi?.size ?: 0) >= 2) {
                    mViewBinding.viewDouble3.setAvatarData(
                        AccountManager.currentUser?.avatarUrl,
                        data.multi!![0].user?.avatarUrl,
                        data.multi!![1].user?.avatarUrl
                    )
                } else {
                    mViewBinding.viewDouble3.setAvatarData(
                        AccountManager.currentUser?.avatarUrl,
                        data.multi?.firstOrNull()?.user?.avatarUrl,
                        data.multi?.firstOrNull()?.user?.avatarUrl
                    )
                }
                return
            }
        }

        if (!data.double.isNullOrEmpty() && (data.double?.size ?: 0) == 1) {
            if (data.multi.isNullOrEmpty()) { //---------------------------双人唱
                mViewBinding.viewDouble1.setVisible()
                mViewBinding.viewDouble2.setGone()
                mViewBinding.viewDouble3.setGone()
                mViewBinding.viewDouble1.setAvatarData(
                    AccountManager.currentUser?.avatarUrl,
                    data.double!![0].user?.avatarUrl
                )
                return
            }
        }

        // Set before `setTWoView` so that later pause and resume calls take effect on the new
        // animators.
        animState = 1
        when {
            !data.double.isNullOrEmpty() && data.multi.isNullOrEmpty() -> { //---------------------------双人唱
                playMode = 0
                setTWoView()
            }

            !data.double.isNullOrEmpty() && !data.multi.isNullOrEmpty() -> {
                playMode = 1
                setTWoView()
            }
        }
    }

    /**
     * Leaves `data`, `index` and `animState` unchanged; an empty list only makes the view visible
     * and stops any running loop.
     */
    fun setStaticData(chooseMV: List<MV>) {
        this.setVisible()
        releaseAnimator()

        when {
            chooseMV.size == 1 -> { //-------------------单人
                mViewBinding.viewDouble1.setVisible()
                mViewBinding.viewDouble2.setGone()
                mViewBinding.viewDouble3.setGone()
                mViewBinding.viewDouble1.setAvatarData(
                    AccountManager.currentUser?.avatarUrl,
                    chooseMV[0].user?.avatarUrl
                )
                return
            }

            chooseMV.size > 1 -> { //-------------------多人
                mViewBinding.viewDouble1.setGone()
                mViewBinding.viewDouble2.setGone()
                mViewBinding.viewDouble3.setVisible()
                mViewBinding.viewDouble3.setAvatarData(
                    AccountManager.currentUser?.avatarUrl,
                    chooseMV[0].user?.avatarUrl,
                    chooseMV[1].user?.avatarUrl
                )
                return
            }
        }
    }

    private class AnimationListener(val chorusView : AIChorusEnterView) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {

        }

        override fun onAnimationEnd(animation: Animator) {
            when {
                // `index >= size - 1` means the duet just faded out was the last one; in mode 0
                // the loop wraps to the first duet.
                chorusView.index >= (chorusView.data?.double?.size ?: 0) - 1 && chorusView.playMode == 0 -> {
                    chorusView.index = 0
                    chorusView.setTWoView()
                }

                chorusView.index >= (chorusView.data?.double?.size ?: 0) - 1 && chorusView.playMode == 1 -> {
                    // Set to -1 rather than 0 because the else branch increments it when the group
                    // fade ends, bringing the loop back to duet 0.
                    chorusView.index = -1 //多人从头开始
                    chorusView.setThirdView()
                }

                else -> {
                    chorusView.index++
                    chorusView.setTWoView()
                }
            }
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationStart(animation: Animator) {
        }
    }
}
