/*
 * Shows the waiting screen while a game match is sought, acting as the View2 side of
 * MatchingContract with a MatchingPresenter doing the matching work. onCreate registers the MATCH
 * stage with GameManager, fills in the labels and predicted wait, and takes audio focus. The
 * contract then calls startMatching, which starts the Lottie loop, a once-per-second elapsed-time
 * ticker and the avatar pulse. The ticker reports a timeout to the presenter, while the cancel
 * button and back key ask it to cancel. onDestroy releases the stage, the ticker, the animator and
 * the audio focus together.
 */
package com.ixnenex.karagame.business.page.matching

import android.animation.ValueAnimator
import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.facebook.drawee.view.SimpleDraweeView
import com.ixnenex.android.lib_karagame.R
import com.ixnenex.karagame.business.GameManager
import com.ixnenex.karagame.business.GameStage
import com.ixnenex.karagame.business.AppConfig
import com.ixnenex.karagame.business.analytics.Analytics
import com.ixnenex.karagame.business.entity.UserInfo
import com.ixnenex.karagame.common.baseView.KaraActivity
import com.ixnenex.karagame.common.image.load
import com.telmezo.android.renvolix.utils.ioToMain as schedulersIO2Main
import com.ixnenex.karagame.common.util.ResourceHelper
import com.ixnenex.karagame.common.util.StatusBarUtils
import com.ixnenex.karagame.common.util.TimeFormatter
import com.ixnenex.karagame.common.util.ToastHelper
import com.ixnenex.karagame.setup.KaraGameSetup
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit

class MatchingActivity : KaraActivity(), MatchingContract.View2 {

    companion object {
        @Suppress("ObjectPropertyName")
        private var matchStartTime: Long = 0L
        fun getMatchStartTime() = matchStartTime
    }

    private lateinit var mPresenter: MatchingContract.Presenter<MatchingContract.View2>
    /**
     * Guards startMatching so a repeat call does not start a second ticker or add a second update
     * listener to the animator.
     */
    private var started = false
    /**
     * Set on a user cancel; finish reads it to pick the slide-back transition.
     */
    private var cancelled = false
    private var disposables = CompositeDisposable()

    /**
     * Holds "1" when GameManager reports game type 1 and "2" for any other type; sent as game_type
     * with each analytics report that carries a trace.
     */
    private var gameType = ""
    /**
     * Keyframes in percent, read as a scale that rises from 1.00 to 1.15 and settles back to 1.00,
     * so each cycle ends where the next begins without a jump.
     */
    private val valueAnimator = ValueAnimator.ofInt(100, 105, 110, 115, 112, 110, 108, 106, 104, 102, 100)

    // Focus changes are ignored; the listener is only used to hold audio focus while matching.
    private val audioFocusListener = AudioManager.OnAudioFocusChangeListener { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.kg_activity_matching)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        mPresenter = MatchingPresenter(this)
        GameManager.enter(GameStage.MATCH, this)

        StatusBarUtils.init(this)

        initViews()

        gameType = if (GameManager.getGameType() == 1) "1" else "2"
        Analytics.track("pkm_match", "enter")
        Analytics.report("pkm_match", "enter", duration = null, buildTrace = mapOf("game_type" to gameType, "category" to GameManager.getCategory()))

        KaraGameSetup.init()
    }

    private fun initViews() {
        StatusBarUtils.init(this)
        findViewById<TextView>(R.id.matching_bottom_btn).setOnClickListener {
            cancelMatching()
        }

        findViewById<TextView>(R.id.matching_dot_text).text =
            if (GameManager.getGameType() == 1) {
                ResourceHelper.getString(R.string.KG_Game_Grab)
            } else {
                ResourceHelper.getString(R.string.KG_Game_Turn)
            }

        showPredictWaitTime(GameManager.getPredictWaitTime())

        // Uses the app-wide context from AppConfig, and the same listener instance is passed to
        // abandonAudioFocus in onDestroy, since AudioManager matches a release to its request by
        // listener.
        requestAudioFocus(AppConfig.EnvironmentHelper.getContext(), audioFocusListener)
    }

    override fun showSelfAvatar(user: UserInfo) {
        findViewById<SimpleDraweeView>(R.id.matching_me_avatar).load(user.avatar, findViewById<SimpleDraweeView>(R.id.matching_me_avatar).width, findViewById<SimpleDraweeView>(R.id.matching_me_avatar).height)
    }

    override fun startMatching() {
        if (started) return
        started = true

        matchStartTime = System.currentTimeMillis()

        // Loads the animation's images from the matching_images/ asset folder and loops it without
        // end, since repeatCount -1 means infinite.
        findViewById<LottieAnimationView>(R.id.matching_animation_view).apply {
            imageAssetsFolder = "matching_images/"
        }.apply {
            repeatCount = -1
        }.apply {
            playAnimation()
        }

        // interval emits 0, 1, 2 and so on, starting at once and then every second, so the shown
        // time begins at zero. The tick is compared with the presenter's max wait, so with a max
        // of 60 the failure toast and onMatchTimeout come on the tick 60 seconds in.
        disposables.add(
            Observable.interval(0, 1, TimeUnit.SECONDS)
                .schedulersIO2Main()
                .subscribeBy {
                    showWaitedTime(TimeFormatter.format(it))
                    if (it == mPresenter.getMaxWaitTime()) {
                        ToastHelper.show(this, R.string.KG_Game_MatchFail)
                        mPresenter.onMatchTimeout()
                    }
                }
        )

        // 开始动画
        startPulseAnimation()
    }

    private fun startPulseAnimation() {
        // With a 2000 ms duration, the eleven keyframes are spread over two seconds per pulse.
        valueAnimator.repeatCount = -1
        valueAnimator.duration = 2000
        valueAnimator.addUpdateListener {
            val value = it.animatedValue as Int
            // The avatar and its surrounding ring get the same factor on both axes, so keyframe
            // 115 becomes 1.15 for each and they stay aligned.
            findViewById<SimpleDraweeView>(R.id.matching_me_avatar).scaleX = value / 100f
            findViewById<SimpleDraweeView>(R.id.matching_me_avatar).scaleY = value / 100f
            findViewById<ImageView>(R.id.matching_avatar_around).scaleX = value / 100f
            findViewById<ImageView>(R.id.matching_avatar_around).scaleY = value / 100f
        }
        valueAnimator.start()
    }

    fun requestAudioFocus(context: Context?, afChangeListener: AudioManager.OnAudioFocusChangeListener?) {
        val am = context?.getSystemService(Context.AUDIO_SERVICE)
        // A null context, or a service that is not an AudioManager, makes the call a no-op instead
        // of throwing.
        val audioManager = am as? AudioManager
        audioManager?.requestAudioFocus(afChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
    }

    fun abandonAudioFocus(context: Context?, afChangeListener: AudioManager.OnAudioFocusChangeListener?) {
        val am = context?.getSystemService(Context.AUDIO_SERVICE)
        val audioManager = am as? AudioManager
        audioManager?.abandonAudioFocus(afChangeListener)
    }

    fun cancelMatching() {
        // The presenter is told first; cancelled then makes finish play the slide-back animation.
        mPresenter.cancel()
        cancelled = true

        Analytics.track("pkm_match", "click_cancel")
        Analytics.report("pkm_match", "click_cancel", duration = null, buildTrace = mapOf("game_type" to gameType, "category" to GameManager.getCategory()))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Back does the same presenter cancel and tracking as the cancel button, but reports
        // click_cancel without the game_type and category trace.
        mPresenter.cancel()
        cancelled = true

        Analytics.track("pkm_match", "click_cancel")
        Analytics.report("pkm_match", "click_cancel")
    }

    fun showWaitedTime(time: String) {
        findViewById<TextView>(R.id.matching_waited_time).text = time
    }

    override fun showPredictWaitTime(predictWaitSeconds: Int) {
        findViewById<TextView>(R.id.matching_predict_wait_time).text = TimeFormatter.format(predictWaitSeconds)
    }

    override fun onPause() {
        super.onPause()
        // pauseTime and resumeTime come from KaraActivity; only stays longer than 300 in those
        // units are reported, with resumeTime sent as enter_time.
        val costDuration = pauseTime - resumeTime
        if (costDuration > 300) {
            Analytics.report(
                "pkm_match", "stay_page", duration = costDuration,
                buildTrace = mapOf(
                    "enter_time" to resumeTime.toString(),
                    "game_type" to gameType,
                    "category" to GameManager.getCategory()
                )
            )
        }
    }

    override fun finish() {
        super.finish()

        // Only a user cancel gets the slide-in-left and slide-out-right pair; any other exit keeps
        // the default transition.
        if (cancelled) {
            overridePendingTransition(R.anim.kg_slide_in_left, R.anim.kg_slide_out_right)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stopping the ticker and animator here keeps their callbacks from touching views or the
        // presenter after destroy; GameManager.leave pairs with the enter call in onCreate.
        disposables.dispose()
        valueAnimator.cancel()

        GameManager.leave(GameStage.MATCH)

        abandonAudioFocus(AppConfig.EnvironmentHelper.getContext(), audioFocusListener)
    }
}
