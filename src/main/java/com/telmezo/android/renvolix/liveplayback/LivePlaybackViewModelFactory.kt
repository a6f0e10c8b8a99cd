/*
 * Supplies LivePlaybackViewModel instances through one shared factory that holds the Application
 * and the current Song. getInstance creates the factory once under a class-level lock, then
 * overwrites its song on every call, so a ViewModel created afterwards gets the latest Song.
 * clearInstance drops the shared factory, so the next getInstance builds a new one.
 */
package com.telmezo.android.renvolix.liveplayback

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.telmezo.android.renvolix.data.bean.Song

class LivePlaybackViewModelFactory private constructor(private val app: Application,
                                                       private var song: Song
) :
        ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val result = when  {
            // Any class that LivePlaybackViewModel can be assigned to is accepted and every other
            // class throws, so the unchecked cast below returns only a LivePlaybackViewModel.
            modelClass.isAssignableFrom(LivePlaybackViewModel::class.java) -> LivePlaybackViewModel(app, song)
            else -> throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
        }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }



    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: LivePlaybackViewModelFactory? = null

        fun clearInstance(): Unit{
            instance = null
        }

        fun getInstance(application: Application, song: Song): LivePlaybackViewModelFactory =
            instance ?: synchronized(LivePlaybackViewModelFactory::class.java) {
                instance ?: LivePlaybackViewModelFactory(application, song).also { instance = it }
            }.apply {
                // This runs for both a new and an existing instance, so a Song from an earlier
                // call never survives a later getInstance.
                this.song = song
            }
    }
}
