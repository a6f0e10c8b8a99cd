/*
 * Pushes a download progress value into the current mic detail UI state, or retries the base
 * download when the avatar play way check fails.
 */
package com.telmezo.android.renvolix.liveroom.avatar

import com.telmezo.android.renvolix.liveroom.BaseResForNormalUiState

internal class DownloadProgressUpdater(
    private val session: AvatarSession,
    private val progress: Int
) {
    suspend fun update() {
        if (!session.isAvatarPlayWayFor()) {
            session.retryBaseDownloadFor()
            return
        }
        val current: BaseResForNormalUiState? = session.currentMicDetail.value
        // Emits null when there is no current detail; isLoading is true only while the detail's
        // status is 0.
        session.getDismissFlowFor().emit(
            current?.copy(
                isLoading = current.status == 0,
                downloadTotalProgress = progress,
                downloadState = 0
            )
        )
    }
}
