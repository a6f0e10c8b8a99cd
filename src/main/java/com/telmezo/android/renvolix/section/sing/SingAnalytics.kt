/*
 * Holds one sing's figures in process-wide mutable state: trackSong, onDownloadFinished,
 * onSingStarted, putPhraseScore and saveScore fill it, and both report methods read it through
 * buildParams. Only the phrase scores and start time are cleared, by onSingStarted and logReset,
 * so song, download and progress values stay from an earlier sing until overwritten.
 */
package com.telmezo.android.renvolix.section.sing

import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.basic.media.score.CurrentScore

/**
 * The sing screen's analytics: gathers one sing (song, download time, start, phrase scores,
 * progress) and reports it when the sing ends or is published.
 */
object SingAnalytics {
    private var song: Song? = null
    private var downloadCost = 0L
    private var downloadSucceeded = false
    /**
     * 0 means not started; buildParams then reports a sing_duration of 0.
     */
    private var singStartTime = 0L
    /**
     * One entry per scored phrase; the list size and mean become phrase_count and
     * average_phrase_score.
     */
    private val phraseScores = ArrayList<Float>()
    private var progressMs = 0L
    private var audioLevel = 0

    fun trackSong(song: Song) {
        this.song = song
    }

    fun onDownloadFinished(success: Boolean, cost: Long) {
        downloadSucceeded = success
        downloadCost = cost
        AnalyticsTracker.logEvent("sing", if (success) "download_success" else "download_fail", cost.toString())
    }

    fun onSingStarted() {
        singStartTime = System.currentTimeMillis()
        phraseScores.clear()
        AnalyticsTracker.logEvent("sing", "sing_start")
    }

    fun putPhraseScore(score: CurrentScore) {
        phraseScores.add(score.phraseScore)
    }

    fun saveScore(progressMs: Long, audioLevel: Int) {
        this.progressMs = progressMs
        this.audioLevel = audioLevel
    }

    fun logError(code: Int, message: String?) {
        AnalyticsTracker.logEvent("sing", "sing_error", hashMapOf("code" to code.toString(), "message" to (message ?: "")))
    }

    fun logHeadset(on: Boolean) {
        AnalyticsTracker.logEvent("sing", "headset", on.toString())
    }

    /**
     * The sing controls settled on by the user (sent once they stop changing).
     */
    fun trackSettings(guideVisible: Boolean) {
        AnalyticsTracker.logEvent("sing", "settings", hashMapOf("guide_visible" to guideVisible.toString()))
    }

    fun logFinish(finishType: Int) {
        AnalyticsTracker.logEvent("sing", "sing_finish", finishType.toString())
    }

    fun logReset() {
        phraseScores.clear()
        // A reset restarts the duration clock as well, so sing_duration counts from the last
        // reset.
        singStartTime = System.currentTimeMillis()
        AnalyticsTracker.logEvent("sing", "sing_reset")
    }

    /**
     * Sends the gathered sing.
     */
    fun report() {
        AnalyticsTracker.logEvent("sing", "sing_report", buildParams())
    }

    /**
     * Sends the sing when it is published, with the publish choices.
     */
    fun report(refer: String?, song: Song, isPublic: Boolean, hasRefer: Boolean) {
        // The published song replaces the tracked one, so song_id names what is published.
        this.song = song
        val params = buildParams()
        params["refer"] = refer ?: ""
        params["is_public"] = isPublic.toString()
        params["has_refer"] = hasRefer.toString()
        AnalyticsTracker.logEvent("sing", "publish_report", params)
    }

    /**
     * sing_duration is taken at call time, e.g. a start at 10000 ms reported at 70000 ms gives
     * 60000. The mean is forced to 0 with no scores, because average of an empty list is NaN;
     * scores 80 and 90 give 85.0.
     */
    private fun buildParams(): HashMap<String, String> = hashMapOf(
        "song_id" to (song?.id?.toString() ?: ""),
        "download_success" to downloadSucceeded.toString(),
        "download_cost" to downloadCost.toString(),
        "sing_duration" to (if (singStartTime > 0) System.currentTimeMillis() - singStartTime else 0L).toString(),
        "progress" to progressMs.toString(),
        "audio_level" to audioLevel.toString(),
        "phrase_count" to phraseScores.size.toString(),
        "average_phrase_score" to (if (phraseScores.isEmpty()) 0f else phraseScores.average().toFloat()).toString()
    )
}
