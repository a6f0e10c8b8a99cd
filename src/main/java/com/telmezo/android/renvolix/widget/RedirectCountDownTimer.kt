/*
 * Drives the lounge widget's countdown, relabelling its timer each second and clearing its
 * time-limited flag on finish.
 */
package com.telmezo.android.renvolix.widget

import android.os.CountDownTimer

class RedirectCountDownTimer internal constructor(private val widget: SongDetailRedirectLoungeWidget)
    : CountDownTimer(SongDetailRedirectLoungeWidget.COUNT_DOWN_TIME, 1000) {

    override fun onFinish() {
        widget.binding.redirectLoungeTimerDown?.text = widget.timerDownText
        widget.timeLimitGift = false
    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division floors, so 119500 ms shows as 119s.
        widget.binding.redirectLoungeTimerDown?.text = "${widget.timerDownText}(${millisUntilFinished / 1000}s)"
    }

}
