/*
 * Shows a two-sided PK score bar: left and right avatars and scores, a left background whose width
 * shows the left side's share of the total, a countdown, a status icon and a win-streak label.
 * Callers push data through updateInfo and updateCountDown, and call enterAnim or exitAnim to
 * animate the view in or out. updateScore is the single path that writes score text and bar width.
 * onMeasure and changeShowMode re-run it with currentInfo so the bar follows layout changes. The
 * lastLeftScore and lastRightScore fields let it tell a real score change, which pops the numbers,
 * from a re-layout that only resizes the bar.
 */
package com.telmezo.android.renvolix.liveroom.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.telmezo.android.mini_anko.setImageRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.databinding.LayoutLiveRoomPkProgressBinding
import com.telmezo.android.renvolix.liveroom.data.PkInfo
import com.telmezo.android.renvolix.liveroom.data.PkUserInfo
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.findActivityOfView
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.animation.CustomEaseInInterpolator
import com.telmezo.android.renvolix.widget.animation.EaseInTimeInterpolator
import image.loadStaticImageWithDefaults
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class LiveRoomPkProgressView : FrameLayout {
    /**
     * Formats the non-KTV countdown. With UTC as the zone, epoch milliseconds read as a plain
     * duration, so 125 s formats as "02:05". mm is minute-of-hour, so 3725 s also formats as
     * "02:05".
     */
    private val sdf = SimpleDateFormat("mm:ss").apply { timeZone = TimeZone.getTimeZone("UTC") }
    /**
     * Reused by updateCountDown on every tick: its time is overwritten before each format.
     */
    private val sdfDate = Date()
    private var rootWidth: Int = AppResourceCache.maxLines
    /**
     * Start at -1 so the first updateScore call treats any score of zero or more as changed, which
     * writes the text and runs the pop animation.
     */
    private var lastLeftScore : Long = -1
    private var lastRightScore : Long = -1
    private val DP_2: Int = DisplayUtils.dpIntToPxWithContext(context, 2).toInt()
    private val DP_60: Float = DisplayUtils.dpIntToPxWithContext(context, 60)
    /**
     * Width kept at each end of the bar in normal mode, so even a zero share leaves a visible
     * stub. The social-mode value below is narrower.
     */
    private val DP_PROGRESS_SIDE: Float = DisplayUtils.dpIntToPxWithContext(context, 54)
    private val DP_PROGRESS_SIDE_SOCIAL: Float = DisplayUtils.dpIntToPxWithContext(context, 19)

    /**
     * Declared before init, so the binding is inflated and attached before init reaches into it.
     */
    private val mViewBinding = LayoutLiveRoomPkProgressBinding.inflate(LayoutInflater.from(context), this, true)

    private var normalMode: Boolean = false

    init {
        mViewBinding.pkProgressWinStreak?.setGone()
        setGone()
    }

    /**
     * Pivot X at 0 makes the left score grow out from its left edge, and Y 0.5 keeps it vertically
     * centred. The right-side animation mirrors this with pivot X 1.
     */
    private val leftScoreScaleAnimation: ScaleAnimation = ScaleAnimation(
            0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0.5f
    ).apply {
        duration = 550
        interpolator = EaseInTimeInterpolator(3)
    }

    private val rightScoreScaleAnimation: ScaleAnimation = ScaleAnimation(
            0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0.5f
    ).apply {
        duration = 550
        interpolator = EaseInTimeInterpolator(3)
    }

    constructor(ctx: Context) : this(ctx, null)
    constructor(ctx: Context, attrs: AttributeSet?) : this(ctx, attrs, 0)
    constructor(ctx: Context, attrs: AttributeSet?, style: Int) : super(ctx, attrs, style)

    /**
     * Last data passed to updateInfo. updateInfo compares against it to decide whether to rebind
     * avatars and click handlers, and exitAnim clears it when the fade ends.
     */
    private var currentInfo: PkInfo? = null
    private var listener: OnPkUserClickListener? = null
    private var isKtv: Boolean = false

    /**
     * Both animator sets start at once: the fade lasts 600 ms from the start, and the slide waits
     * 400 ms, then runs for 200 ms. The views are first moved 60dp outward and made transparent,
     * so nothing flashes at its final spot before the animation begins.
     */
    fun enterAnim() {
        val realOffset = DP_60

        mViewBinding.pkProgressLeftAvatar.translationX = -realOffset
        mViewBinding.pkProgressLeftScore.translationX = -realOffset
        mViewBinding.pkProgressRightAvatar.translationX = realOffset
        mViewBinding.pkProgressRightScore.translationX = realOffset
        mViewBinding.pkProgressLeftBg.alpha = 0f
        mViewBinding.pkProgressRightBg.alpha = 0f
        mViewBinding.pkProgressLightning.alpha = 0f
        mViewBinding.pkProgressStatusIcon.alpha = 0f
        mViewBinding.pkProgressStatusCountdown.alpha = 0f
        mViewBinding.pkProgressStatusArrow.alpha = 0f
        mViewBinding.pkProgressStatusBg.alpha = 0f
        mViewBinding.pkProgressWinStreak.alpha = 0f

        AnimatorSet().also {
            val va1 = ValueAnimator.ofFloat(1f, 0f)
            va1.duration = 200
            va1.interpolator = CustomEaseInInterpolator()
            va1.addUpdateListener {
                val fractionOffset = it.animatedValue as Float
                mViewBinding.pkProgressLeftAvatar.translationX = -fractionOffset * realOffset
                mViewBinding.pkProgressLeftScore.translationX = -fractionOffset * realOffset
                mViewBinding.pkProgressRightAvatar.translationX = fractionOffset * realOffset
                mViewBinding.pkProgressRightScore.translationX = fractionOffset * realOffset
            }
            va1.addListener(object: Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                // Snap to exactly zero, so the views end where the layout puts them even if the
                // last animated fraction was not exactly 0.
                override fun onAnimationEnd(animation: Animator) {
                    mViewBinding.pkProgressLeftAvatar.translationX = 0f
                    mViewBinding.pkProgressLeftScore.translationX = 0f
                    mViewBinding.pkProgressRightAvatar.translationX = 0f
                    mViewBinding.pkProgressRightScore.translationX = 0f
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
            // after(400L) adds a 400 ms delay before va1, so the slide begins as the fade is about
            // two-thirds done.
            it.play(va1).after(400L)
            it.start()
        }

        AnimatorSet().also {
            val va1 = ValueAnimator.ofFloat(0f, 1f)
            va1.duration = 600
            va1.addUpdateListener {
                val fractionOffset = it.animatedValue as Float
                mViewBinding.pkProgressLeftBg.alpha = fractionOffset
                mViewBinding.pkProgressRightBg.alpha = fractionOffset
                mViewBinding.pkProgressLightning.alpha = fractionOffset
                mViewBinding.pkProgressStatusIcon.alpha = fractionOffset
                mViewBinding.pkProgressStatusCountdown.alpha = fractionOffset
                mViewBinding.pkProgressStatusArrow.alpha = fractionOffset
                mViewBinding.pkProgressStatusBg.alpha = fractionOffset
                mViewBinding.pkProgressWinStreak.alpha = fractionOffset
            }
            va1.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    mViewBinding.pkProgressLeftBg.alpha = 1f
                    mViewBinding.pkProgressRightBg.alpha = 1f
                    mViewBinding.pkProgressLightning.alpha = 1f
                    mViewBinding.pkProgressStatusIcon.alpha = 1f
                    mViewBinding.pkProgressStatusCountdown.alpha = 1f
                    mViewBinding.pkProgressStatusArrow.alpha = 1f
                    mViewBinding.pkProgressStatusBg.alpha = 1f
                    mViewBinding.pkProgressWinStreak.alpha = 1f
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }

            })
            it.play(va1)
            it.start()
        }
    }

    /**
     * Fades the whole view's alpha to 0 over 480 ms. updateInfo sets alpha back to 1 only when it
     * rebinds for a new opponent room.
     */
    fun exitAnim() {
        AnimatorSet().also {
            val va1 = ValueAnimator.ofFloat(1f, 0f)
            va1.duration = 480
            va1.addUpdateListener {
                alpha = it.animatedValue as Float
            }
            va1.addListener(object: Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Clearing currentInfo makes the next updateInfo compare against null, so an
                    // opponent with a non-null room id is rebound and the view becomes opaque
                    // again.
                    currentInfo = null
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
            it.play(va1)
            it.start()
        }
    }

    /**
     * Returns the left background width: the side stub plus the left share of the space between
     * the stubs. Example: right background 300 px, stub 19 px, l=3, r=1 gives fullWidth 262,
     * progress 0.75 and 19 + 196.5, which truncates to 215.
     */
    private fun calProgressWidth(l: Long, r: Long): Int {
        val sideSize = if (normalMode) DP_PROGRESS_SIDE else DP_PROGRESS_SIDE_SOCIAL
        // The full width comes from the right background's current laid-out width, so the result
        // depends on a layout pass having already run.
        val fullWidth = mViewBinding.pkProgressRightBg.width - 2 * sideSize
        val base = fullWidth.toFloat()

        val progress: Float = l.toFloat() / (l + r)
        return (sideSize + base * progress).toInt()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if (isInEditMode) {
            return
        }

        // rootWidth is written here but not read anywhere in this class.
        rootWidth = View.MeasureSpec.getSize(widthMeasureSpec)

        // Measures a sample string of the widest expected text, so the countdown width stays fixed
        // as digits change. KTV uses a longer sample because its minutes are not capped at two
        // digits. If there is no paint, the fallback is WRAP_CONTENT, which is negative and so
        // skips the 2dp padding below.
        val statusCountDownWidth = mViewBinding.pkProgressStatusCountdown?.paint?.measureText((if (isKtv) "0000:00" else "00:00"))?.toInt() ?: ViewGroup.LayoutParams.WRAP_CONTENT
        mViewBinding.pkProgressStatusCountdown?.layoutParams?.apply {
            width = if (statusCountDownWidth > 0) statusCountDownWidth + DP_2 else statusCountDownWidth
        }

        // The right background may have a new width after measuring, so the bar is recomputed from
        // the stored data.
        updateScore(currentInfo?.owner?.score, currentInfo?.pkUser?.score)
    }

    /**
     * Null scores count as zero. Text is rewritten and popped only for a side whose value differs
     * from the last one shown. The bar width is updated either way.
     */
    private fun updateScore(leftScore: Long?, rightScore: Long?) {
        val left = leftScore ?: 0L
        val right = rightScore ?: 0L

        // +1 keeps the ratio defined when both scores are zero
        val animLeft = left + 1
        val animRight = right + 1

        val leftScoreChanged = lastLeftScore != left
        if (leftScoreChanged) {
            lastLeftScore = left
            mViewBinding.pkProgressLeftScore?.text = left.toString()
        }

        val rightScoreChanged = lastRightScore != right
        if (rightScoreChanged) {
            lastRightScore = right
            mViewBinding.pkProgressRightScore?.text = right.toString()
        }

        // Uses the +1 values, so 0 vs 0 gives an even split (1/2) and 5 vs 0 gives 6/7 rather than
        // a full bar.
        val progressWidth = calProgressWidth(animLeft, animRight)
        if (leftScoreChanged || rightScoreChanged) {
            scoreAnim(leftScoreChanged, rightScoreChanged)
            mViewBinding.pkProgressLeftBg.layoutParams?.width = progressWidth
        } else if (mViewBinding.pkProgressLeftBg.layoutParams?.width != progressWidth) {
            mViewBinding.pkProgressLeftBg.layoutParams?.width = progressWidth
            mViewBinding.pkProgressLeftBg.requestLayout()
        }
    }

    fun scoreAnim(left: Boolean, right: Boolean) {
        if (left) mViewBinding.pkProgressLeftScore.startAnimation(leftScoreScaleAnimation)
        if (right) mViewBinding.pkProgressRightScore.startAnimation(rightScoreScaleAnimation)
    }

    fun setListener(l: OnPkUserClickListener ) {
        listener = l
    }

    /**
     * The argument is in seconds. The KTV branch prints total minutes without a cap, with
     * zero-padded seconds: 3725 gives "62:05" and 65 gives "1:05".
     */
    fun updateCountDown(duration: Long) {
        mViewBinding.pkProgressStatusCountdown?.text = if (isKtv) {
            (duration / 60).toString() + ":" + (if (duration % 60 < 10) "0" + duration % 60 else (duration % 60).toString())
        } else {
            sdf.format(sdfDate.apply { time = duration * 1000 })
        }
    }

    fun updateInfo(info: PkInfo, isKtv: Boolean = false) {
        this.isKtv = isKtv

        // Avatars, win streak and click handlers are rebound only when the opponent's room id
        // differs from the stored one. Repeated updates for the same match only touch the status
        // icon and scores.
        if (currentInfo?.pkUser?.roomId != info.pkUser?.roomId) {
            mViewBinding.pkProgressLeftAvatar?.loadStaticImageWithDefaults(info.owner?.avatarUrl, 1)
            mViewBinding.pkProgressRightAvatar?.loadStaticImageWithDefaults(info.pkUser?.avatarUrl, 1)
            // Uses let, not ?.let, so null reaches the block and is handled there together with a
            // streak of zero or less, both of which hide the label.
            info.owner?.winStreak.let { winStreak ->
                if (winStreak != null && winStreak.toInt() > 0) {
                    mViewBinding.pkProgressWinStreak?.setVisible()
                    mViewBinding.pkProgressWinStreak?.text = String.format(resources.getString(R.string.Winning_Streak), winStreak.toInt())
                } else {
                    mViewBinding.pkProgressWinStreak?.setGone()
                }
            }
            // Handlers capture this info instance, so they keep using its openUrl and user data
            // until a later rebind replaces them.
            mViewBinding.pkProgressStatusBg?.setOnClickListener {
                findActivityOfView(it)?.let { activity ->
                    WebViewLauncher.launch(activity, info.openUrl)
                }
            }
            mViewBinding.pkProgressLeftAvatar?.setOnClickListener {
                info.owner?.let {
                    listener?.onPkUserClick(it)
                }
            }
            mViewBinding.pkProgressRightAvatar?.setOnClickListener {
                info.pkUser?.let {
                    listener?.onPkUserClick(it)
                }
            }
            alpha = 1f
        }

        // Status 5, 6 and 7 each get their own icon, and any other value gets a shared default. A
        // null status leaves the current icon unchanged.
        info.status?.toInt()?.let {
            mViewBinding.pkProgressStatusIcon.setImageRes(when (it) {
                5 -> 2131234667
                6 -> 2131234665
                7 -> 2131234663
                else -> 2131234666
            })
        }
        updateScore(info.owner?.score, info.pkUser?.score)
        // Stored after updateScore, so the next call's room comparison is against this info.
        currentInfo = info
    }

    /**
     * Normal mode anchors the backgrounds and win streak to the parent and uses the wider 54dp
     * side stub. The other mode anchors them to the avatar and score views with 15dp margins and
     * uses the 19dp stub.
     */
    fun changeShowMode(normal: Boolean) {
        normalMode = normal
        if (normal) {
            (mViewBinding.pkProgressLeftBg.layoutParams as ConstraintLayout.LayoutParams).apply {
                startToStart = ConstraintSet.PARENT_ID
                marginStart = 0
                mViewBinding.pkProgressLeftBg.layoutParams = this
            }
            (mViewBinding.pkProgressRightBg.layoutParams as ConstraintLayout.LayoutParams).apply {
                startToStart = ConstraintSet.PARENT_ID
                endToEnd = ConstraintSet.PARENT_ID
                marginEnd = 0
                mViewBinding.pkProgressRightBg.layoutParams = this
            }
            (mViewBinding.pkProgressWinStreak.layoutParams as ConstraintLayout.LayoutParams).apply {
                startToStart = ConstraintSet.PARENT_ID
                mViewBinding.pkProgressWinStreak.layoutParams = this
            }
            (mViewBinding.pkProgressRightAvatar.layoutParams as ConstraintLayout.LayoutParams).apply {
                marginEnd = DisplayUtils.dpIntToPxWithContext(mViewBinding.pkProgressRightAvatar.context, 10).toInt()
                mViewBinding.pkProgressRightAvatar.layoutParams = this
            }

            // Delayed by 100 ms so the new constraints have been laid out before calProgressWidth
            // reads the right background's width.
            mViewBinding.pkProgressRightBg.postDelayed({
                updateScore(currentInfo?.owner?.score, currentInfo?.pkUser?.score)
            }, 100)
        } else {
            (mViewBinding.pkProgressLeftBg.layoutParams as ConstraintLayout.LayoutParams).apply {
                startToStart = R.id.pkProgressLeftAvatar
                marginStart = DisplayUtils.dpIntToPxWithContext(mViewBinding.pkProgressLeftBg.context, 15).toInt()
                mViewBinding.pkProgressLeftBg.layoutParams = this
            }

            (mViewBinding.pkProgressRightBg.layoutParams as ConstraintLayout.LayoutParams).apply {
                startToStart = R.id.pkProgressRightAvatar
                endToEnd = R.id.pkProgressRightScore
                marginEnd = DisplayUtils.dpIntToPxWithContext(mViewBinding.pkProgressRightBg.context, 15).toInt()
                mViewBinding.pkProgressRightBg.layoutParams = this
            }

            (mViewBinding.pkProgressRightAvatar.layoutParams as ConstraintLayout.LayoutParams).apply {
                marginEnd = 0
                mViewBinding.pkProgressRightAvatar.layoutParams = this
            }

            (mViewBinding.pkProgressWinStreak.layoutParams as ConstraintLayout.LayoutParams).apply {
                startToStart = R.id.pkProgressLeftAvatar
                mViewBinding.pkProgressWinStreak.layoutParams = this
            }

            mViewBinding.pkProgressRightBg.postDelayed({
                updateScore(currentInfo?.owner?.score, currentInfo?.pkUser?.score)
            }, 100)
        }
    }

    /**
     * Receives the tapped side's user: owner for the left avatar, pkUser for the right.
     */
    interface OnPkUserClickListener {
        fun onPkUserClick(info: PkUserInfo)
    }
}
