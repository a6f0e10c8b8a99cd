/*
 * Plays short sound files through a SoundPool created on first use, caching sample ids by path and
 * keeping a count of plays judged active. Each play raises the count and posts a delayed decrement
 * after the caller's duration, so capacity follows time, not the real end of playback. The first
 * play of a path loads it and plays once loading completes; later plays reuse the cached id.
 * release clears the cache, releases the pool and cancels pending decrements.
 */
package com.telmezo.android.renvolix.common.karaemoji.view

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Handler
import android.os.Looper
import logging.Logger2
import java.util.concurrent.atomic.AtomicInteger

/**
 * 音效播放器
 * - 限制并发播放数量，防止过载
 * - 缓存已加载的音效，避免重复加载
 */
class SoundEffectPlayer(private val maxStreams: Int) {

    private var pool: SoundPool? = null
    private val loadedIds = HashMap<String, Int>()
    /**
     * Counts plays whose duration has not yet run out, not the streams the pool reports as
     * playing.
     */
    private var activeStreams = AtomicInteger(0)
    private val handler = Handler(Looper.getMainLooper())
    /**
     * One shared Runnable is posted once per play; each posting runs on its own and lowers the
     * count by one.
     */
    private val releaseTask = Runnable {
        activeStreams.decrementAndGet()
    }

    val activeCount: Int
        get() = activeStreams.get()

    /**
     * 创建 SoundPool
     */
    private fun createSoundPool(maxStreams: Int): SoundPool {
        val audioAttrs = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_GAME)
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .setLegacyStreamType(AudioManager.STREAM_MUSIC)
            .build()
        return SoundPool.Builder()
            .setMaxStreams(maxStreams)
            .setAudioAttributes(audioAttrs)
            .build()
    }

    private fun playSound(player: SoundPool, id: Int, duration: Long) {
        try {
            //left right rate
            player.play(id, 1f, 1f, 1, 0, 1f)
            // The result of play is not inspected, so the count rises on every call that does not
            // throw.
            activeStreams.incrementAndGet()
            handler.postDelayed(releaseTask, duration)
        } catch (t: Throwable) {
            Logger2.d(t)
        }
    }

    /**
     * 是否可以继续播放
     */
    fun hasCapacity(): Boolean {
        return activeCount < maxStreams
    }

    /**
     * 同过 maxStreams 限制来加
     */
    fun play(path: String, duration: Long): Boolean {
        // Example: with maxStreams 2 and two plays still within their durations, a third call
        // returns false. Every other path returns true, including a pending load or a logged
        // exception.
        if (!hasCapacity()) {
            return false
        }
        try {
            val id = loadedIds[path]
            if (id != null && pool != null) {
                playSound(pool!!, id, duration)
                return true
            }
            if (pool == null) {
                pool = createSoundPool(maxStreams)
            }
            pool?.load(path, 1)
            // The listener is replaced on every load call; when status is 0 it caches the sample
            // id under this path and plays it.
            pool?.setOnLoadCompleteListener { sound, sampleId, status ->
                if (status == 0) {
                    try {
                        loadedIds[path] = sampleId
                        playSound(sound, sampleId, duration)
                    } catch (t: Throwable) {
                        Logger2.d(t)
                    }
                }
            }
        } catch (t: Throwable) {
            Logger2.d(t)
        }
        return true
    }

    fun release() {
        loadedIds.clear()
        pool?.release()
        // Drops the pending decrements; the counter keeps its current value.
        handler.removeCallbacksAndMessages(null)
    }
}
