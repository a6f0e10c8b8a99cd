/*
 * Keeps one shared pool of audio players keyed by an id string. obtainPlayer returns the player
 * already mapped to an id while it is available; otherwise it takes one from the idle stack or
 * builds a new one. recyclePlayer detaches an id's player, closes it and keeps it for reuse when
 * still available, while releasePlayer closes and releases it outright. clearAll releases every
 * player in both collections. position, duration, currentMv and isActive are shared fields that
 * callers set and read; inside the class only clearAll writes position.
 */
package com.telmezo.android.renvolix.section.discover.immersive.mv

import androidx.annotation.MainThread
import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.media.player.exo.ExoAudioPlayer
import logging.Logger2
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap

class PlayerManager {
    private val tag = "ImmersivePlayer"
    /**
     * Holds the ids currently handed out; each id maps to at most one player, and obtainPlayer
     * overwrites the entry.
     */
    private val activePlayers = ConcurrentHashMap<String, ExoAudioPlayer>()
    /**
     * Used as a stack: recyclePlayer pushes and obtainPlayer pops, so the most recently recycled
     * player is reused first.
     */
    private val idlePlayers = LinkedList<ExoAudioPlayer>()
    var isActive = false
    var position: Long = 0L
    var duration: Long = 0L
    var currentMv: MV? = null

    /**
     * Fed with postValue from the error callback, so posts from threads other than the main thread
     * are delivered.
     */
    val errorLiveData: MutableLiveData<String> = MutableLiveData()

    companion object {
        @Volatile
        private var INSTANCE: PlayerManager? = null

        // JvmName keeps the Java getter of this property from clashing with getInstance().
        val instance: PlayerManager
            @JvmName("instanceValue") get() = getInstance()

        fun getInstance(): PlayerManager {
            // Double-checked locking: the volatile read skips the lock once set, and the second
            // check inside the lock means two racing threads create only one manager.
            return INSTANCE ?: synchronized(PlayerManager::class.java) {
                INSTANCE ?: PlayerManager().also {
                    INSTANCE = it
                }
            }
        }
    }

    /**
     * isLoop is applied only when a new player is built; a cached or pooled player keeps its
     * earlier repeat mode. For example, obtaining "a" twice returns the same player both times if
     * it stays available.
     */
    fun obtainPlayer(playerId: String, from: String, isLoop:Boolean): ExoAudioPlayer {
        var player: ExoAudioPlayer? = activePlayers[playerId]
        if (player != null) {
            if (player.isAvailable) {
                DebugLog.d(
                    Logger2.tag(tag),
                    "get cache player :$playerId, $from total:${activePlayers.size} idle:${idlePlayers.size} ${player.stringPath?.takeLast(36)}"
                )
                return player
            } else {
                // The stale entry is removed before it is closed and released; player is then
                // cleared so the idle pool or a fresh player is used below.
                player = activePlayers.remove(playerId)
                if (player != null) {
                    player.close()
                    player.release()
                    DebugLog.d(Logger2.tag(tag), "release old player:$playerId,$from total:${activePlayers.size} idle:${idlePlayers.size}")
                }
                player = null
            }
        }

        if (idlePlayers.size > 0) {
            player = idlePlayers.pop()
            DebugLog.d(Logger2.tag(tag), "get cache player :$playerId, $from idle total:${activePlayers.size} idle:${idlePlayers.size}")
        }

        if (player == null) {
            player = ExoAudioPlayer(App.appContext, forceSoftwareDecode = false, shareMode = true)
            player.reuseById(playerId)
            player.onPlayerError = { msg, url ->
                if (url.isNotBlank()) {
                    errorLiveData.postValue(msg)
                }
            }

            player.initialize()
            // 2 = repeat all, 0 = repeat off
            if (isLoop) {
                player.exoPlayer.repeatMode = 2
            } else {
                player.exoPlayer.repeatMode = 0
            }
            DebugLog.d(Logger2.tag(tag), "add new player   :$playerId, $from total:${activePlayers.size} idle:${idlePlayers.size}")
        } else {
            // A pooled player is only rebound to the new id; it is not initialized again.
            player.reuseById(playerId)
        }

        activePlayers[playerId] = player
        return player
    }

    fun recyclePlayer(playerId: String, from: String) {
        // An unknown id leaves both collections untouched.
        val player = activePlayers.remove(playerId)
        if (player != null) {
            player.close()
            // Only players still available go back to the idle pool. Others are closed, released
            // and dropped from the map.
            if (player.isAvailable) {
                //如果在给定状态下可用，则可以保存等待回收的剪辑
                idlePlayers.push(player)
            } else {
                player.release()
            }
            DebugLog.v(
                Logger2.tag(tag),
                "recycle player   :$playerId, $from total:${activePlayers.size} idle:${idlePlayers.size} ${player.stringPath.takeLast(36)}"
            )
        }
    }

    fun releasePlayer(playerId: String, from: String) {
        val player = activePlayers.remove(playerId)
        // Logs even when nothing was mapped, and never returns the player to the idle pool.
        DebugLog.d(Logger2.tag(tag), "release old player:$playerId,$from total:${activePlayers.size} idle:${idlePlayers.size}")

        if (player != null) {
            player.close()
            player.release()
        }
    }

    @MainThread
    fun clearAll() {
        DebugLog.d(Logger2.tag(tag), "clear all player")
        // Players are only released here, not closed; both collections are emptied afterwards so
        // the manager can hand out new players again.
        activePlayers.forEach {
            it.value.release()
        }

        idlePlayers.forEach {
            it.release()
        }
        activePlayers.clear()
        idlePlayers.clear()
        // Only position is reset; duration, currentMv and isActive keep their values.
        position = 0L
    }
}
