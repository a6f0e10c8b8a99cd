/*
 * Shows the game data's display text and a once-per-second countdown of the seconds left until its
 * expiration time, measured against server time. bind casts and stores the binding, then
 * refreshCountdown renders the text and, when time remains, posts a CountDownTickTask chain on a
 * main-looper handler. stop and unbind both clear every pending post on that handler. unbind also
 * drops the binding, so later refreshes return early.
 */
package com.telmezo.android.renvolix.liveroom.social.game.escapeshark.widget.statehelper

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.databinding.LayoutTransitionStateViewBinding
import com.telmezo.android.renvolix.liveroom.social.game.escapeshark.EscapeSharkSession
import com.telmezo.android.renvolix.utils.getAppString
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setHighlightText
import com.telmezo.android.renvolix.utils.setVisible

class TransitionStateViewHelper(
    private val session: EscapeSharkSession
) : GameStateViewHelper {
    /**
     * Uses the main looper, so each tick updates views on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var binding: LayoutTransitionStateViewBinding? = null

    private fun onBindFinished() {
    }

    private fun refreshCountdown() {
        val binding = this.binding ?: return
        val gameData = session.viewModel.gameData.value

        binding.tvContent.text = gameData?.displayText
        binding.run {
            // Null game data counts as expiration 0, which gives a negative remainder and a hidden
            // hint.
            val currentTime = (gameData?.expirationTime ?: 0L) - ServerConfig.getCurrentTime()
            // Integer division truncates: 5500 ms left shows 5, and 800 ms left still shows the
            // hint, with 0.
            val time = (currentTime / 1000).toInt()

            val startTickTask = {
                val hint = String.format(getAppString(R.string.escape_shark_start_count_down_hint), time.toString())
                tvHint.text = setHighlightText(hint, R.color.highLightHintRed)
                handler.postDelayed(CountDownTickTask(time, binding), 1000)
            }

            if (currentTime > 0) {
                tvHint.setVisible()
                startTickTask()
            } else {
                tvHint.setGone()
            }
        }
    }

    override fun stop() {
        // Passing null removes every callback on this handler, ending the tick chain; the binding
        // stays set.
        handler.removeCallbacksAndMessages(null)
    }

    override fun bind(viewBinding: ViewBinding, viewLifecycleOwner: LifecycleOwner) {
        binding = viewBinding as LayoutTransitionStateViewBinding
        refreshCountdown()
        onBindFinished()
    }

    override fun unbind() {
        handler.removeCallbacksAndMessages(null)
        binding = null
    }

    // Counts the remaining seconds down once per second until zero is reached.
    private inner class CountDownTickTask(
        private var remaining: Int,
        private val binding: LayoutTransitionStateViewBinding,
    ) : Runnable {

        override fun run() {
            // Decrements before drawing: started at 5, successive runs show 4, 3, 2 and 1, and the
            // run that reaches 0 ends the chain without changing the text.
            remaining--
            if (remaining <= 0) return

            binding.tvHint.text = setHighlightText(
                String.format(
                    getAppString(R.string.escape_shark_start_count_down_hint),
                    remaining.toString()
                ), R.color.highLightHintRed
            )

            handler.postDelayed(this, 1000)
        }
    }
}
