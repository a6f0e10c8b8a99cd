/*
 * Shows the punishment phase of the bomb game: who guessed, which number they guessed, and a
 * countdown. setBombGameState acts only on Punishment messages and starts a
 * PunishmentCountdownTimer that writes onto the finish button. The finish button asks the
 * presenter to stop the session. The button is shown only when the message marks the viewer as
 * owner or MC, and setPresenter must have been called for the click to do anything.
 */
package com.telmezo.android.renvolix.liveroom.social.game.velrilor.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.databinding.ViewBombGamePunishmentBinding
import com.telmezo.android.renvolix.liveroom.social.game.velrilor.VelriLorPresenter
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.mbridge.msdk.R
import velrilor.BombGameMessage
import image.loadStaticImageWithDefaults

class BombGuessPunishmentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var countDownTimer: CountDownTimer? = null

    private var mPresenter: VelriLorPresenter? = null

    /**
     * Internal so PunishmentCountdownTimer can update the finish button's text.
     */
    internal val mViewBinding =
        ViewBombGamePunishmentBinding.inflate(LayoutInflater.from(context), this)

    init {
        initView()
    }

    private fun initView() {
        mViewBinding.btnFinish.setOnClickListener {
            mPresenter?.stopSession()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun startCountDown(endTime: Long) {
        countDownTimer?.cancel()
        var mills =
            endTime - ServerConfig.serverTimeMillis()
        if (endTime == 0L) {
            // An endTime of 0 falls back to a 120-second countdown, measured otherwise against the
            // server clock.
            mills = 1000L * 120f.toLong()
        }
        countDownTimer = PunishmentCountdownTimer(mills, this).also { it.start() }
    }

    /**
     * Shows the guessing player and the guessed number.
     * The owner or MC gets the finish button, everyone else the waiting text.
     */
    @SuppressLint("SetTextI18n")
    fun setBombGameState(message: BombGameMessage) {
        if (message is BombGameMessage.Punishment) {
            val data = message.data
            // Only the player whose uid matches guessUid is kept; if none match, the avatar and
            // name keep their previous values.
            val players = data.players.filter { it.uid == data.guessUid }
            for (i in players.indices) {
                val user = players[i]
                if (data.guessUid == user.uid) {
                    mViewBinding.ivAvatar.loadStaticImageWithDefaults(user.avatarUrl)
                    mViewBinding.tvUserName.text = user.screenName
                    break
                }
            }
            mViewBinding.tvGuessNum.text =
                context.getString(R.string.bomb_guess_input_punished) + "「" + data.guessNum + "」"
            if (data.isOwnerOrMc) {
                mViewBinding.tvWait.setGone()
                mViewBinding.btnFinish.setVisible()
            } else {
                mViewBinding.tvWait.setVisible()
                mViewBinding.btnFinish.setGone()
            }
            // Any running countdown is cancelled before the new one starts, so only one timer
            // updates the button.
            startCountDown(data.endTime)
        }
    }

    fun setPresenter(presenter: VelriLorPresenter) {
        mPresenter = presenter
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the timer from updating a detached view.
        countDownTimer?.cancel()
    }
}
