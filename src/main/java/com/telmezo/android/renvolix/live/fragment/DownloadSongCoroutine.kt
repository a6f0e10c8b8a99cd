/*
 * Opens the audience sing panel with a new SingContext that keeps only the song and passes null
 * for the other two fields.
 */
package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.section.singnew.bean.SingContext

internal class DownloadSongCoroutine(
    private val fragment: BaseAvFragment<*>,
    private val singContext: SingContext
) {
    suspend operator fun invoke() {
        // The song must be non-null, or the !! throws.
        fragment.listenerLyricManager.showSingPanelForAudience(
            SingContext(
                singContext.song!!,
                null,
                null
            )
        )
    }
}
