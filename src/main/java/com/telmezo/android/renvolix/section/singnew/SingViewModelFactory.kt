/*
 * Builds the sing flow's view models and passes the Application, plus a Song where one is needed.
 * One factory is kept for the whole process. Every getInstance call returns that factory and
 * overwrites its song with the argument, so models created later get the most recent song.
 */
package com.telmezo.android.renvolix.section.singnew

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.section.singnew.preview.cut.SingCutAudioViewModel

class SingViewModelFactory private constructor(
        private val application: Application,
        private var song: Song
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Checks the requested class against the four known types in order, and any other class
        // throws IllegalArgumentException.
        val model = when {
            modelClass.isAssignableFrom(SingSaveViewModel::class.java) -> SingSaveViewModel(application, song)
            modelClass.isAssignableFrom(SingPublishViewModel::class.java) -> SingPublishViewModel(application, song)
            modelClass.isAssignableFrom(ToolbarViewModel::class.java) -> ToolbarViewModel(application)
            modelClass.isAssignableFrom(SingCutAudioViewModel::class.java) -> SingCutAudioViewModel(application, song)
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
        return model as T
    }


    companion object {

        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var INSTANCE: SingViewModelFactory? = null

        fun create(song: Song): SingViewModelFactory = getInstance(song)

        /**
         * This is double-checked locking. Once the factory is built, the volatile read skips the
         * lock, and the check inside the lock ensures that only one instance is ever created.
         */
        fun getInstance(song: Song): SingViewModelFactory = INSTANCE ?: synchronized(SingViewModelFactory::class.java) {
            INSTANCE ?: SingViewModelFactory(App.app, song).also { INSTANCE = it }
        }.also {
            INSTANCE?.song = song
        }
    }
}
