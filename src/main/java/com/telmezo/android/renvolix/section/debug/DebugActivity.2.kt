package com.telmezo.android.renvolix.section.debug

import android.widget.Toast
import com.telmezo.android.renvolix.data.repository.LocalSongRepository
import com.telmezo.android.renvolix.utils.launchInScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import java.util.UUID

suspend fun CoroutineScope.insertTestSongs(num: String, activity: DebugActivity) {
    val songs = LocalSongRepository.getInstance().listSongs(10, 0)
    // Throws NumberFormatException if num is not an integer; zero or negative counts run no
    // iterations.
    for (i in 0 until num.toInt()) {
        // random() throws if the repository returns no songs.
        val song = songs.random().toSong().toLocalSong()
        song.name = "${i}_${song.name}"
        song.localRecordId = UUID.randomUUID().toString()
        song.lastSingTime = System.currentTimeMillis()
        LocalSongRepository.getInstance().removeSong(song)
        // Spaces iterations so each song gets a distinct lastSingTime.
        delay(10)
    }
    launchInScope {
        Toast.makeText(activity, "写入成功", Toast.LENGTH_SHORT).show()
    }
}
