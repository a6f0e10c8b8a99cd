/*
 * Shows a dare punishment to an audience member: the punished user's avatar, the scrollable
 * question text and a per-second countdown to the result end time. Each setGameData call restarts
 * the countdown. The nested timer updates the label and plays a ten-second warning sound. When it
 * finishes, it clears the label and dismisses the current LimitSpecialGiftDialog. Detaching from
 * the window cancels the timer and stops SongPlayer.
 */
package com.telmezo.android.renvolix.liveroom.social.game.truthordare.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.text.method.ScrollingMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.databinding.TruthOrDarePunishingAudienceViewBinding
import com.telmezo.android.renvolix.live.dialog.LimitSpecialGiftDialog
import com.telmezo.android.renvolix.utils.getAppString

import gamedata.TruthOrDareGameData

import image.loadStaticImageWithDefaults

import app.liveroom2.SongPlayer

import timber.log.Timber

import java.io.File

/**
 * 大冒险惩罚
 */
class TruthOrDarePunishingAudienceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val mViewBinding: TruthOrDarePunishingAudienceViewBinding =
        TruthOrDarePunishingAudienceViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Kept so that a new setGameData call, or detaching, can cancel the running timer before it
     * writes to the label again.
     */
    private var countDownTimer: CountDownTimer? = null

    private var startTimestamp: Long? = 0

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        countDownTimer?.cancel()
        SongPlayer.getInstance().stop()
    }

    fun setGameData(gameData: TruthOrDareGameData) {
        startTimer(gameData.resultEndTime)
        mViewBinding.truthPunishingViewAvatar.loadStaticImageWithDefaults(
            gameData.punishUser?.avatarUrl
        )
        mViewBinding.truthPunishingViewContent.text = gameData.question?.content
        mViewBinding.truthPunishingViewContent.movementMethod = ScrollingMovementMethod.getInstance()
    }

    private fun startTimer(endTime: Long?) {
        countDownTimer?.cancel()
        startTimestamp = System.currentTimeMillis()

        // endTime is treated as seconds and compared with server time in milliseconds: endTime
        // 1,000,030 against a server time of 1,000,000,000 ms gives 30,000 ms. A null endTime
        // gives two minutes.
        var secondsRemaining = if (endTime == null) {
            2 * 60_000L
        } else {
            endTime * 1000 - ServerConfig.currentServerTimeMillis()
        }

        DebugLog.log(
            Timber.tag("truth_or_dare"),
            "truth_or_dare",
            "TruthOrDarePunishingDialogFragment endTime:${endTime}  secondsRemaining: $secondsRemaining  Config:${ServerConfig.currentServerTimeMillis()}  "
        )

        // An end time that has already passed also falls back to a full two minutes instead of
        // finishing at once.
        if (secondsRemaining < 0) {
            secondsRemaining = 2 * 60_000L
        }

        countDownTimer = AudienceCountdownTimer(secondsRemaining, this).start()
    }


    /**
     * Nested rather than inner, so it reaches the view only through the explicit reference, which
     * still gives it access to the view's private members.
     */
    private class AudienceCountdownTimer(
        millisInFuture: Long,
        private val view: TruthOrDarePunishingAudienceView
    ) : CountDownTimer(millisInFuture, 1000) {

        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            // Adding 1 rounds the seconds up, so 10,500 ms shows 11s, and the sound fires on any
            // tick between 10,000 and 10,999 ms.
            val timeLeft = (millisUntilFinished / 1000) + 1
            if (timeLeft == 10L + 1) {
                view.playSound()
            }
            view.mViewBinding.truthPunishCountdownTv.text =
                "${getAppString(R.string.truth_punishing)}(${timeLeft}s)"
        }

        override fun onFinish() {
            view.mViewBinding.truthPunishCountdownTv.text = ""
            LimitSpecialGiftDialog.dismissCurrent()
        }

    }

    private fun playSound() {
        // Stops any current playback first; the file is played only when it exists under the truth
        // game source path.
        SongPlayer.getInstance().stop()
        val filePath =
            "${StoragePaths.getTruthGameSourcePath()}/game_sound/game_truth_punishing_countdown_10_second.m4a"
        if (File(filePath).exists()) {
            SongPlayer.getInstance().play(filePath)
        }
    }
}
