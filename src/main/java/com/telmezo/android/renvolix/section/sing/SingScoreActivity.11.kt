/*
 * Shows the result screen after a song is sung. onCreate reads the song and score state from the
 * launching intent, hands them to the view model, and logs the scoring-engine metrics. onResume
 * schedules an auto-close, using a delay based on the score on the first resume. onPause cancels
 * that auto-close and pauses the player. The first window focus runs first-load setup and then
 * observers. Login events re-render the AI view. onDestroy releases animators, frame animations,
 * the player, pending handler work, the event-bus registration and the upload subscription.
 */
package com.telmezo.android.renvolix.section.sing

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.dialog.KaraTipDialog
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.ScoreState
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.FragmentSingScoreBinding
import com.telmezo.android.renvolix.databinding.ViewStubSingScorePlayerBinding
import com.telmezo.android.renvolix.media.player.exo.ExoAudioPlayer
import com.telmezo.android.renvolix.section.debug.DebugActivity
import com.telmezo.basic.image.FrameAnimPlus
import app.event.LoginEvent
import app.eventbus.EventBusHelper
import app.executor.ServiceExecutors
import io.reactivex.disposables.Disposable
import logging.Logger2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SingScoreActivity : KaraActivity<FragmentSingScoreBinding>(), View.OnClickListener {

    override fun bindingView() = FragmentSingScoreBinding.inflate(layoutInflater)

    /**
     * Copied from the song's score in onCreate; together with scorePercent and skillCompleteLevel
     * it is set only when the song is non-null.
     */
    private var score = 0f
    /**
     * Cumulative score rate from the song; onResume compares it with 0.72 to pick the first
     * auto-close delay.
     */
    private var scorePercent = 0f
    private var skillCompleteLevel = 0
    private var uploadDisposable: Disposable? = null
    private var exoPlayer: ExoAudioPlayer? = null
    /**
     * Wall-clock time in milliseconds when onCreate ran.
     */
    private var enterTime = 0L
    private var highScoreRandomTextScaleXObjectAnimator: ObjectAnimator? = null
    private var highScoreRandomTextScaleYObjectAnimator: ObjectAnimator? = null
    private var mVipPlayerBinding: ViewStubSingScorePlayerBinding? = null
    /**
     * Always assigned in onCreate before the early-finish check, falling back to an empty string,
     * so reading it never hits an uninitialized lateinit.
     */
    private lateinit var refer: String
    /**
     * Filled by initEventLogExtra and sent as extra parameters with the volume-key events in
     * onKeyUp.
     */
    private val eventLogExtra: HashMap<String, String> = HashMap()
    private val levelParticleFrameAnimPlus = FrameAnimPlus()
    private val levelPlatingFrameAnimPlus = FrameAnimPlus()
    private val levelLightFrameAnimPlus = FrameAnimPlus()
    /**
     * Created during activity construction, so it posts to the main thread; onDestroy clears every
     * pending callback on it.
     */
    private val handler = Handler()
    /**
     * Delay passed to startAutoClose on every resume after the first.
     */
    private var autoCloseDelayTime = 0L
    private var isFirstResume = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing zero for both animations turns off the enter transition.
        overridePendingTransition(0, 0)
        enterTime = System.currentTimeMillis()
        val song = intent?.getParcelableExtra<Song?>("SONG")
        val scoreState = intent?.getParcelableExtra<ScoreState?>("SCORE_STATE")
        refer = intent?.getStringExtra("REFER") ?: ""
        viewModel.video = intent?.getBooleanExtra("video", false) ?: false
        viewModel.feedback = intent?.getBooleanExtra("feedback", false) ?: false
        // Defaults to true when the extra is missing, so RESULT_OK is set only when a caller
        // explicitly passes false.
        viewModel.isFromBtn = intent?.getBooleanExtra("ENTRA_FROM_BTN", true) ?: true
        // Because the intent is treated as nullable, this can be null; a missing extra gives -1.
        viewModel.visitSource = intent?.getIntExtra("visit_source", -1)
        // A missing song or score state ends the activity before event-bus registration and before
        // any view-model setup.
        if (song == null || scoreState == null) {
            Logger2.log("invalid parameter $song, $scoreState")
            finish()
            return
        }
        // Registration happens only on the valid path, and onDestroy unregisters after
        // super.onDestroy.
        EventBusHelper.register(this)
        initDebugData()
        initEventLogExtra()
        viewModel.activity = this
        viewModel.song = song
        viewModel.song?.also {
            score = it.score.toFloat()
            scorePercent = it.cumulateScoreRate
            skillCompleteLevel = it.skillMedal
        }
        viewModel.scoreState = scoreState

        viewModel.song?.run {
            // Every metric is stringified, so a null field such as aiCommentJson is logged as the
            // text "null".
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
        // The result code goes to the caller, which started this screen with request code 551 from
        // either launcher.
        if (!viewModel.isFromBtn) {
            setResult(Activity.RESULT_OK)
        }
        saveFromSingSequenceTime()
        // The listener must be set before the stub is inflated, or onPublishStubInflated would
        // never run.
        mViewBinding.publishLayoutBottomStub.setOnInflateListener { stub, view -> onPublishStubInflated(this, stub, view) }
    }

    override fun onDestroy() {
        highScoreRandomTextScaleXObjectAnimator?.cancel()
        highScoreRandomTextScaleYObjectAnimator?.cancel()
        levelLightFrameAnimPlus.release()
        levelParticleFrameAnimPlus.release()
        levelPlatingFrameAnimPlus.release()
        // onDestroyWorker runs on a background cached executor, so it must not touch views.
        ServiceExecutors.cachedExecutor.execute { onDestroyWorker(this) }
        // Passing null removes every callback and message, including any pending auto-close.
        handler.removeCallbacksAndMessages(null)
        // The player is closed and released, then detached from the background view so the view
        // keeps no reference to it.
        exoPlayer?.close()
        exoPlayer?.release()
        mVipPlayerBinding?.vipBgPlayer?.player = null
        super.onDestroy()
        EventBusHelper.unregister(this)
        uploadDisposable?.dispose()
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                if (viewModel.isFromSing) {
                    // Volume keys are only logged, never consumed; the event still goes to super,
                    // so the system volume still changes.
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
     * MAIN thread mode delivers the event on the UI thread, which reRenderAiView needs to touch
     * views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Suppress("unused")
    fun onLoginEvent(event: LoginEvent) {
        reRenderAiView()
    }

    companion object {
        /**
         * isVideo defaults to false; this launcher sets no REFER or feedback extra, so onCreate
         * reads an empty refer and feedback false.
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

        /**
         * Sets feedback and refer but not video, so onCreate reads video as false.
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

    override fun onPause() {
        super.onPause()
        stopAutoClose()
        viewModel.pausePlayer()
    }

    override fun onResume() {
        super.onResume()
        // Higher scores keep the result screen open longer on the first resume
        val delay = if (isFirstResume) {
            isFirstResume = false
            // The threshold is inclusive: a rate of 0.72 or 0.8 gives 15000 ms, while 0.5 gives
            // 11000 ms.
            if (scorePercent >= 0.72) {
                15000L
            } else {
                11000L
            }
        } else {
            // Later resumes reuse the stored delay, without looking at the score again.
            autoCloseDelayTime
        }
        startAutoClose(delay)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        var needInitObserver = false
        // Both steps run only when focus is gained while viewModel.isFirst is true; losing focus
        // or gaining it later skips them.
        if (hasFocus && viewModel.isFirst) {
            needInitObserver = true
            doOnFirstLoad()

        }
        // initObserver runs after doOnFirstLoad, so observers are attached only once first-load
        // work has run.
        if (needInitObserver) {
            initObserver()
        }
    }

}
