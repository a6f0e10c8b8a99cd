package com.telmezo.android.renvolix.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.telmezo.android.renvolix.databinding.ViewMiniPlayerContentBinding
import com.telmezo.android.renvolix.media.GlobalPlayer
import com.telmezo.android.renvolix.media.player.MiniPlayer

/**
 * The small floating player that MiniPlayer moves between activity roots: the cover of the MV the
 * global player holds, a play/pause button (selected while playing), a close button and a ring of
 * the played percent, refreshed every second while the view is resumed.
 */
class MiniPlayerContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = ViewMiniPlayerContentBinding.inflate(LayoutInflater.from(context), this)

    private var resumed = false

    private val progressTicker = object : Runnable {
        override fun run() {
            updateProgress()
            if (resumed) postDelayed(this, PROGRESS_INTERVAL_MS)
        }
    }

    init {
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM or Gravity.END)
        binding.imageControl.setOnClickListener {
            val player = GlobalPlayer.instance
            if (player.isPlaying) player.stop() else player.start()
            binding.imageControl.isSelected = player.isPlaying
        }
        binding.imageClose.setOnClickListener { close() }
    }

    /**
     * Shows the current MV again. With initStart the global player starts; a percent of 0..100
     * is shown at once, before the first tick.
     */
    fun onResume(initStart: Boolean, initPercent: Int) {
        val player = GlobalPlayer.instance
        player.mv?.coverUrl?.firstValidUrl?.let { url ->
            Glide.with(context.applicationContext).load(url).into(binding.playerIv)
        }
        if (initStart && !player.isPlaying) player.start()
        if (initPercent in 0..100) binding.progressBar.setProgress(initPercent)
        binding.imageControl.isSelected = player.isPlaying
        resumed = true
        removeCallbacks(progressTicker)
        post(progressTicker)
    }

    fun onPause() {
        resumed = false
        removeCallbacks(progressTicker)
    }

    /** Keeps the view above a bottom bar of this height (px). */
    fun changeBottomHeight(height: Float) {
        (layoutParams as? MarginLayoutParams)?.let {
            it.bottomMargin = height.toInt()
            layoutParams = it
        }
    }

    fun show() {
        visibility = View.VISIBLE
    }

    /** Closes the global player's playback and takes the mini player away. */
    fun close() {
        GlobalPlayer.instance.stop(true)
        MiniPlayer.instance.release()
    }

    fun release() {
        onPause()
        Glide.with(context.applicationContext).clear(binding.playerIv)
    }

    private fun updateProgress() {
        val player = GlobalPlayer.instance
        val duration = player.duration
        if (duration > 0) {
            binding.progressBar.setProgress((player.currentPosition * 100 / duration).toInt().coerceIn(0, 100))
        }
        binding.imageControl.isSelected = player.isPlaying
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(progressTicker)
        super.onDetachedFromWindow()
    }

    companion object {
        private const val PROGRESS_INTERVAL_MS = 1000L
    }
}
