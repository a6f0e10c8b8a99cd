/*
 * Shares one holder whose PlaybackMidiTemplate is built on the first read of midiTemplate, set to
 * fill its parent at scale 1.0, and reused afterwards. Release frees the template only if it was
 * built, then drops the holder so getInstance starts fresh.
 */
package com.telmezo.android.renvolix.section.playback

import android.content.Context
import android.view.ViewGroup

class PlaybackMidiHolder private constructor(val context: Context) {
    private val templateLazy = lazy {
        val template = PlaybackMidiTemplate.create(context)
        val params = ViewGroup.LayoutParams(-1, -1)
        template?.layoutParams = params
        template?.setScale(1.0f)
        template
    }

    private val template by templateLazy

    val midiTemplate: PlaybackMidiTemplate?
        get() = template

    companion object {
        private var instance: PlaybackMidiHolder? = null

        /**
         * Only the first caller's context is kept; later calls get the existing holder and their
         * context is unused.
         */
        fun getInstance(context: Context): PlaybackMidiHolder {
            return instance ?: synchronized(PlaybackMidiHolder::class.java) {
                instance ?: PlaybackMidiHolder(context).apply { instance = this }
            }
        }

        fun clearInstance() {
            instance = null
        }

        /** Stops the built template's MIDI frames (none is built for this) and drops the holder. */
        fun release() {
            instance?.let { if (it.templateLazy.isInitialized()) it.template?.release() }
            clearInstance()
        }
    }
}
