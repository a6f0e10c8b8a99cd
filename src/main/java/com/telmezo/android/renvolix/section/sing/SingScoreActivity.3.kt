/*
 * Shows the result screen after a song is sung, with either a static result or an animated reveal.
 * On first load it runs its setup steps about one frame apart inside a lifecycle coroutine, then
 * picks the static or the animated path from a view-model flag. The animated path prepares the
 * player and the view animations, then starts each animation from one shared uptime timestamp.
 * Five seconds after that timestamp it records the window Y positions of the AI score buttons and
 * modules and logs a score-view event. Other helpers build the string maps that go with log
 * events: module name, position, mode, unlock state and challenge details.
 */
package com.telmezo.android.renvolix.section.sing

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.View.LAYER_TYPE_HARDWARE
import android.view.View.LAYER_TYPE_NONE
import android.view.View.VISIBLE
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.databinding.FragmentSingScoreBinding
import com.telmezo.android.renvolix.utils.KaraImmersionManager
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.widget.animation.CustomEaseInInterpolator
import com.telmezo.android.renvolix.widget.animation.EaseInTimeInterpolator
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Screen for the singing score; views come from FragmentSingScoreBinding through mViewBinding, and
 * flags and song data come from viewModel.
 */
class SingScoreActivity : KaraActivity<FragmentSingScoreBinding>(), View.OnClickListener {

    /**
     * Supplies the flags read here (first, isFromBtn, isFromSing, isChallengeMode, isVideo) and
     * the song used for challenge log fields.
     */
    internal val viewModel: SingScoreViewModel by vm()

    //AICommentTryBtn 相对于 window 的Y 坐标
    private var aiCommentTryBtnY = 0

    //vibratoTryBtn 相对于 window 的Y 坐标
    private var vibratoTryBtnY = 0

    //vocalRangeTryBtn 相对于 window 的Y 坐标
    private var vocalRangeTryBtnY = 0

    //rhythmTryBtn 相对于 window 的Y 坐标
    private var rhythmTryBtnY = 0

    //AICommentUnlockBtn 相对于 window 的Y 坐标
    private var aiCommentUnlockBtnY = 0

    //vibratoUnlockBtn 相对于 window 的Y 坐标
    private var vibratoUnlockBtnY = 0

    //vocalRangeUnlockBtn 相对于 window 的Y 坐标
    private var vocalRangeUnlockBtnY = 0

    //rhythmUnlockBtn 相对于 window 的Y 坐标
    private var rhythmUnlockBtnY = 0


    //vibrato module 相对于Y 坐标
    private var vibratoModuleY = 0

    //vocalRange module 相对于Y 坐标
    private var vocalRangeModuleY = 0

    //rhythmTry module 相对于Y 坐标
    private var rhythmTryModuleY = 0


    /**
     * Achievement grades compare as plain ints, so a lower grade has a smaller number;
     * currentAchievement starts at D (0).
     */
    private val ACHIEVEMENT_D = 0

    private val ACHIEVEMENT_A = 3

    private var currentAchievement = ACHIEVEMENT_D

    /**
     * Integer division makes this 16 ms, not 16.67, so a 19-frame duration is 304 ms.
     */
    private val ONE_FRAME_DURATION = (1000 / 60).toLong() // 60FPS

    private lateinit var backgroundScaleAnimation: ScaleAnimation
    private lateinit var dimensionEaseInTranslateAnimation: TranslateAnimation
    private lateinit var scoreEaseInTranslateAnimation: TranslateAnimation
    private lateinit var skillEaseInTranslateAnimation: TranslateAnimation
    private lateinit var scoreZoomInScaleAnimation: ScaleAnimation
    private lateinit var scoreZoomOutScaleAnimation: ScaleAnimation
    private lateinit var levelZoomOutScaleAnimation: ScaleAnimation

    /**
     * Bound to the main looper, so posted callbacks touch views on the UI thread; postAtTime
     * expects uptimeMillis-based times.
     */
    private var handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Starts at -1, which getPopName maps to its default "sing_challenge_result".
     */
    private var guideState = -1;

    /**
     * Sets first to false before the coroutine starts. The coroutine belongs to lifecycleScope, so
     * it is cancelled if the activity is destroyed partway through the delays.
     */
    private fun doOnFirstLoad() {
        viewModel.first = false
        lifecycleScope.launch {
            initViews()
            // Each delay puts about one frame between setup steps, so later steps run after the
            // earlier UI changes have been posted.
            delay(ONE_FRAME_DURATION)
            applyScreen()
            delay(ONE_FRAME_DURATION)
            applyVisitSourceUI()
            delay(ONE_FRAME_DURATION)
            // Arriving from a button shows the result statically; any other entry plays the full
            // animated reveal.
            if (viewModel.isFromBtn) {
                staticResult()
            } else {
                dynamicResult()
            }
        }
    }

    /**
     * initPlayer runs before startBackgroundPlayer and initAnimation before the start methods,
     * because each later step uses what the earlier one set up.
     */
    private fun dynamicResult() {
        viewModel.initPlayer()
        initAnimation()
        // One uptime timestamp is passed to every start method, so they all time their steps from
        // the same point.
        val start = SystemClock.uptimeMillis()
        startBackgroundAni()
        viewModel.startBackgroundPlayer()
        startEnterAni(start)
        startScoreAni(start)
        startSkillAni(start)
        startDimensionAni(start)
        startLevelAni(start)
        startUnlockMemberGuideAnim(start)

        // Runs 5000 ms after start on the uptime clock; for example, start = 120000 fires at
        // 125000. By then positions are read from the settled layout.
        handler.postAtTime({
            getViewLocationInWindow()
            addScoreViewShowLog(0)
        }, start + 5000)
        //5s callback
    }

    /**
     * Returns the longer screen side whatever the orientation; for 1080x2400 in either orientation
     * it gives 2400.
     */
    private fun fixSHeight(): Int {
        return if (AppResourceCache.widthPixels > AppResourceCache.heightPixels) {
            AppResourceCache.widthPixels
        } else
            AppResourceCache.heightPixels
    }

    /**
     * Returns the shorter screen side; for 1080x2400 it gives 1080.
     */
    private fun fixSWidth(): Int {
        return if (AppResourceCache.widthPixels > AppResourceCache.heightPixels) {
            AppResourceCache.heightPixels
        } else
            AppResourceCache.widthPixels
    }

    /**
     * Checks vibrato, then vocal range, then rhythm, and uses the first valid one. Returns its
     * bottom edge in parent coordinates (y includes translation), so top 500 and height 300 give
     * 800. Returns 0 when none is valid.
     */
    private fun getSecondVisibleAiViewY(): Int {
        val top: Int
        val height: Int
        when {
            isVibratoValid() -> {
                top = mViewBinding.singResultVibratoCl.y.toInt()
                height = mViewBinding.singResultVibratoCl.height
            }
            isVocalRangeValid() -> {
                top = mViewBinding.singResultVocalRangeCl.y.toInt()
                height = mViewBinding.singResultVocalRangeCl.height
            }
            isRhythmValid() -> {
                top = mViewBinding.singResultRhythmCl.y.toInt()
                height = mViewBinding.singResultRhythmCl.height
            }
            else -> return 0
        }
        return top + height
    }

    /**
     * Module codes 1 to 3 map to bottom positions; every other value, including 0 and -1, maps to
     * "ai_comment".
     */
    private fun getPositionLogLabel(scoreModule: Int): String {

        return when (scoreModule) {
            1 -> {
                "bottom_vibrato"
            }
            2 -> "bottom_vocal_range"
            3 -> "bottom_rhythm"
            else -> "ai_comment"
        }
    }

    private fun getModuleName(scoreModule: Int): String {
        return when (scoreModule) {
            1 -> "vibrato"
            2 -> "vocal_range"
            3 -> "rhythm"
            else -> "ai_comment"
        }
    }

    /**
     * A module of -1 leaves out "position". "mode" is always set, and "is_normal_first" appears
     * only in normal mode.
     */
    private fun getScoreBntShowExtra(scoreModule: Int): HashMap<String, String> {
        val tempExtra = hashMapOf<String, String>()
        if (scoreModule != -1)
            tempExtra["position"] = getPositionLogLabel(scoreModule)

        if (viewModel.isChallengeMode) {
            tempExtra["mode"] = "sing_challenge_tower"
        } else {
            tempExtra["mode"] = "normal"
            tempExtra["is_normal_first"] = if (viewModel.isFromSing) "1" else "0"
        }
        return tempExtra
    }

    private fun getModuleShowExtra(scoreModule: Int): HashMap<String, String> {
        val tempExtra = hashMapOf<String, String>()
        if (scoreModule != -1)
            tempExtra["module_name"] = getModuleName(scoreModule)

        // Records whether the AI score view is shown at the moment this map is built.
        tempExtra["is_unlocked"] = if (isShowAiScoreView()) "1" else "0"

        if (viewModel.isChallengeMode) {
            tempExtra["mode"] = "sing_challenge_tower"
        } else {
            tempExtra["mode"] = "normal"
            tempExtra["is_normal_first"] = if (viewModel.isFromSing) "1" else "0"
        }
        return tempExtra
    }

    /**
     * Maps guideState to a popup name for logging; any value outside 1, 2, 4 and 5 gives the
     * generic challenge-result name.
     */
    private fun getPopName(): String = when (guideState) {
        4 -> {
            "rise_success"
        }
        5 -> {
            "skip_success"
        }
        1 -> {
            "challenge_success"
        }
        2 -> {
            "challenge_fail"
        }
        else -> {
            "sing_challenge_result"
        }
    }


    /**
     * Empty outside challenge mode. A null song gives the string "null" for level and song_id,
     * because toString is called on a nullable.
     */
    private fun getChallengeLogMap(): HashMap<String, String> {
        val extra = hashMapOf<String, String>()
        if (viewModel.isChallengeMode) {
            extra["level"] = viewModel.song?.challengeLevel.toString()
            extra["song_id"] = viewModel.song?.id.toString()
            try {
                // The song's extra log JSON is parsed as a flat string map and merged after level
                // and song_id, so its keys overwrite those two if they repeat.
                viewModel.song?.challengeExtraLog?.let { logStr ->
                    val jsonObject: HashMap<String, String> = GsonUtils.instance.fromJson(
                        logStr,
                        object : TypeToken<HashMap<String, String>>() {}.type
                    )
                    jsonObject.forEach {
                        extra[it.key] = it.value
                    }
                }
            } catch (e: Exception) {
                Timber.d(e)
            }
        }
        return extra

    }

    /**
     * Does nothing unless the AI score engine applies. Reuses one IntArray for every view and
     * keeps only location[1], the Y coordinate in the window.
     */
    private fun getViewLocationInWindow() {
        if (!isAiScoreEngin()) return
        val location = IntArray(2) { 0 }
        mViewBinding.singResultCommentUnlock.getLocationInWindow(location)
        aiCommentUnlockBtnY = location[1]
        mViewBinding.singResultVibratoUnlock.getLocationInWindow(location)
        vibratoUnlockBtnY = location[1]
        mViewBinding.singResultVocalRangeUnlock.getLocationInWindow(location)
        vocalRangeUnlockBtnY = location[1]
        mViewBinding.singResultRhythmUnlock.getLocationInWindow(location)
        rhythmUnlockBtnY = location[1]

        mViewBinding.singResultCommentTry.getLocationInWindow(location)
        aiCommentTryBtnY = location[1]
        mViewBinding.singResultVibratoTry.getLocationInWindow(location)
        vibratoTryBtnY = location[1]
        mViewBinding.singResultVocalRangeTry.getLocationInWindow(location)
        vocalRangeTryBtnY = location[1]
        mViewBinding.singResultRhythmTry.getLocationInWindow(location)
        rhythmTryBtnY = location[1]


        mViewBinding.singResultVibratoCl.getLocationInWindow(location)
        vibratoModuleY = location[1]
        mViewBinding.singResultVocalRangeCl.getLocationInWindow(location)
        vocalRangeModuleY = location[1]
        mViewBinding.singResultRhythmCl.getLocationInWindow(location)
        rhythmTryModuleY = location[1]
        // Prints every captured Y with the status bar, screen and scroll view heights, so the
        // positions can be checked against the visible area.
        DebugLog.logDebug(
            Timber.tag(TAG), "scrollY -- " +
                    "\nStatusBarHeight: ${KaraImmersionManager.getStatusBarHeightSafe(this)}" +
                    "\nscreenHeight: ${AppResourceCache.heightPixels}" +
                    "\nscrollViewHeight: ${mViewBinding.singScoreScrollView.height}" +
                    "\naiCommentUnlockBtnY: ${aiCommentUnlockBtnY} " +
                    " \nvibratoUnlockBtnY: ${vibratoUnlockBtnY}" +
                    "\nvocalRangeUnlockBtnY:${vocalRangeUnlockBtnY} " +
                    " \nrhythmUnlockBtnY:${rhythmUnlockBtnY} " +
                    " \naiCommentTryBtnY:${aiCommentTryBtnY}" +
                    " \nvibratoTryBtnY:${vibratoTryBtnY} " +
                    "  \nvocalRangeTryBtnY: ${vocalRangeTryBtnY} " +
                    " \nrhythmTryBtnY: ${rhythmTryBtnY}" +
                    " \nvibratoModuleY: ${vibratoModuleY} " +
                    "  \nvocalRangeModuleY: ${vocalRangeModuleY} " +
                    " \nrhythmTryModuleY: ${rhythmTryModuleY}"
        )

    }

    /**
     * Sets up every animation used by the animated reveal. The three translate animations start
     * each block one long-screen-side below its place and slide it up to 0 over 19 frames (304
     * ms).
     */
    private fun initAnimation() {
        // The 8000 ms endless reversing background scale is set up only when the result is not a
        // video.
        if (!viewModel.isVideo) {
            backgroundScaleAnimation.also {
                it.duration = 8000
                it.repeatMode = Animation.REVERSE
                it.repeatCount = Animation.INFINITE
            }
        }
        scoreEaseInTranslateAnimation =
            TranslateAnimation(
                0f,
                0f,
                fixSHeight().toFloat(),
                0f
            ).apply {
                interpolator = CustomEaseInInterpolator(true)
            }.also {
                it.duration = ONE_FRAME_DURATION * 19
                // A hardware layer is kept only while the slide runs and is dropped on end, so the
                // view does not keep an offscreen buffer afterwards.
                it.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                        mViewBinding.singResultScoreContainer.setLayerType(
                            LAYER_TYPE_HARDWARE,
                            null
                        )
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        mViewBinding.singResultScoreContainer.setLayerType(LAYER_TYPE_NONE, null)
                    }

                    override fun onAnimationRepeat(animation: Animation) {
                    }
                })
            }

        dimensionEaseInTranslateAnimation =
            TranslateAnimation(
                0f,
                0f,
                fixSHeight().toFloat(),
                0f
            ).apply {
                interpolator = CustomEaseInInterpolator(true)
            }.also {
                it.duration = ONE_FRAME_DURATION * 19
                it.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                        mViewBinding.singResultDimension.setLayerType(LAYER_TYPE_HARDWARE, null)
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        mViewBinding.singResultDimension.setLayerType(LAYER_TYPE_NONE, null)
                    }

                    override fun onAnimationRepeat(animation: Animation) {

                    }
                })
            }
        skillEaseInTranslateAnimation =
            TranslateAnimation(
                0f,
                0f,
                fixSHeight().toFloat(),
                0f
            ).apply {
                interpolator = CustomEaseInInterpolator(true)
            }.also {
                it.duration = ONE_FRAME_DURATION * 19
                it.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                        mViewBinding.singResultSkillContainer.setLayerType(LAYER_TYPE_HARDWARE, null)
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        mViewBinding.singResultSkillContainer.setLayerType(LAYER_TYPE_NONE, null)
                    }

                    override fun onAnimationRepeat(animation: Animation) {
                    }

                })
            }
        // The zoom-in lasts 4 frames (64 ms), and fillAfter keeps the enlarged state. The hardware
        // layers it turns on for score and ranking are turned off only when scoreZoomOut ends.
        scoreZoomInScaleAnimation.also {
            it.duration = ONE_FRAME_DURATION * 4
            it.fillAfter = true
            it.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    mViewBinding.singResultScore.setLayerType(LAYER_TYPE_HARDWARE, null)
                    mViewBinding.singResultRanking.setLayerType(LAYER_TYPE_HARDWARE, null)

                }

                override fun onAnimationEnd(animation: Animation) {
                }

                override fun onAnimationRepeat(animation: Animation) {
                }

            })
        }

        // Lasts 21 frames (336 ms) with a quadratic-style ease-in. With fillAfter false the view
        // goes back to its own scale when it ends.
        scoreZoomOutScaleAnimation.also {
            it.interpolator = EaseInTimeInterpolator(2)
            it.duration = ONE_FRAME_DURATION * 21
            it.fillAfter = false
            it.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    mViewBinding.singResultScore.setLayerType(LAYER_TYPE_NONE, null)
                    mViewBinding.singResultRanking.setLayerType(LAYER_TYPE_NONE, null)
                }

                override fun onAnimationRepeat(animation: Animation) {

                }

            })
        }
        // Lasts 17 frames (272 ms). The level view stays hidden until this animation starts.
        levelZoomOutScaleAnimation.also {
            it.interpolator = EaseInTimeInterpolator(3)
            it.duration = ONE_FRAME_DURATION * 17
            it.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    mViewBinding.singResultLevel.visibility = VISIBLE
                    mViewBinding.singResultLevel.setLayerType(LAYER_TYPE_HARDWARE, null)
                }

                override fun onAnimationEnd(animation: Animation) {
                    // start sequence frame animation
                    if (currentAchievement < ACHIEVEMENT_A && !viewModel.isFromBtn) {
                        startSequenceFrame()
                    }
                    mViewBinding.singResultLevel.setLayerType(LAYER_TYPE_NONE, null)
                }

                override fun onAnimationRepeat(animation: Animation) {
                }

            })
        }

    }


}
