/*
 * Plays inline video previews inside RecyclerView rows and logs when each one starts and stops.
 * playPreview attaches a player from GlobalPlayer to the row's player view, starts the URL and
 * records a start event. The player listener then launches a coroutine that rewrites the row's
 * remaining-time label every second. stopPreview logs the progress reached, pauses the player and
 * restores the row's label container. setRecyclerView must be called first, because every row
 * lookup goes through it. After release cancels the scope, no new countdown can run on this
 * instance.
 */
package com.telmezo.android.renvolix.section.discover.recommend

import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.common.network.websocket.WebSocketManager
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.media.GlobalPlayer
import com.telmezo.android.renvolix.media.player.exo.ExoAudioPlayer
import com.telmezo.android.renvolix.utils.formatDurationSeconds
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.basic.utils.NetworkUtils
import java.text.NumberFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import logging.Logger2

class SimplePlayerForList {
    private val tag = "SimplePlayerForList"
    /**
     * Adapter position of the row being previewed, or -1 when nothing is.
     */
    private var playingPosition = -1
    private var audioPlayer: ExoAudioPlayer? = null
    private var progressJob: Job? = null
    private var recyclerView: RecyclerView? = null
    private var currentMv: MV? = null  // 用于统计的字段
    /**
     * Epoch seconds; stopPreview subtracts it from the current time.
     */
    private var playStartTime: Long = 0  // 开始播放时间（秒）
    /**
     * Main dispatcher so label writes happen on the UI thread; SupervisorJob keeps one failed
     * child from cancelling the scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob() + WebSocketManager.exceptionHandler)

    private fun initPlayer() {
        val context = App.context
        // Runs only while audioPlayer is null, so the listener is added once per player; release
        // removes it.
        audioPlayer = GlobalPlayer.instance.getPlayer(context, 0f, 1, tag)
        audioPlayer?.exoPlayer?.addListener(playerListener)
    }

    private val playerListener: Player.Listener = object : Player.Listener {
        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            Logger2.tag(tag).e(error)
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // Each time the player becomes ready with playWhenReady set, the countdown restarts,
            // because updateProgress cancels the previous job.
            if (playbackState == Player.STATE_READY && audioPlayer?.exoPlayer?.playWhenReady == true) {
                updateProgress()
            }
        }
    }

    private fun updateProgress() {
        progressJob?.cancel()
        if (playingPosition != -1) {
            val viewHolder = recyclerView?.findViewHolderForAdapterPosition(playingPosition)
            // The countdown starts only if the row is currently bound as a player row.
            if (viewHolder is DynamicMVViewHolderWithPlayerView<*>) {
                progressJob = scope.launch {
                    setProgressText()
                }
            }
        }
    }

    // 每秒刷新一次剩余时间，直到协程被取消
    private suspend fun setProgressText() {
        // Each pass looks up the row again, writes the label and waits one second, then the method
        // calls itself, so it runs until the job is cancelled during the delay.
        supervisorScope {
            val viewHolder = recyclerView?.findViewHolderForAdapterPosition(playingPosition)
            if (viewHolder is DynamicMVViewHolderWithPlayerView<*>) {
                val duration = if ((audioPlayer?.exoPlayer?.duration ?: 0) > 0)
                    // Integer seconds left, e.g. duration 30000 ms and position 12450 ms give
                    // (30000 - 12450 + 100) / 1000 = 17.
                    formatDurationSeconds(((audioPlayer!!.exoPlayer.duration - audioPlayer!!.exoPlayer.currentPosition + 100) / 1000))
                else "--:--"
                viewHolder.mItemMvPlayerViewBinding.itemMvPlayViewTime.text = duration
            }
            delay(1000)
        }
        setProgressText()
    }

    fun pausePreview() {
        progressJob?.cancel()
        if (audioPlayer?.exoPlayer?.isPlaying == true) {
            audioPlayer?.exoPlayer?.pause()
        }
    }

    fun playPreview(pos: Int, data: MV?) {
        NetworkManager.apply {
            // Returns when a network is available but is not Wi-Fi; when no network is reported,
            // the check passes.
            if(isNetworkAvailable && netTypeName2 != NetworkUtils.NetWorkType.Wifi.netName){
                return
            }
        }
        data?.apply {
            if(this.notHasBookPlayPermission()){
                // 如果没权限，就不进行播放
                return
            }
        }
        val holder = recyclerView?.findViewHolderForAdapterPosition(pos)
        // Returns before playingPosition changes if the row isn't bound or isn't a player row.
        val viewHolder = (holder as? DynamicMVViewHolderWithPlayerView<*>) ?: return
        // Set before the URL check, so a null URL still leaves pos marked as playing.
        playingPosition = pos
        val url = data?.videoUrl ?: return
        try {
            if (audioPlayer == null) {
                initPlayer()
            }
            audioPlayer?.pause()
            viewHolder.mItemMvPlayerViewBinding.itemMvPlayerViewGroup.setVisible()
            viewHolder.itemMvDynamicBinding.itemMvDynamicLabelContainer.setGone()
            // Points this row's view at the player; stopPreview is what detaches it from a row.
            viewHolder.mItemMvPlayerViewBinding.exoPlayerView?.player = audioPlayer?.exoPlayer
            audioPlayer?.prepare(url)
            audioPlayer?.start()
            
            // 记录开始播放信息
            currentMv = data
            // Start time and currentMv feed the preview_end event in stopPreview.
            playStartTime = System.currentTimeMillis() / 1000
            // 记录开始播放事件
            AppLog.logEvent("visit", "preview_start",
                hashMapOf<String,String>().apply {
                    put("mv_id", data.mvId.toString())
                    put("play_type", data.playType.toString())
                    put("mv_type", data.mvType.toString())
                    put("song_id", data.songId.toString())
                    put("anchor_id", data.user?.uid?:"")
                }
            )
        }catch (_:Exception){}
    }

    fun release() {
        // The scope is cancelled even when no player exists, so countdowns stop for good.
        scope.cancel()
        if(audioPlayer == null){
            return
        }
        // 移除对应的PlayerView
        recyclerView?.findViewHolderForAdapterPosition(playingPosition)?.let { holder ->
            (holder as? DynamicMVViewHolderWithPlayerView<*>)?.mItemMvPlayerViewBinding?.exoPlayerView?.player = null
        }
        playingPosition = -1
        audioPlayer?.pause()
        // 移除监听，应该移除ExoPlayer的监听器
        audioPlayer?.exoPlayer?.removeListener(playerListener)
        // A later playPreview fetches the player again through initPlayer.
        audioPlayer = null
    }

    fun resumePreview() {
        if (playingPosition != -1) {
            audioPlayer?.exoPlayer?.play()
        }
    }

    fun setRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
    }

    fun stopPreview(pos: Int?) {
        playingPosition = -1
        
        // 记录停止预览事件
        currentMv?.let { mv ->
            AppLog.logEvent("visit", "preview_end",
                hashMapOf<String,String>().apply {
                    put("mv_id", mv.mvId.toString())
                    put("play_type", mv.playType.toString())
                    put("mv_type", mv.mvType.toString())
                    put("song_id", mv.songId.toString())
                    put("play_max_progress", NumberFormat.getNumberInstance().apply { 
                        this.maximumFractionDigits = 3 
                    }.format(
                        if (System.currentTimeMillis() / 1000 - playStartTime >= (audioPlayer?.exoPlayer?.duration?:0)/1000) {
                                1
                            } else if ((audioPlayer?.exoPlayer?.duration?:0) > 0) {
                                (audioPlayer?.exoPlayer?.currentPosition?:0).toDouble() / (audioPlayer?.exoPlayer?.duration?:1)
                            }else 0))
                    // Duration in seconds as a decimal, e.g. 30000 ms gives 30.0.
                    put("duration", ((audioPlayer?.exoPlayer?.duration?:0)/1000.0).toString())
                    put("anchor_id", mv.user?.uid?:"")
                    put("play_time_start", playStartTime.toString())
                    put("play_time_end", (System.currentTimeMillis() / 1000).toString())
                }
            )
        }
        // Cleared so a repeated stopPreview logs no second end event.
        currentMv = null
        audioPlayer?.pause()
        // With no position, the method only logs and pauses; the row view is left as it is.
        if (pos == null || pos == -1) {
            return
        }
        recyclerView?.findViewHolderForAdapterPosition(pos)?.let { holder ->
            (holder as? DynamicMVViewHolderWithPlayerView<*>)?.apply {
                mItemMvPlayerViewBinding.exoPlayerView?.player = null
                mItemMvPlayerViewBinding.itemMvPlayerViewGroup.setGone()
                // Resets the label that setProgressText writes to.
                mItemMvPlayerViewBinding.itemMvPlayViewTime.text = "--:--"
                itemMvDynamicBinding.itemMvDynamicLabelContainer.setVisible()
            }
        }
    }
}
