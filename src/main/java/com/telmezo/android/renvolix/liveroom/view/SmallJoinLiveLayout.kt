/*
 * Shows a vertical stack of slide-in banners for users joining a live room, reusing a fixed pool
 * of child views. The outer layout takes each message in onMessage, picks the first idle child and
 * sends it down one of two paths chosen by joinStyle and its effectType. The older path uses three
 * prebuilt AnimatorSets; the newer path uses lazily created ValueAnimators. Each child reports
 * whether it is busy through isIdle and its banner height through currentHeight, and the parent
 * sums these to decide whether another banner fits. initMessageViews must run before onMessage,
 * because onMessage only picks from the existing pool.
 */
package com.telmezo.android.renvolix.liveroom.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.mini_anko.setBackgroundCompat
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.textColor
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.app.GlideRequestsProvider
import com.telmezo.android.renvolix.data.bean.RoomEnterEffectAndUserData
import com.telmezo.android.renvolix.databinding.LayoutSlideMessageEnterBinding
import com.telmezo.android.renvolix.live.widget.EmojiHitAnimManager
import com.telmezo.android.renvolix.utils.ViewAnimHelper
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.invisible
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.setVisibleOrInvisible
import com.telmezo.android.renvolix.widget.GradientBorderDrawable
import com.telmezo.android.renvolix.widget.LevelBadgeDrawable
import image.loadStaticImageWithDefaults
import image.loadUrlWithPlaceholderDefaults
import kotlinx.coroutines.CoroutineScope

/**
 * Stacks the pool children top to bottom and aligns them right. Clipping is turned off so children
 * can be drawn outside their bounds while their translationX slides them in from the right edge or
 * out past it.
 */
class SmallJoinLiveLayout<V : SmallJoinLiveLayout.SlideMessageView> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    val TAG = "SlideMessageLayout"
    private val messageViews = mutableListOf<SlideMessageView>()
    /**
     * Read once at construction; remainHeight measures the space used by busy children against
     * this value.
     */
    private val maxHeight = AppResourceCache.getDimenLabel()
    private var mIsVideo: Boolean = false
    /**
     * Stays null until the first onMessage call. Children created by initMessageViews before that
     * call receive null here.
     */
    private var coroutineScope: CoroutineScope? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.TOP or Gravity.RIGHT
        clipChildren = false
        clipToPadding = false
    }

    /**
     * Builds the pool once. Later calls still update mIsVideo but return before adding views. For
     * example, initMessageViews(3, true) followed by initMessageViews(5, false) keeps three
     * children and switches the layout to non-video mode.
     */
    fun initMessageViews(count: Int, isVideo: Boolean) {
        mIsVideo = isVideo
        if (messageViews.isNotEmpty()) return
        for (i in 0 until count) {
            messageViews.add(SlideMessageView(context, coroutineScope))
        }
        messageViews.forEach {
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }

    /**
     * The callback can fire in two places: straight away when at least one child is still free
     * after this message is placed, and again from the child when its animation finishes. The
     * caller uses either signal to offer the next message.
     */
    fun onMessage(data: RoomEnterEffectAndUserData?, lifecycleScope: CoroutineScope, finishCallback: () -> Unit) {
        // The scope is stored before the null check, so even a null message updates it.
        coroutineScope = lifecycleScope
        if (data == null) return
        // In video mode, a message that arrives while the emoji hit animation is showing is
        // dropped without invoking finishCallback.
        if (mIsVideo && EmojiHitAnimManager.isShowing()) return
        // With no idle child, the when below does nothing, and the any-idle check that follows
        // also stays false.
        val slideMessageView = messageViews.firstOrNull { it.isIdle }
        when {
            slideMessageView == null -> Unit
            data.joinStyle == null -> slideMessageView.startAnim(data) { finishCallback() }
            data.joinStyle?.effectType == 2 -> slideMessageView.startAnim(data) { finishCallback() }
            // The !! cannot fail here, because the null joinStyle case is handled two branches
            // above. Any effectType greater than 6, other than 2, starts no animation.
            data.joinStyle!!.effectType <= 6 -> slideMessageView.startAnimNew(data) { finishCallback() }
        }
        // This runs after the chosen child has started, so that child now counts as busy. With a
        // pool of two children and one message placed, the other child is still idle and the
        // caller is called back at once.
        if (messageViews.any { it.isIdle }) {
            finishCallback()
        }
    }

    /**
     * Estimates the height the next banner would need, using the same dimension that startAnim or
     * startAnimNew later assigns to currentHeight for that style, and compares it with the free
     * space.
     */
    fun canPlayNext(data: RoomEnterEffectAndUserData?): Boolean {
        data ?: return false

        // Null joinStyle uses the old-style height, effectType 2 uses the social-master height,
        // and every other effectType uses the new-style height.
        val height = if (data.joinStyle == null) {
            AppResourceCache.getDimenInset()
        } else {
            when (data.joinStyle?.effectType) {
                2 -> AppResourceCache.getDimenTertiary()
                else -> AppResourceCache.getDimenHalf()
            }
        }
        val remain = remainHeight

        // The comparison is strict, so a banner that would fill the remaining space exactly is
        // refused. With remain 60 and height 60, the result is false.
        return remain - height > 0
    }

    /**
     * Adds up currentHeight for each busy child and subtracts the total from maxHeight. With
     * maxHeight 100 and one busy child of height 40, the result is 60.
     */
    val remainHeight: Float
        get() {
            // Each busy child decrements this counter. When exactly two children are busy it
            // reaches 0 and the free space is reported as 0.
            var ignoreCount = 2
            var height = 0f
            messageViews.forEach { viewInfo ->
                if (!viewInfo.isIdle) {
                    ignoreCount--
                    height += viewInfo.currentHeight
                }
            }
            if (ignoreCount == 0) return 0f
            return maxHeight - height
        }

    /**
     * True only while some child still holds a message with a non-empty avatarUrl. A child's data
     * is cleared when it finishes or is force-stopped, so only children currently showing an
     * avatar banner count.
     */
    fun hasAvatarView(): Boolean  = messageViews.any { it.data?.avatarUrl?.isNullOrEmpty() == false }

    fun hasViewIdle(): Boolean  = messageViews.any { it.isIdle }

    fun hasViewPlay(): Boolean  = messageViews.any { !it.isIdle }

    /**
     * Cancels every child's animations and marks each child stopped, so no finish callbacks reach
     * the caller from this point.
     */
    fun stop() {
        messageViews.forEach {
            it.forceStop()
        }
    }

    /**
     * Maps an effectType to a display time in milliseconds: 2 gives 2500, 4 to 6 give 2000, and
     * everything else (including null joinStyle) gives 1500. For the new path these values match
     * startAnimNew's timeline: a 1800 delay plus the 200 leave gives 2000, and a 1300 delay plus
     * 200 gives 1500.
     */
    fun getAnimateDuration(data: RoomEnterEffectAndUserData): Long = when (data.joinStyle?.effectType) {
        2 -> 2500
        4, 5, 6 -> 2000
        else -> 1500
    }

    /**
     * A single banner slot. data and finishCallback hold the message being shown and where to
     * report completion. isIdle is derived from whichever animators are running.
     */
    class SlideMessageView(context: Context, lifecycleScope: CoroutineScope?) : ConstraintLayout(context) {
        val TAG = "SlideMessageView"

        var animator: AnimatorSet? = null
        var animatorVip12: AnimatorSet? = null
        var animatorSocialMaster: AnimatorSet? = null
        /**
         * Read by animator12 when the social-master set runs. Values above 0 scale the icon and
         * load a Lottie star effect; startAnim sets it from joinStyle.starType.
         */
        var starType = -1
        var data: RoomEnterEffectAndUserData? = null
        /**
         * The banner height reserved by this slot, set by startAnim and startAnimNew and summed by
         * the parent's remainHeight.
         */
        var currentHeight = 0f
        /**
         * Once true, onEnterAnimationFinished returns at once, so a cancelled animation neither
         * clears data nor calls back.
         */
        var stopped = false
        var finishCallback: (() -> Unit)? = null
        private var coroutineScope: CoroutineScope? = lifecycleScope

        /**
         * The inflated layout is attached directly to this view. It holds the views for both the
         * old and the new banner style.
         */
        private val mViewBinding: LayoutSlideMessageEnterBinding =
            LayoutSlideMessageEnterBinding.inflate(LayoutInflater.from(context), this, true)

        init {
            clipChildren = false
            // Builds the three AnimatorSets up front, so isIdle and forceStop find them already in
            // place.
            init()
        }

        /**
         * Builds three AnimatorSets from shared pieces. The same moveAnimator and animatorA2
         * instances open and close every set, with the style-specific middle part between them.
         * Each set's end or cancel hides the old banner and reports completion through
         * onEnterAnimationFinished.
         */
        fun createAnimator() {
            // 向左移动的
            val moveAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 200
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener {
                    // Slides the whole slot in from the right. With measuredWidth 300, the offset
                    // is 300 at start, 150 halfway and 0 at the end.
                    translationX = measuredWidth * (1 - it.animatedValue as Float)
                }
            }
            // 移动之后的等待， 等待动画播放完没事干
            val animator2 = ValueAnimator.ofFloat(0f, 1f).apply {
                // A 2000 ms hold that only adds time between slide-in and slide-out.
                addUpdateListener { }
                duration = 2000
            }
            // VIP12的动画
            val animator4 = ValueAnimator.ofFloat(0f, 1f).apply {
                // Sweeps the light across the banner while star1 and star3 fade in and star2 fades
                // out. The light is shown on start and hidden on end or cancel.
                addUpdateListener {
                    mViewBinding.light.translationX = measuredWidth * (it.animatedValue as Float)
                    mViewBinding.star1.alpha = it.animatedValue as Float
                    mViewBinding.star2.alpha = 1 - (it.animatedValue as Float)
                    mViewBinding.star3.alpha = it.animatedValue as Float
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        mViewBinding.light.gone()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        mViewBinding.light.gone()
                    }

                    override fun onAnimationStart(animation: Animator) {
                        mViewBinding.light.visible()
                        mViewBinding.stars.visible()
                    }
                })
                duration = 1000 // 1000
            }

            // Repeats the star fade without the light sweep, so the stars keep twinkling for a
            // second longer.
            val animator6 = ValueAnimator.ofFloat(0f, 1f).apply {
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
                        mViewBinding.stars.visible()
                    }
                })
                duration = 1000
            }
            // A second light sweep with the same star fade, ending the VIP12 sequence before the
            // slide-out.
            val animator8 = ValueAnimator.ofFloat(0f, 1f).apply {
                addUpdateListener {
                    mViewBinding.light.translationX = measuredWidth * (it.animatedValue as Float)
                    mViewBinding.star1.alpha = it.animatedValue as Float
                    mViewBinding.star2.alpha = 1 - (it.animatedValue as Float)
                    mViewBinding.star3.alpha = it.animatedValue as Float
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        mViewBinding.light.gone()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        mViewBinding.light.gone()
                    }

                    override fun onAnimationStart(animation: Animator) {
                        mViewBinding.light.visible()
                        mViewBinding.stars.visible()
                    }
                })
                duration = 1000 // 1000
            }
            // A 200 ms pause between slide-in and the social-master light sweep.
            val animator10 = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 200
            }

            val animator12 = ValueAnimator.ofFloat(0f, 1f).apply {
                addUpdateListener {
                    mViewBinding.light.translationX = measuredWidth * (it.animatedValue as Float)
                    // Shrinks the icon and then restores it only when starType is positive. The
                    // scale is 1 at 0, dips to 0.9 at the midpoint and returns to 1 at the end.
                    if (starType > 0) {
                        if ((it.animatedValue as Float) < 0.5f) {
                            // At animatedValue 0.25 this gives 1 - 0.1 × 0.25 × 2 = 0.95.
                            mViewBinding.icon.scaleX = (1f - 0.1 * (it.animatedValue as Float) * 2).toFloat()
                            mViewBinding.icon.scaleY = (1f - 0.1 * (it.animatedValue as Float) * 2).toFloat()
                        } else {
                            mViewBinding.icon.scaleX = (1f - 0.1 * (1 - (it.animatedValue as Float)) * 2).toFloat()
                            mViewBinding.icon.scaleY = (1f - 0.1 * (1 - (it.animatedValue as Float)) * 2).toFloat()
                        }
                    }
                }
                duration = 500
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        mViewBinding.light.gone()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        mViewBinding.light.gone()
                    }

                    override fun onAnimationStart(animation: Animator) {
                        mViewBinding.light.visible()
                        setupStarAnim(starType)
                        mViewBinding.starLottie.playAnimation()
                    }
                })
            }
            // A 1500 ms hold after the sweep so the star Lottie effect can play out.
            val animator14 = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 1500
            }
            val animatorA2 = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 200
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener {
                    // Slides the slot out to the right. It is the reverse of moveAnimator, going
                    // from 0 to measuredWidth.
                    translationX = measuredWidth * (it.animatedValue as Float)
                }
            }
            animator = AnimatorSet()
            // The plain entry sequence: 200 ms in, 2000 ms hold, 200 ms out, for 2400 ms in total.
            animator?.playSequentially(moveAnimator, animator2, animatorA2)
            animator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    mViewBinding.slideMessageEnterOld.invisible()
                    onEnterAnimationFinished()
                }

                override fun onAnimationCancel(animation: Animator) {
                    mViewBinding.slideMessageEnterOld.invisible()
                    onEnterAnimationFinished()
                }

                override fun onAnimationStart(animation: Animator) {
                    mViewBinding.slideMessageEnterOld.visible()
                }
            })
            animatorVip12 = AnimatorSet()
            // The level 12 sequence: 200 + 1000 + 1000 + 1000 + 200 = 3400 ms. The light and stars
            // are hidden when it ends or is cancelled.
            animatorVip12?.playSequentially(moveAnimator, animator4, animator6, animator8, animatorA2)
            animatorVip12?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    mViewBinding.slideMessageEnterOld.invisible()
                    mViewBinding.light.invisible()
                    mViewBinding.stars.gone()
                    onEnterAnimationFinished()
                }

                override fun onAnimationCancel(animation: Animator) {
                    mViewBinding.slideMessageEnterOld.invisible()
                    mViewBinding.light.invisible()
                    mViewBinding.stars.gone()
                    onEnterAnimationFinished()
                }

                override fun onAnimationStart(animation: Animator) {
                    mViewBinding.slideMessageEnterOld.visible()
                    mViewBinding.stars.visible()
                }
            })
            animatorSocialMaster = AnimatorSet()
            // The social-master sequence: 200 + 200 + 500 + 1500 + 200 = 2600 ms.
            animatorSocialMaster?.playSequentially(moveAnimator, animator10, animator12, animator14, animatorA2)
            animatorSocialMaster?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    mViewBinding.slideMessageEnterOld.invisible()
                    mViewBinding.light.invisible()
                    onEnterAnimationFinished()
                }

                override fun onAnimationCancel(animation: Animator) {
                    mViewBinding.slideMessageEnterOld.invisible()
                    mViewBinding.light.invisible()
                    onEnterAnimationFinished()
                }

                override fun onAnimationStart(animation: Animator) {
                    mViewBinding.slideMessageEnterOld.visible()
                }
            })

            // Hides the Lottie view once its own playback ends or is cancelled, separately from
            // the AnimatorSet that started it.
            mViewBinding.starLottie.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    mViewBinding.starLottie.invisible()
                }

                override fun onAnimationCancel(animation: Animator) {
                    mViewBinding.starLottie.invisible()
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
        }

        /**
         * starType 1 and 2 load matching Lottie assets and show the view. Any other value hides
         * it, so playAnimation has nothing visible to show.
         */
        private fun setupStarAnim(starType: Int) {
            when (starType) {
                1 -> {
                    mViewBinding.starLottie.setImageAssetsFolder("enter_effect_social_master_lv3")
                    mViewBinding.starLottie.setAnimation("enter_effect_social_master_lv3.json")
                    mViewBinding.starLottie.visible()
                }
                2 -> {
                    mViewBinding.starLottie.setImageAssetsFolder("enter_effect_social_master_lv4")
                    mViewBinding.starLottie.setAnimation("enter_effect_social_master_lv4.json")
                    mViewBinding.starLottie.visible()
                }
                else -> {
                    mViewBinding.starLottie.invisible()
                }
            }
        }

        /**
         * Sets stopped and clears data and the callback first, so cancel-triggered listeners reach
         * onEnterAnimationFinished and return without calling back.
         */
        fun forceStop() {
            stopped = true
            data = null
            finishCallback = null
            animator?.let {
                if (it.isRunning) it.cancel()
            }
            animatorVip12?.let {
                if (it.isRunning) it.cancel()
            }
            animatorSocialMaster?.let {
                if (it.isRunning) {
                    it.cancel()
                }
            }

            // Touching these lazy properties creates them if they do not exist yet, so forceStop
            // also builds the new-style animators.
            if (enterAnim.isRunning) {
                enterAnim.cancel()
            }
            if (leaveAnim.isRunning) {
                leaveAnim.cancel()
            }
            if (scaleAnim.isRunning) {
                scaleAnim.cancel()
            }
            if (lightAnim.isRunning) {
                lightAnim.cancel()
            }

            // Removing update listeners means these animators no longer move or scale any view if
            // they are started again.
            lightAnim.removeAllUpdateListeners()
            scaleAnim.removeAllUpdateListeners()
            leaveAnim.removeAllUpdateListeners()
            enterAnim.removeAllUpdateListeners()

            // Clears the set-level listeners, so later runs of these sets no longer toggle the old
            // banner or call onEnterAnimationFinished.
            animatorSocialMaster?.removeAllListeners()
            animatorVip12?.removeAllListeners()
            animator?.removeAllListeners()
        }

        fun init() {
            createAnimator()
        }

        /**
         * leaveAnim is checked with isStarted rather than isRunning because it has a start delay.
         * A ValueAnimator reports isRunning as false during its delay, so this keeps the slot busy
         * for the 1300 or 1800 ms before it leaves. The avatar animators are not checked.
         */
        val isIdle: Boolean
            get() = animator?.isRunning != true &&
                animatorVip12?.isRunning != true &&
                animatorSocialMaster?.isRunning != true &&
                !enterAnim.isRunning &&
                !leaveAnim.isStarted &&
                !scaleAnim.isRunning &&
                !lightAnim.isRunning

        /**
         * Renders the old banner style. Null joinStyle uses a level badge with the plain or VIP12
         * set; effectType 2 uses a gradient border, a remote icon and the social-master set.
         */
        fun startAnim(data: RoomEnterEffectAndUserData, finishCallback: () -> Unit) {
            mViewBinding.slideMessageEnterOld.setVisibleOrGone(true)
            mViewBinding.slideMessageEnterNew.setVisibleOrGone(false)
            this.data = data
            this.finishCallback = finishCallback
            val user = data.user
            val level = user?.memberLevel ?: 0
            val membership = user?.membership ?: 0
            if (data.joinStyle == null) {
                // Levels map to four backgrounds. Levels 0, below 0 and above 12 fall back to the
                // level 1–2 background.
                mViewBinding.bg.setBackgroundRes(when (level) {
                    in 1..2 -> R.drawable.slide_message_live_bg_level_1_2
                    in 3..7 -> R.drawable.slide_message_live_bg_level_3_7
                    in 8..11 -> R.drawable.slide_message_live_bg_level_8_11
                    12 -> R.drawable.slide_message_live_bg_level_12
                    else -> R.drawable.slide_message_live_bg_level_1_2
                })
                (mViewBinding.bg.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    height = AppResourceCache.getDimenInset().toInt()
                    leftMargin = 0 // 0
                }
                // The icon keeps the badge's own aspect ratio. A badge 60 wide and 20 tall gives
                // the ratio "60:20".
                val don = LevelBadgeDrawable(context.resources, level, membership)
                (mViewBinding.icon.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    width = AppResourceCache.getDimenHeader().toInt()
                    height = AppResourceCache.getDimenHeader().toInt()
                    leftMargin = AppResourceCache.getDimenCorner().toInt()
                    topMargin = AppResourceCache.getDimenExtraSmall().toInt()
                    bottomMargin = AppResourceCache.getDimenExtraSmall().toInt()
                    dimensionRatio = "${don.intrinsicWidth}:${don.intrinsicHeight}"
                }
                mViewBinding.rightSpace.layoutParams?.width = AppResourceCache.getDimenFrame().toInt()
                (mViewBinding.text.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    leftMargin = AppResourceCache.getDimenBorderWidth().toInt()
                }
                mViewBinding.icon.setImageDrawable(don)
                mViewBinding.light.setImageResource(R.drawable.icon_star)
                mViewBinding.text.text = user?.screenName
                // Level 12 gets gold text and the longer VIP12 sequence; every other level gets
                // white text and the plain sequence.
                if (level == 12) {
                    mViewBinding.text.textColor = Color.parseColor("#FFE65B")
                } else {
                    mViewBinding.text.textColor = Color.parseColor("#FFFFFF")
                }
                if (level == 12) {
                    animatorVip12?.start()
                } else {
                    animator?.start()
                }
                // Matches the getDimenInset height that canPlayNext checks for messages with no
                // joinStyle.
                currentHeight = AppResourceCache.getDimenInset()
            } else if (data.joinStyle?.effectType == 2) {
                // Both color lists are parsed with Color.parseColor, which throws
                // IllegalArgumentException for a string it cannot read.
                mViewBinding.bg.setBackgroundCompat(GradientBorderDrawable(
                    corners = AppResourceCache.getDimenRound().toInt(),
                    borderColors = data.joinStyle?.borderColors?.map { Color.parseColor(it) }?.toIntArray(),
                    bgColors = data.joinStyle?.bgColors?.map { Color.parseColor(it) }?.toIntArray()
                ))
                (mViewBinding.bg.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    height = AppResourceCache.getDimenIcon().toInt()
                    leftMargin = AppResourceCache.getDimenExtraLarge().toInt()
                }
                (mViewBinding.icon.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    width = AppResourceCache.getDimenTertiary().toInt()
                    height = AppResourceCache.getDimenTertiary().toInt()
                    leftMargin = 0
                    topMargin = 0
                    bottomMargin = 0
                    dimensionRatio = "1:1"
                }
                (mViewBinding.text.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    leftMargin = AppResourceCache.getDimenTertiary().toInt()
                }

                mViewBinding.rightSpace.layoutParams?.width = AppResourceCache.getDimenRow().toInt()

                (mViewBinding.bg.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    height = AppResourceCache.getDimenIcon().toInt()
                    leftMargin = AppResourceCache.getDimenTextSize().toInt()
                }
                // Loads the first icon URL, sized to the square icon slot set above. A missing
                // list passes null to load.
                GlideRequestsProvider.with(mViewBinding.icon).load(data.joinStyle?.icon?.urls?.firstOrNull())
                        .override(AppResourceCache.getDimenTertiary().toInt(), AppResourceCache.getDimenTertiary().toInt())
                        .into(mViewBinding.icon)
                currentHeight = AppResourceCache.getDimenTertiary()
                mViewBinding.light.setImageResource(R.drawable.icon_star_light)
                // Must be set before animatorSocialMaster starts, because animator12 reads it on
                // start and on each frame.
                starType = data.joinStyle?.starType ?: 0
                mViewBinding.text.text = user?.screenName
                mViewBinding.text.textColor = data.joinStyle?.textColor?.let {Color.parseColor(it)} ?: Color.parseColor("#FFFFFF")
                animatorSocialMaster?.start()
            }
        }

        /**
         * Decides whether the avatar enter and leave animations run. It checks the same field that
         * controls the avatar's visibility.
         */
        private fun isEnableAvatar(data: RoomEnterEffectAndUserData) = !data.avatarUrl.isNullOrEmpty()

        // 入场动画播放完后调用,一个是动画完成后的其他操作
        internal fun onEnterAnimationFinished() {
            // Shared end point for both paths. The old sets call it on end and on cancel; the new
            // path calls it only when leaveAnim ends.
            if (stopped) {
                return
            }
            // Clearing data marks the slot as holding no message, which hasAvatarView relies on.
            data = null
            finishCallback?.invoke()
        }

        /*
            Main Enter Animation
        */

        // 判断下是否要加载头像
        fun startAnimNew(data: RoomEnterEffectAndUserData, finishCallback: () -> Unit) {
            mViewBinding.slideMessageEnterNew.setVisibleOrGone(true)
            mViewBinding.slideMessageEnterOld.setVisibleOrGone(false)
            this.data = data
            this.finishCallback = finishCallback

            val style = data.joinStyle

            // 背景
            fun getBadColors(): MutableList<Int>? {
                // Outside low-memory mode, a color that fails to parse yields an empty list, and
                // the takeIf below then leaves the background unchanged. In low-memory mode the
                // parse runs without that catch.
                return if (!App.isLowMemoryMode()) {
                    try {
                        style?.bgColors?.map { s -> Color.parseColor(s) }?.toMutableList()
                    } catch (e: Exception) {
                        mutableListOf()
                    }
                } else {
                    style?.bgColors?.map { s -> Color.parseColor(s) }?.toMutableList()
                }
            }
            // Only non-empty lists get past this point. The last color is reused to pad short
            // lists.
            getBadColors()?.takeIf { it.isNotEmpty() }?.also {
                val dimenSignal = it.last()
                val backgroundColors = when {
                    it.isEmpty() -> intArrayOf(dimenSignal, dimenSignal)
                    // A single color becomes a flat two-stop gradient. For example, [red] gives
                    // [red, red].
                    it.size == 1 -> intArrayOf(it[0], dimenSignal)
                    else -> it.toIntArray()
                }
                val drawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, backgroundColors).apply {
                    shape = GradientDrawable.RECTANGLE
                }
                mViewBinding.slideEnterBg.setBackgroundCompat(drawable)
                // The second layer always runs from the first color to the last. For [red, green,
                // blue] it gets [red, blue].
                val drawable2 = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(it.first(), dimenSignal)).apply {
                    shape = GradientDrawable.RECTANGLE
                }
                mViewBinding.slideEnterBg2.setBackgroundCompat(drawable2)
            }

            // 图标
            mViewBinding.slideEnterIcon.loadStaticImageWithDefaults(style?.icon, placeHolder = R.drawable.placeholder_chat)
            // 昵称
            mViewBinding.slideEnterTvName.text = data.user?.screenName ?: ""
            // 等级 lv
            if ((style?.joinNum ?: 0) > 0) {
                mViewBinding.slideEnterTvLevel.setVisibleOrGone(true)
                style?.joinNumBorderColor?.let { mViewBinding.slideEnterTvLevel.borderColor = Color.parseColor(it) }
                mViewBinding.slideEnterTvLevel.text = style?.joinNum.toString()
            } else {
                mViewBinding.slideEnterTvLevel.setVisibleOrGone(false)
            }
            // 动画风格
            val type = style?.effectType ?: 3
            // 星星
            mViewBinding.slideEnterIvStar.setVisibleOrInvisible(type >= 5)
            // 光效
            mViewBinding.slideEnterIvLight.setVisibleOrGone(type >= 4)
            // 是否需要头像
            if (data.avatarUrl.isNullOrEmpty()) {
                mViewBinding.normalEnterEffectAvatar.setVisibleOrGone(false)
            } else {
                mViewBinding.normalEnterEffectAvatar.setVisibleOrGone(true)
                mViewBinding.normalEnterEffectAvatar.loadUrlWithPlaceholderDefaults(data.avatarUrl)
            }
            // The avatar starts fully transparent; avatarEnterAnim, which runs only when an avatar
            // URL is present, is what should make it visible.
            mViewBinding.normalEnterEffectAvatar.alpha = 0f

            // Every new-style banner reserves the same height, matching canPlayNext's getDimenHalf
            // for effect types other than 2.
            currentHeight = AppResourceCache.getDimenHalf()

            enterAnim.start()

            // 光效
            if (type >= 4) lightAnim.start()

            // 放大动画
            if (type >= 6) scaleAnim.start()

            // 头像进场
            if (isEnableAvatar(data)) avatarEnterAnim.start()

            // 离场
            if (type >= 4) {
                // The leave delays set the total display time. For type 4 or higher, leaveAnim
                // starts after 1800 ms and ends at 2000 ms, with the avatar leaving 200 ms
                // earlier. Lower types end at 1500 ms.
                leaveAnim.startDelay = 1800 // 1800
                avatarLeaveAnim.startDelay = 1600 // 1600
            } else {
                leaveAnim.startDelay = 1300 // 1300
                avatarLeaveAnim.startDelay = 1100 // 1100
            }

            if (isEnableAvatar(data)) avatarLeaveAnim.start()

            // Started right away but held by its start delay. Its end is what reports completion
            // for the new path.
            leaveAnim.start()
        }

        // 头像进场动画
        private val avatarEnterAnim by lazy {
            ViewAnimHelper.createEnterAnim(mViewBinding.normalEnterEffectAvatar)
        }

        // 头像退出动画
        private val avatarLeaveAnim by lazy {
            ViewAnimHelper.createLeaveAnim(mViewBinding.normalEnterEffectAvatar)
        }

        // 放大动画
        private val scaleAnim by lazy {
            // The four values are spaced evenly over 700 ms: the scale rises to 1.3 in the first
            // third, holds through the second, and falls back to 1 in the last. The whole run
            // starts 300 ms after slide-in begins.
            ValueAnimator.ofFloat(1f, 1.3f, 1.3f, 1f).apply {
                duration = 700 //   700
                startDelay = 300 // 300
                addUpdateListener { animator ->
                    mViewBinding.slideEnterIcon.scaleX = animator.animatedValue as Float
                    mViewBinding.slideEnterIcon.scaleY = animator.animatedValue as Float

                    mViewBinding.slideEnterTvLevel.scaleX = animator.animatedValue as Float
                    mViewBinding.slideEnterTvLevel.scaleY = animator.animatedValue as Float
                }
            }
        }

        // 滑动光效动画
        private val lightAnim by lazy {
            // Moves the light across the banner width minus the icon dimension. With a background
            // 400 wide and a dimension of 40, the light sits at 180 at the halfway point.
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 500 // 500
                startDelay = 300 // 300
                addUpdateListener { animator ->
                    val percent = animator.animatedValue as Float
                    mViewBinding.slideEnterIvLight.translationX = percent * (mViewBinding.slideEnterBg.measuredWidth - AppResourceCache.getDimenIcon())
                    // Alpha follows percent up to 0.2, stays at 1 until 0.8, then fades as 1 -
                    // percent. At 0.1 it is 0.1, at 0.5 it is 1, and at 0.9 it is 0.1.
                    mViewBinding.slideEnterIvLight.alpha = if (percent < 0.2) {
                        percent
                    } else if (percent < 0.8) {
                        1f
                    } else {
                        1 - percent
                    }
                }
            }
        }

        // 离开动画
        private val leaveAnim by lazy {
            // Moves the slot from 0 to getDimenLeaveOffset over 200 ms. Only its end reports
            // completion; a cancel does not.
            ValueAnimator.ofFloat(0f, 1f).apply {
                addUpdateListener { animator ->
                    translationX = AppResourceCache.getDimenLeaveOffset() * (animator.animatedValue as Float)
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {}

                    override fun onAnimationRepeat(animator: Animator) {
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        onEnterAnimationFinished()
                    }

                    override fun onAnimationCancel(animator: Animator) {}
                })
                duration = 200
            }
        }

        // 进入动画
        private val enterAnim by lazy {
            // 向左移动的
            ValueAnimator.ofFloat(0f, 1f).apply {
                // Slides the slot in from its full width to 0 over 200 ms, like moveAnimator in
                // the old sets.
                duration = 200
                interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener { animator ->
                    translationX = measuredWidth * (1 - (animator.animatedValue as Float))
                }
            }
        }
    }
}
