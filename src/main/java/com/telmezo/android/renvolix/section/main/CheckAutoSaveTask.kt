/*
 * Restarts pending song saving: if a pre-save song is stored, it is tagged with a visit source,
 * written back, and the auto-save client is then bound on the main thread.
 */
package com.telmezo.android.renvolix.section.main

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.repository.PreSaveSongRepository
import com.telmezo.android.renvolix.section.save.SongAutoSaveClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun checkAutoSaveTask() {
    val song = PreSaveSongRepository.getInstance().getPreSaveSong()
    if (song != null) {
        // When logExtra is null the tag is skipped, but the song is still written back and the
        // bind still happens.
        song.logExtra?.put("visit_source", "1")
        PreSaveSongRepository.getInstance().replacePreSaveSong(song)
        withContext(Dispatchers.Main) {
            AppLog.logLabelEvent("auto_save", "save_client_recover_save_work")
            SongAutoSaveClient.bindToService(App.appContext())
        }
    }
}
