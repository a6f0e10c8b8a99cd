/*
 * Clears the current song by setting the repository's currentSong to a SingContext that holds a
 * Song with id -1 and two null fields.
 */
package com.telmezo.android.renvolix.live.viewmodels

import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.section.singnew.bean.SingContext
import kotlinx.coroutines.CoroutineScope

class ClearRoomCoroutine(val model: LiveViewModel) : suspend (CoroutineScope) -> Unit{
    override suspend fun invoke(p1: CoroutineScope) {
        model.repository.currentSong.value = SingContext(Song(id = -1), null, null)
    }
}
