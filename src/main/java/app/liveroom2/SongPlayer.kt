/*
 * Keeps one MediaPlayer behind a lazily created, shared singleton; play releases any earlier
 * player before it builds a new one, so this class plays one file at a time, and prepares the file
 * synchronously before starting it.
 */
package app.liveroom2

import android.media.MediaPlayer
import java.io.IOException

class SongPlayer private constructor() {
    private var mediaPlayer: MediaPlayer? = null

    fun play(filePath: String) {
        release()
        mediaPlayer = MediaPlayer()
        try {
            mediaPlayer?.setDataSource(filePath)
            mediaPlayer?.prepare()
            mediaPlayer?.start()
        } catch (e: IOException) {
            e.printStackTrace()
            // Releasing here drops the half-set-up player and leaves mediaPlayer null, so later
            // stop calls do nothing.
            release()
        }
    }

    fun release() {
        mediaPlayer?.release()
        mediaPlayer = null
    }

    fun stop() {
        mediaPlayer?.stop()
        mediaPlayer?.prepare()
    }

    companion object {
        @Volatile
        private var sInstance: SongPlayer? = null

        val instance: SongPlayer
            @JvmName("instanceProperty") get() = getInstance()

        fun getInstance(): SongPlayer {
            return sInstance ?: synchronized(this) {
                sInstance ?: SongPlayer().also { sInstance = it }
            }
        }
    }
}
