/*
 * Shows the end-of-song result panel: score, rank, a letter grade with overlay frame animations, a
 * dimension chart and three technique progress bars. It either replays them as a timed sequence
 * with sounds or shows them at once. The view is its own LifecycleOwner and moves its registry on
 * attach, window visibility and detach, so lifecycleScope coroutines stop when it leaves the
 * window. On the first window focus while the activity-scoped view model still has isFirst set, it
 * fills the views from the view model's song, rescales them for the screen, then picks static or
 * dynamic display. The dynamic path schedules every step on one main-thread Handler relative to a
 * single uptime timestamp, and release() clears that Handler, the frame animations and the players
 * on detach.
 */
package com.telmezo.android.renvolix.section.sing.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.telmezo.android.renvolix.R
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.ScoreState
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.ViewSingScoreBinding
import com.telmezo.android.renvolix.section.sing.LandscapeSingScoreViewModel
import com.telmezo.android.renvolix.section.sing.SingScoreViewModel
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.TypefaceManager
import com.telmezo.android.renvolix.utils.VibratorHelper
import com.telmezo.android.renvolix.utils.disableHardwareLayer
import com.telmezo.android.renvolix.utils.enableHardwareLayer
import com.telmezo.android.renvolix.utils.findActivityOfView
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.android.renvolix.widget.animation.CustomEaseInInterpolator
import com.telmezo.android.renvolix.widget.animation.EaseInTimeInterpolator
import com.telmezo.basic.image.FrameAnimPlus

import timber.log.Timber

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Must sit inside a KaraBaseActivity: the view model is looked up from the activity found through
 * the view, and the cast throws for any other activity type.
 */
class SingScoreView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), LifecycleOwner {

    /**
     * Backed by mRegistry, which starts INITIALIZED and is advanced by the window callbacks at the
     * end of the class.
     */
    override fun getLifecycle(): Lifecycle = mRegistry

    /**
     * Final song score copied from the song in initViews; both the counting animation and the
     * static display format it to three decimals.
     */
    private var score: Float = 0f

    /**
     * Cumulative score rate from the song; setScoreRankImage maps it to a letter grade.
     */
    private var scorePercent: Float = 0f

    /**
     * Copied from the view model in initViews; when null the shown rank is 0 and the average and
     * rank views keep their layout visibility.
     */
    private var scoreState: ScoreState? = null

    /**
     * Both are created in initAnimation, which only dynamicResult calls, so startEnterAni must not
     * run before it.
     */
    private lateinit var scoreEaseInTranslateAnimation: TranslateAnimation

    private lateinit var skillEaseInTranslateAnimation: TranslateAnimation

    /**
     * Scoped to the activity, so its flags (isFirst, isFromBtn) and guideline percents outlive
     * this view and are shared with anything else in the same activity.
     */
    private val viewModel by lazy {
        ViewModelProvider(findActivityOfView() as KaraBaseActivity).get(LandscapeSingScoreViewModel::class.java)
    }

    private val mRegistry: LifecycleRegistry = LifecycleRegistry(this)

    private var highScoreRandomTextScaleXObjectAnimator: ObjectAnimator? = null

    private var highScoreRandomTextScaleYObjectAnimator: ObjectAnimator? = null

    /**
     * Grade codes where a smaller number is a better grade; levelZoomOutScaleAnimation relies on
     * this order, using < ACHIEVEMENT_A to select SSS, SS and S.
     */
    private val ACHIEVEMENT_SSS = 1
    private val ACHIEVEMENT_SS = 2
    private val ACHIEVEMENT_S = 3
    private val ACHIEVEMENT_A = 4
    private val ACHIEVEMENT_B = 5
    private val ACHIEVEMENT_C = 6
    private val ACHIEVEMENT_D = 7

    /**
     * Holds the lowest grade until setScoreRankImage runs.
     */
    private var currentAchievement = ACHIEVEMENT_D

    /**
     * Hit percentages from 0 to 100, computed in setSkillCount and fed to the three progress bars.
     */
    private var currentVibrato: Int = 0
    private var currentGlissando: Int = 0
    private var currentMordent: Int = 0

    /**
     * Medal level from the song. Above 1 it shows the medal and switches the score guidelines to
     * the three-column set.
     */
    private var skillCompleteLevel: Int = 0

    /**
     * Pivot at the left edge and vertical centre, so the score grows rightward by 52 percent
     * without moving its left side; the zoom-out runs back exactly from 1.52.
     */
    private val scoreZoomInScaleAnimation: ScaleAnimation = ScaleAnimation(1.0f, 1.52f, 1.0f, 1.52f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f)
    private val scoreZoomOutScaleAnimation: ScaleAnimation = ScaleAnimation(1.52f, 1.0f, 1.52f, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f)
    /**
     * Centre-pivoted, so the grade image shrinks from three times its size to its normal size.
     */
    private val levelZoomOutScaleAnimation: ScaleAnimation = ScaleAnimation(3.0f, 1.0f, 3.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)

    /**
     * Step counter for scoreAnimationRunnable, reset to 0 by startScoreValueAni.
     */
    private var currentFrame: Int = 0

    /**
     * Plating, particle and light overlays around the grade image; release() releases each of
     * them.
     */
    private val levelParticleFrameAnimPlus = FrameAnimPlus()
    private val levelPlatingFrameAnimPlus = FrameAnimPlus()
    private val levelLightFrameAnimPlus = FrameAnimPlus()

    /**
     * Base tick in milliseconds. Durations and delays are written as multiples of it, e.g. 19
     * ticks = 760 ms.
     */
    private val ONE_FRAME_DURATION = 40L

    /**
     * Main-looper handler that carries every timed step; removeCallbacksAndMessages(null) in
     * release() drops all of them at once.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Number of counting steps: 34 ticks of 40 ms, about 1.36 s of number roll.
     */
    private var frameCountMax = 34

    private val safeStartTimestamp = System.currentTimeMillis()

    /**
     * Inflated with this view as parent and attached immediately, so the child views exist from
     * construction.
     */
    private val mViewBinding: ViewSingScoreBinding = ViewSingScoreBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Set once the cheer overlays are scheduled, so later calls of startSequenceFrame don't play
     * them again.
     */
    private var hasSequencePlay: Boolean = false

    init {
        // Turned off so children that are scaled or sized past their bounds (the 1.52 score zoom,
        // the 3x grade, the 4.1x overlays) are not clipped by this layout.
        clipChildren = false
        clipToPadding = false
    }

    /**
     * Runs one tick after initViews, once the view has been measured. It resizes the grade image
     * and its overlays, text sizes, the medal and margins by getScale(), then applies
     * narrow-screen guideline percents.
     */
    private fun applyScreen() {
        // Applies the view model's guideline set first; the narrow-screen branch below overwrites
        // those values and applies them again.
        updateScoreGuideLine(skillCompleteLevel > 1)

        // Posted so the grade image's laid-out size is read. For example, a 100 px wide image at
        // scale 0.9 becomes 90 px, the plating 1.52x of the original (136 px), and light and
        // particle 4.1x (369 px).
        mViewBinding.singResultLevel.post {
            val drawableWidth = mViewBinding.singResultLevel.width
            val drawableHeight = mViewBinding.singResultLevel.height
            mViewBinding.singResultLevel.layoutParams = mViewBinding.singResultLevel.layoutParams.apply {
                width = (drawableWidth * getScale()).toInt()
                height = (drawableHeight * getScale()).toInt()
            }
            mViewBinding.singResultLevelPlating.layoutParams = mViewBinding.singResultLevelPlating.layoutParams.apply {
                width = (drawableWidth * 1.52 * getScale()).toInt()
                height = (drawableHeight * 1.52 * getScale()).toInt()
            }
            mViewBinding.singResultLevelLight.layoutParams = mViewBinding.singResultLevelLight.layoutParams.apply {
                width = (drawableWidth * 4.1 * getScale()).toInt()
                height = (drawableHeight * 4.1 * getScale()).toInt()
            }
            mViewBinding.singResultLevelParticle.layoutParams = mViewBinding.singResultLevelParticle.layoutParams.apply {
                width = (drawableWidth * 4.1 * getScale()).toInt()
                height = (drawableHeight * 4.1 * getScale()).toInt()
            }
        }
        // setTextSize(float) takes sp, so the design sizes 18 and 10 are scaled in sp.
        mViewBinding.singResultScore?.setTextSize(18 * getScale())
        mViewBinding.singResultScoreTxt?.setTextSize(18 * getScale())
        mViewBinding.singResultScoreAvg?.setTextSize(10 * getScale())

        mViewBinding.singResultRanking?.setTextSize(18 * getScale())
        mViewBinding.singResultRankingTxt?.setTextSize(18 * getScale())
        mViewBinding.singResultRankingAll?.setTextSize(10 * getScale())

        mViewBinding.singResultMedalMedalTxt?.setTextSize(10 * getScale())

        // Scales the medal around its centre after layout, when its width and height are known.
        mViewBinding.singResultMedalMedal?.post {
            mViewBinding.singResultMedalMedal?.scaleX = getScale()
            mViewBinding.singResultMedalMedal?.scaleY = getScale()
            mViewBinding.singResultMedalMedal?.pivotX = (mViewBinding.singResultMedalMedal?.width ?: 0) / 2f
            mViewBinding.singResultMedalMedal?.pivotY = (mViewBinding.singResultMedalMedal?.height ?: 0) / 2f
        }
        mViewBinding.singResultMedalMedalTxt?.post {
            mViewBinding.singResultMedalMedalTxt?.setTextSize(10 * getScale())
        }

        mViewBinding.singResultScoreContainer?.run {
            val constraintParam = layoutParams as ConstraintLayout.LayoutParams
            // Left margin is 22 percent of screen height, e.g. 528 px on a 2400 px tall screen.
            constraintParam.leftMargin = (AppResourceCache.getScreenHeight() * 0.22).toInt()
            layoutParams = constraintParam
        }
        // Below 430 dp of measured width, the double layout uses 0/0.5/1/1 and the triple layout
        // 0/0.45/0.7/1. These values are written into the shared view model, so they persist for
        // the activity.
        if (measuredWidth < DisplayUtils.dpFloatToPx(430f)) {
            viewModel.guideDoubleLinePercent0 = 0f
            viewModel.guideDoubleLinePercent1 = 0.5f
            viewModel.guideDoubleLinePercent2 = 1f
            viewModel.guideDoubleLinePercent3 = 1f

            viewModel.guideTripleLinePercent0 = 0f
            viewModel.guideTripleLinePercent1 = 0.45f
            viewModel.guideTripleLinePercent2 = 0.7f
            viewModel.guideTripleLinePercent3 = 1f
            updateScoreGuideLine(skillCompleteLevel > 1)
        }
    }

    /**
     * isFirst is cleared before launching, so later focus gains don't repeat the sequence. The
     * steps are one tick apart: initViews fills the data, applyScreen needs the layout pass that
     * follows, and only then is the result shown. isFromBtn picks the immediate static display,
     * otherwise the timed dynamic one runs. Detaching cancels lifecycleScope, so unfinished steps
     * are dropped.
     */
    private fun doOnFirstLoad() {
        viewModel.isFirst = false
        lifecycleScope.launch {
            initViews()
            delay(ONE_FRAME_DURATION)
            applyScreen()
            delay(ONE_FRAME_DURATION)
            if (viewModel.isFromBtn) {
                staticResult()
            } else {
                dynamicResult()
            }
        }
    }

    /**
     * Order matters: the players and animation objects must exist before the start methods use
     * them. Every step shares startTimestamp from uptimeMillis, the clock Handler.postAtTime uses.
     * The timeline is: slide-in at 0 and 80 ms, score count and zoom-in at 1000, zoom-out at 2560,
     * dimension chart at 2960, skill bars at 3400 and grade at 4400 ms.
     */
    private fun dynamicResult() {
        viewModel.initPlayer()
        initAnimation()
        val startTimestamp = SystemClock.uptimeMillis()
        viewModel.startBackgroundPlayer()
        startEnterAni(startTimestamp)
        startScoreAni(startTimestamp)
        startSkillAni(startTimestamp)
        startDimensionAni(startTimestamp)
        startLevelAni(startTimestamp)
    }

    private fun getScale(): Float {
        // Smaller of the two ratios against a 375 x 812 design size
        val scale1 = AppResourceCache.getScreenWidth() / DisplayUtils.dpFloatToPx(375f)
        val scale2 = AppResourceCache.getScreenHeight() / DisplayUtils.dpFloatToPx(812f)
        DebugLog.logWithTag(Timber.tag("ScoreView"), "scale1------$scale1---scale2------$scale2")
        // Example: width ratio 1.2 and height ratio 0.9 give 0.9, so content is scaled for the
        // tighter dimension. The value is recomputed and logged on every call.
        return Math.min(scale1, scale2)
    }

    /**
     * Builds the dynamic-path animations. Their listeners give the animated view a hardware layer
     * while it moves and remove it at the end.
     */
    private fun initAnimation() {
        // fromYDelta is the screen width in pixels, so the panel starts that far below its place
        // and slides up to it over 760 ms.
        scoreEaseInTranslateAnimation = TranslateAnimation(0f, 0f, AppResourceCache.getScreenWidth().toFloat(), 0f).apply {
            interpolator = CustomEaseInInterpolator(true)
            duration = 19 * ONE_FRAME_DURATION
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    mViewBinding.singResultScoreContainer.setLayerType(View.LAYER_TYPE_NONE, null)
                }

                override fun onAnimationStart(animation: Animation) {
                    mViewBinding.singResultScoreContainer.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                }
            })
        }
        skillEaseInTranslateAnimation = TranslateAnimation(0f, 0f, AppResourceCache.getScreenWidth().toFloat(), 0f).apply {
            interpolator = CustomEaseInInterpolator(true)
            duration = 19 * ONE_FRAME_DURATION
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    mViewBinding.singResultSkillContainer.setLayerType(View.LAYER_TYPE_NONE, null)
                }

                override fun onAnimationStart(animation: Animation) {
                    mViewBinding.singResultSkillContainer.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                }
            })
        }
        // fillAfter holds the 1.52 scale after the 160 ms zoom-in, until the zoom-out starts about
        // 1.4 s later at 2560 ms.
        scoreZoomInScaleAnimation.apply {
            duration = 4 * ONE_FRAME_DURATION
            fillAfter = true
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                }

                override fun onAnimationStart(animation: Animation) {
                    mViewBinding.singResultScore.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                    mViewBinding.singResultRanking.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                }
            })
        }
        // With fillAfter false, score and rank return to layout size when the 840 ms zoom-out
        // ends; the hardware layers set at zoom-in start are dropped here.
        scoreZoomOutScaleAnimation.apply {
            interpolator = EaseInTimeInterpolator(2)
            duration = 21 * ONE_FRAME_DURATION
            fillAfter = false
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    mViewBinding.singResultScore.setLayerType(View.LAYER_TYPE_NONE, null)
                    mViewBinding.singResultRanking.setLayerType(View.LAYER_TYPE_NONE, null)
                }

                override fun onAnimationStart(animation: Animation) {
                }
            })
        }
        // 680 ms shrink of the grade image, which is made visible only when the animation starts.
        levelZoomOutScaleAnimation.apply {
            interpolator = EaseInTimeInterpolator(3)
            duration = 17 * ONE_FRAME_DURATION
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    // Grades SSS, SS and S get the plating and cheer sequences here. On the static
                    // path, startLevelAniImmediate starts them instead.
                    if (currentAchievement < ACHIEVEMENT_A && !viewModel.isFromBtn) {
                        startSequenceFrame()
                    }
                    mViewBinding.singResultLevel.setLayerType(View.LAYER_TYPE_NONE, null)
                }

                override fun onAnimationStart(animation: Animation) {
                    mViewBinding.singResultLevel.visibility = View.VISIBLE
                    mViewBinding.singResultLevel.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                }
            })
        }
    }

    /**
     * Score data is copied before the null check below. A missing song therefore leaves every
     * text, image and skill count unset.
     */
    private fun initViews() {
        viewModel.song?.run {
            this@SingScoreView.score = this.score.toFloat()
            scorePercent = this.cumulateScoreRate
            skillCompleteLevel = this.skillMedal
            this@SingScoreView.scoreState = viewModel.scoreState
        }
        val song = viewModel.song ?: return
        val numberTypeface = TypefaceManager.getNumberTypeface()
        val mediumTypeface = TypefaceManager.getMediumTypeface()
        mViewBinding.singResultScore.typeface = numberTypeface
        mViewBinding.singResultRanking.typeface = numberTypeface
        mViewBinding.singResultRankingAll.typeface = mediumTypeface
        mViewBinding.singResultScoreAvg.typeface = mediumTypeface
        mViewBinding.singResultScoreTxt.typeface = Typeface.DEFAULT_BOLD
        mViewBinding.singResultRankingTxt.typeface = Typeface.DEFAULT_BOLD
        mViewBinding.singResultScoreTxt.setTextRes(R.string.sing_result_num_score_txt)
        mViewBinding.singResultRankingTxt.setTextRes(R.string.sing_result_score_ran)
        // The average is formatted to three decimals, using 0.0 when missing. Without a
        // scoreState, the average, rank and total views stay as the layout sets them.
        scoreState?.run {
            mViewBinding.singResultScoreAvg.text = context.getString(R.string.sing_result_num_avg, String.format("%.3f", this.average ?: 0.0))
            mViewBinding.singResultScoreAvg.visibility = View.VISIBLE
            mViewBinding.singResultRankingAll.visibility = View.VISIBLE
            mViewBinding.singResultRanking.visibility = View.VISIBLE
        }
        // A first-time score shows the first-play text. Otherwise the scoreState total is shown
        // only above 10: 11 is shown and 10 hides the view.
        if (song.isFirstSingScore) {
            mViewBinding.singResultRankingAll.setTextRes(R.string.sing_result_first_play)
        } else {
            val total = scoreState?.total ?: 0
            if (total > 10) {
                mViewBinding.singResultRankingAll.text = context.getString(R.string.newest_rank_total, "${total}")
                mViewBinding.singResultRankingAll.visibility = View.VISIBLE
            } else {
                mViewBinding.singResultRankingAll.visibility = View.GONE
            }
        }
        mViewBinding.singResultDimension.init(song)
        mViewBinding.singResultDimension.setNoBackground()
        // Above scale 1.2 the chart keeps its layout size and margin. Otherwise it is scaled from
        // its left-centre, raised 10 dp and given a left margin of 2 percent of screen height.
        mViewBinding.singResultDimension.post {
            if (getScale() > 1.2F) return@post
            mViewBinding.singResultDimension.scaleX = getScale()
            mViewBinding.singResultDimension.scaleY = getScale()
            mViewBinding.singResultDimension.pivotX = 0f
            mViewBinding.singResultDimension.pivotY = mViewBinding.singResultDimension.height / 2f
            mViewBinding.singResultDimension.translationY = DisplayUtils.dpFloatToPx(-10f)
            val params = mViewBinding.singResultDimension.layoutParams as ConstraintLayout.LayoutParams
            params.leftMargin = (AppResourceCache.getScreenHeight() * 0.02).toInt()
            mViewBinding.singResultDimension.layoutParams = params
        }
        mViewBinding.clSkill?.run {
            val constraintParam = layoutParams as ConstraintLayout.LayoutParams
            constraintParam.rightMargin = (AppResourceCache.getScreenHeight() * 0.04).toInt()
            layoutParams = constraintParam
        }
        // The grade must be set here, before any start method, because it decides which frame
        // sequence plays.
        setScoreRankImage()
        setPinRankImage()
        setSkillCount(song)
    }

    /**
     * Called from onDetachedFromWindow. The player release runs on a new thread, off the main
     * thread. Removing all handler messages stops pending timeline steps, the score counter and
     * the delayed plating restarts.
     */
    private fun release() {
        highScoreRandomTextScaleXObjectAnimator?.cancel()
        highScoreRandomTextScaleYObjectAnimator?.cancel()
        levelLightFrameAnimPlus.release()
        levelParticleFrameAnimPlus.release()
        levelPlatingFrameAnimPlus.release()
        Thread {
            viewModel.releasePlayer()
        }.start()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Levels 2 to 5 pick silver, gold, platinum and diamond. Level 1 or below hides both medal
     * views, matching the skillCompleteLevel > 1 test used for the guidelines.
     */
    private fun setPinRankImage() {
        val currentImageRes: Int
        val ranId: Int
        when (skillCompleteLevel) {
            2 -> {
                ValueAnimator.ofFloat()
                currentImageRes = R.drawable.skill_silver
                ranId = R.string.sing_result_medal_silver
            }
            3 -> {
                currentImageRes = R.drawable.skill_gold
                ranId = R.string.sing_result_medal_gold
            }
            4 -> {
                currentImageRes = R.drawable.skill_platinum
                ranId = R.string.sing_result_medal_platinum
            }
            5 -> {
                currentImageRes = R.drawable.skill_diamond
                ranId = R.string.sing_result_medal_diamond
            }
            else -> {
                currentImageRes = R.drawable.skill_silver
                ranId = R.string.sing_result_medal_diamond
            }
        }
        if (skillCompleteLevel > 1) {
            mViewBinding.singResultMedalMedal.visibility = View.VISIBLE
            mViewBinding.singResultMedalMedal.setImageResource(currentImageRes)

            mViewBinding.singResultMedalMedalTxt.visibility = View.VISIBLE
            mViewBinding.singResultMedalMedalTxt.text = context.getString(ranId)
        } else {
            mViewBinding.singResultMedalMedal.visibility = View.GONE
            mViewBinding.singResultMedalMedalTxt.visibility = View.GONE
        }
    }

    /**
     * Branches are tried in order, so a shared endpoint goes to the higher grade: 0.92 is SSS,
     * 0.82 is SS and 0.72 is S. Rates above 1.00 or below 0.32 fall to D.
     */
    private fun setScoreRankImage() {
        currentAchievement = when (scorePercent) {
            in 0.92..1.00 -> ACHIEVEMENT_SSS//SSS
            in 0.82..0.92 -> ACHIEVEMENT_SS//SS
            in 0.72..0.82 -> ACHIEVEMENT_S//S
            in 0.62..0.72 -> ACHIEVEMENT_A//A
            in 0.52..0.62 -> ACHIEVEMENT_B//B
            in 0.32..0.52 -> ACHIEVEMENT_C//C
            else -> ACHIEVEMENT_D//D
        }
        mViewBinding.singResultLevel.setImageResource(
                when (currentAchievement) {
                    ACHIEVEMENT_SSS -> R.drawable.score_levelss3
                    ACHIEVEMENT_SS -> R.drawable.score_levelss2
                    ACHIEVEMENT_S -> R.drawable.score_levelss1
                    ACHIEVEMENT_A -> R.drawable.score_levelsa
                    ACHIEVEMENT_B -> R.drawable.score_levelsb
                    ACHIEVEMENT_C -> R.drawable.score_levelsc
                    else -> R.drawable.score_levelsd
                }
        )
    }

    /**
     * Counts are shown as hit / total. Percentages use integer division, e.g. 3 of 8 gives 300 / 8
     * = 37, and a zero total gives 0.
     */
    private fun setSkillCount(song: Song) {
        mViewBinding.singResultSkillProgress0Img.setImageResource(R.drawable.icon_vibrato)
        mViewBinding.singResultSkillProgress1Img.setImageResource(R.drawable.icon_mordent)
        mViewBinding.singResultSkillProgress2Img.setImageResource(R.drawable.icon_turn)
        mViewBinding.singResultSkillScore0Desc.setTextRes(R.string.result_panning_count)
        mViewBinding.singResultSkillScore1Desc.setTextRes(R.string.result_tremolo_count)
        mViewBinding.singResultSkillScore2Desc.setTextRes(R.string.result_turn_count)

        mViewBinding.singResultSkillScore0.text = "${song.vibrato} / ${song.vibratoTotal}"
        currentVibrato = if (song.vibratoTotal > 0) song.vibrato * 100 / song.vibratoTotal else 0
        mViewBinding.singResultSkillScore1.text = "${song.glissando} /  ${song.glissandoTotal}"
        currentGlissando = if (song.glissandoTotal > 0) (song.glissando * 100) / song.glissandoTotal else 0

        mViewBinding.singResultSkillScore2.text = "${song.mordent} /  ${song.mordentTotal}"
        currentMordent = if (song.mordentTotal > 0) (song.mordent * 100) / song.mordentTotal else 0

        // The overall hit rate is stored back on the Song, e.g. (3+2+5) of (8+4+8) = 10/20 = 0.5.
        // When every total is 0 the division is 0/0f, which is NaN, so it is reset to 0.
        song.skillScoreRate = (song.vibrato + song.mordent + song.glissando) / ((song.vibratoTotal + song.glissandoTotal + song.mordentTotal) * 1.0f)
        if (java.lang.Float.NaN.equals(song.skillScoreRate)) {
            song.skillScoreRate = 0f
        }
        val keyColor = ContextCompat.getColor(context, com.mbridge.msdk.R.color.white)
        val textColor = ContextCompat.getColor(context, R.color.color_386BFF)
        // The completion title in white is followed by the song's skillScoreDesc in the second
        // colour; both are passed with size 8.
        mViewBinding.singResultSkillTitleNumber.text = SingScoreViewModel.buildScoreText(context.getString(R.string.Sing_SkillCompletion), 8, keyColor, song.skillScoreDesc, 8, textColor, 0f, 0, "")
    }

    /**
     * Each run is one counting step. stepScoreValueAni reschedules it 40 ms later until
     * currentFrame reaches 34, then a final run writes the exact values and stops. The score rises
     * linearly, e.g. frame 17 of 34 with score 90 shows 45.000. The rank follows
     * easeInElasticLinear, and a computed 0 is shown as 1 after the first frame.
     */
    private val scoreAnimationRunnable: Runnable = Runnable {
        if (currentFrame < frameCountMax) {
            currentFrame++
            val value = currentFrame * 1.0f / frameCountMax * score
            mViewBinding.singResultScore.text = String.format("%.3f", value)
            val rankingValue = ((scoreState?.rank ?: 0) * EaseInTimeInterpolator.easeInElasticLinear(currentFrame.toFloat() / frameCountMax)).toInt().let {
                if (currentFrame > 1 && it == 0) 1 else it
            }
            mViewBinding.singResultRanking.text = rankingValue.toString()
            stepScoreValueAni()
        } else {
            // Writes the exact score and rank last, because the stepped values come from a
            // fraction and the rank is truncated.
            mViewBinding.singResultScore.text = String.format("%.3f", score)
            mViewBinding.singResultRanking.text = (scoreState?.rank ?: 0).toString()
        }
    }

    /**
     * Fires one tick before 3 s on the shared timeline, i.e. 2960 ms after start.
     */
    private fun startDimensionAni(startTime: Long) {
        handler.postAtTime({
            val song = viewModel.song ?: return@postAtTime
            mViewBinding.singResultDimension.startAnimation(song, false)
            highScoreRandomTextScaleXObjectAnimator?.start()
            highScoreRandomTextScaleYObjectAnimator?.start()
        }, startTime + 3000 - ONE_FRAME_DURATION)
    }

    /**
     * The score panel slides in at once; the skill panel follows two ticks (80 ms) later.
     */
    private fun startEnterAni(startTime: Long) {
        mViewBinding.singResultScoreContainer.visible()
        mViewBinding.singResultScoreContainer.startAnimation(scoreEaseInTranslateAnimation)
        handler.postAtTime({
            mViewBinding.singResultSkillContainer.visible()
            mViewBinding.singResultSkillContainer.startAnimation(skillEaseInTranslateAnimation)
        }, startTime + ONE_FRAME_DURATION * 2)
    }

    /**
     * At 4400 ms, after the skill bars, the grade image drops in with its sound; the sequence
     * frames follow when the zoom-out ends.
     */
    private fun startLevelAni(startTime: Long) {
        handler.postAtTime({
            mViewBinding.singResultLevel.visibility = View.VISIBLE
            mViewBinding.singResultLevel.startAnimation(levelZoomOutScaleAnimation)
            viewModel.startSSSGravityPlayer()
        }, startTime + 4000 + ONE_FRAME_DURATION * 10)
    }

    /**
     * Static path: there is no zoom, and the frames start directly with staticResult = true, so no
     * cheer or blink sound plays.
     */
    private fun startLevelAniImmediate() {
        mViewBinding.singResultLevel.visibility = View.VISIBLE
        startSequenceFrame(true)
    }

    /**
     * Zoom-in and number roll start at 1000 ms. Zoom-out, beat sound and labels follow at 2560 ms,
     * after the 34-step count (last step near 2360 ms) has finished. The rank label appears only
     * when a scoreState exists.
     */
    private fun startScoreAni(startTime: Long) {
        handler.postAtTime({
            mViewBinding.llScoreRelult.startAnimation(scoreZoomInScaleAnimation)
            mViewBinding.llRankResult.startAnimation(scoreZoomInScaleAnimation)
            viewModel.startNumberRollPlayer()
            startScoreValueAni()
        }, startTime + 1000)
        handler.postAtTime({
            viewModel.startNumberBeatPlayer()
            mViewBinding.llScoreRelult.startAnimation(scoreZoomOutScaleAnimation)
            mViewBinding.llRankResult.startAnimation(scoreZoomOutScaleAnimation)
            mViewBinding.singResultScoreTxt.visibility = View.VISIBLE
            scoreState?.let {
                mViewBinding.singResultRankingTxt.visibility = View.VISIBLE
            }
        }, startTime + 2000 + ONE_FRAME_DURATION * 14)
    }

    /**
     * Any pending run is removed before the counter is reset, so two counting loops never
     * interleave.
     */
    private fun startScoreValueAni() {
        handler.removeCallbacks(scoreAnimationRunnable)
        currentFrame = 0
        handler.post(scoreAnimationRunnable)
    }

    /**
     * Only SSS, SS and S play; lower grades do nothing. Each grade sizes the plating from the
     * grade image's current width (1.6, 1.48 or 1.28 times, times getScale()) and runs its plating
     * frames. When those end, it hides the plating, swaps in another drawable and restarts the
     * same frames 2 s later, with a blink sound on the dynamic path. The cheer overlays start
     * after 900, 860 or 680 ms, and only on the dynamic path.
     */
    private fun startSequenceFrame(staticResult: Boolean = false) {
        if (currentAchievement == ACHIEVEMENT_SSS) {
            mViewBinding.singResultLevelPlating?.post {
                val drawableWidth = mViewBinding.singResultLevel.width
                val drawableHeight = mViewBinding.singResultLevel.height
                mViewBinding.singResultLevelPlating.layoutParams = mViewBinding.singResultLevelPlating.layoutParams.apply {
                    width = (drawableWidth * 1.6 * getScale()).toInt()
                    height = (drawableHeight * 1.6 * getScale()).toInt()
                }
            }
            levelPlatingFrameAnimPlus.animate(R.drawable.sss_platgin, mViewBinding.singResultLevelPlating, onStart = {
                mViewBinding.singResultLevelPlating.visibility = View.VISIBLE
                mViewBinding.singResultLevelPlating.enableHardwareLayer()
            }, onEnd = {
                mViewBinding.singResultLevelPlating.visibility = View.INVISIBLE
                mViewBinding.singResultLevelPlating.disableHardwareLayer()
                mViewBinding.singResultLevelPlating.setImageResource(R.drawable.shape_photo10)
                handler.postDelayed({
                    levelPlatingFrameAnimPlus.start()
                    mViewBinding.singResultLevelPlating.visibility = View.VISIBLE
                    if (!staticResult) {
                        viewModel.startSSSBlinkPlayer()
                    }
                }, 2000)
            }, allowReverse = true, breakOnEnd = false, maxLoops = 320)
            // hasSequencePlay limits the cheer to one play even if this method runs again.
            if (!staticResult && !hasSequencePlay) {
                handler.postDelayed({
                    playSequenceCheer(R.drawable.sequence_frame_particle, R.drawable.sss_frame_light)
                }, 900L)
                hasSequencePlay = true
            }
        } else if (currentAchievement == ACHIEVEMENT_SS) {
            mViewBinding.singResultLevelPlating?.post {
                val drawableWidth = mViewBinding.singResultLevel.width
                val drawableHeight = mViewBinding.singResultLevel.height
                mViewBinding.singResultLevelPlating.layoutParams = mViewBinding.singResultLevelPlating.layoutParams.apply {
                    width = (drawableWidth * 1.48 * getScale()).toInt()
                    height = (drawableHeight * 1.48 * getScale()).toInt()
                }
            }
            levelPlatingFrameAnimPlus.animate(R.drawable.ss_platgin, mViewBinding.singResultLevelPlating, onStart = {
                mViewBinding.singResultLevelPlating.visibility = View.VISIBLE
                mViewBinding.singResultLevelPlating.enableHardwareLayer()
            }, onEnd = {
                mViewBinding.singResultLevelPlating.visibility = View.INVISIBLE
                mViewBinding.singResultLevelPlating.disableHardwareLayer()
                mViewBinding.singResultLevelPlating.setImageResource(R.drawable.shape_photo9)
                handler.postDelayed({
                    levelPlatingFrameAnimPlus.start()
                    mViewBinding.singResultLevelPlating.visibility = View.VISIBLE
                    if (!staticResult) {
                        viewModel.startSSSBlinkPlayer()
                    }
                }, 2000)
            }, allowReverse = true, breakOnEnd = false, maxLoops = 320)
            if (!staticResult && !hasSequencePlay) {
                handler.postDelayed({
                    playSequenceCheer(R.drawable.sequence_frame_particle, R.drawable.ss_frame_light)
                }, 860L)
                hasSequencePlay = true
            }
        } else if (currentAchievement == ACHIEVEMENT_S) {
            mViewBinding.singResultLevelPlating?.post {
                val drawableWidth = mViewBinding.singResultLevel.width
                val drawableHeight = mViewBinding.singResultLevel.height
                mViewBinding.singResultLevelPlating.layoutParams = mViewBinding.singResultLevelPlating.layoutParams.apply {
                    width = (drawableWidth * 1.28 * getScale()).toInt()
                    height = (drawableHeight * 1.28 * getScale()).toInt()
                }
            }
            levelPlatingFrameAnimPlus.animate(R.drawable.s_platgin, mViewBinding.singResultLevelPlating, onStart = {
                mViewBinding.singResultLevelPlating.visibility = View.VISIBLE
                mViewBinding.singResultLevelPlating.enableHardwareLayer()
            }, onEnd = {
                mViewBinding.singResultLevelPlating.visibility = View.INVISIBLE
                mViewBinding.singResultLevelPlating.disableHardwareLayer()
                mViewBinding.singResultLevelPlating.setImageResource(R.drawable.shape_photo2)
                handler.postDelayed({
                    levelPlatingFrameAnimPlus.start()
                    mViewBinding.singResultLevelPlating.visibility = View.VISIBLE
                    if (!staticResult) {
                        viewModel.startSSSBlinkPlayer()
                    }
                }, 2000)
            }, allowReverse = true, breakOnEnd = false, maxLoops = 320)
            if (!staticResult && !hasSequencePlay) {
                handler.postDelayed({
                    playSequenceCheer(R.drawable.sequence_frame_particle, R.drawable.s_frame_light)
                }, 680L)
                hasSequencePlay = true
            }
        }
    }

    /**
     * Starts the particle and light overlays together on the 4.1x views sized in applyScreen, then
     * plays the cheer sound and a 400 ms vibration.
     */
    private fun playSequenceCheer(particleFramesId: Int, lightFrameId: Int) {
        levelParticleFrameAnimPlus.animate(particleFramesId, mViewBinding.singResultLevelParticle, onStart = {
            mViewBinding.singResultLevelParticle.visibility = View.VISIBLE
            mViewBinding.singResultLevelParticle.enableHardwareLayer()
        }, onEnd = {
            mViewBinding.singResultLevelParticle.visibility = View.INVISIBLE
            mViewBinding.singResultLevelParticle.disableHardwareLayer()
        }, allowReverse = true, breakOnEnd = false, maxLoops = 320)
        levelLightFrameAnimPlus.animate(lightFrameId, mViewBinding.singResultLevelLight, onStart = {
            mViewBinding.singResultLevelLight.visibility = View.VISIBLE
            mViewBinding.singResultLevelLight.enableHardwareLayer()
        }, onEnd = {
            mViewBinding.singResultLevelLight.visibility = View.INVISIBLE
            mViewBinding.singResultLevelLight.disableHardwareLayer()
        }, allowReverse = true, breakOnEnd = false, maxLoops = 320)
        viewModel.startCheerPlayer()
        vibration()
    }

    /**
     * At 3400 ms, all three bars ease to their percentages over 15 frames of 40 ms (600 ms).
     */
    private fun startSkillAni(startTime: Long) {
        handler.postAtTime({
            mViewBinding.singResultSkillProgress0.setProgressAndStartEaseInAnimation(currentVibrato, ONE_FRAME_DURATION, frames = 15)
            mViewBinding.singResultSkillProgress1.setProgressAndStartEaseInAnimation(currentGlissando, ONE_FRAME_DURATION, frames = 15)
            mViewBinding.singResultSkillProgress2.setProgressAndStartEaseInAnimation(currentMordent, ONE_FRAME_DURATION, frames = 15)
            viewModel.startPanelRunPlayer()
        }, startTime + 3000 + ONE_FRAME_DURATION * 10)
    }

    /**
     * Final values are shown at once. The dimension chart and the skill bars are filled one tick
     * apart on lifecycleScope, so detaching first cancels them.
     */
    private fun staticResult() {
        startLevelAniImmediate()
        mViewBinding.singResultScoreContainer.visible()
        mViewBinding.singResultRanking.text = (scoreState?.rank ?: 0).toString()
        mViewBinding.singResultScore.text = String.format("%.3f", score)
        mViewBinding.singResultScoreTxt.visibility = View.VISIBLE
        mViewBinding.singResultRankingTxt.visibility = View.VISIBLE
        lifecycleScope.launch {
            delay(ONE_FRAME_DURATION)
            viewModel.song?.run {
                this@SingScoreView.mViewBinding.singResultDimension?.showResult(this)
                mViewBinding.singResultDimension.setNoBackground()
            }
            delay(ONE_FRAME_DURATION)
            mViewBinding.singResultSkillContainer.visible()
            mViewBinding.singResultSkillProgress0?.setProgress(currentVibrato)
            mViewBinding.singResultSkillProgress1?.setProgress(currentGlissando)
            mViewBinding.singResultSkillProgress2?.setProgress(currentMordent)
        }
    }

    /**
     * Schedules the next counting step 40 ms later on the same handler, so release() also stops
     * it.
     */
    private fun stepScoreValueAni() {
        handler.postDelayed(scoreAnimationRunnable, ONE_FRAME_DURATION)
    }

    /**
     * True selects the three-column guideline set used when the medal is visible; false selects
     * the two-column set. The values come from the view model, where applyScreen may have
     * overwritten them for narrow screens.
     */
    private fun updateScoreGuideLine(skillVisible: Boolean) {
        if (skillVisible) {
            mViewBinding.singResultScoreGuide0.setGuidelinePercent(viewModel.guideTripleLinePercent0)
            mViewBinding.singResultScoreGuide1.setGuidelinePercent(viewModel.guideTripleLinePercent1)
            mViewBinding.singResultScoreGuide2.setGuidelinePercent(viewModel.guideTripleLinePercent2)
            mViewBinding.singResultScoreGuide3.setGuidelinePercent(viewModel.guideTripleLinePercent3)
        } else {
            mViewBinding.singResultScoreGuide0.setGuidelinePercent(viewModel.guideDoubleLinePercent0)
            mViewBinding.singResultScoreGuide1.setGuidelinePercent(viewModel.guideDoubleLinePercent1)
            mViewBinding.singResultScoreGuide2.setGuidelinePercent(viewModel.guideDoubleLinePercent2)
            mViewBinding.singResultScoreGuide3.setGuidelinePercent(viewModel.guideDoubleLinePercent3)
        }
    }

    /**
     * Vibrates only when the view's context is itself a KaraBaseActivity; any other context skips
     * it.
     */
    private fun vibration() {
        if (context is KaraBaseActivity)
            VibratorHelper(context as KaraBaseActivity).vibrate(400L)
    }

    /**
     * The lifecycle goes to CREATED on attach; the visibility callbacks then move it to STARTED
     * and RESUMED.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mRegistry.setCurrentState(Lifecycle.State.CREATED)
        DebugLog.logWithTag(Timber.tag("SingScoreView"), "\u521b\u5efa-------")
    }

    /**
     * DESTROYED cancels lifecycleScope coroutines, and release() then frees animations, players
     * and pending handler steps.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mRegistry.setCurrentState(Lifecycle.State.DESTROYED)
        release()
        DebugLog.logWithTag(Timber.tag("SingScoreView"), "\u9500\u6bc1-------")
    }

    /**
     * The first focus gain drives the whole display. isFirst lives in the activity-scoped view
     * model, so the display plays once per activity.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (hasWindowFocus && viewModel.isFirst) {
            doOnFirstLoad()
        }
    }

    /**
     * A hidden window steps the lifecycle down through pause and stop; a visible window steps it
     * up through start and resume.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        when (visibility) {
            View.INVISIBLE, View.GONE -> {
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                DebugLog.logWithTag(Timber.tag("SingScoreView"), "\u9690\u85cf-------")
            }
            View.VISIBLE -> {
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
                mRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                DebugLog.logWithTag(Timber.tag("SingScoreView"), "\u663e\u793a-------")
            }
        }
    }
}
