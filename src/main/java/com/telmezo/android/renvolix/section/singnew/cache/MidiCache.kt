/*
 * Process-wide cache of up to 40 Midi objects keyed "songId#aimMixType", where the least recently
 * used entry is dropped first. getMidi returns null on a miss. Every companion accessor returns
 * the one instance, created on first use.
 */
package com.telmezo.android.renvolix.section.singnew.cache

import android.util.LruCache
import com.telmezo.basic.view.midi.Midi

class MidiCache private constructor() {

    private val cache = LruCache<String /*songId#aimType*/, Midi>(40)

    private fun makeKey(songId: Long, aimMixType: Int) = "$songId#$aimMixType"

    fun getMidi(songId: Long, aimMixType: Int) = cache.get(makeKey(songId, aimMixType))

    fun putMidi(songId: Long, aimMixType: Int, value: Midi) {
        cache.put(makeKey(songId, aimMixType), value)
    }

    fun storeMidi(songId: Long, value: Midi) {
    }

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so threads share one instance. The JvmName avoids
         * a clash with getInstance().
         */
        @get:JvmName("instance")
        val instance: MidiCache by lazy { MidiCache() }

        fun getInstance(): MidiCache = instance

        fun getLazyInstance(): MidiCache = instance

        /** The same shared instance, for the callers that read it as a property. */
        val lazyInstance: MidiCache
            /**
             * Renamed to avoid a JVM clash with getLazyInstance().
             */
            @JvmName("lazyInstanceValue") get() = instance

        fun get(): MidiCache = instance
    }

}
