/*
 * Fifteen-second countdown that ticks once a second, shows the seconds left in the fragment's
 * lottery tip and, when it ends, picks card 0 automatically and starts the lottery.
 */
package com.telmezo.android.renvolix.section.sing

import android.os.CountDownTimer
import com.telmezo.android.renvolix.R

class LotteryCountDownTimer(private val fragment: SingScoreLandscapeFragment) : CountDownTimer(15000, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        // Adding one makes the display count from 15 down to 1; for example, 14500 ms left gives
        // 14500 / 1000 + 1 = 15.
        fragment.mViewBinding.tvLotteryTip.text =
            fragment.getString(R.string.Sing_LandscapeEndPageCounting).format(millisUntilFinished / 1000 + 1)
    }

    override fun onFinish() {
        fragment.selectCardPos = 0
        fragment.cardTurnType = "auto"
        fragment.startLottery()
    }
}
