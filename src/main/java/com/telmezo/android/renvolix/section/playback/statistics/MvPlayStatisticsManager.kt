/*
 * Tracks MV playback intervals and sends them as "status_play" analytics events. updatePlayStatus
 * first closes every open interval with the new status. For a play status it then opens an
 * interval for the given MV and schedules a 10-second timer on the main looper. Each time the
 * timer fires it reports the current MV with timer status and restarts that MV's start time, so
 * each event covers about one interval. The MV must be registered with putMv first, because
 * reports look it up in mvMap. startTimeMap and the status fields are shared by every path.
 */
package com.telmezo.android.renvolix.section.playback.statistics

import android.os.Handler
import android.os.Looper
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.media.GlobalPlayer
import logging.Logger2
import java.util.concurrent.ConcurrentHashMap

class MvPlayStatisticsManager : MvPlayStatusReporter {
    /**
     * One shared instance, created lazily under a lock.
     */
    companion object {
        private val TAG = MvPlayStatisticsManager::class.java.simpleName
        @get:JvmName("instance")
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MvPlayStatisticsManager() }

        fun getInstance(): MvPlayStatisticsManager = instance
    }

    /**
     * Last play status opened by updatePlayStatus; mvPlayPostStatus ignores any status equal to
     * it.
     */
    internal var prevStatus: PlayStatus = PlayStatus.STATUS_NONE
    private var postStatus: PlayStatus = PlayStatus.STATUS_NONE
    /**
     * Status of the last event actually sent; reportStatus uses it to hold back repeated timer
     * events.
     */
    private var reportedStatus: PlayStatus = PlayStatus.STATUS_NONE
    private var currentMvId = 0L
    private var lastEventTime = 0L
    /**
     * Starts at -1 so the first check sees the position as changed.
     */
    private var lastPosition = -1L

    private val mvMap: HashMap<Long, MV> = hashMapOf()
    /**
     * Start time of each open interval by MV id; no entry means that MV has no open interval.
     */
    private val startTimeMap = ConcurrentHashMap<Long, Long>()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * This timer stops without reposting itself when currentMvId is 0 or the MV is not in mvMap.
     */
    private val timerTask = object : Runnable {
        override fun run() {
            if (currentMvId == 0L) return
            val mv = mvMap[currentMvId] ?: return
            postStatus = PlayStatus.timer
            lastEventTime = System.currentTimeMillis()
            reportStatus(mv)
            //重新赋值，开始新的埋点记录
            startTimeMap[mv.mvId] = System.currentTimeMillis()
            handler.postDelayed(this, 10000)
        }
    }

    /**
     * Closes the interval for mvId with playStatus. It does nothing if playStatus equals
     * prevStatus or if no start time is recorded. When needRemove is false, the entry stays in the
     * map for the caller to remove.
     */
    override fun mvPlayPostStatus(playStatus: PlayStatus, mvId: Long, needRemove: Boolean) {
        if (playStatus == prevStatus) return
        // Cancels the timer so no timer event is sent after this status change.
        handler.removeCallbacks(timerTask)
        lastEventTime = System.currentTimeMillis()
        val startTime = startTimeMap[mvId] ?: 0L
        if (startTime != 0L) {
            postStatus = playStatus
            reportStatus(mvMap[mvId])
            if (needRemove) {
                startTimeMap.remove(mvId)
            }
        }
    }

    fun updatePlayStatus(playStatus: PlayStatus, mvId: Long) {
        try {
            //上报并清除之前记录的所有状态
            if (startTimeMap.size > 0) {
                val iterator = startTimeMap.entries.iterator()
                while (iterator.hasNext()) {
                    mvPlayPostStatus(playStatus, iterator.next().key, false)
                    iterator.remove()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Only the three play statuses open a new interval; pause, close and the other statuses
        // only close the open ones.
        when (playStatus) {
            PlayStatus.mv_detail_play,
            PlayStatus.small_window_play,
            PlayStatus.immersive_play,
            -> {
                prevStatus = playStatus
                startTimeMap[mvId] = System.currentTimeMillis()
                currentMvId = mvId
                DebugLog.log(Logger2.tag(TAG),
                    "MV_ID===" + mvMap[mvId]?.mvId + "----preStatus===" + playStatus)
                //开始计时十秒回调
                handler.removeCallbacks(timerTask)
                handler.postDelayed(timerTask, 10000)
            }
            else -> Unit
        }
    }

    fun reportStatus(mv: MV?) {
        val curMvId = mv?.mvId ?: return
        val startTime = startTimeMap[curMvId] ?: 0L
        // True only when the player is playing and its position has moved since the previous call.
        val contains = GlobalPlayer.instance.isPlaying
                && GlobalPlayer.instance.currentPosition != lastPosition
        // Updated even when the report is skipped below.
        lastPosition = GlobalPlayer.instance.currentPosition
        // Holds back a timer report that follows another timer report when the interval is under 9
        // s or playback is not moving. For example, start 0 and end 5000 gives 5000 < 9000, so
        // nothing is sent.
        if (reportedStatus == PlayStatus.timer
            && postStatus == PlayStatus.timer
            && (lastEventTime - startTime < 9000 || !contains)
        ) {
            return
        }
        DebugLog.log(Logger2.tag(TAG),
            "MV_ID===" + mv.mvId + "---preStatus=" + prevStatus + "---endStatus=" + postStatus + "---播放时长=" + (lastEventTime - startTime) / 1000 + "s" + "---is_background=" + !App.isForeground + "--cur_thread=${Thread.currentThread().name}")
        val properties = HashMap<String, String>()
        properties["prev_status"] = prevStatus.toString()
        properties["post_status"] = postStatus.toString()
        properties["prev_ts"] = (startTimeMap[mv.mvId] ?: 0L).toString()
        // Length in milliseconds; a full timer interval gives about 10000.
        properties["status_len"] = (lastEventTime - startTime).toString()
        properties["anchor_id"] = mv.user?.uid ?: ""
        properties["mv_type"] = (mv.mvType ?: "").toString()
        properties["mv_id"] = mv.mvId.toString()
        properties["mv_duration"] = (mv.duration * 1000).toString()
        properties["song_id"] = mv.songId.toString()
        properties["play_type"] = mv.playType.toString()
        properties["play_subtype"] = mv.playSubtype.toString()
        properties["vocal_type"] = mv.vocalType.toString()
        properties["is_background"] = if (App.isForeground) "0" else "1"
        properties["cur_thread"] = Thread.currentThread().name
        properties["url"] = mv.videoUrl ?: ""
        AnalyticsTracker.logEvent("visit", "status_play", properties)
        // Saved here so the timer check at the top can compare against it.
        reportedStatus = postStatus
    }

    fun getPrevStatus() = prevStatus

    /**
     * Must run before any report for this MV; otherwise reportStatus receives null and sends
     * nothing.
     */
    fun putMv(mv: MV) {
        mvMap[mv.mvId] = mv
    }
}
