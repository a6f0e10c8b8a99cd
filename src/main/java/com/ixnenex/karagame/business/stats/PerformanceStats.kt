package com.ixnenex.karagame.business.stats

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import com.ixnenex.karagame.business.EnvironmentHelper

/**
 * The game's sound effects (res/raw kg_*: count-down, hands up, passed, failed, out, all failed, result), loaded into
 * a SoundPool when the game starts and played by name.
 */
object PerformanceStats {
    private val SOUNDS = arrayOf(
        "kg_countdown", "kg_hands_up", "kg_sing_success", "kg_sing_fail", "kg_evict", "kg_all_failed", "kg_result"
    )

    private var pool: SoundPool? = null
    private val loaded = HashMap<String, Int>()

    fun start(context: Context, maxStreams: Int, sounds: Array<String>?, priority: Int) {
        stop()
        val soundPool = SoundPool.Builder().setMaxStreams(maxStreams)
            .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build()).build()
        val res = context.resources
        for (name in sounds ?: SOUNDS) {
            val id = res.getIdentifier(name, "raw", context.packageName)
            if (id != 0) loaded[name] = soundPool.load(context, id, priority)
        }
        pool = soundPool
    }

    /** Bits 1 to 3 of the mask leave the streams (4), the sounds (all) and the priority (1) at their defaults. */
    @JvmStatic
    fun `start$default`(self: PerformanceStats, context: Context, maxStreams: Int, sounds: Array<String>?, priority: Int, mask: Int, marker: Any?) =
        self.start(
            context,
            if (mask and 2 != 0) 4 else maxStreams,
            if (mask and 4 != 0) null else sounds,
            if (mask and 8 != 0) 1 else priority
        )

    /** Plays one sound; the sounds load with the game's first screen, or here when nothing loaded them. */
    fun play(name: String) {
        if (pool == null) {
            start(EnvironmentHelper.getContext(), 4, null, 1)
            val pending = loaded[name] ?: return
            pool?.setOnLoadCompleteListener { p, sampleId, status ->
                if (sampleId == pending && status == 0) p.play(sampleId, 1f, 1f, 1, 0, 1f)
            }
            return
        }
        val id = loaded[name] ?: return
        pool?.play(id, 1f, 1f, 1, 0, 1f)
    }

    fun record(name: String) = play(name)

    fun start(name: String) = play(name)

    fun stop() {
        pool?.release()
        pool = null
        loaded.clear()
    }
}
