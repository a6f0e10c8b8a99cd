/*
 * Loads a fixed table of named raw sound resources into one SoundPool and plays them by name.
 * `load` builds the pool once and maps each name to the sample id that SoundPool returns. `play`
 * looks up that id and plays it at the shared volume. `release` empties the map and drops the
 * pool, so a later `load` can build it again.
 */
package com.telmezo.android.renvolix.liveroom.match.game.core

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import com.telmezo.android.renvolix.R
import errors.reportError

@SuppressLint("StaticFieldLeak")
object SoundEffectPool {
  private var soundPool: SoundPool? = null
  /**
   * Maps each name to its SoundPool sample id; a name not in the map makes `play` do nothing.
   */
  private var soundIds: HashMap<String, Int>? = null
  /**
   * Stream id of the latest play, or 0 when there was no pool; SoundPool also returns 0 when a
   * play fails.
   */
  private var lastStreamId: Int = 0
  // 0.0 ~ 1.0
  private var volume: Float = 1.0f

  /**
   * Default table for `load`: its keys are the names passed to `play` and its values are raw
   * resource ids.
   */
  private val resourceIds = hashMapOf(
      "kg_evict" to R.raw.kg_evict,
      "kg_countdown" to R.raw.kg_countdown,
      "kg_all_failed" to R.raw.kg_all_failed,
      "kg_hands_up" to R.raw.kg_hands_up,
      "kg_result" to R.raw.kg_result,
      "kg_sing_fail" to R.raw.kg_sing_fail,
      "kg_sing_success" to R.raw.kg_sing_success,
      
      "sud_game_countdown" to R.raw.sud_game_countdown,
      
      "esg_start" to R.raw.esg_start,
      "esg_pass" to R.raw.esg_pass,
      "esg_reduce_hp" to R.raw.esg_reduce_hp,
      "esg_victory" to R.raw.esg_victory,
      "esg_defeated" to R.raw.esg_defeated,
      "esg_select_tooth" to R.raw.esg_select_tooth,
      "esg_bite" to R.raw.esg_bite,
      
      "start_select" to R.raw.start_select,
      "turn_me" to R.raw.turn_me,

      "truth_start_countdown" to R.raw.truth_start_countdown,
      "truth_flip_card" to R.raw.truth_flip_card,
      "truth_next_flip_user" to R.raw.truth_next_flip_user,
      "truth_over" to R.raw.truth_over,
      "truth_select_card_punish" to R.raw.truth_select_card_punish,
      "truth_select_card_safe" to R.raw.truth_select_card_safe
  )

  fun load(context: Context, maxStreams: Int = resourceIds.size, map: HashMap<String, Int> = resourceIds, srcQuality: Int = 0) {
    // The stream limit must cover every sample. The default map has 23 entries, so passing 3
    // returns without loading.
    if (maxStreams < map.size) return
    // Loading happens only once; `release` must run before the pool can be reloaded.
    if (soundPool != null) return
    try {
      release()
      soundIds = HashMap()
      val audioAttrs = AudioAttributes.Builder()
          .setUsage(AudioAttributes.USAGE_GAME)
          .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
          .setLegacyStreamType(AudioManager.STREAM_MUSIC)
          .build()
      soundPool = SoundPool.Builder().setMaxStreams(maxStreams).setAudioAttributes(audioAttrs).build()
      for ((key, value) in map) {
        // SoundPool loads in the background, so an id is stored at once, but playing it before its
        // load finishes may give no sound.
        soundPool?.load(context, value, 1)?.let {
          soundIds?.put(key, it)
        }
      }
      soundPool?.setOnLoadCompleteListener { soundPool: SoundPool, sampleId: Int, status: Int ->
        onLoadComplete(soundPool, sampleId, status)
      }
    } catch (ex: Throwable) {
      ex.reportError()
    }
  }

  private fun onLoadComplete(soundPool: SoundPool, sampleId: Int, status: Int) {
  }

  fun play(name: String) {
    try {
      soundIds?.get(name)?.let {
        // Same volume on both channels, priority 1, loop 0 (play once), and normal rate.
        lastStreamId = soundPool?.play(it, volume, volume, 1, 0, 1.0f) ?: 0
      }
    } catch (ex: Throwable) {
      ex.reportError()
    }
  }

  fun release() {
    try {
      // The map is emptied rather than nulled, so `play` is a no-op until `load` fills it again.
      soundIds?.clear()
      soundPool?.release()
      // Nulling the pool lets the one-shot guard in `load` pass again.
      soundPool = null
    } catch (ex: Throwable) {
      ex.reportError()
    }
  }
}
