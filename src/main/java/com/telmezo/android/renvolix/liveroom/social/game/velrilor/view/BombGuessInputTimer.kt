/*
 * Drives a BombGuessInputView's once-a-second countdown, showing the seconds left on its confirm
 * button and locking the input when time runs out.
 */
package com.telmezo.android.renvolix.liveroom.social.game.velrilor.view

import android.annotation.SuppressLint
import android.os.CountDownTimer
import com.mbridge.msdk.R

class BombGuessInputTimer(
    millsInFuture: Long,
    private val view: BombGuessInputView
) : CountDownTimer(millsInFuture, 1000L) {

    @SuppressLint("SetTextI18n")
    override fun onTick(millisUntilFinished: Long) {
        // Rounds up, so 14,300 ms left shows 14 + 1 = 15 and the label never reads 0 while
        // ticking.
        val countDown = millisUntilFinished / 1000 + 1
        val text = view.context.getString(R.string.bomb_guess_input_btn) + "($countDown)"
        view.binding.btnConfirm.text = text
    }

    override fun onFinish() {
        view.refreshEditEnable(false)
    }

}
