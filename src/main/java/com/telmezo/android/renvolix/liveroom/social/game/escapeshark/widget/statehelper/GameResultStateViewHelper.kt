/*
 * Shows the round result for the current player, plus a countdown back to the room. bind keeps the
 * binding, clears pending callbacks and starts collecting the result flow only once. Each result
 * fills in the avatar, seat, name and a count derived from the player list. If the expiration time
 * is still ahead, a task is posted on a main-thread handler and reposts itself every second to
 * update the hint. stop and unbind clear every pending callback so the ticks end, and unbind also
 * drops the binding.
 */
package com.telmezo.android.renvolix.liveroom.social.game.escapeshark.widget.statehelper

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.databinding.LayoutGameResultStateViewBinding
import com.telmezo.android.renvolix.liveroom.social.game.escapeshark.EscapeSharkSession
import com.telmezo.android.renvolix.liveroom.social.game.escapeshark.data.PelsaBexData
import com.telmezo.android.renvolix.utils.collectIn
import com.telmezo.android.renvolix.utils.getAppString
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toColorSpan
import image.ImageLoader

/**
 *  ゲーム結果Stateの[GameStateViewHelper]
 *
 */
internal class GameResultStateViewHelper(
    private val session: EscapeSharkSession
) : GameStateViewHelper {

    private var binding: LayoutGameResultStateViewBinding? = null

    /**
     * Never reset, so the result collector is registered only on the first bind.
     */
    private var started = false

    /**
     * Uses the main looper so countdown ticks touch views on the UI thread;
     * removeCallbacksAndMessages(null) clears every task it holds.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun bind(viewBinding: ViewBinding, viewLifecycleOwner: LifecycleOwner) {
        this.binding = viewBinding as LayoutGameResultStateViewBinding
        // Drops a countdown left from an earlier bind before new results arrive.
        handler.removeCallbacksAndMessages(null)

        if (!started) {
            started = true
            observeState(viewLifecycleOwner)
        }
    }

    override fun stop() {
        handler.removeCallbacksAndMessages(null)
    }

    override fun unbind() {
        handler.removeCallbacksAndMessages(null)
        binding = null
    }

    private fun observeState(viewLifecycleOwner: LifecycleOwner) {
        session.resultFlow().collectIn(viewLifecycleOwner.lifecycleScope) { data ->
            updateResult(data)
        }
    }

    private fun updateResult(data: PelsaBexData) {
        binding?.let { b ->
            ImageLoader.loadImage(b.ivIcon, data.currPlayerData?.avatarUrl)
            b.tvIndex.text = "${data.currPlayerData?.realSeat}"
            b.tvUserName.text = data.currPlayerData?.name
            b.tvContent.text =
                String.format(
                    getAppString(R.string.esg_result_who_is_ghost),
                    (data.players?.size ?: 1) - 1
                )
            // With no expiration time the countdown becomes negative, so the hint is hidden.
            val endTime = session.dataStore().gameDataState().value?.expirationTime ?: 0L
            // Integer division truncates; an end time 10,500 ms ahead gives 10 seconds.
            val cdInSeconds = ((endTime - ServerConfig.getCurrentTime()) / 1000).toInt()
            if (cdInSeconds > 0) {
                b.tvHint.setVisible()
                b.tvHint.text = String.format(
                    getAppString(R.string.esg_result_back_room_hint),
                    cdInSeconds.toString()
                ).toColorSpan(R.color.white)
                handler.postDelayed(
                    GameResultCountdownTask(
                        cdInSeconds,
                        b
                    ), 1000L
                )
            } else {
                b.tvHint.setGone()
            }
        }
    }

    /**
     * Inner, so it can repost itself through the outer handler; it keeps the binding it was given
     * at post time rather than reading the field.
     */
    inner class GameResultCountdownTask(
        private var remaining: Int,
        private val binding: LayoutGameResultStateViewBinding
    ) : Runnable {
        override fun run() {
            // Decrements before showing the value, so a start of 3 shows 2, then 1, then stops
            // with 1 still on screen.
            remaining--
            if (remaining <= 0) return

            binding.tvHint.text = String.format(
                getAppString(R.string.esg_result_back_room_hint),
                remaining.toString()
            ).toColorSpan(R.color.white)

            handler.postDelayed(this, 1000L)
        }
    }
}
