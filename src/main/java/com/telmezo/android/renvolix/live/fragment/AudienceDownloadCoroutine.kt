/*
 * Starts the lyric download for the sing context's song on behalf of an audience member. It logs
 * the start and, in debug builds, adds a line to the fragment's adapter.
 */
package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.section.singnew.bean.SingContext

internal class AudienceDownloadCoroutine(
    private val fragment: BaseAvFragment<*>,
    private val singContext: SingContext
) {
    operator fun invoke() {
        if (App.isDebug()) {
            // The song must be non-null here and below, or the !! throws.
            fragment.adapter.addItem("download: ${singContext.song!!.name} ")
        }
        AppLog.logLabelEvent("live_song", "audience download: ${singContext.song!!.id} ")
        // AudienceSongCheckAction handles the first callback; the second is NoOpAction, so that
        // outcome does nothing.
        fragment.downloadVM.startDownLoadLyric(
            singContext.song!!,
            fragment.requireContext(),
            AudienceSongCheckAction(fragment, singContext),
            NoOpAction
        )
    }
}
