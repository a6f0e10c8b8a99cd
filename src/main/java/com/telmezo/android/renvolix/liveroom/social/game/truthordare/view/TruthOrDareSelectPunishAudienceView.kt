/*
 * Shows the avatar of the punished user next to a seconds countdown to the game's result end time.
 * setGameData loads the avatar and restarts the timer, which turns the end time into milliseconds
 * left by measuring it against ServerConfig's server time. Only one timer runs at once, and it is
 * cancelled when the view leaves the window.
 */
package com.telmezo.android.renvolix.liveroom.social.game.truthordare.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.log.debugLog
import com.telmezo.android.renvolix.databinding.TruthOrDareSelectPunishAudienceViewBinding
import gamedata.TruthOrDareGameData
import logging.Logger2
import image.loadStaticImageWithDefaults

class TruthOrDareSelectPunishAudienceView: ConstraintLayout {
    private val mViewBinding: TruthOrDareSelectPunishAudienceViewBinding =
        TruthOrDareSelectPunishAudienceViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Kept so a later start or a detach can cancel the running countdown.
     */
    private var countDownTimer: CountDownTimer? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
    }

    private fun startTimer(endTime: Long?) {
        countDownTimer?.cancel()
        // endTime is in seconds and the server time in milliseconds, so the value is in
        // milliseconds despite its name, e.g. endTime 1000 at server time 995500 gives 4500.
        var secondsRemaining: Long = if (endTime != null) {
            endTime * 1000 - ServerConfig.getServerTime()
        } else 10000

        Logger2.tag("truth_or_dare").debugLog("truth_or_dare", "TruthOrDareSelectPunishAudienceView endTime:$endTime " +
                " secondsRemaining: $secondsRemaining  Config:${ServerConfig.getServerTime()}  " )

        // An end time already in the past falls back to a 10 second countdown
        secondsRemaining = if(secondsRemaining >= 0) secondsRemaining else 10000
        countDownTimer = object : CountDownTimer(secondsRemaining, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Adding 1 rounds up: 4500 ms shows "5s" and 900 ms shows "1s".
                val countSecond = (millisUntilFinished / 1000) + 1
                mViewBinding.selectPunishAudienceCountdown.text = "${countSecond}s"
            }
            override fun onFinish() {
                // Clears the text instead of showing "0s".
                mViewBinding.selectPunishAudienceCountdown.text = ""
            }
        }.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops ticks from writing to the binding of a view that is no longer shown.
        countDownTimer?.cancel()
    }

    fun setGameData(gameData: TruthOrDareGameData){
        mViewBinding.selectPunishAudienceAvatar.loadStaticImageWithDefaults(gameData.punishUser?.avatarUrl)
        startTimer(gameData.resultEndTime)
    }
}
