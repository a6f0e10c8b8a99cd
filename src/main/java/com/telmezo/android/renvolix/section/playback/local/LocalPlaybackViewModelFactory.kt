/*
 * Supplies LocalPlaybackViewModel instances through one shared factory that holds the application,
 * a song and a song count. getInstance builds the factory once and on every later call only swaps
 * in the new song; clearInstance drops it so the next call builds a fresh one.
 */
package com.telmezo.android.renvolix.section.playback.local

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.telmezo.android.renvolix.data.bean.LocalSong

class LocalPlaybackViewModelFactory private constructor(
    private val app: Application,
    private var song: LocalSong,
    private var songCount: Int
) : ViewModelProvider.NewInstanceFactory() {

    companion object {
        fun clearInstance() {
            instance = null
        }

        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: LocalPlaybackViewModelFactory? = null
        fun getInstance(
            application: Application,
            song: LocalSong,
            songCount: Int
        ): LocalPlaybackViewModelFactory {
            // Double-checked locking: the volatile field is read first without the lock, then read
            // again inside it, so two threads cannot each build a factory.
            return (instance ?: synchronized(LocalPlaybackViewModelFactory::class.java) {
                instance ?: LocalPlaybackViewModelFactory(application, song, songCount)
                    .also { instance = it }
            }).apply {
                // Only song is replaced on reuse; songCount keeps its first value until
                // clearInstance, e.g. a first call with count 5 and a later call with count 8
                // still create view models with 5.
                this@apply.song = song
            }
        }
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(LocalPlaybackViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return LocalPlaybackViewModel(app, song, songCount) as T
        }
        // Any other requested class fails with IllegalArgumentException.
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}
