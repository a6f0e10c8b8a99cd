package com.telmezo.android.renvolix.common.live.core

import kotlinx.coroutines.Job

/**
 * The upload of the room's recorded voice audio; the room view model stops it when it is cleared.
 * Nothing in the files starts an upload yet, so stop finds no running job.
 */
object VoiceAudioUploader {
    private var uploadJob: Job? = null

    fun stop() {
        uploadJob?.cancel()
        uploadJob = null
    }
}
