/*
 * Counts down once a second on a BombGuessPunishmentView's finish button, showing the seconds
 * left; when time runs out, it only resets the label.
 */
package com.telmezo.android.renvolix.liveroom.social.game.velrilor.view

import android.annotation.SuppressLint
import android.os.CountDownTimer
import com.mbridge.msdk.R

class PunishmentCountdownTimer(
    millsInFuture: Long,
    private val mView: BombGuessPunishmentView
) : CountDownTimer(millsInFuture, 1000L) {

    @SuppressLint("SetTextI18n")
    override fun onTick(millisUntilFinished: Long) {
        // Rounds up: 119,400 ms left shows 119 + 1 = 120.
        val countDown = millisUntilFinished / 1000 + 1
        val text = mView.context.getString(R.string.bomb_punishment_btn) + "($countDown)"
        mView.mViewBinding.btnFinish.text = text
    }

    override fun onFinish() {
        // Removes the seconds suffix but leaves the session running.
        mView.mViewBinding.btnFinish.text = mView.context.getString(R.string.bomb_punishment_btn)
    }
}
