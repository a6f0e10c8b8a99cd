/*
 * Keeps a list of recently used songs as JSON in shared preferences, with the newest song first.
 * addSong runs on the IO scheduler: it reads the stored list, removes any earlier entry for the
 * same song, puts the new song at the front, trims the list to the configured maximum and writes
 * it back. querySongs reads the same list.
 */
package com.telmezo.android.renvolix.section.me.record

import android.content.Context
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.utils.GsonManager
import schedulers.IoScheduler
import io.reactivex.Completable
import io.reactivex.Single
import java.util.ArrayList

object LocalSongRecord {

    fun addSong(song: Song, context: Context = App.instance) {
        Completable
                .fromAction {
                  // The lock stops two addSong calls from running their read, change and write
                  // steps at the same time, which could drop one of the new entries.
                  synchronized(this) {
                    val songs = readSongs(context).toMutableList()
                    val oldIndex = songs.indexOfFirst {
                        // The stored entry's isChorus flag chooses the key: chorus entries match
                        // on vocalSourceMvId and all others match on id.
                        if (it.isChorus) it.vocalSourceMvId == song.vocalSourceMvId else it.id == song.id
                    }
                    if (oldIndex != -1) {
                        songs.removeAt(oldIndex)
                    }
                    songs.add(0, song)
                    writeSongs(songs.trimToLocalMax(), App.instance)
                  }
                }
                .subscribeOn(IoScheduler.io())
                .subscribe()
    }

    fun querySongs(context: Context = App.instance): Single<List<Song>> {
        return Single.create {
            it.onSuccess(readSongs(context))
        }
    }

    private fun <T> List<T>?.trimToLocalMax(): List<T>? {
        val localSongMax = ClientConfigManager.xConfig.localSongMax
        this?.let {
            // A limit of zero or less turns trimming off. For example, a limit of 3 with 5 songs
            // keeps the first three, which are the newest.
            if (it.size > localSongMax && localSongMax > 0) {
                return it.subList(0, localSongMax)
            }
        }
        return this
    }

    private fun readSongs(context: Context): List<Song> {
        // A missing key and JSON that fails to parse both give an empty list.
        val songsStr = StoragePrefs.localSongRecordPrefs.getString("local_song_record", null) ?: return emptyList()
        try {
            val songs = ArrayList<Song>()
            GsonManager.gson().fromJson<List<Song>>(songsStr, SongListTypeToken().type).let {
                songs.addAll(it)
            }
            return songs
        } catch (ignore: Exception) { }

        return emptyList()
    }

    private fun writeSongs(songs: List<Song>?, context: Context) {
        GsonManager.gson().toJson(songs).let {
            StoragePrefs.localSongRecordPrefs.edit().putString("local_song_record", it).apply()
        }
    }
}
