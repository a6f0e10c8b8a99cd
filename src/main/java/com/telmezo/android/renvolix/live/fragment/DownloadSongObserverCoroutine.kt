/*
 * Runs as a suspend block on a given scope. It cancels a download still in START state, then
 * launches the audience download for the new song. The launched job is stored in
 * handleSongForAudienceJob.
 */
package com.telmezo.android.renvolix.live.fragment

import com.telmezo.android.renvolix.live.data.DownloadStatus
import com.telmezo.android.renvolix.section.singnew.bean.SingContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DownloadSongObserverCoroutine(
    private val singContext: SingContext,
    private val fragment: BaseAvFragment<*>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(vmScope: CoroutineScope) {
        val value = fragment.chooseViewModel.repository.downloadSong.value
        val song = value?.first
        // A download that is still running is cancelled before the new song is fetched
        if (song?.id != null && value?.second == DownloadStatus.START) {
            fragment.downloadVM.cancelCurrentDownload(value!!.first!!)
        }
        // The job runs in the passed scope and ends when that scope is cancelled.
        fragment.handleSongForAudienceJob = vmScope.launch {
            fragment.run { AudienceDownloadCoroutine(this, singContext) }.invoke()
        }
    }
}
