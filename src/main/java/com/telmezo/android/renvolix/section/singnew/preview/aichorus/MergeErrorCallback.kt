/*
 * On a merge error, logs the throwable's message to analytics, resets the view model's
 * mMultiChorusMusicUrl to an empty string, then runs failFunc.
 */
package com.telmezo.android.renvolix.section.singnew.preview.aichorus

import com.telmezo.android.renvolix.common.log.AnalyticsTracker

/** 音频合并错误回调。 */
class MergeErrorCallback(
    private val t: Throwable,
    private val viewModel: AiChorusViewModel,
    private val failFunc: () -> Unit
) {
    fun invoke() {
        // A null message is sent as "null".
        AnalyticsTracker.logValueEvent(
            "page_ai_chorus", "merge_ai_chorus_multi_audio_fail", t.message.toString())
        viewModel.mMultiChorusMusicUrl = ""
        failFunc()
    }
}
