package com.telmezo.android.renvolix.section.sing

import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.telmezo.android.mini_anko.DpUtils
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.databinding.FragmentSingScoreBinding
import com.telmezo.android.renvolix.databinding.LayoutRecordChallengeDefaultBinding
import com.telmezo.android.renvolix.databinding.LayoutRecordChallengeResultBinding
import com.telmezo.android.renvolix.databinding.LayoutRecordChallengeRevivalBinding
import com.telmezo.android.renvolix.databinding.LayoutRecordChallengeSkipBinding
import com.telmezo.android.renvolix.databinding.LayoutScoreChallengePublishBinding
import com.telmezo.android.renvolix.databinding.LayoutScoreChallengeTitleBarBinding
import com.telmezo.android.renvolix.databinding.LayoutSingScorePublishLayoutBottomBinding
import com.telmezo.android.renvolix.databinding.ViewStubSingScorePlayerBinding
import com.telmezo.android.renvolix.media.player.exo.ExoAudioPlayer
import com.telmezo.android.renvolix.section.save.SingSaveWidget
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.KaraImmersionManager
import com.telmezo.basic.image.FrameAnimPlus
import io.reactivex.disposables.Disposable
import logging.Logger2

class SingScoreActivity : KaraActivity<FragmentSingScoreBinding>(), View.OnClickListener {

    companion object {
        const val REFER_SCORE = "sing_score"
        const val REQUEST_CODE = 551
        const val VISIT_SOURCE_DEBUG = 3
        const val VISIT_SOURCE_LOCAL = 2
        const val VISIT_SOURCE_PREVIEW = 0
        const val VISIT_SOURCE_PREVIEW_LOCAL = 5
        const val VISIT_SOURCE_SING = 1
        const val ONE_FRAME_DURATION = 40L
        const val SCORE_MODULE_AI_COMMENT = 0
        const val SCORE_MODULE_DEFAULT = -1
        const val SCORE_MODULE_RHYTHM = 3
        const val SCORE_MODULE_VIBRATO = 1
        const val SCORE_MODULE_VOCAL_RANGE = 2

        // 挑战场景展示
        internal const val CHALLENGE_GUIDE_SUCCEED = 0x01
        internal const val CHALLENGE_GUIDE_FAILED = 0x02
        internal const val CHALLENGE_GUIDE_DEFAULT = 0x03
        internal const val CHALLENGE_GUIDE_REVIVAL = 0x04
        internal const val CHALLENGE_GUIDE_SKIP = 0x05

    }

    private var mViewStubSingScoreBinding: LayoutSingScorePublishLayoutBottomBinding? = null
    private var mViewStubDefaultBinding: LayoutRecordChallengeDefaultBinding? = null
    private var mViewStubResultBinding: LayoutRecordChallengeResultBinding? = null
    private var mViewStubRevivalBinding: LayoutRecordChallengeRevivalBinding? = null
    private var mViewStubSkipBinding: LayoutRecordChallengeSkipBinding? = null
    private var mViewStubChallengePublishBinding: LayoutScoreChallengePublishBinding? = null
    private var mViewStubChallengeTitleBinding: LayoutScoreChallengeTitleBarBinding? = null

    private var mVipPlayerBinding: ViewStubSingScorePlayerBinding? = null

    /**
     * Begins in the default guide state until a challenge outcome sets another.
     */
    private var guideState = CHALLENGE_GUIDE_DEFAULT
    private val viewModel: SingScoreViewModel by viewModels()

    private var singSaveWidget : SingSaveWidget? = null
    private var isFirstResume = true
    private var rhythmTryBtnY = 0
    private var vibratoTryBtnY = 0
    private var vocalRangeTryBtnY = 0
    private var aiCommentTryBtnY = 0
    private var rhythmUnlockBtnY = 0
    private var rhythmTryModuleY = 0
    private var vibratoUnlockBtnY = 0
    private var vibratoModuleY = 0
    private var vocalRangeUnlockBtnY = 0
    private var vocalRangeModuleY = 0
    private var aiCommentUnlockBtnY = 0
    private var isScrolling = false
    private var lastScrollY = 0
    private var startScrollY = 0

    private var exoPlayer: ExoAudioPlayer? = null

    private var highScoreRandomTextScaleXObjectAnimator: ObjectAnimator? = null
    private var highScoreRandomTextScaleYObjectAnimator: ObjectAnimator? = null

    private var currentFrame = 0
    private var currentGlissando = 0
    private var currentMordent = 0
    private var currentVibrato = 0
    private var dimensionEaseInTranslateAnimation: TranslateAnimation? = null
    private var scoreEaseInTranslateAnimation: TranslateAnimation? = null
    private var skillEaseInTranslateAnimation: TranslateAnimation? = null
    private var enterTime = 0L
    private var hasSequencePlay = false
    private var isFinishByAutoClose = false
    private var score = 0f
    private var scorePercent = 0f
    private var skillCompleteLevel = 0
    private var uploadDisposable: Disposable? = null

    private val eventLogExtra = HashMap<String, String>()

    /**
     * A lower number means a higher rank, from SSS (1) down to D (7).
     */
    private val ACHIEVEMENT_SSS = 1
    private val ACHIEVEMENT_SS = 2
    private val ACHIEVEMENT_S = 3
    private val ACHIEVEMENT_A = 4
    private val ACHIEVEMENT_B = 5
    private val ACHIEVEMENT_C = 6
    private val ACHIEVEMENT_D = 7
    /**
     * Starts at 7, the lowest rank (ACHIEVEMENT_D).
     */
    private var currentAchievement = 7

    /**
     * The background grows to 1.4 times its size about its own centre.
     */
    private val backgroundScaleAnimation = ScaleAnimation(
            1.0f, 1.4f, 1.0f, 1.4f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
    )
    /**
     * The pivot is at the left edge and vertical centre, so the score grows to the right. The
     * zoom-out below uses the same pivot and reverses it exactly, from 1.52 back to 1.0.
     */
    private val scoreZoomInScaleAnimation = ScaleAnimation(
            1.0f, 1.52f, 1.0f, 1.52f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f
    )
    private val scoreZoomOutScaleAnimation = ScaleAnimation(
            1.52f, 1.0f, 1.52f, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f
    )
    /**
     * The level shrinks from three times size to normal, about its centre.
     */
    private val levelZoomOutScaleAnimation = ScaleAnimation(
            3.0f, 1.0f, 3.0f, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
    )

    private val levelParticleFrameAnimPlus = FrameAnimPlus()
    private val levelPlatingFrameAnimPlus = FrameAnimPlus()
    private val levelLightFrameAnimPlus = FrameAnimPlus()

    /**
     * Inside the class this instance property shadows the companion constant of the same name.
     * Keep both at 40ms, which is 25 frames per second.
     */
    private val ONE_FRAME_DURATION = 40L
    private val handler = Handler(Looper.getMainLooper())
    private var frameCountMax = 34

    private fun addSongLog(){
        viewModel.getSong()?.let {
            val extra = HashMap<String,String>()
            extra["pitch"] = it.pitchScore.toString()
            extra["smooth"] = it.smoothScore.toString()
            extra["stability"] = it.stabilityScore.toString()
            extra["modulation"] = it.modulationScore.toString()
            extra["rhythm"] = it.rhythmScore.toString()
            extra["vibrato"] = it.vibrato.toString()
            extra["mordent"] = it.mordent.toString()
            extra["glissando"] = it.glissando.toString()
            extra["vibratoTotal"] = it.vibratoTotal.toString()
            extra["mordentTotal"] = it.mordentTotal.toString()
            extra["glissandoTotal"] = it.glissandoTotal.toString()
            extra["skillScoreRate"] = it.skillScoreRate.toString()
            extra["perfect"] = it.perfect.toString()
            extra["great"] = it.great.toString()
            extra["good"] = it.good.toString()
            extra["cool"] = it.cool.toString()
            extra["score"] = it.score.toString()
            extra["cumulateScoreRate"] = it.cumulateScoreRate.toString()
            // Nothing is recorded when getSong() returns null. Every score field is sent as a
            // string under the song id.
            AppLog.recordEvent("app_buginfo", "challenge_song_info", "${it.id}", extra)
        }
    }

    private var refer: String = ""

    private fun addOnScrollChangeListener() {
        mViewBinding.singScoreScrollView.setOnScrollChangeListener { _: NestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (!isScrolling) {
                isScrolling = true
                startScrollY = scrollY

                DebugLog.log(
                        Logger2.tag(TAG),
                        "scroll state scrolling"
                )
                stopAutoClose()
            }
            addScoreViewShowLog(scrollY)
            lastScrollY = scrollY
            // Removing the pending runnable before re-posting keeps a single callback queued. It
            // then fires only once scrolling has been quiet for 100ms. Without the removal, every
            // scroll event would run it.
            handler.removeCallbacks(scrollStateRunnable)
            handler.postDelayed(scrollStateRunnable, 100L)
        }
    }

    /**
     * Each array has four slots, covering module ids 0 to 3. SCORE_MODULE_DEFAULT (-1) falls
     * outside these bounds.
     */
    private val unlockBtnShowLogRecord = BooleanArray(4) { false }
    private val tryBtnShowLogRecord = BooleanArray(4) { false }
    private val moduleShowLogRecord = BooleanArray(4) { false }

    // Logs the buttons and modules whose position has scrolled above the bottom publish bar.
    private fun addScoreViewShowLog(scrollY: Int) {

        // Visibility logging applies only to the AI score engine; otherwise it returns without
        // doing anything.
        if (!isAiScoreEngin()) return

        // Bottom edge of the area left visible above the publish bar, in scroll content
        // coordinates. With a scroll view 1800px tall, a 60px status bar, a 200px bar and scrollY
        // 300, it is 1800 + 60 - 200 + 300 = 1960. Before the bar is inflated its height counts as
        // 0.
        var topViewVisibleY =
                mViewBinding.singScoreScrollView.height + KaraImmersionManager.getStatusBarHeightSafe(
                        this
                ) - (mViewStubSingScoreBinding?.root?.height?:0) + scrollY

        if(aiCommentUnlockBtnY < topViewVisibleY && isAiCommentValid()){
            unlockBtnShowLog(SCORE_MODULE_AI_COMMENT)
        }

        if(vibratoUnlockBtnY < topViewVisibleY && isVibratoValid()){
            unlockBtnShowLog(SCORE_MODULE_VIBRATO)
        }

        if(vocalRangeUnlockBtnY < topViewVisibleY && isVocalRangeValid()){
            unlockBtnShowLog(SCORE_MODULE_VOCAL_RANGE)
        }

        if(rhythmUnlockBtnY < topViewVisibleY && isRhythmValid()){
            unlockBtnShowLog(SCORE_MODULE_RHYTHM)
        }

        if(aiCommentTryBtnY < topViewVisibleY && isAiCommentValid()){
            tryBtnShowLog(SCORE_MODULE_AI_COMMENT)
        }

        if(vibratoTryBtnY < topViewVisibleY && isVibratoValid()){
            tryBtnShowLog(SCORE_MODULE_VIBRATO)
        }

        if(vocalRangeTryBtnY < topViewVisibleY && isVocalRangeValid()){
            tryBtnShowLog(SCORE_MODULE_VOCAL_RANGE)
        }

        if(rhythmTryBtnY < topViewVisibleY && isRhythmValid()){
            tryBtnShowLog(SCORE_MODULE_RHYTHM)
        }

        // A module counts only when its bottom edge (top Y plus height) has passed the visible
        // limit, so it must be fully shown. The buttons above count as soon as their top Y passes.
        if((vibratoModuleY+ mViewBinding.singResultVibratoCl.height) < topViewVisibleY && isVibratoValid()){
            scoreModuleLog(SCORE_MODULE_VIBRATO)
        }

        if((vocalRangeModuleY + mViewBinding.singResultVocalRangeCl.height) < topViewVisibleY && isVocalRangeValid()){
            scoreModuleLog(SCORE_MODULE_VOCAL_RANGE)
        }

        if((rhythmTryModuleY + mViewBinding.singResultRhythmCl.height) < topViewVisibleY && isRhythmValid()){
            scoreModuleLog(SCORE_MODULE_RHYTHM)
        }

    }

    private val scoreAnimationRunnable = Runnable {
        onScoreAnimationRunnable()
    }

    private val autoCloseRunnable  = Runnable {
        onAutoCloseRunnable()
    }

    /**
     * 5000ms.
     */
    private var autoCloseDelayTime = 5 * 1000L

    private val scrollStateRunnable = Runnable {
        onScrollStateRunnable()
    }

    private fun applyScreen() {
        val screenW = DpUtils.px2dip(this, fixSHeight())
        val shareAndSaveLayoutParams: ViewGroup.LayoutParams =
                mViewBinding.scoreResultRoot.layoutParams
        // The root is made 102dp taller than fixSHeight(). At density 3 that adds 306px, so a
        // 2000px value gives 2306px.
        shareAndSaveLayoutParams.height = fixSHeight() + DpUtils.dip(this, 102)
        updateScoreGuideLine(skillCompleteLevel > 1)
        // Larger screens (over 600dp tall) get bigger top margins.
        if (screenW > 600F) {
            (mViewBinding.singResultClose.layoutParams as? ConstraintLayout.LayoutParams)?.setMargins(
                0, DisplayUtils.dpIntToPxWithContext(
                    App.getContext(),
                    40
                ).toInt(), 0, 0
            )
            (mViewBinding.singResultScoreContainer.layoutParams as? ConstraintLayout.LayoutParams)?.setMargins(
                0, DisplayUtils.dpIntToPxWithContext(App.getContext(), 36).toInt(), 0, 0
            )
            // New users get a 30dp dimension margin on every screen size. Returning users get 14dp
            // only on large screens and keep the layout's own margin otherwise.
            if (!AccountManager.isNewUser()) {
                (mViewBinding.singResultDimension.layoutParams as? ConstraintLayout.LayoutParams)?.setMargins(
                    0, DisplayUtils.dpIntToPxWithContext(App.getContext(), 14).toInt(), 0, 0
                )
            } else {
                (mViewBinding.singResultDimension.layoutParams as? ConstraintLayout.LayoutParams)?.setMargins(
                    0, DisplayUtils.dpIntToPxWithContext(App.getContext(), 30).toInt(), 0, 0
                )
            }
            (mViewBinding.singResultSkillContainer.layoutParams as? ConstraintLayout.LayoutParams)?.setMargins(
                0, DisplayUtils.dpIntToPxWithContext(App.getContext(), 20).toInt(), 0, 0
            )
        } else {
            if (AccountManager.isNewUser()) {
                (mViewBinding.singResultDimension.layoutParams as? ConstraintLayout.LayoutParams)?.setMargins(
                    0, DisplayUtils.dpIntToPxWithContext(App.getContext(), 30).toInt(), 0, 0
                )
            }
        }

        // The three skill backgrounds share one width taken from fixSWidth(). For 1080px this is
        // 316.8, which truncates to 316px.
        val skillBgWidth = (0.29333332f * fixSWidth()).toInt()

        mViewBinding.singResultSkillBg0.layoutParams.width = skillBgWidth
        mViewBinding.singResultSkillBg1.layoutParams.width = skillBgWidth
        mViewBinding.singResultSkillBg2.layoutParams.width = skillBgWidth
    }

}
