package com.telmezo.android.renvolix.utils

import android.os.CountDownTimer

/** A CountDownTimer whose ticks do nothing unless a subclass overrides onTick. */
abstract class CountDownTimerBase(millisInFuture: Long, countDownInterval: Long) :
    CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
    }
}
