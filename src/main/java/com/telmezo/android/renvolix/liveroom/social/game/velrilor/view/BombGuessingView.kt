/*
 * Shows one turn of the bomb number-guessing game for a single guessing player: who is guessing, a
 * countdown while they guess, and an animated success or failure result. setBombGameState is the
 * entry point. It first clears the view through resetUI, then finds the guessing player in the
 * message's player list to show their avatar and name, and then branches on the message type. A
 * Guessing message starts the countdown held in countDownTimer. A success or fail message shows a
 * result banner, plays a sound and an mp4 from local storage, and starts a follow-up effect from
 * the video's completion callback: a blink on success, a crying animation on fail.
 */
package com.telmezo.android.renvolix.liveroom.social.game.velrilor.view

import android.animation.ValueAnimator
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.mini_anko.runOnUiThread
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.databinding.ViewBombGameGuessingBinding
import com.telmezo.android.renvolix.liveroom.social.game.velrilor.VelriLorPresenter
import com.telmezo.android.renvolix.liveroom.social.game.velrilor.bean.BombGuessResultData
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType
import velrilor.BombGameMessage
import logging.Logger2
import app.liveroom2.SongPlayer
import image.loadStaticImageWithDefaults
import java.io.File

class BombGuessingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as the parent attaches the layout's views directly under this
     * ConstraintLayout. Being internal, the binding also lets other code in the module reach the
     * child views.
     */
    internal val mViewBinding = ViewBombGameGuessingBinding.inflate(LayoutInflater.from(context), this)

    /**
     * At most one countdown runs at a time, because startCountDown and resetUI cancel the previous
     * timer before a new state is shown.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * A single fade instance is shared by showFail and showSuccess. Each of them calls reset()
     * before starting it, so the fade replays from alpha 0 every time.
     */
    private val fadeIn = AlphaAnimation(0f, 1f)

    init {
        initView()
    }

    private fun initView() {
        // With clipping turned off, child views can draw beyond their own bounds inside this
        // layout.
        clipChildren = false

        fadeIn.duration = 300
        fadeIn.interpolator = AccelerateDecelerateInterpolator()
    }

    private fun playSound(isSuccess: Boolean) {
        // Stopping the shared player first keeps a result sound from overlapping whatever it was
        // already playing.
        SongPlayer.instance.stop()
        val path = if (isSuccess) {
            "${StoragePaths.bombGameSourcePath}/bomb_game_sound/bomb_game_guess_success.m4a"
        } else {
            "${StoragePaths.bombGameSourcePath}/bomb_game_sound/bomb_game_guess_fail.m4a"
        }
        // If the sound file is not on disk, no sound plays and no error is raised.
        if (File(path).exists()) {
            SongPlayer.instance.play(path)
        }
    }

    /**
     * Every result and waiting element is hidden and its playback or timer is stopped. This way a
     * new state never shows leftovers from the previous one, whatever order the states arrive in.
     */
    private fun resetUI() {
        mViewBinding.flResultBg.setGone()
        mViewBinding.tvWaiting.setGone()
        mViewBinding.guessFailAnimView.setGone()
        mViewBinding.guessSuccessAnimView.setGone()
        mViewBinding.cryAnim.setGone()
        mViewBinding.guessFailAnimView.stopPlay()
        mViewBinding.guessSuccessAnimView.stopPlay()
        mViewBinding.cryAnim.stopPlay()
        countDownTimer?.cancel()
    }

    private fun showBlinkAnim() {
        // The alpha goes 1→0→1 in 200 ms, and repeatCount 4 gives five runs in total. The result
        // text therefore blinks five times in about one second.
        val animator = ValueAnimator.ofFloat(1f, 0f, 1f)
        animator.duration = 200
        animator.repeatCount = 4
        animator.interpolator = LinearInterpolator()

        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            mViewBinding.tvBombGuessResult.alpha = value
        }

        animator.start()
    }

    private fun showCryAnim() {
        mViewBinding.cryAnim.setVisible()
        mViewBinding.cryAnim.run {
            setVisible()
            this@BombGuessingView.canAnimate()
            setLoop(1)
            setScaleType(ScaleType.FIT_CENTER)
            // Only a playback failure does anything here: it logs an analytics event that names
            // the mp4. The other callbacks are left empty.
            setAnimListener(object : IAnimListener {
                override fun onFailed(errorType: Int, errorMsg: String?) {
                    AnalyticsTracker.logEvent("digital_bomb", "bomb_vap_fail", hashMapOf("error_mp4" to "bomb_game_cry.mp4"))
                }

                override fun onVideoComplete() {
                }

                override fun onVideoDestroy() {
                }

                override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
                }

                override fun onVideoStart() {
                }
            })
            val path = "${StoragePaths.bombGameSourcePath}/bomb_game_anim/bomb_game_cry.mp4"
            val file = File(path)
            // If the mp4 is missing, nothing plays, but the view stays visible because it was
            // already made visible above.
            if (file.exists()) {
                startPlay(file)
            }
        }
    }

    /**
     * The fail banner uses the fail background and red text, with the guessed number shown in 「」
     * brackets. After the fail video ends, the crying animation follows, and the whole banner
     * fades in.
     */
    private fun showFail(guessResultData: BombGuessResultData) {
        mViewBinding.flResultBg.setBackgroundResource(R.drawable.shape_bomb_game_fail_bg)
        mViewBinding.flResultBg.setVisible()
        mViewBinding.tvBombGuessResult.setTextColor(context.getColor(R.color.color_ff5735))
        mViewBinding.tvBombGuessResult.text = "「${guessResultData.guessNum}」${context.getString(R.string.bomb_text_guess_fail_result)}"
        mViewBinding.guessFailAnimView.run {
            playSound(false)
            setVisible()
            this@BombGuessingView.canAnimate()
            setLoop(1)
            setScaleType(ScaleType.FIT_CENTER)
            setAnimListener(object : IAnimListener {
                override fun onFailed(errorType: Int, errorMsg: String?) {
                    AnalyticsTracker.logEvent("digital_bomb", "bomb_vap_fail", hashMapOf("error_mp4" to "bomb_guess_fail.mp4"))
                }

                override fun onVideoComplete() {
                    // View work from the completion callback is posted to the UI thread before
                    // showCryAnim touches any views.
                    context?.runOnUiThread {
                        showCryAnim()
                    }
                }

                override fun onVideoDestroy() {
                }

                override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
                }

                override fun onVideoStart() {
                }
            })
            val path = "${StoragePaths.bombGameSourcePath}/bomb_game_anim/bomb_guess_fail.mp4"
            val file = File(path)
            if (file.exists()) {
                startPlay(file)
            }
        }
        fadeIn.reset()
        mViewBinding.flResultBg.startAnimation(fadeIn)
    }

    /**
     * The success path mirrors showFail with the success background and green text. After the
     * video ends, the result text blinks, and here only the text fades in, not the whole banner.
     */
    private fun showSuccess(resultData: BombGuessResultData) {
        mViewBinding.flResultBg.setVisible()
        mViewBinding.flResultBg.setBackgroundResource(R.drawable.shape_bomb_game_success_bg)
        mViewBinding.tvBombGuessResult.setTextColor(context.getColor(R.color.color_00d58b))
        mViewBinding.tvBombGuessResult.text = "「${resultData.guessNum}」${context.getString(R.string.bomb_text_guess_success_result)}"

        mViewBinding.guessSuccessAnimView.run {
            playSound(true)
            setVisible()
            setLoop(1)
            setScaleType(ScaleType.FIT_CENTER)
            setAnimListener(object : IAnimListener {
                override fun onFailed(errorType: Int, errorMsg: String?) {
                    AnalyticsTracker.logEvent("digital_bomb", "bomb_vap_fail", hashMapOf("error_mp4" to "bomb_guess_success.mp4"))
                }

                override fun onVideoComplete() {
                    // As in showFail, the blink animator is started on the UI thread because it
                    // changes the alpha of a view.
                    context?.runOnUiThread {
                        showBlinkAnim()
                    }
                }

                override fun onVideoDestroy() {
                }

                override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {
                }

                override fun onVideoStart() {
                }
            })
            val path = "${StoragePaths.bombGameSourcePath}/bomb_game_anim/bomb_guess_success.mp4"
            val file = File(path)
            if (file.exists()) {
                startPlay(file)
            }
        }
        fadeIn.reset()
        mViewBinding.tvBombGuessResult.startAnimation(fadeIn)
    }

    /**
     * The duration comes from the server-synchronized clock, so the countdown matches the server's
     * deadline rather than the device clock. For example, if endTime is 10 500 ms ahead, the timer
     * runs about 10.5 s and ticks once per second.
     */
    private fun startCountDown(endTime: Long) {
        countDownTimer?.cancel()
        val totalTime = endTime - ServerConfig.serverTimeMillis()
        DebugLog.debug(Logger2.tag("BombGuessingView"), "totalTime: $totalTime")
        countDownTimer = object : CountDownTimer(totalTime, 1000L) {
            // When time runs out, the seconds suffix is dropped and only the waiting tip remains.
            override fun onFinish() {
                mViewBinding.tvWaiting.text = context.getString(R.string.bomb_text_waiting_guess_tips)
            }

            override fun onTick(millisUntilFinished: Long) {
                // Adding 1 rounds the displayed seconds up. With 9 400 ms left it shows 10s, and
                // with 400 ms left it shows 1s instead of 0s.
                val time = millisUntilFinished / 1000 + 1
                mViewBinding.tvWaiting.text = "${context.getString(R.string.bomb_text_waiting_guess_tips)}（${time}s）"
                DebugLog.debug(Logger2.tag("BombGuessingView"), "time: $time")
            }
        }.start()
    }

    /**
     * The timer and fade are cancelled here so they stop updating this view once it leaves the
     * window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        countDownTimer?.cancel()
        fadeIn.cancel()
    }

    /**
     * Each call replaces whatever the previous state showed. Message types other than the three
     * handled ones leave the view fully reset and blank.
     */
    fun setBombGameState(state: BombGameMessage) {
        resetUI()
        when (state) {
            is BombGameMessage.Guessing -> {
                // A linear scan by uid uses the first player whose uid matches guessUid. If no
                // player matches, the avatar and name keep their previous values.
                for (i in 0 until state.data.players.size) {
                    if (state.data.guessUid == state.data.players[i].uid) {
                        val guessUser = state.data.players[i]
                        mViewBinding.ivAvatar.loadStaticImageWithDefaults(guessUser.avatarUrl)
                        mViewBinding.tvUserName.text = guessUser.screenName
                        break
                    }
                }
                // The waiting text appears only in the Guessing state, since resetUI has just
                // hidden it.
                mViewBinding.tvWaiting.setVisible()
                startCountDown(state.data.endTime)
            }

            is BombGameMessage.GuessSuccess -> {
                for (i in 0 until state.data.players.size) {
                    if (state.data.guessUid == state.data.players[i].uid) {
                        val guessUser = state.data.players[i]
                        mViewBinding.ivAvatar.loadStaticImageWithDefaults(guessUser.avatarUrl)
                        mViewBinding.tvUserName.text = guessUser.screenName
                        break
                    }
                }
                // The avatar and name are filled before the result animations start, so the result
                // is shown next to the right player.
                showSuccess(state.data)
            }

            is BombGameMessage.GuessFail -> {
                // The same player lookup as in the other two branches. It runs before showFail so
                // the name and avatar match the failed guess.
                for (i in 0 until state.data.players.size) {
                    if (state.data.guessUid == state.data.players[i].uid) {
                        val guessUser = state.data.players[i]
                        mViewBinding.ivAvatar.loadStaticImageWithDefaults(guessUser.avatarUrl)
                        mViewBinding.tvUserName.text = guessUser.screenName
                        break
                    }
                }
                showFail(state.data)
            }

            else -> {}
        }
    }

    fun setPresenter(presenter: VelriLorPresenter) {
    }


}
