/*
 * Presents a singer's score after a recording. It reads the song and score state from the
 * launching intent and lays the page out once the window first gains focus. It then either writes
 * every value at once or plays a timed sequence: slide-ins, a score roll, skill bars, a tier badge
 * and frame animations. One main-thread handler drives that sequence with uptime-based postAtTime
 * steps, and also runs the score count-up, the scroll-idle check and the auto-close timer;
 * onDestroy clears all of them together. The view model holds the song, the score state, the sound
 * players and the publish progress, and observed LiveData plus a collected flow feed back into
 * rendering, the challenge screens and publishing. Scroll offsets and captured button positions
 * drive one-time exposure analytics, and challenge mode swaps in stub-inflated bottom and title
 * bars.
 */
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
import android.app.Activity
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.section.ad.AdManager
import com.telmezo.android.renvolix.utils.setVisible
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import android.os.Bundle
import android.view.KeyEvent
import com.telmezo.android.renvolix.common.dialog.KaraTipDialog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.ScoreState
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.section.debug.DebugActivity
import app.event.LoginEvent
import app.eventbus.EventBusHelper
import app.executor.ServiceExecutors
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.lifecycle.Observer
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.data.bean.ImageInfo
import com.telmezo.android.renvolix.section.billing.GoldenCoinActivity
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.singnew.preview.startReEdit
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import app.event.SingSaveEvent
import io.reactivex.Observable
import schedulers.IoScheduler
import android.os.SystemClock
import android.view.View.LAYER_TYPE_HARDWARE
import android.view.View.LAYER_TYPE_NONE
import android.view.View.VISIBLE
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.widget.animation.CustomEaseInInterpolator
import com.telmezo.android.renvolix.widget.animation.EaseInTimeInterpolator
import timber.log.Timber
import android.graphics.Typeface
import android.view.ViewStub
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.common.log.EventTracker
import com.telmezo.android.renvolix.section.billing.BillingActivity
import com.telmezo.android.renvolix.utils.TypefaceManager
import com.telmezo.android.renvolix.utils.launchTask
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import app.event.ChallengeEvent
import android.graphics.Paint
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.section.singnew.SingActivity
import com.telmezo.android.renvolix.section.singnew.SingLogger
import com.telmezo.android.renvolix.section.singnew.SingMainFragment
import com.telmezo.android.renvolix.section.singnew.preview.SingPreviewActivity
import com.telmezo.android.renvolix.utils.setInvisible
import kotlinx.coroutines.Dispatchers
import android.animation.ValueAnimator
import android.view.ViewConfiguration
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.renvolix.common.log.printLog
import com.telmezo.android.renvolix.section.song.challenge.SongChallengeUtil
import java.util.HashMap
import kotlin.math.abs
import android.view.Gravity
import com.telmezo.android.renvolix.common.dialog.KaraConfirmDialog
import com.telmezo.android.renvolix.utils.setVisibleWithAlpha
import app.event.ChallengeStateEvent
import image.loadStaticImageWithDefaults
import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import com.google.android.exoplayer2.Player
import com.lxj.xpopup.XPopup
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.common.upload.UploadManager
import com.telmezo.android.renvolix.section.song.challenge.SongScoreChallengeSucceedGuideView
import com.telmezo.android.renvolix.utils.DensityUtils2
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.widget.ShadowLineTextView
import kotlinx.coroutines.withContext
import java.io.File
import com.telmezo.android.renvolix.utils.disableHardwareLayer
import com.telmezo.android.renvolix.utils.enableHardwareLayer
import com.telmezo.android.renvolix.utils.visible
import com.lxj.xpopup.enums.PopupAnimation

/**
 * Shows the sing score result, with level animations chosen by the achievement tier and timed
 * skill-bar and member-guide steps.
 */
// Builds and shows the challenge result screens (failed, revival, skip and succeeded) and wires up their buttons.
/**
 * @Desc: 评分view管理
 */
class SingScoreActivity : KaraActivity<FragmentSingScoreBinding>(), View.OnClickListener {

    /**
     * Holds the launch helpers and the shared constants. The SCORE_MODULE_* values double as
     * indexes into the three four-slot exposure-log arrays. The CHALLENGE_GUIDE_* values are the
     * same integers that guideState, getPopName and showChallengeSucceedGuide switch on.
     */
    companion object {

        // The publish stub's inflate callback and the off-main-thread teardown, in the static
        // form that onCreate and onDestroy call with the activity.
        private fun onPublishStubInflated(activity: SingScoreActivity, stub: ViewStub, view: View) {
            activity.onSingScoreStubInflated(stub, view)
        }

        private fun onDestroyWorker(activity: SingScoreActivity) {
            activity.releasePlayerOnDestroy()
        }
        const val REFER_SCORE = "sing_score"
        const val REQUEST_CODE = 551
        /**
         * Of these visit sources, isFromSequenceSing treats only VISIT_SOURCE_SING (1) and
         * VISIT_SOURCE_PREVIEW (0) as sequence sings.
         */
        const val VISIT_SOURCE_DEBUG = 3
        const val VISIT_SOURCE_LOCAL = 2
        const val VISIT_SOURCE_PREVIEW = 0
        const val VISIT_SOURCE_PREVIEW_LOCAL = 5
        const val VISIT_SOURCE_SING = 1
        const val ONE_FRAME_DURATION = 40L
        /**
         * Module ids 0 to 3 index unlockBtnShowLogRecord, tryBtnShowLogRecord and
         * moduleShowLogRecord. SCORE_MODULE_DEFAULT (-1) is the value the log helpers treat as no
         * module: they skip the once-only check and leave out the position or module_name key.
         */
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

        /**
         * Private module ids used by onClick; they carry the same values as the SCORE_MODULE_*
         * constants, so getPositionLogLabel and getModuleName map them alike.
         */
        private const val singResultCommentModule = 0

        private const val singResultVibratoModule = 1

        private const val singResultVocalRangeModule = 2

        private const val singResultRhythmModule = 3
    

        /**
         * Packs the song and score state as parcelable extras and starts the screen for a result.
         * ENTRA_FROM_BTN later decides between the static and the animated result, and whether
         * auto-close is armed.
         */
        fun launchVideo(ac: Activity, song: Song, state: ScoreState, isFromBtn: Boolean, visitSource: Int, isVideo: Boolean = false) {
            val intent = Intent(ac, SingScoreActivity::class.java)
            intent.putExtra("SONG", song)
            intent.putExtra("SCORE_STATE", state)
            intent.putExtra("ENTRA_FROM_BTN", isFromBtn)
            intent.putExtra("visit_source", visitSource)
            intent.putExtra("video", isVideo)
            ac.startActivityForResult(intent, 551)
        }

        /** launchVideo for an audio recording (video extra false). */
        fun launchAudio(ac: Activity, song: Song, state: ScoreState, isFromBtn: Boolean, visitSource: Int) {
            launchVideo(ac, song, state, isFromBtn, visitSource, false)
        }

        /**
         * Writes the same extras as launchVideo plus feedback and REFER, but no video extra, so
         * onCreate falls back to false for it. The refer value is later passed to the reward-ad
         * call.
         */
        fun launchWithFeedback(ac: Activity, song: Song, state: ScoreState, isFromBtn: Boolean, visitSource: Int, feedback: Boolean, refer: String) {
            val intent = Intent(ac, SingScoreActivity::class.java)
            intent.putExtra("SONG", song)
            intent.putExtra("SCORE_STATE", state)
            intent.putExtra("ENTRA_FROM_BTN", isFromBtn)
            intent.putExtra("visit_source", visitSource)
            intent.putExtra("feedback", feedback)
            intent.putExtra("REFER", refer)
            ac.startActivityForResult(intent, 551)
        }
    
    }

    /**
     * Bindings for layouts inflated from ViewStubs on demand. Each stays null until its stub is
     * inflated, which is why every use goes through safe calls.
     */
    private var mViewStubSingScoreBinding: LayoutSingScorePublishLayoutBottomBinding? = null
    private var mViewStubDefaultBinding: LayoutRecordChallengeDefaultBinding? = null
    private var mViewStubResultBinding: LayoutRecordChallengeResultBinding? = null
    private var mViewStubRevivalBinding: LayoutRecordChallengeRevivalBinding? = null
    private var mViewStubSkipBinding: LayoutRecordChallengeSkipBinding? = null
    private var mViewStubChallengePublishBinding: LayoutScoreChallengePublishBinding? = null
    private var mViewStubChallengeTitleBinding: LayoutScoreChallengeTitleBarBinding? = null

    /**
     * Binding for the VIP background player stub, created by startBg on first use and detached
     * from the player in onDestroy.
     */
    private var mVipPlayerBinding: ViewStubSingScorePlayerBinding? = null

    /**
     * Which challenge screen is showing: 1 succeed, 2 failed, 3 default, 4 revival, 5 skip. The
     * show* methods set it, and getPopName turns it into the popup name for click logs.
     */
    private var guideState = CHALLENGE_GUIDE_DEFAULT
    internal val viewModel: SingScoreViewModel by viewModels()

    private var singSaveWidget : SingSaveWidget? = null
    /**
     * onResume uses this to pick the longer first auto-close delay exactly once.
     */
    private var isFirstResume = true
    /**
     * Window Y positions of the try and unlock buttons and of the AI module containers.
     * getViewLocationInWindow captures them and addScoreViewShowLog compares them against the
     * visible bottom edge; all stay 0 until captured.
     */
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
    /**
     * Scroll-session state: isScrolling marks a session in progress, startScrollY is where it
     * began, and lastScrollY is the latest offset, which scrollStateRunnable compares to decide
     * the scroll has settled.
     */
    private var isScrolling = false
    private var lastScrollY = 0
    private var startScrollY = 0

    private var exoPlayer: ExoAudioPlayer? = null

    private var highScoreRandomTextScaleXObjectAnimator: ObjectAnimator? = null
    private var highScoreRandomTextScaleYObjectAnimator: ObjectAnimator? = null

    /**
     * Frame counter for the score count-up, reset to 0 by startScoreValueAni and advanced up to
     * frameCountMax by scoreAnimationRunnable.
     */
    private var currentFrame = 0
    /**
     * Skill completion percentages from setSkillCount, integers from 0 to 100, which feed the
     * three skill progress bars in both result paths.
     */
    private var currentGlissando = 0
    private var currentMordent = 0
    private var currentVibrato = 0
    /**
     * Slide-in animations built in initAnimation; they stay null on the static path, which never
     * starts them.
     */
    private var dimensionEaseInTranslateAnimation: TranslateAnimation? = null
    private var scoreEaseInTranslateAnimation: TranslateAnimation? = null
    private var skillEaseInTranslateAnimation: TranslateAnimation? = null
    /**
     * Creation time in wall-clock millis, used by finish for the stay_duration log.
     */
    private var enterTime = 0L
    /**
     * Set once the particle and light loops have started, so a later startSequenceFrame run
     * restarts only the plating.
     */
    private var hasSequencePlay = false
    /**
     * Marks a close triggered by the auto-close timer, reported as is_auto in the page_quit log.
     */
    private var isFinishByAutoClose = false
    /**
     * score is the raw song score, shown with three decimals. scorePercent, taken from
     * cumulateScoreRate, picks the tier, the first auto-close delay and the guide timing.
     * skillCompleteLevel picks the medal.
     */
    private var score = 0f
    private var scorePercent = 0f
    private var skillCompleteLevel = 0
    /**
     * Cover upload subscription, disposed in onDestroy.
     */
    private var uploadDisposable: Disposable? = null

    /**
     * Shared log extras, rebuilt by initEventLogExtra with site_type. Many events send this map as
     * it is; applyVisitSourceUI copies it before adding keys, so the shared map itself is not
     * changed.
     */
    private val eventLogExtra = HashMap<String, String>()

    /**
     * Tier ranks where a smaller number is a better tier; the test currentAchievement <
     * ACHIEVEMENT_A is how the code selects S, SS and SSS for the frame animations.
     */
    private val ACHIEVEMENT_SSS = 1
    private val ACHIEVEMENT_SS = 2
    private val ACHIEVEMENT_S = 3
    private val ACHIEVEMENT_A = 4
    private val ACHIEVEMENT_B = 5
    private val ACHIEVEMENT_C = 6
    private val ACHIEVEMENT_D = 7
    /**
     * Starts at 7, the D tier, until setScoreRankImage sets the real tier.
     */
    private var currentAchievement = 7

    /**
     * Background pulse from 1x to 1.4x around the center; initAnimation makes it an 8 s endless
     * reversing loop only for audio recordings.
     */
    private val backgroundScaleAnimation = ScaleAnimation(
            1.0f, 1.4f, 1.0f, 1.4f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
    )
    /**
     * Score and rank pop: zoom in to 1.52x pivoting on the left edge at mid height, then zoom back
     * out from 1.52x. startScoreAni starts both on the score and ranking views.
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
     * Tier badge drops in from 3x to normal size about its center; its end callback starts the
     * tier frame animations.
     */
    private val levelZoomOutScaleAnimation = ScaleAnimation(
            3.0f, 1.0f, 3.0f, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
    )

    /**
     * Particles and light loop until stopped. The plating loop is restarted by hand from its end
     * callback.
     */
    // Declared before the frame animations below, which take it in their constructors.
    private val handler = Handler(Looper.getMainLooper())

    private val levelParticleFrameAnimPlus = FrameAnimPlus(handler).also {
        it.isRepeat = true
    }
    private val levelPlatingFrameAnimPlus = FrameAnimPlus()
    private val levelLightFrameAnimPlus = FrameAnimPlus(handler).also {
        it.isRepeat = true
    }

    private val ONE_FRAME_DURATION = 40L
    /**
     * Number of count-up steps: 34 steps of 40 ms make the score roll last about 1.36 s before the
     * exact final value is written.
     */
    private var frameCountMax = 34

    /**
     * Logs every scoring figure of the song in one event keyed by song id, and nothing while the
     * song is null. initViews calls it after setSkillCount, so the logged skillScoreRate is the
     * value just computed there.
     */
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
            AppLog.recordEvent("app_buginfo", "challenge_song_info", "${it.id}", extra)
        }
    }

    private var refer: String = ""

    /**
     * Turns raw scroll callbacks into sessions. The first callback starts a session and stops
     * auto-close. Every callback re-runs the exposure check and pushes the idle check 100 ms
     * further, so scrollStateRunnable only runs once callbacks pause.
     */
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
            // Removing before re-posting keeps a single idle check pending. For example, callbacks
            // every 16 ms keep cancelling it until the finger stops.
            handler.removeCallbacks(scrollStateRunnable)
            handler.postDelayed(scrollStateRunnable, 100L)
        }
    }

    /**
     * Once-only flags per module id 0 to 3, so each exposure event is sent at most once per screen
     * instance.
     */
    private val unlockBtnShowLogRecord = BooleanArray(4) { false }
    private val tryBtnShowLogRecord = BooleanArray(4) { false }
    private val moduleShowLogRecord = BooleanArray(4) { false }

    // Logs the buttons and modules whose position has scrolled above the bottom publish bar.
    private fun addScoreViewShowLog(scrollY: Int) {

        // Only AI-engine songs (scoreEngineVersion 1) have these modules, so other songs log
        // nothing here.
        if (!isAiScoreEngin()) return

        // Bottom of the visible area in the same window coordinates as the captured Y values:
        // scroll view height plus status bar height, minus the bottom publish bar, plus scrollY.
        // For example, 1800 + 60 - 200 + 300 gives 1960, so a button captured at 1900 counts as
        // shown.
        var topViewVisibleY =
                mViewBinding.singScoreScrollView.height + KaraImmersionManager.getStatusBarHeightSafe(
                        this
                ) - (mViewStubSingScoreBinding?.root?.height?:0) + scrollY

        // Each check also requires the module to be valid for this song. The log helpers drop
        // repeats, so calling this on every scroll callback sends each event once.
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

        // Modules count as shown only when their bottom edge (top plus height) is above the
        // visible line, while buttons only need their top above it.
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

    /**
     * One step of the count-up: the score grows linearly with the frame and the rank follows an
     * elastic ease-in. Each step reposts itself through stepScoreValueAni until frameCountMax; the
     * extra run after the last step writes the exact values and stops.
     */
    private val scoreAnimationRunnable = Runnable {
        // With score 85.5, frame 17 writes 17 / 34 × 85.5 = 42.750 and frame 34 writes 85.500; the
        // following run lands in the else branch.
        if (currentFrame < frameCountMax) {
            currentFrame++
            //--------------score-----------------
            mViewBinding.singResultScore.text = String.format(
                "%.3f", (currentFrame.toFloat()) / frameCountMax * score
            )
            //----------------rank----------------
            //ranking
            val rank = viewModel.getScoreState()?.rank ?: 0
            // Elastic easing can round to 0 early in the roll. From the second frame on, a 0 is
            // shown as 1, so the rank only reads 0 on the very first frame.
            var ranking = (rank * EaseInTimeInterpolator.easeInElastic(
                currentFrame.toFloat() / frameCountMax))
                .toInt()
            if (currentFrame > 1 && ranking == 0) {
                ranking = 1
            }
            mViewBinding.singResultRanking.text = ranking.toString()
            stepScoreValueAni()
        } else {
            mViewBinding.singResultScore.text = String.format("%.3f", score)
            mViewBinding.singResultRanking.text = (viewModel.getScoreState()?.rank ?: 0).toString()
        }
    }

    private val autoCloseRunnable  = Runnable {
        onAutoCloseRunnable()
    }

    /** The auto-close timer ran out: the score page closes unless it is already finishing. */
    private fun onAutoCloseRunnable() {
        // The guard avoids a second finish when the page is already closing, so is_auto is set
        // only for closes the timer itself starts.
        if (!isFinishing && !isDestroyed) {
            isFinishByAutoClose = true
            finish()
        }
    }

    /**
     * Delay for every auto-close restart after the first resume: after a scroll settles, after a
     * trial click and on later resumes.
     */
    private var autoCloseDelayTime = 5 * 1000L

    /**
     * Runs 100 ms after the last scroll callback. If the offset moved less than the touch slop
     * since that callback, the session ends: a page_slide event is sent with direction and module
     * visibility, and auto-close restarts. Otherwise nothing is reposted here, and the next scroll
     * callback schedules another check.
     */
    private val scrollStateRunnable = Runnable {
        val scrollY = mViewBinding.singScoreScrollView.scrollY
        // Example: with a 16 px slop, lastScrollY 500 and a current 505 differ by 5, so the scroll
        // counts as idle.
        if (abs(lastScrollY - scrollY) < ViewConfiguration.get(this).scaledTouchSlop) {
            isScrolling = false
            Timber.tag(TAG).printLog("scroll state idle")
            val params: HashMap<String, String> = HashMap()
            // Direction compares the last offset with the session start: ending at 300 after
            // starting at 100 gives up, while a decrease or no change gives down.
            params["direction"] = if ((lastScrollY - startScrollY) > 0) "up" else "down"
            if (viewModel.isChallengeMode) {
                params["mode"] = "sing_challenge_tower"
            } else {
                params["mode"] = "normal"
                params["is_normal_first"] = if (viewModel.isFromSing) "1" else "0"
            }
            // The *_hide flags are the inverse of module validity: a module that is not valid for
            // this song is reported as hidden.
            params["is_ai_comment_hide"] = if (isAiCommentValid()) "0" else "1"
            params["is_vibrato_hide"] = if (isVibratoValid()) "0" else "1"
            params["is_vocal_range_hide"] = if (isVocalRangeValid()) "0" else "1"
            params["is_rhythm_hide"] = if (isRhythmValid()) "0" else "1"
            AnalyticsTracker.logEvent("sing_score", "page_slide", params)
            startAutoClose(autoCloseDelayTime)
        }
    }

    /**
     * Sizes the result panel from the long side of the screen, so orientation does not matter; the
     * root height is that side plus 102 dp. It also sets the score/rank/medal split and adds top
     * margins on tall screens. It runs one frame after initViews, once the layout params exist.
     */
    private fun applyScreen() {
        // px2dip of the long side gives its length in dp for the 600 comparison below; a 2400 px
        // long side at density 3 gives 800 dp.
        val screenW = DpUtils.px2dip(this, fixSHeight())
        val shareAndSaveLayoutParams: ViewGroup.LayoutParams =
                mViewBinding.scoreResultRoot.layoutParams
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
            // Within the tall-screen branch the dimension view margin depends on the account: 30
            // dp for new users, 14 dp otherwise.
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
            // On shorter screens only new users get a dimension margin change; others keep the
            // layout's own margin.
            if (AccountManager.isNewUser()) {
                (mViewBinding.singResultDimension.layoutParams as? ConstraintLayout.LayoutParams)?.setMargins(
                    0, DisplayUtils.dpIntToPxWithContext(App.getContext(), 30).toInt(), 0, 0
                )
            }
        }

        // Each of the three skill backgrounds takes the same fraction of the short side; a 1080 px
        // short side gives 316 px after truncation.
        val skillBgWidth = (0.29333332f * fixSWidth()).toInt()

        mViewBinding.singResultSkillBg0.layoutParams.width = skillBgWidth
        mViewBinding.singResultSkillBg1.layoutParams.width = skillBgWidth
        mViewBinding.singResultSkillBg2.layoutParams.width = skillBgWidth
    }

    // Scrolls so the second visible AI view ends just above the bottom publish layouts.
    private fun startUnlockMemberGuideAnimScroll(duration: Int) {
        // The target is the bottom edge of the first valid module among vibrato, vocal range and
        // rhythm, or 0 when none is valid.
        val yAxis = getSecondVisibleAiViewY()
        val contentVisibleHeight = this.mViewBinding.singScoreScrollView.height -
                (this.mViewStubSingScoreBinding?.root?.height ?: 0) -
                (this.mViewStubChallengePublishBinding?.root?.height ?: 0)

        // smoothScrollBy is relative. A target bottom at 2400, a 1900 px scroll view and a 200 px
        // bottom bar with no challenge bar give 2400 - 1700 = 700 px down; a negative value
        // scrolls up. The scroll lasts the given duration plus 600 ms.
        val scrollYValue = yAxis - contentVisibleHeight
        this.mViewBinding.singScoreScrollView.smoothScrollBy(0, scrollYValue, duration + 600)

    }

    /**
     * Returns to the top after the guide scroll; startUnlockMemberGuideAnim schedules it once the
     * scroll has had time to finish, and it lasts the given duration plus 400 ms.
     */
    private fun startUnlockMemberGuideAnimTop(duration: Int) {
        this.mViewBinding.singScoreScrollView.smoothScrollTo(0, 0, duration + 400)

    }

    /**
     * Result path for button entries: no sounds and no slide-ins, and values are written directly.
     * The tier frames start at once without particles, light or blink sound, and the dimension and
     * skill cards appear one 40 ms frame apart. Positions are captured last, so the exposure check
     * sees laid-out views.
     */
    private fun staticResult() {
        startBackgroundAni()
        startLevelAniImmediate()

        mViewBinding.singResultScoreContainer.setVisible()
        mViewBinding.singResultRanking.text = "${viewModel.scoreState?.rank ?: 0}"
        mViewBinding.singResultScore.text = String.format("%.3f", score)
        mViewBinding.singResultScoreTxt.visibility = View.VISIBLE
        mViewBinding.singResultRankingTxt.visibility = View.VISIBLE

        renderAICommentView()
        renderVibratoView()
        renderVocalRangeView()
        renderRhythmView()

        // Runs on lifecycleScope, so the staggered steps stop if the activity is destroyed.
        lifecycleScope.launch {
            delay(ONE_FRAME_DURATION)
            mViewBinding.singResultDimension.setVisible()
            viewModel.song?.let {
                mViewBinding.singResultDimension.showResult(it)
            }
            delay(ONE_FRAME_DURATION)
            // skill card
            mViewBinding.singResultSkillContainer.setVisible()
            mViewBinding.singResultSkillProgress0.progress = currentVibrato.toFloat()
            mViewBinding.singResultSkillProgress1.progress = currentGlissando.toFloat()
            mViewBinding.singResultSkillProgress2.progress = currentMordent.toFloat()

            delay(ONE_FRAME_DURATION)
            this@SingScoreActivity.getViewLocationInWindow()
            addScoreViewShowLog(0)
        }
    }

    /**
     * Schedules the next count-up step one frame later; only scoreAnimationRunnable calls it.
     */
    private fun stepScoreValueAni() {
        handler.postDelayed(scoreAnimationRunnable, ONE_FRAME_DURATION)
    }

    /**
     * Cancels a pending auto-close. onPause, scrolling and the billing click call it, and
     * startAutoClose re-arms the timer.
     */
    private fun stopAutoClose() {
        handler.removeCallbacks(autoCloseRunnable)
    }

    /**
     * Sends the VIP purchase button exposure once per module. It sends nothing while the AI
     * results are already shown to a member or during a trial, when the unlock buttons are hidden.
     * Module -1 bypasses the once-only check and sends no position.
     */
    private fun unlockBtnShowLog(scoreModule: Int) {
        if (isShowAiScoreView()) {
            return
        }
        if (scoreModule != -1) {
            if (unlockBtnShowLogRecord[scoreModule]) {
                return
            }
            unlockBtnShowLogRecord[scoreModule] = true
        }
        AnalyticsTracker.logEvent(
            "sing_score",
            "purchase_vip_btn_show",
            getScoreBntShowExtra(scoreModule)
        )
    }

    /**
     * Same once-per-module rule for the free trial button, gated on canShowAiTryBtn, the same
     * check that decides whether the try buttons are visible.
     */
    private fun tryBtnShowLog(scoreModule: Int) {
        if (!canShowAiTryBtn()) {
            return
        }
        if (scoreModule != -1) {
            if (tryBtnShowLogRecord[scoreModule]) {
                return
            }
            tryBtnShowLogRecord[scoreModule] = true
        }
        AnalyticsTracker.logEvent(
            "sing_score",
            "free_trial_btn_show",
            getScoreBntShowExtra(scoreModule)
        )
    }

    /**
     * Splits the row width between the score, ranking and medal groups: 35/30/35 percent when a
     * medal shows, otherwise 50/50 with the medal group at zero width. applyScreen passes
     * skillCompleteLevel > 1, the same test setPinRankImage uses to show the medal.
     */
    private fun updateScoreGuideLine(skillVisible: Boolean) {
        if (skillVisible) {
            (mViewBinding.singResultScoreGroup.layoutParams as? ConstraintLayout.LayoutParams)?.matchConstraintPercentWidth = 0.35f
            (mViewBinding.singResultRankingGroup.layoutParams as? ConstraintLayout.LayoutParams)?.matchConstraintPercentWidth = 0.3f
            (mViewBinding.singResultMedalGroup.layoutParams as? ConstraintLayout.LayoutParams)?.matchConstraintPercentWidth = 0.35f
        } else {
            (mViewBinding.singResultScoreGroup.layoutParams as? ConstraintLayout.LayoutParams)?.matchConstraintPercentWidth = 0.50f
            (mViewBinding.singResultRankingGroup.layoutParams as? ConstraintLayout.LayoutParams)?.matchConstraintPercentWidth = 0.50f
            (mViewBinding.singResultMedalGroup.layoutParams as? ConstraintLayout.LayoutParams)?.matchConstraintPercentWidth = 0f
        }
    }

    /**
     * Decides whether back or close may leave the page. Pages not opened from singing always may.
     * Otherwise leaving is refused, with a log, while saving is partway (progress 1 to 99 and not
     * complete) or while publishing is being prepared; progress 0 or 100 does not block.
     */
    private fun validBackFinish(): Boolean {
        val isFromSing = viewModel.isFromSing
        if (!isFromSing) {
            return true
        }

        return when {
            (viewModel.progressPercent.value ?: 0) in 1..99 && viewModel.isComplete.value == false -> {
                // 准备保存
                AnalyticsTracker.logEvent("sing_score", "publishing_click_back_saving", eventLogExtra)
                false
            }

            viewModel.preparePublish -> {
                AnalyticsTracker.logEvent(
                    "sing_score",
                    "publishing_click_back_prepare_publish",
                    eventLogExtra
                )
                false
            }

            else -> {
                true
            }
        }
    }

    /**
     * Every close path ends here, including the early finish in onCreate. super.finish runs first,
     * then page_quit is logged with the stay time, whether the timer closed the page, and the
     * module hide flags.
     */
    override fun finish() {
        super.finish()

        val extra = hashMapOf<String, String>(
            "stay_duration" to (System.currentTimeMillis() - enterTime).toString(),
            "is_auto" to if (isFinishByAutoClose) "1" else "0",
            "is_ai_comment_hide" to if (isAiCommentValid()) "0" else "1",
            "is_vibrato_hide" to if (isVibratoValid()) "0" else "1",
            "is_vocal_range_hide" to if (isVocalRangeValid()) "0" else "1",
            "is_rhythm_hide" to if (isRhythmValid()) "0" else "1",
        )
        AnalyticsTracker.logEvent("sing_score", "page_quit", extra)
    }

    override fun getStatusBarView(): View {
        return mViewBinding.statusBarView
    }

    /**
     * Handles only request code 5544 with RESULT_OK. A POSITION of resurrection, the position the
     * failure screen passes when opening the reward ad, that AdManager still counts as rewarded
     * requests resurrection type 1. Null data and other positions are ignored.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.tag("onActivityResult").debug("songscore Fragment requestCode = $requestCode, " + "resultCode = $resultCode")
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 5544 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return
            }
            val positionKey = data.getStringExtra("POSITION")
            if (positionKey != null && positionKey == "resurrection" && AdManager.hasRewardCount(positionKey)) {
                viewModel.challengeResurrection(1)
            }
        }
    }

    /**
     * Back is swallowed while validBackFinish refuses. Otherwise pages opened from singing first
     * open the re-edit preview, then the default back handling closes this screen.
     */
    override fun onBackPressed() {
        if (!validBackFinish()) {
            return
        }
        checkJumpTpPreview()
        super.onBackPressed()
    }

    /**
     * Routes the four unlock buttons to billing and the four try buttons to the trial flow,
     * passing module id 0 to 3. The render methods register this activity as their listener only
     * while showing the locked state.
     */
    override fun onClick(v: View?) {
        when (v) {
            mViewBinding.singResultCommentUnlock -> {
                onClickBilling(singResultCommentModule)
            }

            mViewBinding.singResultVibratoUnlock -> {
                onClickBilling(singResultVibratoModule)
            }

            mViewBinding.singResultVocalRangeUnlock -> {
                onClickBilling(singResultVocalRangeModule)
            }

            mViewBinding.singResultRhythmUnlock -> {
                onClickBilling(singResultRhythmModule)
            }

            mViewBinding.singResultCommentTry -> {
                onClickTryBtn(singResultCommentModule)
            }

            mViewBinding.singResultVibratoTry -> {
                onClickTryBtn(singResultVibratoModule)
            }

            mViewBinding.singResultVocalRangeTry -> {
                onClickTryBtn(singResultVocalRangeModule)
            }

            mViewBinding.singResultRhythmTry -> {
                onClickTryBtn(singResultRhythmModule)
            }
        }
    }

    override fun bindingView() = FragmentSingScoreBinding.inflate(layoutInflater)

    /**
     * Reads all launch extras into the view model, leaves early when the song or score state is
     * missing, and otherwise only prepares state. Views are filled later, when the window first
     * gains focus. ENTRA_FROM_BTN defaults to true and visit_source to -1.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Zero enter and exit animations, so the result page appears without the default activity
        // transition.
        overridePendingTransition(0, 0)
        enterTime = System.currentTimeMillis()
        val song = intent?.getParcelableExtra<Song?>("SONG")
        val scoreState = intent?.getParcelableExtra<ScoreState?>("SCORE_STATE")
        refer = intent?.getStringExtra("REFER") ?: ""
        viewModel.isVideo = intent?.getBooleanExtra("video", false) ?: false
        viewModel.feedback = intent?.getBooleanExtra("feedback", false) ?: false
        viewModel.isFromBtn = intent?.getBooleanExtra("ENTRA_FROM_BTN", true) ?: true
        viewModel.visitSource = intent?.getIntExtra("visit_source", -1)
        // This finish still logs page_quit through the override; on this path the event bus has
        // not been registered yet.
        if (song == null || scoreState == null) {
            Logger2.log("invalid parameter $song, $scoreState")
            finish()
            return
        }
        EventBusHelper.register(this)
        initDebugData()
        initEventLogExtra()
        viewModel.activity = this
        viewModel.song = song
        // Copies the numbers the animations and tier logic need out of the song before anything
        // reads them.
        viewModel.song?.also {
            score = it.score.toFloat()
            scorePercent = it.cumulateScoreRate
            skillCompleteLevel = it.skillMedal
        }
        viewModel.scoreState = scoreState

        // Logs the scoring-engine figures of the song as a developer event.
        viewModel.song?.run {
            AppLog.logDevEventExtra("sing_score", "score_engine", hashMapOf(
                    "matchDropGlissandiCount" to matchDropGlissandiCount.toString(),
                    "matchRiseGlissandiCount" to matchRiseGlissandiCount.toString(),
                    "vibratoDepth" to vibratoDepth.toString(),
                    "vibratoRate" to vibratoRate.toString(),
                    "lowPitchRange" to lowPitchRange.toString(),
                    "highPitchRange" to highPitchRange.toString(),
                    "emotionScore" to emotionScore.toString(),
                    "rhythmPrecise" to rhythmPrecise.toString(),
                    "accLowPitchRange" to accLowPitchRange.toString(),
                    "accHighPitchRange" to accHighPitchRange.toString(),
                    "aiCommentJson" to aiCommentJson.toString(),
                    "aecAiCommentJson" to aecAiCommentJson.toString(),
                    "volumeDuration" to volumeDuration.toString(),
                    "midiDuration" to midiDuration.toString()
            ))
        }
        // Debug builds show the scoring parameters in a dialog
        if (App.isDebugMode()) {
            val debugConfig = DebugActivity
            val debugMsg = "两套打分 : ${if (debugConfig.isAiScoreEngineEnable()) "开启" else "关闭"}" +
                    "\nvibratoDepth: ${debugConfig.getVibratoDepth()}" +
                    "\nvibratoRate: ${debugConfig.getVibratoRate()}" +
                    "\nlowPitchRange: ${debugConfig.getLowPitchRange()}" +
                    "\nhighPitchRange: ${debugConfig.getHighPitchRange()}" +
                    "\naccLowPitchRange: ${debugConfig.getAccLowPitchRange()}" +
                    "\naccHighPitchRange: ${debugConfig.getAccHighPitchRange()}" +
                    "\nrhythmPrecise: ${debugConfig.getRhythmPrecise()}" +
                    "\nai_vibratoDepth: ${debugConfig.getAiVibratoDepth()}" +
                    "\nai_vibratoRate: ${debugConfig.getAiVibratoRate()}" +
                    "\nai_lowPitchRange: ${debugConfig.getAiLowPitchRange()}" +
                    "\nai_highPitchRange: ${debugConfig.getAiHighPitchRange()}" +
                    "\nai_accLowPitchRange: ${debugConfig.getAiAccLowPitchRange()}" +
                    "\nai_accHighPitchRange: ${debugConfig.getAiAccHighPitchRange()}" +
                    "\nai_rhythmPrecise: ${debugConfig.getAiRhythmPrecise()}"
            KaraTipDialog(this, debugMsg,"确认").show()
        }
        // A non-button entry reports RESULT_OK straight away, so the caller receives that result
        // however this page is later closed.
        if (!viewModel.isFromBtn) {
            setResult(Activity.RESULT_OK)
        }
        // Only sequence-sing entries, visit source 0 or 1, save the sing time, on the IO
        // dispatcher.
        saveFromSingSequenceTime()
        // The publish bar stub is inflated later in applyVisitSourceUI. This listener fills
        // mViewStubSingScoreBinding when that happens, so it has to be set before then.
        mViewBinding.publishLayoutBottomStub.setOnInflateListener { stub, view -> onPublishStubInflated(this, stub, view) }
    }

    /**
     * Stops everything the page started: animators, the three frame animations, every pending
     * handler runnable (the null token removes them all, including the timed animation steps), the
     * background ExoPlayer and its view, the event bus and the cover upload. The view model player
     * is released on a cached executor, off the main thread.
     */
    override fun onDestroy() {
        highScoreRandomTextScaleXObjectAnimator?.cancel()
        highScoreRandomTextScaleYObjectAnimator?.cancel()
        levelLightFrameAnimPlus.release()
        levelParticleFrameAnimPlus.release()
        levelPlatingFrameAnimPlus.release()
        ServiceExecutors.cachedExecutor.execute { onDestroyWorker(this) }
        handler.removeCallbacksAndMessages(null)
        exoPlayer?.close()
        exoPlayer?.release()
        mVipPlayerBinding?.vipBgPlayer?.player = null
        super.onDestroy()
        EventBusHelper.unregister(this)
        uploadDisposable?.dispose()
    }

    /**
     * Only logs volume key releases for pages opened from singing, and always returns the default
     * handling, so the volume still changes.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                if (viewModel.isFromSing) {
                    UmengLogger.logEventWithParams("volume", "preview_turn_up_system_volume", eventLogExtra)
                }
            }
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                if (viewModel.isFromSing) {
                    UmengLogger.logEventWithParams("volume", "preview_turn_down_system_volume", eventLogExtra)
                }
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    /**
     * A login re-renders the AI modules and the VIP background, whose visibility depends on login
     * and membership.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun onLoginEvent(event: LoginEvent) {
        reRenderAiView()
    }

    /**
     * Pausing cancels auto-close and pauses the view model player; onResume re-arms the timer.
     */
    override fun onPause() {
        super.onPause()
        stopAutoClose()
        viewModel.pausePlayer()
    }

    /**
     * The first resume uses a long delay: 15 s when scorePercent is at least 0.72, the start of
     * the S tier in setScoreRankImage, and 11 s otherwise. Later resumes use 5 s. startAutoClose
     * still decides whether a timer is posted at all.
     */
    override fun onResume() {
        super.onResume()
        // Higher scores keep the result screen open longer on the first resume
        val delay = if (isFirstResume) {
            isFirstResume = false
            if (scorePercent >= 0.72) {
                15000L
            } else {
                11000L
            }
        } else {
            autoCloseDelayTime
        }
        startAutoClose(delay)
    }

    /**
     * The first focus gain is when the views have been measured, which initViews needs for the
     * Glide override sizes; isFirst on the view model makes this run once. initObserver is called
     * after doOnFirstLoad, and because lifecycleScope launches on the immediate main dispatcher,
     * initViews has already run by then.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        var needInitObserver = false
        if (hasFocus && viewModel.isFirst) {
            needInitObserver = true
            doOnFirstLoad()

        }
        if (needInitObserver) {
            initObserver()
        }
    }

    /**
     * Logged-out users see the try buttons. Logged-in users see them only when the profile extra
     * says the member score has not been used; a missing profile extra hides them.
     */
    private fun canShowAiTryBtn(): Boolean {
        var hasShowChallengeBtn = true
        if (AccountManager.isLoggedIn()) {
            hasShowChallengeBtn = AccountManager.profileExtra?.hasUsedMemberScore == false
        }
        return hasShowChallengeBtn
    }

    /**
     * Logs the page entry and subscribes to challenge state changes. For pages opened from singing
     * it also sets up the publish bar: re-sing, publish and preview buttons, plus observers that
     * drive the save widget and the publish step.
     */
    private fun applyVisitSourceUI() {
        val logMap = HashMap<String, String>()
        logMap.putAll(eventLogExtra)
        if (viewModel.isChallengeMode()) {
            logMap["mode"] = "sing_challenge_tower"
        } else {
            logMap["mode"] = "normal"
            logMap["is_normal_first"] = if (viewModel.isFromSing()) "1" else "0"
        }
        logMap["is_ai_comment_hide"] = if (isAiCommentValid()) "0" else "1"
        logMap["is_vibrato_hide"] = if (isVibratoValid()) "0" else "1"
        logMap["is_vocal_range_hide"] = if (isVocalRangeValid()) "0" else "1"
        logMap["is_rhythm_hide"] = if (isRhythmValid()) "0" else "1"
        logMap["is_member"] = if (AccountManager.isMember()) "1" else "0"
        AppLog.logEvent("sing_score", "enter", logMap)
        // Challenge state codes: 1 shows the revival screen and 2 the skip screen, both hiding the
        // result card first; 3 and 4 open the gold coin screen with the resurrection or skip
        // price; 5 leaves for the challenge. Other values do nothing.
        viewModel.challengeStateChanged.observe(this, Observer {
            when(it) {
                1 -> {
                    toastResourceDefault(this, R.string.revival_toast)
                    mViewStubResultBinding?.root?.let { view -> view.setGone() }
                    showChallengeRevival()
                }
                2 -> {
                    val logMap = hashMapOf<String, String>()
                    logMap.putAll(getChallengeLogMap())
                    AppLog.logEvent("sing", "challenge_skip_success", logMap)
                    toastResourceDefault(this, R.string.challenge_skip_success)
                    mViewStubResultBinding?.root?.let { view -> view.setGone() }
                    showChallengeSkip()
                }
                3 -> {
                    GoldenCoinActivity.start(this, viewModel.scoreState?.resurrectionCoin?.toLong() ?: 0L, "sing_challenge_rise")
                }
                4 -> {
                    GoldenCoinActivity.start(this, viewModel.scoreState?.skipCoin?.toLong() ?: 0L, "sing_challenge_skip")
                }
                5 -> {
                    onClickChallengeBtn()
                }
                else -> {}
            }
        })

        if (viewModel.isFromSing()) {
            viewModel.stopPlayer()
            // A ViewStub loses its parent once inflated, so the parent check limits this to a
            // single inflate.
            if (mViewBinding.publishLayoutBottomStub.parent != null) mViewBinding.publishLayoutBottomStub.inflate()
            // For vocalType 3 the re-sing button is hidden, and the re-sing, publish and preview
            // listeners are attached only for other vocal types.
            if (viewModel.song?.vocalType == 3) {
                mViewStubSingScoreBinding?.resingBtn?.setGone()
            } else {
                mViewStubSingScoreBinding?.resingBtn?.setVisible()
                mViewStubSingScoreBinding?.resingBtn?.setOnClickListener{
                    if (viewModel.isFromSing()) UmengLogger.logEventWithParams("sing_score", "click_repeat", eventLogExtra)
                    showConfirmDialog()
                }
                // Publish runs a fixed chain of checks: login, recording length, network, account
                // being cancelled, account cancelled. Each failure ends the click with a log and a
                // message. Only when all pass is a save widget overlaid and publishing started.
                mViewStubSingScoreBinding?.txtPublish?.setOnClickListener {
                    UmengLogger.logEventWithParams("sing_score", "click_upload", eventLogExtra)
                    if (!AccountManager.isLoggedIn()) {
                        AppLog.recordEvent(
                            "sing_score",
                            "publish_error",
                            "unlogin",
                            eventLogExtra
                        )
                        val params = hashMapOf(
                            "action" to "publish",
                            "trigger" to "sing_score",
                            "extra_skip_bind_page" to "1"
                        )
                        // Opens login with publish parameters; this click ends here without
                        // publishing.
                        LoginActivity.start(
                            this,
                            "sing_score",
                            params,
                            autoFinish = false
                        )
                        return@setOnClickListener
                    }
                    if (!viewModel.isLongEnough()) {
                        AppLog.recordEvent(
                            "sing_score", "publish_error",
                            "invalid_long_enough_${viewModel.song?.localMvDuration}",
                            eventLogExtra
                        )
                        // The message is filled with the song's length limit.
                        val msg: String = String.format(
                            resources.getString(R.string.Sing_ReleaseFail), viewModel.song?.limit.toString()
                        )
                        toastMessageDefault(this, msg)
                        return@setOnClickListener
                    }
                    val isNetworkAvailable = NetworkManager.isNetworkAvailable()
                    if (!isNetworkAvailable) {
                        AppLog.recordEvent(
                            "sing_score",
                            "publish_error",
                            "unconnected_network",
                            eventLogExtra
                        )
                        toastResourceDefault(this, R.string.profile_editor_unconnected_network)
                        return@setOnClickListener
                    }
                    if (AccountManager.currentUser?.isLogOffing() == true) {
                        AppLog.recordEvent("sing_score","publish_error","is_log_offing",eventLogExtra)
                        toastResourceDefault(this, R.string.account_is_cancelling)
                        return@setOnClickListener
                    }
                    if (AccountManager.currentUser?.isLogOff() == true) {
                        AppLog.recordEvent("sing_score","publish_error","is_log_off",eventLogExtra)
                        toastResourceDefault(this, R.string.account_is_cancelled)
                        return@setOnClickListener
                    }
                    // A new widget covers scoreParent at MATCH_PARENT size and shows the save
                    // progress that the progressPercent observer updates.
                    singSaveWidget = SingSaveWidget.create(this)
                    singSaveWidget?.refreshProgressLabel(resources.getString(R.string.sing_save))
                    singSaveWidget?.updateBackground()
                    if (singSaveWidget != null) {
                        mViewBinding.scoreParent.removeView(singSaveWidget)
                        val layoutParams = ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                            ConstraintLayout.LayoutParams.MATCH_PARENT
                        )
                        mViewBinding.scoreParent.addView(singSaveWidget, layoutParams)
                    }
                    viewModel.startPublish("sing_score")
                }
                mViewStubSingScoreBinding?.jumpPreviewBtn?.setOnClickListener {
                    if (viewModel.isFromSing()) UmengLogger.logEventWithParams("sing_score", "click_toning", eventLogExtra)
                    checkJumpTpPreview()
                    finish()
                }
            }

            // Save complete: marks publishing as being prepared, which makes validBackFinish
            // refuse back; hides the save widget; stamps the sing time; and moves on to the cover
            // upload.
            viewModel.isComplete().observe(this) {
                if (it == true) {
                    viewModel.preparePublish = true
                    singSaveWidget?.setGone()
                    viewModel.song?.lastSingTime = System.currentTimeMillis()
                    checkUploadCover()
                }
            }
            // A failed save hides the widget, shows a toast and posts SingSaveEvent(false).
            viewModel.isFailed().observe(this) {
                if (it == true) {
                    singSaveWidget?.setGone()
                    toastResourceDefault(this, R.string.sing_save_fail)
                    EventBusHelper.post(SingSaveEvent(false))
                }
            }

            viewModel.progressPercent.observe(this) {
                if (it != null) {
                    // 如果已经合成完成了，这里就不用再更新进度了
                    if (viewModel.isComplete().value != true) {
                        // The label shows the save text, an ellipsis and the percent; for example,
                        // 42 appends ...42%.
                        singSaveWidget?.refreshProgress(it)
                        singSaveWidget?.refreshProgressLabel(resources.getString(R.string.sing_save) + "..." + "${it}%")
                    }
                }
            }
        }


    }

    /**
     * Only pages opened from singing open the re-edit preview with the current song and feedback
     * flag. Others do nothing, so callers can finish right after.
     */
    private fun checkJumpTpPreview() {
        if (viewModel.isFromSing()) {
            viewModel.song?.let { song ->
                startReEdit(
                    context = this,
                    song = song,
                    feedback = viewModel.feedback,
                    referFrom = "sing_score"
                )
            }
        }
    }

    private fun checkStartPublish() {
        startPublish()
    }

    /**
     * A local custom cover with a non-empty URL goes through WebpCoverConverter on the IO
     * scheduler and then CoverUploader, marked as GIF when the cover type is 1. The result
     * replaces the song's cover with a server ImageInfo before publishing. Any other cover
     * publishes directly. A loading dialog covers the upload, and errors go to CacheClearOnError.
     */
    private fun checkUploadCover() {
        val hasCustomCover = viewModel.song?.cover != null && viewModel.song?.cover?.isLocalFile() == true
        val coverPath = viewModel.song?.cover?.firstValidUrl
        AppLog.recordEvent("sing_score", "check_upload_cover", "validUpload:${hasCustomCover} _ path:${coverPath}", eventLogExtra)
        if (hasCustomCover && !coverPath.isNullOrEmpty()) {
            LoadingDialog.showSafely(this)
            val isGif = viewModel.song?.cover?.type == 1
            uploadDisposable =
                Observable.just(coverPath)
                    .map(WebpCoverConverter)
                    .subscribeOn(IoScheduler.io())
                    .flatMap(CoverUploader(isGif))
                    .unwrapOnMainThread()
                    .subscribe({
                        AppLog.logEvent("sing_score", "upload_cover_success", eventLogExtra)
                        LoadingDialog.dismissDialog()
                        // Publishing continues only when the response has a url. The new cover
                        // keeps type 1 for GIF covers and 0 otherwise.
                        it.url?.let { hash ->
                            val serverPath = it.uri
                            val imageInfo = when(isGif) {
                                true -> ImageInfo(type = 1, urls = listOf(hash), uri = serverPath).apply {
                                    localSource = "video_default"
                                }
                                else -> ImageInfo(type = 0, urls = listOf(hash), uri = serverPath).apply {
                                    localSource = "video_default"
                                }
                            }
                            viewModel.song?.cover = imageInfo
                            checkStartPublish()
                        }
                    }, CacheClearOnError::invoke)

        } else {
            checkStartPublish()
        }
    }

    /**
     * Clears isFirst before launching, so a repeated focus gain cannot start a second load. The
     * setup steps then run one 40 ms frame apart, so each sees the layout the previous step
     * changed. Finally the static result is chosen for button entries and the animated one
     * otherwise.
     */
    private fun doOnFirstLoad() {
        viewModel.isFirst = false
        lifecycleScope.launch {
            initViews()
            delay(ONE_FRAME_DURATION)
            applyScreen()
            delay(ONE_FRAME_DURATION)
            applyVisitSourceUI()
            delay(ONE_FRAME_DURATION)
            if (viewModel.isFromBtn) {
                staticResult()
            } else {
                dynamicResult()
            }
        }
    }

    /**
     * Animated result timeline, all relative to one uptime start: slide-ins at 0, +40 and +80 ms;
     * score zoom and count-up at +1000; zoom-out at +2560; dimension result at +2960; skill bars
     * at +3400; tier badge at +4400, with frame animations after its 680 ms zoom; unlock guide
     * from +6460.
     */
    private fun dynamicResult() {
        viewModel.initPlayer()
        initAnimation()
        val start = SystemClock.uptimeMillis()
        startBackgroundAni()
        viewModel.startBackgroundPlayer()
        startEnterAni(start)
        startScoreAni(start)
        startSkillAni(start)
        startDimensionAni(start)
        startLevelAni(start)
        startUnlockMemberGuideAnim(start)

        // Positions are captured at +5000, after the slide-ins have settled, and the exposure
        // check runs once for the unscrolled page.
        handler.postAtTime({
            getViewLocationInWindow()
            addScoreViewShowLog(0)
        }, start + 5000)
        //5s callback
    }

    /**
     * Long side of the screen in pixels whatever the orientation; fixSWidth returns the short
     * side. A 1080 × 2400 screen gives 2400 and 1080.
     */
    private fun fixSHeight(): Int {
        return if (AppResourceCache.widthPixels > AppResourceCache.heightPixels) {
            AppResourceCache.widthPixels
        } else
            AppResourceCache.heightPixels
    }

    private fun fixSWidth(): Int {
        return if (AppResourceCache.widthPixels > AppResourceCache.heightPixels) {
            AppResourceCache.heightPixels
        } else
            AppResourceCache.widthPixels
    }

    /**
     * Checks vibrato, then vocal range, then rhythm, and returns the bottom (y plus height) of the
     * first valid one; y is relative to the view's parent.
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
     * Maps module ids to the position label of purchase and trial button events; 0 and any unknown
     * id map to ai_comment.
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

    /**
     * Module names for comment_module_show; 0 and unknown ids also map to ai_comment.
     */
    private fun getModuleName(scoreModule: Int): String {
        return when (scoreModule) {
            1 -> "vibrato"
            2 -> "vocal_range"
            3 -> "rhythm"
            else -> "ai_comment"
        }
    }

    /**
     * Extras for button events: the position only for a real module id, plus the mode, with
     * is_normal_first only outside challenge mode.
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

    /**
     * Module exposure extras; is_unlocked reports whether the AI results are shown, through
     * membership or a trial, at the moment of logging.
     */
    private fun getModuleShowExtra(scoreModule: Int): HashMap<String, String> {
        val tempExtra = hashMapOf<String, String>()
        if (scoreModule != -1)
            tempExtra["module_name"] = getModuleName(scoreModule)

        tempExtra["is_unlocked"] = if (isShowAiScoreView()) "1" else "0"

        if (viewModel.isChallengeMode) {
            tempExtra["mode"] = "sing_challenge_tower"
        } else {
            tempExtra["mode"] = "normal"
            tempExtra["is_normal_first"] = if (viewModel.isFromSing) "1" else "0"
        }
        return tempExtra
    }

    private val popName: String
        @JvmName("popNameValue") get() = getPopName()

    private val challengeLogMap: HashMap<String, String>
        @JvmName("challengeLogMapValue") get() = getChallengeLogMap()

    /**
     * Maps guideState to a popup name; 3 (the default screen) and any other value give
     * sing_challenge_result.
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
     * Challenge log fields: level and song id, plus every key of the song's challengeExtraLog
     * JSON, which can overwrite those two. Outside challenge mode the map is empty. A JSON parse
     * failure is logged, and the map keeps what it already had.
     */
    private fun getChallengeLogMap(): HashMap<String, String> {
        val extra = hashMapOf<String, String>()
        if (viewModel.isChallengeMode) {
            extra["level"] = viewModel.song?.challengeLevel.toString()
            extra["song_id"] = viewModel.song?.id.toString()
            try {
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
     * Records the window Y of the eight buttons and three module containers for the exposure
     * checks. One IntArray is reused, and only index 1 is read each time. Does nothing for
     * non-AI-engine songs, leaving every position at 0.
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
     * Builds the animations only the dynamic path uses; it must run before startBackgroundAni and
     * the start* steps, which start these objects. The score slide-in is shared by several
     * containers, but its listener toggles the hardware layer only on the score container.
     */
    private fun initAnimation() {
        if (!viewModel.isVideo) {
            backgroundScaleAnimation.also {
                it.duration = 8000
                it.repeatMode = Animation.REVERSE
                it.repeatCount = Animation.INFINITE
            }
        }
        // Slide-ins start one long screen side below their final place and take 19 frames (760
        // ms).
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
        // Zoom-in takes 4 frames (160 ms). fillAfter holds the 1.52x size until the zoom-out
        // replaces it, and the hardware layers set here are removed when the zoom-out ends.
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

        // 21 frames (840 ms) back to normal size; with fillAfter false no transform remains
        // afterwards.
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
        // 17 frames (680 ms); the badge is made visible when this animation starts.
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

    /**
     * Picks the challenge screen from the score state in this order: a first challenge success
     * shows the default screen, a pass shows success, otherwise challengeState 1 shows revival, 2
     * shows skip, and anything else shows failure. Outside challenge mode nothing is shown.
     */
    private fun initChallengeResult() {
        if (!viewModel.isChallengeMode) {
            return
        }
        if (viewModel.scoreState?.firstChallengeSuccess == true) {
            showChallengeDefault()
            return
        }
        val isPass = viewModel.scoreState?.pass == true
        if (isPass) {
            showChallengeSucceed()
        } else {
            val state = viewModel.scoreState?.challengeState
            if (state == 1) {
                showChallengeRevival()
            }else if(state==2){
                showChallengeSkip()
            } else {
                showChallengeFailed()
            }
        }
    }

    /**
     * Challenge mode swaps in its own bottom publish bar and title bar from stubs. Both buttons
     * log the click with the current popup name and close the page. The 10 dp bottom padding is
     * set on every call.
     */
    private fun initChallengeView() {
        if (!viewModel.isChallengeMode) {
            return
        }
        mViewBinding.apply {
            if (viewStubChallengePublish.parent != null) {
                mViewStubChallengePublishBinding =
                    LayoutScoreChallengePublishBinding.bind(viewStubChallengePublish.inflate())
                mViewStubChallengePublishBinding?.apply {
                    challengePublishBtn.setOnClickListener {
                        popClickLog(popName,"upload")
                        finish()
                    }
                }
            }
            if (singScoreToolbar.parent != null) {
                mViewStubChallengeTitleBinding =
                    LayoutScoreChallengeTitleBarBinding.bind(singScoreToolbar.inflate())
                mViewStubChallengeTitleBinding?.apply {
                    challengeClose.setOnClickListener {
                        popClickLog(popName,"close")
                        finish()
                    }
                    challengeTitle.text = viewModel.song?.name
                }
            }
            singScoreScrollView.setPadding(
                0,
                0,
                0,
                DisplayUtils.dpIntToPx(10).toInt()
            )
        }

    }

    private fun initDebugData() {
    }

    /**
     * Clears first, so the map holds only site_type from the view model's visit source text.
     */
    private fun initEventLogExtra() {
        eventLogExtra.apply {
            clear()
            put("site_type", viewModel.visitSourceText)
        }
    }

    /**
     * Collects scoreFlow while the activity is at least STARTED, restarting after each stop;
     * matching uses ScoreState equality. An empty ScoreState shows the loading overlay.
     * ScoreState(pass = false) shows a fixed upload failure text with ranks hidden, plus the
     * challenge screens. Any other state re-runs initViews. All but the first hide the overlay.
     */
    private fun initObserver() {
        lifecycleScope.launchTask {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.scoreFlow.collect {
                    when (it) {
                        ScoreState() -> {
                            mViewBinding.submitLoading.visibility = View.VISIBLE
                        }

                        ScoreState(pass = false) -> {
                            mViewBinding.apply {
                                singResultScoreAvg.text = "上传失败 ~"
                                setScoreRankImage()
                                setPinRankImage()
                                singResultRanking.visibility = View.GONE
                                singResultRankingAll.visibility = View.GONE
                                singResultCl.visibility = View.VISIBLE
                            }
                            initChallengeResult()
                            initChallengeView()
                            addSongLog()
                            mViewBinding.submitLoading.visibility = View.GONE
                        }

                        else -> {
                            initViews()
                            mViewBinding.submitLoading.visibility = View.GONE
                        }
                    }
                }
            }
        }
        // A successful trial re-renders the AI modules unlocked.
        viewModel.tryATrial.observe(this) {
            if (true == it) {
                reRenderAiView()
            }
        }
    }

    /**
     * Fills the score card from the song and score state. It runs on the first focus and again for
     * each new score state: repeated calls replace the close and scroll listeners rather than
     * adding more, and stubs inflate only while still attached. It ends by hooking scrolling and
     * starting the VIP background.
     */
    private fun initViews() {
        mViewBinding.apply {
            // The standard close button is hidden in challenge mode, where the challenge title bar
            // supplies its own close.
            singResultClose.setVisibleOrGone(!viewModel.isChallengeMode)
            viewModel.song?.apply {
                // Glide gets the measured sizes of the image views, which are known only after
                // layout.
                Glide.with(this@SingScoreActivity).load(R.drawable.bg_sing_score)
                    .override(singScoreBg.measuredWidth, singScoreBg.measuredHeight)
                    .into(singScoreBg)
                Glide.with(this@SingScoreActivity).load(R.drawable.bg_sing_score_panel)
                    .override(singResultBackground.measuredWidth, singResultBackground.measuredHeight)
                    .into(singResultBackground)

                singResultClose.setImageResource(R.drawable.icon_sing_score_close)
                // The close button follows the same rules as back: it is refused while saving or
                // preparing, and pages from singing open the re-edit preview before closing.
                singResultClose.setOnClickListener {
                    AppLog.logEvent("sing_score", "click_close", eventLogExtra)
                    if (validBackFinish()) {
                        checkJumpTpPreview()
                        finish()
                    }
                }

                //设置文字字体
                val bebas = TypefaceManager.getNumberTypeface()
                val smPingFang = TypefaceManager.getMediumTypeface()
                singResultScore.typeface = bebas
                singResultRanking.typeface = bebas
                singResultRankingAll.typeface = smPingFang
                singResultScoreAvg.typeface = smPingFang
                singResultSkillTitleNumber.typeface = smPingFang

                // The DEFAULT_BOLD face set here replaces the medium face just given to
                // singResultSkillTitleNumber.
                singResultScoreTxt.typeface = Typeface.DEFAULT_BOLD
                singResultRankingTxt.typeface = Typeface.DEFAULT_BOLD
                singResultSkillTitleNumber.typeface = Typeface.DEFAULT_BOLD

                singResultScoreTxt.setTextRes(R.string.sing_score_result_label_score)
                singResultRankingTxt.setTextRes(R.string.sing_score_result_label_rank)

                viewModel.scoreState?.let { score ->
                    singResultScoreAvg.text = getString(
                        R.string.sing_score_average,
                        String.format("%.3f", score.average ?: 0.0)
                    )
                    singResultRankingAll.isVisible = true
                    singResultScoreAvg.isVisible = true
                    singResultRanking.isVisible = true
                }

                // Ranking total: a first sing gets the first-score text; otherwise the count shows
                // only when more than 10 people are ranked, so a total of 8 hides it.
                if (this.isFirstSingScore()) {
                    singResultRankingAll.setTextRes(R.string.sing_score_rank_first)
                } else {
                    val total = viewModel.scoreState?.total ?: 0
                    if (total > 10) {
                        singResultRankingAll.text = getString(R.string.sing_score_rank_all, "$total")
                        singResultRankingAll.isVisible = true
                    } else {
                        singResultRankingAll.isVisible = false
                    }

                }
                // Tier badge, medal and skill counts are set before the challenge screens and the
                // song log. setSkillCount must come before addSongLog because it computes
                // skillScoreRate.
                setScoreRankImage()
                setPinRankImage()
                setSkillCount(this)
                initChallengeResult()
                initChallengeView()
                addSongLog()
            }
        }
        addOnScrollChangeListener()
        startPlayVipBg()
    }

    /**
     * Each module is valid only for AI-engine songs with usable data. These checks decide
     * rendering, exposure logging, the guide scroll target and the *_hide log flags.
     */
    private fun isAiCommentValid() = !viewModel.scoreState?.aiRemark.isNullOrBlank() && isAiScoreEngin()

    private fun isAiScoreEngin() = viewModel.song?.scoreEngineVersion == 1

    /**
     * Visit sources 1 and 0 are VISIT_SOURCE_SING and VISIT_SOURCE_PREVIEW.
     */
    private fun isFromSequenceSing(): Boolean {
        val source = viewModel.visitSource
        return source == 1 || source == 0
    }

    /**
     * A missing song gives -100, outside -6..6, so rhythm is hidden; renderRhythmView uses the
     * same value as the highlight index.
     */
    private fun isRhythmValid(): Boolean {
        val rhythmPrecise = viewModel.song?.rhythmPrecise ?: -100
        return (rhythmPrecise in -6..6) && isAiScoreEngin()
    }

    /**
     * AI results show for members and during a trial; otherwise the locked placeholders with
     * unlock and try buttons show.
     */
    private fun isShowAiScoreView() = AccountManager.instance.isMember() || viewModel.tryATrial.value == true

    /**
     * Depth and rate must both be 1 to 3, which keeps the 3 × 3 logo index in renderVibratoView
     * within 0 to 8. Missing values default to 0 and fail.
     */
    private fun isVibratoValid(): Boolean {
        val vibratoDepth = viewModel.song?.vibratoDepth ?: 0
        val vibratoRate = viewModel.song?.vibratoRate ?: 0
        return vibratoDepth in 1..3 && vibratoRate in 1..3 && isAiScoreEngin()
    }

    /**
     * Both ends must lie in 41..83, in order, and at least 11 apart: 48 to 60 passes with a span
     * of 12, while 50 to 60 fails with 10. Missing values default to -1 and fail.
     */
    private fun isVocalRangeValid(): Boolean {
        val lowPitchRange = viewModel.song?.lowPitchRange ?: -1
        val highPitchRange = viewModel.song?.highPitchRange ?: -1

        return lowPitchRange in 41..83 && highPitchRange in 41..83
                && lowPitchRange < highPitchRange && highPitchRange - lowPitchRange >= 11 && isAiScoreEngin()
    }

    /**
     * 升级VIP();
     */
    private fun onClickBilling(scoreModule: Int) {
        AppLog.logEvent("sing_score", "purchase_vip_btn_click", getScoreBntShowExtra(scoreModule))
        // Stopping the timer keeps the page from closing while billing is open; onResume later
        // re-arms it.
        stopAutoClose()
        val hashMap = HashMap<String, String>()
        hashMap.putAll(getScoreBntShowExtra(scoreModule))
        // sing_score_refer marks the billing extras as coming from this screen, on top of the
        // position and mode keys.
        hashMap["sing_score_refer"] = "1"
        BillingActivity.start(
            this@SingScoreActivity, "TYPE_SCORE", refer = "sing_score", extra = hashMap
        )
    }

    /**
     * Posts ChallengeEvent and closes. The continue, return and next buttons of every challenge
     * screen, and challenge state 5, end here.
     */
    private fun onClickChallengeBtn() {
        EventBusHelper.post(ChallengeEvent())
        finish()
    }

    /**
     * 免费体验()
     */
    private fun onClickTryBtn(scoreModule: Int) {
        // The click is logged before the login check. Logged-out users go to login and no trial is
        // requested. After a request the auto-close timer restarts with 5 s.
        AppLog.logEvent("sing_score", "free_trial_btn_click", getScoreBntShowExtra(scoreModule))
        if (!AccountManager.instance.isLoggedIn()) {
            LoginActivity.start(this@SingScoreActivity, "sing_score")
            return
        }
        viewModel.clickTryBtn()
        startAutoClose(autoCloseDelayTime)
    }

    /**
     * Called through the companion when the publish bar stub inflates.
     */
    private fun onSingScoreStubInflated(viewStub: ViewStub, inflated: View) {
        mViewStubSingScoreBinding = LayoutSingScorePublishLayoutBottomBinding.bind(inflated)
    }

    private fun releasePlayerOnDestroy() {
        viewModel.releasePlayer()
    }

    /**
     * Popup click events carry the popup name, the button name and the challenge log fields.
     */
    fun popClickLog(popName: String, btnName: String) {
        val dataMap = HashMap<String, String>().apply {
            put("popup_name", popName)
            put("btn_name", btnName)
            putAll(challengeLogMap)
        }
        AppLog.logEvent("popup", "click", dataMap)
    }

    private fun popShowLog(popName: String) {
        val dataMap = HashMap<String, String>().apply {
            put("popup_name", popName)
            putAll(challengeLogMap)
        }
        AppLog.logEvent("popup", "pop", dataMap)
    }

    /**
     * Re-evaluates membership and trial state for the VIP background and all four AI modules;
     * called after a login and after a successful trial.
     */
    fun reRenderAiView() {
        startPlayVipBg()
        renderAICommentView()
        renderVibratoView()
        renderVocalRangeView()
        renderRhythmView()
    }

    /**
     * When unlocked, shows the AI remark. When locked, shows empty text over a default image, with
     * the unlock button and, when allowed, the try button. An invalid comment leaves the container
     * hidden. The member label follows membership only, not the trial.
     */
    private fun renderAICommentView() {
        if (!isAiCommentValid()) {
            return
        }
        if (isShowAiScoreView()) {
            mViewBinding.singResultCommentTv.apply {
                text = viewModel.scoreState?.aiRemark
                setVisible()
            }
            mViewBinding.singResultCommentDefaultIv.setGone()
            mViewBinding.singResultCommentUnlock.setGone()
            mViewBinding.singResultCommentTry.setGone()
        } else {
            mViewBinding.singResultCommentTv.apply {
                text = ""
                setVisible()
            }
            mViewBinding.singResultCommentDefaultIv.setVisible()
            mViewBinding.singResultCommentUnlock.setVisible()
            // setVisibleOrGone takes the try button out of the layout entirely when a trial is not
            // allowed.
            mViewBinding.singResultCommentTry.setVisibleOrGone(canShowAiTryBtn())
            mViewBinding.singResultCommentUnlock.setOnClickListener(this)
            mViewBinding.singResultCommentTry.setOnClickListener(this)
        }
        mViewBinding.singResultCommentMemberTv.setVisibleOrGone(AccountManager.instance.isMember())
        mViewBinding.singResultCommentCl.setVisible()
    }

    /**
     * When unlocked, fills the rhythm view with the song's rhythmPrecise as highlight index at
     * full fill. When locked, hides the view and its labels behind a default image. When unlocked,
     * the default image becomes INVISIBLE rather than GONE, keeping its space.
     */
    private fun renderRhythmView() {
        if (!isRhythmValid()) {
            return
        }
        if (isShowAiScoreView()) {
            mViewBinding.singResultRhythmView.heightLightIndex = viewModel.song?.rhythmPrecise ?: 0
            mViewBinding.singResultRhythmView.heightLightFillRatio = 1.0f
            mViewBinding.singResultRhythmView.setVisible()
            mViewBinding.singResultRhythmTitle.setVisible()
            mViewBinding.singResultRhythmStartTv.setVisible()
            mViewBinding.singResultRhythmEndTv.setVisible()
            mViewBinding.singResultRhythmDefaultIv.setInvisible()
            mViewBinding.singResultRhythmTry.setGone()
            mViewBinding.singResultRhythmUnlock.setGone()
        } else {
            mViewBinding.singResultRhythmView.setGone()
            mViewBinding.singResultRhythmTitle.setGone()
            mViewBinding.singResultRhythmStartTv.setGone()
            mViewBinding.singResultRhythmEndTv.setGone()
            mViewBinding.singResultRhythmDefaultIv.setVisible()
            mViewBinding.singResultRhythmTry.setVisibleOrGone(canShowAiTryBtn())
            mViewBinding.singResultRhythmTry.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            mViewBinding.singResultRhythmUnlock.setVisible()
            mViewBinding.singResultRhythmUnlock.setOnClickListener(this@SingScoreActivity)
            mViewBinding.singResultRhythmTry.setOnClickListener(this@SingScoreActivity)
        }
        mViewBinding.singResultRhythmMemberTv.setVisibleOrGone(AccountManager.instance.isMember())
        mViewBinding.singResultRhythmCl.setVisible()
    }

    /**
     * When unlocked, lights exactly one of nine logos by switching it to its _yes image. When
     * locked, hides the logo grid but keeps its space.
     */
    private fun renderVibratoView() {
        if (!isVibratoValid()) {
            return
        }
        if (isShowAiScoreView()) {
            val vibratoIvList = with(mViewBinding.includeSingResultVibrato) {
                listOf(vibratoLogo01, vibratoLogo02, vibratoLogo03,
                    vibratoLogo04, vibratoLogo05, vibratoLogo06,
                    vibratoLogo07, vibratoLogo08, vibratoLogo09)
            }
            val vibratoDefaultIvList = listOf(R.drawable.vibrato_logo_01_yes, R.drawable.vibrato_logo_02_yes, R.drawable.vibrato_logo_03_yes,
                R.drawable.vibrato_logo_04_yes, R.drawable.vibrato_logo_05_yes, R.drawable.vibrato_logo_06_yes,
                R.drawable.vibrato_logo_07_yes, R.drawable.vibrato_logo_08_yes, R.drawable.vibrato_logo_09_yes)
            viewModel.song?.let { song ->
                // the logos form a grid of three per row: rate picks the row, depth the column
                val index = (song.vibratoRate - 1) * 3 + song.vibratoDepth - 1
                // Example: rate 2 and depth 3 give (2 - 1) × 3 + 3 - 1 = 5, the sixth logo.
                // getOrNull guards the view list, and isVibratoValid keeps the index within the
                // drawable list.
                vibratoIvList.getOrNull(index)?.setImageResource(vibratoDefaultIvList[index])
            }
            mViewBinding.includeSingResultVibrato.root.setVisible()
            mViewBinding.singResultVibratoDefaultIv.setInvisible()
            mViewBinding.singResultVibratoTry.setGone()
            mViewBinding.singResultVibratoUnlock.setGone()
        } else {
            mViewBinding.includeSingResultVibrato.root.setInvisible()
            mViewBinding.singResultVibratoDefaultIv.setVisible()
            mViewBinding.singResultVibratoTry.setVisibleOrGone(canShowAiTryBtn())
            mViewBinding.singResultVibratoTry.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            mViewBinding.singResultVibratoUnlock.setVisible()
            mViewBinding.singResultVibratoUnlock.setOnClickListener(this@SingScoreActivity)
            mViewBinding.singResultVibratoTry.setOnClickListener(this@SingScoreActivity)
        }
        mViewBinding.singResultVibratoMemberTv.setVisibleOrGone(AccountManager.instance.isMember())
        mViewBinding.singResultVibratoCl.setVisible()
    }

    /**
     * When unlocked, draws the user's range against the accompaniment range, taken from the HQ
     * pitch data for HQ songs. The song range shows only when both of its ends are non-zero and
     * the client config sets showRankSongRange to 1.
     */
    private fun renderVocalRangeView() {
        if (!isVocalRangeValid()) {
            return
        }
        if (isShowAiScoreView()) {
            viewModel.song?.let { song ->
                mViewBinding.singResultVocalRangeView.apply {
                    val accLowPitch = if (song.isHqSong) {
                        song.pitchData?.hqLow ?: 0
                    } else {
                        song.pitchData?.low ?: 0
                    }
                    val accHighPitch = if (song.isHqSong) {
                        song.pitchData?.hqHigh ?: 0
                    } else {
                        song.pitchData?.high ?: 0
                    }
                    showAccVocalRange = accLowPitch != 0 && accHighPitch != 0 && ClientConfigManager.xConfig.scoreConfig.showRankSongRange == 1
                    userRangeStart = song.lowPitchRange
                    userRangeEnd = song.highPitchRange
                    songRangeStart = accLowPitch
                    songRangeEnd = accHighPitch
                    userRangeDrawRatio = 1.0f
                }
            }
            mViewBinding.singResultVocalRangeView.setVisible()
            mViewBinding.singResultVocalRangeTitle.setVisible()
            mViewBinding.singResultVocalRangeDefaultIv.setInvisible()
            mViewBinding.singResultVocalRangeTry.setGone()
            mViewBinding.singResultVocalRangeUnlock.setGone()
        } else {
            mViewBinding.singResultVocalRangeView.setGone()
            mViewBinding.singResultVocalRangeTitle.setGone()
            mViewBinding.singResultVocalRangeDefaultIv.setVisible()
            mViewBinding.singResultVocalRangeTry.setVisibleOrGone(canShowAiTryBtn())
            mViewBinding.singResultVocalRangeTry.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            mViewBinding.singResultVocalRangeUnlock.setVisible()
            mViewBinding.singResultVocalRangeUnlock.setOnClickListener(this@SingScoreActivity)
            mViewBinding.singResultVocalRangeTry.setOnClickListener(this@SingScoreActivity)
        }
        mViewBinding.singResultVocalRangeMemberTv.setVisibleOrGone(AccountManager.instance.isMember())
        mViewBinding.singResultVocalRangeCl.setVisible()
    }

    /**
     * Re-sings the same song. It resets localFirstSingScore to 0, starts SingActivity with refer
     * restart, sets the SingMainFragment restart flags, reports the preview data and closes this
     * page. Without a song it does nothing.
     */
    private fun restartSing() {
        val song = viewModel.song ?: return
        song.localFirstSingScore = 0
        val songInfoMap = hashMapOf<String, String>()
        songInfoMap["refer"] = "restart"
        songInfoMap["new_player"] = "true"
        SingActivity.start(
            this@SingScoreActivity,
            song,
            songInfoMap,
            false
        )
        SingMainFragment.setStartFromPreview(true)
        SingMainFragment.setRestartFromPreview(true)
        SingLogger.report(SingPreviewActivity.getPreviewReportData())
        finish()
    }

    /**
     * Runs saveSingTimeAction on the IO dispatcher within the lifecycle scope, only for visit
     * sources 0 and 1.
     */
    private fun saveFromSingSequenceTime() {
        if (!isFromSequenceSing()) {
            return
        }
        this@SingScoreActivity.lifecycleScope.launch(Dispatchers.IO) {
            saveSingTimeAction()
        }
    }

    /**
     * Sizes the plating, light and particle views from the badge's current size, so the badge must
     * already be laid out. Plating scale is 1.62 for S, 1.52 for SSS and 1.42 otherwise; light and
     * particle use 4.6 for S and 4.1 otherwise. A 100 × 80 S badge gives a 162 × 129 plating and a
     * 460 × 368 light.
     */
    private fun scaleAnimView(level: Int) {

        val width = mViewBinding.singResultLevel.width
        val height = mViewBinding.singResultLevel.height

        //动画效果的缩放比例
        val scale: Double = when (level) {
            ACHIEVEMENT_S -> 1.62
            ACHIEVEMENT_SSS -> 1.52
            else -> 1.42
        }

        //底板动画数值
        val layoutParams = mViewBinding.singResultLevelPlating.layoutParams
        layoutParams.width = (width * scale).toInt()
        layoutParams.height = (height * scale).toInt()

        Timber.tag(TAG).printLog("width:" + width + "  height:" + height + "  ")

        mViewBinding.singResultLevelPlating.layoutParams = layoutParams
        //光效动画效果
        val lightScale: Double =
            if (level == ACHIEVEMENT_S) 4.6 else 4.1
        val layoutParams2 = mViewBinding.singResultLevelLight.layoutParams
        layoutParams2.width = (width * lightScale).toInt()
        layoutParams2.height = (height * lightScale).toInt()
        mViewBinding.singResultLevelLight.layoutParams = layoutParams2

        //粒子动画效果
        val layoutParams3 = mViewBinding.singResultLevelParticle.layoutParams
        layoutParams3.width = layoutParams2.width
        layoutParams3.height = layoutParams2.height
        mViewBinding.singResultLevelParticle.layoutParams = layoutParams3
    }

    /**
     * Sends comment_module_show once per module id. RecyclerView.NO_POSITION is -1, the same value
     * the other log helpers treat as no module.
     */
    private fun scoreModuleLog(scoreModule: Int) {
        if (scoreModule != RecyclerView.NO_POSITION) {
            if (moduleShowLogRecord[scoreModule]) {
                return
            }
            moduleShowLogRecord[scoreModule] = true
        }
        val params = getModuleShowExtra(scoreModule)
        AnalyticsTracker.logEvent("sing_score", "comment_module_show", params)
    }

    /**
     * Maps skillCompleteLevel 2 to 5 to a medal image and tag. Only levels above 1 show the medal,
     * so 0 and 1 hide it. Any level above 5 shows the first medal with the ultra tag.
     */
    private fun setPinRankImage() {
        var img: Int
        var rank = 0

        when (skillCompleteLevel) {
            2 -> {
                img = R.drawable.sing_result_medal_l0; rank =
                R.string.sing_score_rank_tag_gold; ValueAnimator.ofFloat()
            }

            3 -> {
                img = R.drawable.sing_result_medal_l1; rank = R.string.sing_score_rank_tag_silver
            }

            4 -> {
                img = R.drawable.sing_result_medal_l2; rank = R.string.sing_score_rank_tag_bronze
            }

            5 -> {
                img = R.drawable.sing_result_medal_l3; rank = R.string.sing_score_rank_tag_ultra
            }

            else -> {
                img = R.drawable.sing_result_medal_l0; rank = R.string.sing_score_rank_tag_ultra
            }
        }
        if (skillCompleteLevel > 1) {
            mViewBinding.singResultMedalMedal.visibility = View.VISIBLE
            mViewBinding.singResultMedalMedal.setImageResource(img)
            mViewBinding.singResultMedalMedalTxt.visibility = View.VISIBLE
            mViewBinding.singResultMedalMedalTxt.text = getString(rank)
        } else {
            mViewBinding.singResultMedalMedal.visibility = View.GONE
            mViewBinding.singResultMedalMedalTxt.visibility = View.GONE
        }
    }

    /**
     * Tier from scorePercent. Ranges are checked top down, so a boundary value takes the higher
     * tier: 0.92 is SSS, 0.72 is S and 0.85 is SS. Anything below 0.32 or above 1.0 gives D.
     */
    private fun setScoreRankImage() {

        currentAchievement = when (scorePercent.toDouble()) {
            in 0.92..1.0 -> ACHIEVEMENT_SSS
            in 0.82..0.92 -> ACHIEVEMENT_SS
            in 0.72..0.82 -> ACHIEVEMENT_S
            in 0.62..0.72 -> ACHIEVEMENT_A
            in 0.52..0.62 -> ACHIEVEMENT_B
            in 0.32..0.52 -> ACHIEVEMENT_C
            else -> ACHIEVEMENT_D
        }

        val id = when (currentAchievement) {
            ACHIEVEMENT_SSS -> R.drawable.result_sss
            ACHIEVEMENT_SS -> R.drawable.result_ss
            ACHIEVEMENT_S -> R.drawable.result_s
            ACHIEVEMENT_A -> R.drawable.result_a
            ACHIEVEMENT_B -> R.drawable.result_b
            ACHIEVEMENT_C -> R.drawable.result_c
            else -> R.drawable.result_d
        }
        mViewBinding.singResultLevel.setImageResource(id)
    }

    /**
     * Writes the three done/total skill labels and derives the progress percentages by integer
     * division, 0 when a total is 0, so 3 of 8 gives 37. It also stores skillScoreRate on the song
     * as all done over all totals: 3 + 1 + 2 over 8 + 4 + 4 is 0.375, and when every total is 0
     * the NaN result is stored as 0.
     */
    private fun setSkillCount(song: Song) {
        setBackgroundRes(mViewBinding.singResultSkillBg0, R.drawable.shape_round8_3ce0b7)
        setBackgroundRes(mViewBinding.singResultSkillBg1, R.drawable.shape_round8_5e90ca)
        setBackgroundRes(mViewBinding.singResultSkillBg2, R.drawable.shape_round8_FF8185)
        mViewBinding.singResultSkillProgress0Img.setImageResource(R.drawable.singscore_vibrato_rate)
        mViewBinding.singResultSkillProgress1Img.setImageResource(R.drawable.singscore_glissando_rate)
        mViewBinding.singResultSkillProgress2Img.setImageResource(R.drawable.singscore_mordent_rate)
        setTextRes(mViewBinding.singResultSkillScore0Desc, R.string.sing_result_skill_vibrato)
        setTextRes(mViewBinding.singResultSkillScore1Desc, R.string.sing_result_skill_glissando)
        setTextRes(mViewBinding.singResultSkillScore2Desc, R.string.sing_result_skill_mordent)
        mViewBinding.singResultSkillScore0.text = song.vibrato.toString() + " / " + song.vibratoTotal
        currentVibrato = if (song.vibratoTotal > 0) song.vibrato * 100 / song.vibratoTotal else 0
        mViewBinding.singResultSkillScore1.text = song.glissando.toString() + " /  " + song.glissandoTotal
        currentGlissando = if (song.glissandoTotal > 0) song.glissando * 100 / song.glissandoTotal else 0
        mViewBinding.singResultSkillScore2.text = song.mordent.toString() + " /  " + song.mordentTotal
        currentMordent = if (song.mordentTotal > 0) song.mordent * 100 / song.mordentTotal else 0
        song.skillScoreRate = (song.vibrato + song.mordent + song.glissando).toFloat() / (song.vibratoTotal + song.glissandoTotal + song.mordentTotal)
        if (java.lang.Float.NaN.equals(song.skillScoreRate)) {
            song.skillScoreRate = 0.0f
        }
        val textColorAccent: Int =
            ContextCompat.getColor(App.instance, R.color.white)
        val colorBlue: Int =
            ContextCompat.getColor(App.instance, R.color.color_81d6fe)

        // The title joins the skill completion label at size 12 in white with the song's
        // skillScoreDesc at size 14 in blue.
        mViewBinding.singResultSkillTitleNumber.text = SingScoreViewModel.buildScoreText(
            getString(R.string.Sing_SkillCompletion), 12, textColorAccent, song.skillScoreDesc, 14, colorBlue, 0.0f,
            0, "")
    }

    /**
     * Default challenge screen (guideState 3), shown for a first challenge success. It logs its
     * popup directly, without challenge fields, and inflates the stub once. It wires next to start
     * the next challenge and leave, fills the next-level text, and offers the default guide.
     */
    private fun showChallengeDefault() {
        guideState = 3

        val params: HashMap<String, String> = HashMap()
        params["popup_name"] = "sing_challenge_result"
        AnalyticsTracker.logEvent("popup", "pop", params)

        if (mViewBinding.layoutRecordChallengeDefault.parent != null) {
            mViewStubDefaultBinding =
                LayoutRecordChallengeDefaultBinding.bind(mViewBinding.layoutRecordChallengeDefault.inflate())
        }
        mViewStubDefaultBinding?.let {
            it.recordChallengeDefaultNextBtn.setOnClickListener {
                popClickLog("sing_challenge_result", "next")
                SongChallengeUtil.startChallenge(this)
                onClickChallengeBtn()
            }
            viewModel.getScoreState()?.apply {
                nextLevel?.let { level ->
                    it.recordChallengeDefaultNextContent.text = SongChallengeUtil.formatNextLevelContent(
                        level.level.toString(),
                        SongChallengeUtil.getNextLevelText(level)
                    )
                }
            }
        }
        //show guide
        showChallengeSucceedGuide(mViewBinding.layoutRecordChallengeGuideViewHolder, 3)
    }

    /**
     * Failure screen (guideState 2). Without a challenge config it offers ad resurrection, gold
     * resurrection, skip and restart, each logged as a click, and shows the failed guide. With a
     * config it shows the config's fail image and a single return button. Both variants end with
     * the task progress text.
     */
    private fun showChallengeFailed() {
        guideState = 2
        if (mViewBinding.layoutRecordChallengeResult.parent != null) {
            mViewStubResultBinding = LayoutRecordChallengeResultBinding.bind(mViewBinding.layoutRecordChallengeResult.inflate())
        }

        val binding = mViewStubResultBinding ?: return
        viewModel.challengeConfig.let {
            if (it == null) {
                popShowLog("challenge_fail")
                binding.recordChallengeResultFailed.setVisible()

                binding.recordChallengeResultTitle.text = getString(R.string.record_challenge_failed)
                binding.recordChallengeResultTitle.setVisible()
                binding.recordChallengeResultIv.setImageResource(R.drawable.image_single_pk_result_failed)
                binding.recordChallengeResultAd.text =
                        "${getString(R.string.record_challenge_rise_by_ad)}(${getString(
                                R.string.record_challenge_rise_remain_times,
                                viewModel.scoreState?.remainAdResurrectionTimes?.toString()
                        )})"
                binding.recordChallengeResultAd.setOnClickListener {
                    popClickLog("challenge_fail", "ad")
                    AdManager.openRewardAdActivity(this, "resurrection", refer, hashMapOf<String, String>().apply {
                        this["popup_name"] = "challenge_fail"
                        putAll(eventLogExtra)
                    })
                }
                // When no ad resurrections remain (0, negative or unknown), the ad button is faded
                // out through setVisibleWithAlpha(false).
                val remainTimes = viewModel.scoreState?.remainAdResurrectionTimes
                if ((remainTimes ?: 0) <= 0) {
                    binding.recordChallengeResultAd.setVisibleWithAlpha(false)
                }
                binding.recordChallengeResultGold.text = "${getString(R.string.record_challenge_gold)}" +
                        "(${getString(R.string.record_challenge_gold_remain_times, viewModel.scoreState?.resurrectionCoin)})"
                binding.recordChallengeResultGold.setOnClickListener {
                    popClickLog("challenge_fail", "rise")
                    // Resurrection types used on this screen: 2 pays with gold and 4 skips. Type 1
                    // comes from a rewarded ad in onActivityResult.
                    viewModel.challengeResurrection(2)
                }
                binding.recordChallengeResultSkip.text = getString(R.string.record_challenge_skip, viewModel.scoreState?.skipCoin ?: "")
                binding.recordChallengeResultSkip.setOnClickListener {
                    popClickLog("challenge_fail", "skip")
                    viewModel.challengeResurrection(4)
                }
                binding.recordChallengeResultReset.setOnClickListener {
                    popClickLog("challenge_fail", "restart")
                    popShowLog("challenge_restart_confirm")
                    // Restart asks for confirmation first; the cancel and confirm actions both
                    // receive this activity.
                    KaraConfirmDialog(
                            this,
                            title = "",
                            content = getString(R.string.record_challenge_cancel_restart_content),
                            cancelText = getString(R.string.song_challenge_exit),
                            confirmText = getString(R.string.song_challenge_restart),
                            cancelAction = CancelRestartAction(this),
                            confirmAction = ConfirmRestartAction(this)
                    ).show()
                }
                showChallengeSucceedGuide(mViewBinding.layoutRecordChallengeGuideViewHolder, 2)
            } else {
                popShowLog("branch_attack_fail")
                binding.recordChallengeResultSucceed.setVisible()
                binding.recordChallengeResultIv.loadStaticImageWithDefaults(viewModel.challengeConfig?.resultFailImage)
                // Zero width and height collapse the next-level text in the config variant.
                binding.recordChallengeResultNextContent.layoutParams.height = 0
                binding.recordChallengeResultNextContent.layoutParams.width = 0
                binding.recordChallengeResultTitle.setGone()
                binding.recordChallengeResultNextBtn.text = viewModel.challengeConfig?.resultButtonTitle
                binding.recordChallengeResultNextBtn.setOnClickListener {
                    popClickLog("branch_attack_fail", "return_challenge")
                    onClickChallengeBtn()
                }
            }
            showChallengeTaskTxt(binding.recordChallengeResultContent, "challenge_result_failed")
        }
    }

    /**
     * Revival screen (guideState 4). It records challengeState 1 on the score state, posts
     * ChallengeStateEvent(1), inflates the stub once and fills the next-level title. With the
     * state written first, a later initChallengeResult on a state that has not passed picks this
     * same screen.
     */
    private fun showChallengeRevival() {
        viewModel.scoreState?.challengeState = 1
        EventBusHelper.post(ChallengeStateEvent(1))
        guideState = 4
        popShowLog("rise_success")
        if (mViewBinding.layoutRecordChallengeRevival.parent != null) {
            mViewStubRevivalBinding = LayoutRecordChallengeRevivalBinding.bind(mViewBinding.layoutRecordChallengeRevival.inflate())
        }
        val binding = mViewStubRevivalBinding
        binding?.recordChallengeRevivalNextBtn?.setOnClickListener {
            popClickLog("rise_success", "continue")
            onClickChallengeBtn()
        }

        viewModel.scoreState?.nextLevel?.let {
            binding?.recordChallengeRevivalContent?.let { textView ->
                textView.text = SongChallengeUtil.buildLevelTitle(
                        it.level?.toString(),
                        SongChallengeUtil.getNextLevelText(it))
                // Line count is known only after layout, so gravity is set in a post: several
                // lines align to the start, one line is centered.
                textView.post {
                    textView.gravity = if (textView.lineCount > 1) Gravity.START else Gravity.CENTER
                }
            }
        }

        showChallengeSucceedGuide(mViewBinding.layoutRecordChallengeGuideViewHolder , 4)
    }

    /**
     * Skip screen (guideState 5). It records challengeState 2, posts ChallengeStateEvent(2) and
     * wires continue; unlike the other screens it shows no guide.
     */
    private fun showChallengeSkip() {
        guideState = 5
        viewModel.scoreState?.challengeState = 2
        EventBusHelper.post(ChallengeStateEvent(2))
        popShowLog("challenge_skip_success")
        if (mViewBinding.layoutRecordChallengeSkip.parent != null) {
            mViewStubSkipBinding = LayoutRecordChallengeSkipBinding.bind(mViewBinding.layoutRecordChallengeSkip.inflate())
        }
        val binding = mViewStubSkipBinding
        binding?.recordChallengeSkipNextBtn?.setOnClickListener {
            popClickLog("challenge_skip_success", "continue")
            onClickChallengeBtn()
        }
    }

    /**
     * Success screen (guideState 1). Without a challenge config, the next button reads go back
     * when there is no next level and continue otherwise, and both leave for the challenge. With a
     * config it shows the config's success image and button title. The success guide appears only
     * without a config.
     */
    private fun showChallengeSucceed() {
        guideState = 1
        val binding: LayoutRecordChallengeResultBinding
        if (mViewBinding.layoutRecordChallengeResult.parent != null) {
            mViewStubResultBinding = LayoutRecordChallengeResultBinding.bind(mViewBinding.layoutRecordChallengeResult.inflate())
        }
        binding = mViewStubResultBinding ?: return
        binding.recordChallengeResultSucceed.setVisible()
        viewModel.challengeConfig.let {
            if (it == null) {
                popShowLog("challenge_success")
                binding.recordChallengeResultTitle.text = getString(R.string.record_challenge_passed)
                binding.recordChallengeResultTitle.setVisible()
                binding.recordChallengeResultIv.setImageResource(R.drawable.image_single_pk_result_succeed)

                if (viewModel.scoreState?.nextLevel == null) {
                    binding.recordChallengeResultNextContent.text = getString(R.string.record_challenge_passed_final)
                    binding.recordChallengeResultNextBtn.text = getString(R.string.song_challenge_go_back)
                    binding.recordChallengeResultNextBtn.setOnClickListener {
                        popClickLog("challenge_success", "next")
                        onClickChallengeBtn()
                    }
                } else {
                    viewModel.scoreState?.nextLevel?.let { level ->
                        binding.recordChallengeResultNextContent.text = SongChallengeUtil.buildLevelTitle(
                                level.level?.toString(),
                                SongChallengeUtil.getNextLevelText(level))
                    }

                    binding.recordChallengeResultNextBtn.text = getString(R.string.record_challenge_btn_continue)
                    binding.recordChallengeResultNextBtn.setOnClickListener {
                        popClickLog("challenge_success", "next")
                        onClickChallengeBtn()
                    }
                }
                showChallengeSucceedGuide(mViewBinding.layoutRecordChallengeGuideViewHolder, 1)
            } else {
                popShowLog("branch_attack_success")
                binding.recordChallengeResultTitle.setGone()
                binding.recordChallengeResultIv.loadStaticImageWithDefaults(viewModel.challengeConfig?.resultSuccessImage)
                binding.recordChallengeResultNextContent.layoutParams.height = 0
                binding.recordChallengeResultNextContent.layoutParams.width = 0
                binding.recordChallengeResultNextBtn.text = viewModel.challengeConfig?.resultButtonTitle
                binding.recordChallengeResultNextBtn.setOnClickListener {
                    popClickLog("branch_attack_success", "return_challenge")
                    onClickChallengeBtn()
                }
            }
            showChallengeTaskTxt(binding.recordChallengeResultContent, "challenge_result_succeed")
        }
    }

    /**
     * Shows a guide popup once per guide type for as long as the preference is kept. The flag
     * defaults to true, is set to false with a synchronous commit, and only then is the popup
     * shown. Types 1, 4 and 2 have their own keys; 3 and any other type share the default key.
     * Nothing happens outside challenge mode.
     */
    private fun showChallengeSucceedGuide(atView: View, type: Int) {
        val key = when (type) {
            1 -> "sing_challenge_result_succeed_guide"
            4 -> "sing_challenge_result_revival_guide"
            2 -> "sing_challenge_result_failed_guide"
            else -> "sing_challenge_result_default_guide"
        }
        if (viewModel.isChallengeMode()) {
            if (StoragePrefs.getSingChallengePrefs().getBoolean(key, true)) {
                StoragePrefs.getSingChallengePrefs().edit(commit = true) {
                    putBoolean(key, false)
                }
                XPopup.Builder(this).apply {
                    i(false)
                    j(false)
                    p(DensityUtils2.dpIntToPx(10).toInt())
                    l(true)
                    q(PopupAnimation.NoAnimation)
                    d(atView)
                }.c(
                    SongScoreChallengeSucceedGuideView(
                        type, atView.context
                    )
                ).show()
            }
        }
    }

    /**
     * Builds the song's level text with a score text at 0, logs it under the given tag, and shows
     * it. After layout it applies the same rule as elsewhere: one line centered, several lines
     * aligned to the start.
     */
    private fun showChallengeTaskTxt(
        recordChallengeResultContent: ShadowLineTextView,
        s: String
    ) {
        viewModel.song?.let {
            SongChallengeUtil.instance.buildPrefixedTitleWithProgress(
                SongChallengeUtil.instance.getSongLevelText(
                    it
                ),
                SongChallengeUtil.instance.getScoreText(
                    0f,
                    it
                )
            ).also { tip ->
                AppLog.logValueEvent(
                    "app_buginfo",
                    s,
                    tip.toString()
                )
                recordChallengeResultContent.text = tip
                recordChallengeResultContent.post {
                    recordChallengeResultContent.gravity =
                        if (recordChallengeResultContent.lineCount > 1) {
                            Gravity.START
                        } else {
                            Gravity.CENTER
                        }
                }
            }
        }
    }

    /**
     * Re-sing confirmation. Nothing is shown once the activity is finishing or destroyed, and
     * confirm restarts singing.
     */
    private fun showConfirmDialog() {
        if (!isFinishing && !isDestroyed) {
            AlertDialog.Builder(this@SingScoreActivity, R.style.AuroraAlertDialogTheme)
                .apply {
                    setCancelable(true)
                    setMessage("${getString(R.string.sing_result_finish_confirm)}?")
                    setPositiveButton(getString(R.string.confirm)) { d, _ ->
                        d.dismiss()
                        restartSing()
                    }
                    setNegativeButton(getString(R.string.cancel)) { d, _ ->
                        d.dismiss()
                    }
                }.create()
                .show()
        }
    }

    /**
     * Auto-close never applies to pages opened from singing or in challenge mode. Otherwise any
     * pending timer is cleared, and a new one is posted only for non-button entries, so a button
     * entry cancels the timer but never re-arms it.
     */
    private fun startAutoClose(delay: Long) {
        if (viewModel.isFromSing() || viewModel.isChallengeMode()) {
            return
        }
        DebugLog.log(Logger2.tag(TAG), "auto close delay: $delay")
        handler.removeCallbacks(autoCloseRunnable)
        if (!viewModel.isFromBtn()) {
            handler.postDelayed(autoCloseRunnable, delay)
        }
    }

    private fun startBackgroundAni() {
        mViewBinding.singResultBackground.startAnimation(backgroundScaleAnimation)
    }

    /**
     * Plays the VIP background video on a loop. It inflates the player stub once and closes and
     * releases any previous player before creating the next, so repeated calls keep one player. It
     * then binds the player to the view and prepares the file.
     */
    internal fun startBg(file: File) {
        if (mViewBinding.viewStubVipBgPlayer.parent != null) {
            mVipPlayerBinding = ViewStubSingScorePlayerBinding.bind(mViewBinding.viewStubVipBgPlayer.inflate())
        }
        mVipPlayerBinding?.vipBgPlayer?.setVisible()

        exoPlayer?.close()
        exoPlayer?.release()
        exoPlayer = ExoAudioPlayer(this).also {
            it.initialize()
            it.exoPlayer?.playWhenReady = true
            it.exoPlayer?.repeatMode = Player.REPEAT_MODE_ALL
        }
        mVipPlayerBinding?.vipBgPlayer?.player = exoPlayer?.exoPlayer
        exoPlayer?.prepare(file.absolutePath)
    }

    /**
     * At +2960 ms shows the dimension view and starts its result animation with the song; without
     * a song the view is only made visible.
     */
    private fun startDimensionAni(startTime: Long) {
        handler.postAtTime({
            mViewBinding.singResultDimension.run {
                setVisible()
                viewModel.song?.let { song ->
                    startAnimation(song)
                    highScoreRandomTextScaleXObjectAnimator?.start()
                    highScoreRandomTextScaleYObjectAnimator?.start()
                }
            }
        }, startTime + 3000 - ONE_FRAME_DURATION)
    }

    /**
     * Slide-in start: each AI module is rendered just before its container is animated, so it
     * enters with its content. The dimension view shows a preview until startDimensionAni replaces
     * it. The dimension and skill containers restart with their own slide-ins one and two frames
     * later.
     */
    private fun startEnterAni(startTime: Long) {
        mViewBinding.singResultScoreContainer.run {
            setVisible()
            startAnimation(scoreEaseInTranslateAnimation)
        }
        renderAICommentView()
        mViewBinding.singResultCommentCl.run {
            startAnimation(scoreEaseInTranslateAnimation)
        }
        mViewBinding.singResultDimension.run {
            setVisible()
            mViewBinding.singResultDimension.showPreview()
            startAnimation(scoreEaseInTranslateAnimation)
        }
        mViewBinding.singResultSkillContainer.run {
            setVisible()
            startAnimation(scoreEaseInTranslateAnimation)
        }
        renderVibratoView()
        mViewBinding.singResultVibratoCl.run {
            startAnimation(scoreEaseInTranslateAnimation)
        }
        renderVocalRangeView()
        mViewBinding.singResultVocalRangeCl.run {
            startAnimation(scoreEaseInTranslateAnimation)
        }
        renderRhythmView()
        mViewBinding.singResultRhythmCl.run {
            startAnimation(scoreEaseInTranslateAnimation)
        }
        handler.postAtTime({
            mViewBinding.singResultDimension.startAnimation(dimensionEaseInTranslateAnimation)
        }, startTime + ONE_FRAME_DURATION)
        handler.postAtTime({
            mViewBinding.singResultSkillContainer.startAnimation(skillEaseInTranslateAnimation)
        }, startTime + ONE_FRAME_DURATION * 2)
    }

    /**
     * At +4400 ms the badge appears with its zoom, and the SSS gravity sound starts whatever the
     * tier; the zoom's end starts the frame animations for S and better.
     */
    private fun startLevelAni(startTime: Long) {
        handler.postAtTime({
            mViewBinding.singResultLevel.visibility = View.VISIBLE
            mViewBinding.singResultLevel.startAnimation(levelZoomOutScaleAnimation)
            viewModel.startSSSGravityPlayer()
        }, startTime + 4000 + ONE_FRAME_DURATION * 10)
    }

    /**
     * Static path: shows the badge and starts the tier frames at once, with staticResult true so
     * only the plating runs.
     */
    private fun startLevelAniImmediate() {
        mViewBinding.singResultLevel.visibility = View.VISIBLE
        startSequenceFrame(true)
    }

    /**
     * Members get the VIP background video. On first use the asset is copied to the animation
     * effect folder on the IO dispatcher, then played. For non-members the player view is hidden
     * if it was inflated.
     */
    private fun startPlayVipBg() {
        if (AccountManager.isMember()) {
            val file = File(StoragePaths.getAnimationEffectPath(), "vip_sing_score_bg.mp4")
            if (!file.exists()) {
                assets?.let {
                    lifecycleScope.launchInScope {
                        // 先把 assets 里的背景视频拷到本地，再播放
                        withContext(Dispatchers.IO) {
                            it.open("vip_sing_score_bg.mp4").use { input ->
                                file.outputStream().use { output -> input.copyTo(output) }
                            }
                        }
                        startBg(file)
                    }
                }
            } else {
                startBg(file)
            }
        } else {
            mVipPlayerBinding?.vipBgPlayer?.setGone()
        }
    }

    /**
     * Final publish step. It logs, posts SingSaveEvent(true) and hands publishing to the view
     * model. It clears the has_new_local_record flag and resets preparePublish, so back is allowed
     * again. It then opens the discover page and closes this screen.
     */
    private fun startPublish(luckId: String = "") {
        AppLog.recordEvent(
            "sing_score",
            "start_publish",
            "luckId:$luckId",
            eventLogExtra
        )
        EventBusHelper.instance.post(SingSaveEvent(true))
        viewModel.startPublish(luckId, "score")
        val defaultPrefs = StoragePrefs.getDefaultPrefs()
        defaultPrefs.edit {
            putBoolean("has_new_local_record", false)
        }
        viewModel.setPreparePublish(false)
        UploadManager.openMainPage(this, "discover")
        finish()
    }

    /**
     * At +1000 ms the score pops with the roll sound and the count-up. At +2560 ms the beat sound
     * plays, the numbers zoom back and the labels appear, the rank label only when a score state
     * exists.
     */
    private fun startScoreAni(startTime: Long) {
        handler.postAtTime({
            mViewBinding.singResultScore.startAnimation(scoreZoomInScaleAnimation)
            mViewBinding.singResultRanking.startAnimation(scoreZoomInScaleAnimation)
            viewModel.startNumberRollPlayer()
            startScoreValueAni()
        }, startTime + 1000)
        handler.postAtTime({
            viewModel.startNumberBeatPlayer()
            mViewBinding.singResultScore.startAnimation(scoreZoomOutScaleAnimation)
            mViewBinding.singResultRanking.startAnimation(scoreZoomOutScaleAnimation)
            mViewBinding.singResultScoreTxt.visibility = View.VISIBLE
            // scoreState 不为空时才显示排名文字
            if (viewModel.scoreState != null) {
                mViewBinding.singResultRankingTxt.visibility = View.VISIBLE
            }
        }, startTime + 2000 + ONE_FRAME_DURATION * 14)
    }

    /**
     * Clears any pending step before restarting from frame 0, so two calls cannot run two
     * count-ups at once.
     */
    private fun startScoreValueAni() {
        handler.removeCallbacks(scoreAnimationRunnable)
        currentFrame = 0
        handler.post(scoreAnimationRunnable)
    }

    /**
     * Local copy of the 40 ms frame length passed to the skill progress bars.
     */
    private val oneFrameDuration: Long = ONE_FRAME_DURATION

    /**
     * Tier frame animations for SSS, SS and S, each with its own drawables and loop start delay
     * (900, 860 and 680 ms); A and below get none. The plating plays, ends on a static image,
     * waits 2 s and restarts, with the blink sound on each restart unless static. Particle, light
     * and the cheer sound start only on the animated path, and only once.
     */
    private fun startSequenceFrame(staticResult: Boolean=false) {

        if (currentAchievement == ACHIEVEMENT_SSS) {
            scaleAnimView(ACHIEVEMENT_SSS)
            levelPlatingFrameAnimPlus.animate(
                R.drawable.sing_result_level_plating_1,
                mViewBinding.singResultLevelPlating,
                {
                    mViewBinding.singResultLevelPlating.visibility = View.VISIBLE
                    mViewBinding.singResultLevelPlating.enableHardwareLayer()
                },
                {
                    mViewBinding.singResultLevelPlating.visibility = View.INVISIBLE
                    mViewBinding.singResultLevelPlating.disableHardwareLayer()
                    mViewBinding.singResultLevelPlating.setImageResource(
                        R.drawable.sing_result_level_plating_3
                    )
                    handler.postDelayed({
                        levelPlatingFrameAnimPlus.start()
                        mViewBinding.singResultLevelPlating.visibility = View.VISIBLE
                        if (!staticResult)
                            viewModel.startSSSBlinkPlayer()
                    }, 2000)
                },
                repeat = true,
                releaseAfterAnimation = false,
                frameDuration = 320
            )
            // hasSequencePlay stops a second run from starting the loops and the cheer sound
            // again.
            if (!staticResult && !hasSequencePlay) {
                handler.postDelayed({
                    levelParticleFrameAnimPlus.animate(
                        R.drawable.sing_result_level_particle,
                        mViewBinding.singResultLevelParticle,
                        {
                            mViewBinding.singResultLevelParticle.visibility = View.VISIBLE
                            mViewBinding.singResultLevelParticle.enableHardwareLayer()
                        },
                        {
                            mViewBinding.singResultLevelParticle.visibility = View.INVISIBLE
                            mViewBinding.singResultLevelParticle.disableHardwareLayer()
                        },
                        repeat = true,
                        releaseAfterAnimation = false,
                        frameDuration = 320
                    )
                    levelLightFrameAnimPlus.animate(
                        R.drawable.sing_result_level_light_1,
                        mViewBinding.singResultLevelLight,
                        {
                            mViewBinding.singResultLevelLight.visibility = View.VISIBLE
                            mViewBinding.singResultLevelLight.enableHardwareLayer()
                        },
                        {
                            mViewBinding.singResultLevelLight.visibility = View.INVISIBLE
                            mViewBinding.singResultLevelLight.disableHardwareLayer()
                        },
                        repeat = true,
                        releaseAfterAnimation = false,
                        frameDuration = 320
                    )
                    viewModel.startCheerPlayer()
                }, 900)
                hasSequencePlay = true
            }
        } else if (currentAchievement == ACHIEVEMENT_SS) {
            scaleAnimView(ACHIEVEMENT_SS)
            levelPlatingFrameAnimPlus.animate(
                R.drawable.sing_result_level_plating_ss_1,
                mViewBinding.singResultLevelPlating,
                {
                    mViewBinding.singResultLevelPlating.visibility = View.VISIBLE
                    mViewBinding.singResultLevelPlating.enableHardwareLayer()
                },
                {
                    mViewBinding.singResultLevelPlating.visibility = View.INVISIBLE
                    mViewBinding.singResultLevelPlating.disableHardwareLayer()
                    mViewBinding.singResultLevelPlating.setImageResource(
                        R.drawable.sing_result_level_plating_2
                    )
                    handler.postDelayed({
                        levelPlatingFrameAnimPlus.start()
                        mViewBinding.singResultLevelPlating.visibility = View.VISIBLE
                        if (!staticResult)
                            viewModel.startSSSBlinkPlayer()
                    }, 2000)
                },
                repeat = true,
                releaseAfterAnimation = false,
                frameDuration = 320
            )
            if (!staticResult && !hasSequencePlay) {
                handler.postDelayed({
                    levelParticleFrameAnimPlus.animate(
                        R.drawable.sing_result_level_particle,
                        mViewBinding.singResultLevelParticle,
                        {
                            mViewBinding.singResultLevelParticle.visibility = View.VISIBLE
                            mViewBinding.singResultLevelParticle.enableHardwareLayer()
                        },
                        {
                            mViewBinding.singResultLevelParticle.visibility = View.INVISIBLE
                            mViewBinding.singResultLevelParticle.disableHardwareLayer()
                        },
                        repeat = true,
                        releaseAfterAnimation = false,
                        frameDuration = 320
                    )
                    levelLightFrameAnimPlus.animate(
                        R.drawable.sing_result_level_light_2,
                        mViewBinding.singResultLevelLight,
                        {
                            mViewBinding.singResultLevelLight.visibility = View.VISIBLE
                            mViewBinding.singResultLevelLight.enableHardwareLayer()
                        },
                        {
                            mViewBinding.singResultLevelLight.visibility = View.INVISIBLE
                            mViewBinding.singResultLevelLight.disableHardwareLayer()
                        },
                        repeat = true,
                        releaseAfterAnimation = false,
                        frameDuration = 320
                    )
                    viewModel.startCheerPlayer()
                }, 860)
                hasSequencePlay = true
            }
        } else if (currentAchievement == ACHIEVEMENT_S) {
            scaleAnimView(ACHIEVEMENT_S)
            levelPlatingFrameAnimPlus.animate(
                R.drawable.sing_result_level_plating_s_indicator_1,
                mViewBinding.singResultLevelPlating,
                {
                    mViewBinding.singResultLevelPlating.visibility = View.VISIBLE
                    mViewBinding.singResultLevelPlating.enableHardwareLayer()
                },
                {
                    mViewBinding.singResultLevelPlating.visibility = View.INVISIBLE
                    mViewBinding.singResultLevelPlating.disableHardwareLayer()
                    mViewBinding.singResultLevelPlating.setImageResource(
                        R.drawable.sing_result_level_plating_s_indicator_3
                    )
                    handler.postDelayed({
                        levelPlatingFrameAnimPlus.start()
                        mViewBinding.singResultLevelPlating.visibility = View.VISIBLE
                        if (!staticResult)
                            viewModel.startSSSBlinkPlayer()
                    }, 2000)
                },
                repeat = true,
                releaseAfterAnimation = false,
                frameDuration = 320
            )
            if (!staticResult && !hasSequencePlay) {
                handler.postDelayed({
                    levelParticleFrameAnimPlus.animate(
                        R.drawable.sing_result_level_particle,
                        mViewBinding.singResultLevelParticle,
                        {
                            mViewBinding.singResultLevelParticle.visibility = View.VISIBLE
                            mViewBinding.singResultLevelParticle.enableHardwareLayer()
                        },
                        {
                            mViewBinding.singResultLevelParticle.visibility = View.INVISIBLE
                            mViewBinding.singResultLevelParticle.disableHardwareLayer()
                        },
                        repeat = true,
                        releaseAfterAnimation = false,
                        frameDuration = 320
                    )
                    levelLightFrameAnimPlus.animate(
                        R.drawable.sing_result_level_light_s_indicator,
                        mViewBinding.singResultLevelLight,
                        {
                            mViewBinding.singResultLevelLight.visibility = View.VISIBLE
                            mViewBinding.singResultLevelLight.enableHardwareLayer()
                        },
                        {
                            mViewBinding.singResultLevelLight.visibility = View.INVISIBLE
                            mViewBinding.singResultLevelLight.disableHardwareLayer()
                        },
                        repeat = true,
                        releaseAfterAnimation = false,
                        frameDuration = 320
                    )
                    viewModel.startCheerPlayer()
                }, 680)
                hasSequencePlay = true
            }
        }
    }

    /**
     * At +3400 ms reveals the skill card and animates the three bars to their percentages over 15
     * frames of 40 ms each, with the panel sound.
     */
    private fun startSkillAni(startTime: Long) {
        mViewBinding.singResultSkillProgress0.let {
            handler.postAtTime({
                mViewBinding.singResultSkillContainer.visible()
                mViewBinding.singResultSkillProgress0.setProgressAndStartEaseInAnimation(
                    currentVibrato,
                    oneFrameDuration,
                    15
                )
                mViewBinding.singResultSkillProgress1.setProgressAndStartEaseInAnimation(
                    currentGlissando,
                    oneFrameDuration,
                    15
                )
                mViewBinding.singResultSkillProgress2.setProgressAndStartEaseInAnimation(
                    currentMordent,
                    oneFrameDuration,
                    15
                )
                viewModel.startPanelRunPlayer()
            }, startTime + 3000 + oneFrameDuration * 10)
        }
    }

    /**
     * Unlock guide for non-members: scrolls down to show the first locked module and then back to
     * the top, once for as long as the preference is kept. It is skipped when no vibrato, vocal
     * range or rhythm module is valid. The flag is written before scheduling, so the guide counts
     * as shown even if the page closes first.
     */
    private fun startUnlockMemberGuideAnim(startTime: Long) {
        if (AccountManager.instance.isMember()) {
            return
        }
        if (!isVibratoValid() && !isVocalRangeValid() && !isRhythmValid()) {
            return
        }
        // 不应该每次返回的时候都检测，只需要检测第一次就可以了
        if (StoragePrefs.getSingPreviewPrefs().getBoolean("sing_preview_score_unlock_guide", false)) {
            return
        }
        // set true
        StoragePrefs.getSingPreviewPrefs().edit {
            putBoolean("sing_preview_score_unlock_guide", true)
        }
        // Challenge mode adds 500 ms to both scroll durations, and a score of at least 0.72 delays
        // the guide by 900 ms. Normal mode at 0.8 scrolls down at +7360 for 600 ms and back up at
        // +8960 for 400 ms. Challenge mode at 0.5 scrolls down at +6460 for 1100 ms and up at
        // +8560 for 900 ms.
        val chiselMoveDuration: Int =
            if (viewModel.isChallengeMode()) 500 else 0
        val momentMoveDuration = if (scorePercent >= 0.72) 900 else 0
        handler.postAtTime({
            startUnlockMemberGuideAnimScroll(chiselMoveDuration)
        }, startTime + 6460 + momentMoveDuration)

        handler.postAtTime({
            startUnlockMemberGuideAnimTop(chiselMoveDuration)
        }, startTime + 6460 + momentMoveDuration + 600 + chiselMoveDuration + 1000)
    }
}
