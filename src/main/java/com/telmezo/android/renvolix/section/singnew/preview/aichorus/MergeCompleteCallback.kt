/*
 * Finishes a merge: runs successFunc or failFunc by the stored result, then measures elapsed time
 * since startTime, logs it and sends an analytics event with duration, success flag and list size.
 */
package com.telmezo.android.renvolix.section.singnew.preview.aichorus

import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import logging.logger

/** 音频合并完成回调。 */
class MergeCompleteCallback(
    private val result: Boolean,
    private val successFunc: () -> Unit,
    private val failFunc: () -> Unit,
    private val startTime: Long,
    private val localMusicList: MutableList<String>
) {
    fun invoke() {
        if (result) successFunc() else failFunc()
        val total = System.currentTimeMillis() - startTime
        logger("-----> FFmpegCmd total duration $total")
        AnalyticsTracker.logEvent(
            "page_ai_chorus", "merge_ai_chorus_multi_audio", hashMapOf<String, String>().apply {
                // Milliseconds become seconds as a float, e.g. 2500 ms gives "2.5".
                this["duration"] = (total / 1000F).toString()
                this["success"] = result.toString()
                this["count"] = localMusicList.size.toString()
            })
    }
}
