/*
 * Shows room-entry messages as banners that slide in from the right, using a fixed pool of
 * SlideMessageView slots stacked vertically. onMessage gives each message to the first idle slot.
 * It queues the message when no slot is idle or, in video mode, while
 * EmojiHitAnimManager.isShowing is true. When a slot's animation finishes, its callback pulls the
 * next queued message back through onMessage. Each slot picks one of three prebuilt AnimatorSets:
 * a plain or level-12 style chosen by member level when the message has no joinStyle, or a
 * joinStyle-driven style with server-supplied colours and icon. initMessageViews must run before
 * messages arrive, because with no slots every message is only queued; stop empties the queue and
 * cancels every slot.
 */
package com.telmezo.android.renvolix.liveroom.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.mini_anko.ViewBackgroundHelper
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.app.GlideRequestsProvider
import com.telmezo.android.renvolix.data.bean.RoomEnterEffectAndUserData
import com.telmezo.android.renvolix.databinding.LayoutSlideMessageEnterBinding
import com.telmezo.android.renvolix.live.widget.EmojiHitAnimManager
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setInvisible
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.GradientBorderDrawable
import com.telmezo.android.renvolix.widget.LevelBadgeDrawable
import java.util.LinkedList

/**
 * Vertical, top-right-aligned container that owns the slot pool and the pending-message queue and
 * decides which slot plays which message.
 */
class SlideMessageLayout<V : SlideMessageLayout.SlideMessageView> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    val TAG = "SlideMessageLayout"

    /**
     * Messages waiting for a free slot. onMessage appends to the tail, and finish callbacks and
     * trigger take from the head, so messages play in arrival order.
     */
    private val messageQueue: LinkedList<RoomEnterEffectAndUserData> = LinkedList()
    /**
     * Slot pool, filled once by initMessageViews. onMessage tries the slots in this list order,
     * which is also their top-to-bottom order on screen.
     */
    private val messageViews = ArrayList<SlideMessageView>()

    /**
     * When true, onMessage holds every message in the queue while EmojiHitAnimManager.isShowing is
     * true.
     */
    private var mIsVideo = false

    init {
        orientation = VERTICAL
        gravity = Gravity.TOP or Gravity.RIGHT
        // Children are not clipped, so a slot can still draw while translationX pushes it outside
        // this layout during the slide in and out.
        clipChildren = false
        clipToPadding = false
    }

    /**
     * Creates count slots and adds them as children. mIsVideo is updated on every call, but slots
     * are created only while the pool is empty, so a later call never changes the slot count.
     */
    fun initMessageViews(count: Int, isVideo: Boolean) {
        mIsVideo = isVideo
        if (messageViews.isNotEmpty()) {
            return
        }
        for (i in 0 until count) {
            messageViews.add(SlideMessageView(context))
        }
        messageViews.forEachIndexed { index, v ->
            if (index == 0) {
                // -2 is WRAP_CONTENT, so each slot sizes to its own banner content.
                addView(v, LayoutParams(-2, -2))
            } else {
                val lp = LayoutParams(-2, -2)
                // Every slot after the first gets a top margin, which spaces the stacked banners
                // apart.
                lp.topMargin = AppResourceCache.dimenCorner.toInt()
                addView(v, lp)
            }
        }
    }

    /**
     * Starts data on the first idle slot or queues it. A null argument is ignored, which lets
     * finish callbacks pass the result of pollFirst on an empty queue without a check.
     */
    fun onMessage(data: RoomEnterEffectAndUserData?) {
        if (data == null) {
            return
        }
        // Slot lookup is skipped only in video mode while the emoji animation shows; in that case,
        // or when every slot is busy, the message falls through to the queue.
        if (!mIsVideo || !EmojiHitAnimManager.isShowing) {
            var queued = false
            for (v in messageViews) {
                if (v.isIdle) {
                    // When this slot finishes, the next queued message goes back through
                    // onMessage, so the queue drains one message per finished animation. If the
                    // emoji animation is showing at that moment, the polled message goes back to
                    // the tail of the queue.
                    v.startAnim(data) {
                        onMessage(messageQueue.pollFirst())
                    }
                    queued = true
                    break
                }
            }
            if (queued) {
                return
            }
        }
        // Reached when nothing started: either no slot is idle or the video-mode emoji check
        // blocked dispatch.
        messageQueue.offerLast(data)
    }

    /**
     * Drops all pending messages and cancels each slot. forceStop clears the slot's callback
     * first, so cancellation does not pull anything further from the queue.
     */
    fun stop() {
        messageQueue.clear()
        messageViews.forEach {
            it.forceStop()
        }
    }

    /**
     * Restarts draining only when every slot is idle, by sending the head of the queue through
     * onMessage. This covers messages that queued while the emoji animation blocked dispatch and
     * that no finish callback will pick up. Only one message is started here; the rest follow
     * through that slot's finish callback.
     */
    fun trigger() {
        val filter = messageViews.filter { !it.isIdle }
        if (filter.isEmpty()) {
            val data = messageQueue.pollFirst()
            if (data != null) {
                onMessage(data)
            }
        }
    }

    // base message
    class SlideMessageView(context: Context) : ConstraintLayout(context) {

        /**
         * Star level taken from joinStyle by startAnim; only set12 reads it, to choose the icon
         * pulse and the Lottie asset. -1 means none.
         */
        var starType = -1

        /**
         * Set by startAnim and invoked once per finished run through onEnterAnimationFinished.
         */
        var finishCallback: (() -> Unit)? = null
        /**
         * The three sets are built in the constructor through init, so they are non-null after
         * construction. isIdle and forceStop still treat null as not running.
         */
        var animator: AnimatorSet? = null
        var animatorVip12: AnimatorSet? = null
        var animatorSocialMaster: AnimatorSet? = null
        private val mViewBinding: LayoutSlideMessageEnterBinding

        val TAG = "SlideMessageView"

        init {
            // Inflates the banner layout and attaches it to this view. This must happen before
            // createAnimator, whose listeners use the bindings.
            mViewBinding = LayoutSlideMessageEnterBinding.inflate(LayoutInflater.from(context), this, true)
            init()
        }

        /**
         * Idle means none of the three sets is running. The sets share the set1 and set16
         * animators, so all three are checked.
         */
        val isIdle: Boolean
            get() = animator?.isRunning != true && animatorVip12?.isRunning != true && animatorSocialMaster?.isRunning != true

        /**
         * Set by forceStop and cleared by startAnim. It stops end or cancel listeners from calling
         * finishCallback after a forced stop.
         */
        var stopped = false

        /**
         * Runs from the end and cancel listeners of all three sets. Animator.cancel reports both
         * cancel and end, so this can run twice for one cancelled run.
         */
        private fun onEnterAnimationFinished() {
            if (stopped) {
                return
            }
            finishCallback?.invoke()
        }

        /**
         * Sets stopped and clears the callback before cancelling, so the cancel and end listeners
         * still hide the slot but never reach the layout's queue.
         */
        fun forceStop() {
            stopped = true
            finishCallback = null
            animator?.takeIf {
                it.isRunning
            }?.cancel()
            animatorVip12?.takeIf {
                it.isRunning
            }?.cancel()
            animatorSocialMaster?.takeIf {
                it.isRunning
            }?.cancel()
        }

        /**
         * Prepares the views for data and starts exactly one set: animatorVip12 for old-style
         * level 12, animator for other old-style levels, and animatorSocialMaster whenever
         * joinStyle is present. Layout parameters are reassigned on each call because a slot is
         * reused for messages of either style.
         */
        fun startAnim(data: RoomEnterEffectAndUserData?, finishCallback: () -> Unit) {
            this.finishCallback = finishCallback
            stopped = false
            val user = data?.user
            val memberLevel = user?.memberLevel ?: 0
            val membership = user?.membership ?: 0
            val joinStyle = data?.joinStyle
            if (joinStyle == null) {
                // 旧式的进场动画
                mViewBinding.bg.apply {
                    // Background by member level. Level 0 and levels above 12 use the same
                    // drawable as levels 1 to 2. For example, level 5 gets the lv37 drawable.
                    when (memberLevel) {
                        in 1..2 -> setBackgroundRes(R.drawable.bg_enter_effect_lv12)
                        in 3..7 -> setBackgroundRes(R.drawable.bg_enter_effect_lv37)
                        in 8..11 -> setBackgroundRes(R.drawable.bg_enter_effect_lv811)
                        12 -> setBackgroundRes(R.drawable.bg_enter_effect_level12)
                        else -> setBackgroundRes(R.drawable.bg_enter_effect_lv12)
                    }
                }
                mViewBinding.bg.layoutParams?.let {
                    if (it is MarginLayoutParams) {
                        it.height = AppResourceCache.dimenInset.toInt()
                        it.leftMargin = 0
                    }
                }

                // The badge is built first because its intrinsic size sets the icon's aspect ratio
                // below.
                val levelBadgeDrawable = LevelBadgeDrawable(context.resources, memberLevel, membership)
                mViewBinding.icon.layoutParams?.let {
                    if (it is ConstraintLayout.LayoutParams) {
                        it.width = AppResourceCache.dimenHeader.toInt()
                        it.height = AppResourceCache.dimenHeader.toInt()
                        it.leftMargin = AppResourceCache.dimenCorner.toInt()
                        it.topMargin = AppResourceCache.dimenExtraSmall.toInt()
                        it.bottomMargin = AppResourceCache.dimenExtraSmall.toInt()
                        // For example, a badge 90 wide and 36 high gives "90:36", so the
                        // constrained icon keeps the badge's proportions at the fixed size.
                        it.dimensionRatio = "${levelBadgeDrawable.intrinsicWidth}:${levelBadgeDrawable.intrinsicHeight}"
                    }
                }
                mViewBinding.rightSpace.layoutParams?.let {
                    it.width = AppResourceCache.dimenFrame.toInt()
                }
                mViewBinding.text.layoutParams?.let {
                    if (it is MarginLayoutParams) {
                        it.leftMargin = AppResourceCache.dimenBorderWidth.toInt()
                    }
                }
                mViewBinding.icon.setImageDrawable(levelBadgeDrawable)

                mViewBinding.light.setImageResource(R.drawable.enter_effect_common_light)
                mViewBinding.text.text = user?.screenName
                // Level 12 is the only old-style level with a distinct text colour; every other
                // level is white.
                if (memberLevel == 12) {
                    mViewBinding.text.textColor = Color.parseColor("#FFE65B")
                } else {
                    mViewBinding.text.textColor = Color.parseColor("#FFFFFF")
                }

                if (memberLevel == 12) {
                    animatorVip12?.start()
                } else {
                    animator?.start()
                }
            } else {
                // 新式的进场动画
                mViewBinding.bg.apply {
                    // Border and fill colours come from joinStyle strings. Color.parseColor throws
                    // IllegalArgumentException on any string it cannot parse, and a null list
                    // passes null to the drawable.
                    ViewBackgroundHelper.setBackground(this,
                            GradientBorderDrawable(
                                    AppResourceCache.dimenRound.toInt(),
                                    joinStyle.borderColors?.map { Color.parseColor(it) }?.toIntArray(),
                                    joinStyle.bgColors?.map { Color.parseColor(it) }?.toIntArray()
                            ))
                }
                mViewBinding.bg.layoutParams?.let {
                    if (it is MarginLayoutParams) {
                        it.height = AppResourceCache.dimenIcon.toInt()
                        it.leftMargin = AppResourceCache.dimenExtraLarge.toInt()
                    }
                }

                // effectType 2 uses the larger dimenTertiary icon and its own text and background
                // offsets; every other value uses dimenSpare13.
                if (joinStyle.effectType == 2) {
                    mViewBinding.icon.layoutParams?.let {
                        if (it is ConstraintLayout.LayoutParams) {
                            it.width = AppResourceCache.dimenTertiary.toInt()
                            it.height = AppResourceCache.dimenTertiary.toInt()
                            it.leftMargin = 0
                            it.topMargin = 0
                            it.bottomMargin = 0
                            it.dimensionRatio = "1:1"
                        }
                    }
                    mViewBinding.text.layoutParams?.let {
                        if (it is MarginLayoutParams) {
                            it.leftMargin = AppResourceCache.dimenTertiary.toInt()
                        }
                    }
                    mViewBinding.rightSpace.layoutParams?.let {
                        it.width = AppResourceCache.dimenRow.toInt()
                    }
                    // This replaces the background left margin set just above with dimenTextSize,
                    // for this effect type only.
                    mViewBinding.bg.layoutParams?.let {
                        if (it is MarginLayoutParams) {
                            it.height = AppResourceCache.dimenIcon.toInt()
                            it.leftMargin = AppResourceCache.dimenTextSize.toInt()
                        }
                    }
                    // A null or empty urls passes null to load().
                    GlideRequestsProvider.with(mViewBinding.icon).load(joinStyle.icon?.urls?.firstOrNull()).override(
                            AppResourceCache.dimenTertiary.toInt(), AppResourceCache.dimenTertiary.toInt()
                    ).into(mViewBinding.icon)
                } else {
                    mViewBinding.icon.layoutParams?.let {
                        if (it is ConstraintLayout.LayoutParams) {
                            it.width = AppResourceCache.dimenSpare13.toInt()
                            it.height = AppResourceCache.dimenSpare13.toInt()
                            it.leftMargin = 0
                            it.topMargin = 0
                            it.bottomMargin = 0
                            it.dimensionRatio = "1:1"
                        }
                    }
                    mViewBinding.rightSpace.layoutParams?.let {
                        it.width = AppResourceCache.dimenFrame.toInt()
                    }
                    mViewBinding.text.layoutParams?.let {
                        if (it is MarginLayoutParams) {
                            it.leftMargin = AppResourceCache.dimenTitle.toInt()
                        }
                    }
                    mViewBinding.bg.layoutParams?.let {
                        if (it is MarginLayoutParams) {
                            it.height = AppResourceCache.dimenIcon.toInt()
                            it.leftMargin = AppResourceCache.dimenExtraLarge.toInt()
                        }
                    }
                    GlideRequestsProvider.with(mViewBinding.icon).load(joinStyle.icon?.urls?.firstOrNull()).override(
                            AppResourceCache.dimenSpare13.toInt(), AppResourceCache.dimenSpare13.toInt()
                    ).into(mViewBinding.icon)
                }
                mViewBinding.light.setImageResource(R.drawable.enter_effect_common_light_new)
                // Stored for set12, which reads it when animatorSocialMaster reaches that step.
                starType = joinStyle.starType
                mViewBinding.text.text = user?.screenName
                // A null textColor falls back to white; a non-null string that cannot be parsed
                // throws.
                mViewBinding.text.textColor = joinStyle.textColor?.let {
                    Color.parseColor(it)
                } ?: Color.parseColor("#FFFFFF")

                // Every joinStyle message uses this set, whatever its effectType or starType.
                animatorSocialMaster?.start()
            }
        }

        /**
         * Loads and shows the Lottie star asset for type 1 or 2 and hides the view for any other
         * type, including the default -1. set12's start listener calls it right before
         * playAnimation.
         */
        private fun setupStarAnim(type: Int) {
            when (type) {
                1 -> {
                    mViewBinding.starLottie.setImageAssetsFolder("enter_effect_social_master_lv3")
                    mViewBinding.starLottie.setAnimation("enter_effect_social_master_lv3.json")
                    mViewBinding.starLottie.setVisible()
                }
                2 -> {
                    mViewBinding.starLottie.setImageAssetsFolder("enter_effect_social_master_lv4")
                    mViewBinding.starLottie.setAnimation("enter_effect_social_master_lv4.json")
                    mViewBinding.starLottie.setVisible()
                }
                else -> {
                    mViewBinding.starLottie.setInvisible()
                }
            }
        }

        /**
         * Builds the step animators once and chains them into the three sets. Every step animates
         * 0 to 1 and maps the value onto translation or alpha in its update listener.
         */
        fun createAnimator() {
            // Slides in over 200 ms. The view starts one measured width to the right and ends at
            // 0; with a width of 300, rate 0.5 gives translationX 150.
            val set1 = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 200L
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener {
                    val rate = it.animatedValue as Float
                    translationX = measuredWidth * (1f - rate)
                }
            }

            // 2-second hold with no visible change, used only by the plain set.
            val set2 = ValueAnimator.ofFloat(0f, 1f).apply {
                addUpdateListener {
                }
                duration = 2000L
            }

            // Sweeps the light image across the slot's width while star1 and star3 fade in and
            // star2 fades out over 1 second.
            val set4 = ValueAnimator.ofFloat(0f, 1f).apply {
                addUpdateListener {
                    val rate = it.animatedValue as Float
                    mViewBinding.light.translationX = measuredWidth * rate
                    mViewBinding.star1.alpha = it.animatedValue as Float
                    mViewBinding.star2.alpha = 1 - (it.animatedValue as Float)
                    mViewBinding.star3.alpha = it.animatedValue as Float
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        mViewBinding.light.setGone()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        mViewBinding.light.setGone()
                    }

                    override fun onAnimationStart(animation: Animator) {
                        mViewBinding.light.setVisible()
                        mViewBinding.stars.setVisible()
                    }
                })
                duration = 1000L
            }

            // Repeats the star cross-fade with no light sweep. star2 jumps back to full alpha at
            // the start because the value restarts at 0.
            val set6 = ValueAnimator.ofFloat(0f, 1f).apply {
                addUpdateListener {
                    mViewBinding.star1.alpha = it.animatedValue as Float
                    mViewBinding.star2.alpha = 1 - (it.animatedValue as Float)
                    mViewBinding.star3.alpha = it.animatedValue as Float
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                        mViewBinding.stars.setVisible()
                    }
                })
                duration = 1000L
            }

            // Same sweep and cross-fade as set4. Together with set4 and set6 it gives the level-12
            // set three 1-second star passes.
            val set8 = ValueAnimator.ofFloat(0f, 1f).apply {
                addUpdateListener {
                    val rate = it.animatedValue as Float
                    mViewBinding.light.translationX = measuredWidth * rate
                    mViewBinding.star1.alpha = it.animatedValue as Float
                    mViewBinding.star2.alpha = 1 - (it.animatedValue as Float)
                    mViewBinding.star3.alpha = it.animatedValue as Float
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        mViewBinding.light.setGone()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        mViewBinding.light.setGone()
                    }

                    override fun onAnimationStart(animation: Animator) {
                        mViewBinding.light.setVisible()
                        mViewBinding.stars.setVisible()
                    }
                })
                duration = 1000L
            }


            // 200 ms pause between the slide-in and the light sweep in the joinStyle set.
            val set10 = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 200L
            }

            // cross board
            val set12 = ValueAnimator.ofFloat(0f, 1f).apply {
                // 500 ms light sweep. When starType is positive, the icon also shrinks to 0.9 at
                // the midpoint and returns to 1.
                addUpdateListener {
                    val rate = it.animatedValue as Float
                    mViewBinding.light.translationX = measuredWidth * rate
                    if (starType > 0) {
                        if (rate < 0.5f) {
                            // Scale dips linearly to 0.9 at the midpoint and returns to 1. Rate
                            // 0.25 gives 0.95, rate 0.5 takes the other branch and gives 0.9, and
                            // rate 1 gives 1.
                            val scale = (1f - (0.1 * rate * 2)).toFloat()
                            mViewBinding.icon.scaleX = scale
                            mViewBinding.icon.scaleY = scale
                        } else {
                            val scale = (1f - (0.1 * (1f - rate) * 2)).toFloat()
                            mViewBinding.icon.scaleX = scale
                            mViewBinding.icon.scaleY = scale
                        }
                    }
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        mViewBinding.light.setGone()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        mViewBinding.light.setGone()
                    }

                    override fun onAnimationStart(animation: Animator) {
                        mViewBinding.light.setVisible()
                        // The Lottie asset is chosen when this step starts, not in startAnim, so
                        // it follows the starType stored for the current message.
                        setupStarAnim(starType)
                        mViewBinding.starLottie.playAnimation()
                    }
                })
                duration = 500L
            }

            // 1.5-second hold that keeps the joinStyle banner on screen after the sweep.
            val set14 = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 1500L
            }

            // Slides out over 200 ms, moving from 0 to one measured width to the right.
            val set16 = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 200L
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener {
                    val rate = it.animatedValue as Float
                    translationX = measuredWidth * rate
                }
            }

            // Plain set: slide in, hold, slide out, 2400 ms in total. Its end and cancel handlers
            // hide the slot and report completion.
            animator = AnimatorSet().apply {
                playSequentially(set1, set2, set16)
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        setInvisible()
                        onEnterAnimationFinished()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        setInvisible()
                        onEnterAnimationFinished()
                    }

                    override fun onAnimationStart(animation: Animator) {
                        setVisible()
                    }
                })
            }

            // Level-12 set: slide in, three star passes, slide out, 3400 ms in total. It also
            // hides the light and removes the stars from layout at the finish.
            animatorVip12 = AnimatorSet().apply {
                playSequentially(set1, set4, set6, set8, set16)
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        setInvisible()
                        mViewBinding.light.setInvisible()
                        mViewBinding.stars.setGone()
                        onEnterAnimationFinished()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        setInvisible()
                        mViewBinding.light.setInvisible()
                        mViewBinding.stars.setGone()
                        onEnterAnimationFinished()
                    }

                    override fun onAnimationStart(animation: Animator) {
                        setVisible()
                        mViewBinding.stars.setVisible()
                    }

                })
            }

            // joinStyle set: slide in, pause, sweep, hold, slide out, 2600 ms in total.
            animatorSocialMaster = AnimatorSet().apply {
                playSequentially(set1, set10, set12, set14, set16)
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        setInvisible()
                        mViewBinding.light.setInvisible()
                        onEnterAnimationFinished()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        setInvisible()
                        mViewBinding.light.setInvisible()
                        onEnterAnimationFinished()
                    }

                    override fun onAnimationStart(animation: Animator) {
                        setVisible()
                    }

                })
            }

            // Hides the Lottie view when its own animation ends or is cancelled, independent of
            // which set is running.
            mViewBinding.starLottie.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    mViewBinding.starLottie.setInvisible()
                }

                override fun onAnimationCancel(animation: Animator) {
                    mViewBinding.starLottie.setInvisible()
                }

                override fun onAnimationStart(animation: Animator) {

                }
            })
        }

        /**
         * Called once from the constructor after binding, so each slot has its animators before
         * any startAnim call.
         */
        fun init() {
            createAnimator()
        }
    }
}
