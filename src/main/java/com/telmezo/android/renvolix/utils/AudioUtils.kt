/*
 * Gains and releases audio focus through AudioManager, using the AudioFocusRequest API on Android
 * O and later and the listener-based calls on older releases, and reads two client-config switches
 * used by the audio path. On O and later, both requestAudioFocus and abandonAudioFocus build their
 * request with buildFocusRequest, so both describe the same listener and attributes.
 * prepareWithAec copies the echo-cancellation flag into a PrepareParam before the player prepares
 * with it. Every outcome of a focus request is reported through AppLog and DebugLog. The
 * AudioUtils object only forwards to these top-level functions.
 */
package com.telmezo.android.renvolix.utils

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import androidx.annotation.RequiresApi
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.media.PokePlayer
import com.telmezo.android.renvolix.media.mediaparam.PrepareParam
import logging.Logger2

fun abandonAudioFocus(
    context: Context?,
    focusChangeListener: AudioManager.OnAudioFocusChangeListener
) {
    // A null context, or a service that is not an AudioManager, leaves audioManager null, and then
    // neither branch does anything.
    val audioManager = context?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        audioManager?.abandonAudioFocusRequest(buildFocusRequest(focusChangeListener))
    } else {
        audioManager?.abandonAudioFocus(focusChangeListener)
    }
}

@RequiresApi(Build.VERSION_CODES.O)
fun buildFocusRequest(focusChangeListener: AudioManager.OnAudioFocusChangeListener): AudioFocusRequest {
    val audioAttributes = AudioAttributes.Builder()
        .setUsage(AudioAttributes.USAGE_GAME)
        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
        .build()
    // AUDIOFOCUS_GAIN asks for focus of unknown length. Because delayed gain is refused, the
    // request can only be granted or fail. Because willPauseWhenDucked is false, the system may
    // duck this stream itself instead of leaving ducking to the listener.
    return AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
        .setAudioAttributes(audioAttributes)
        .setWillPauseWhenDucked(false)
        .setAcceptsDelayedFocusGain(false)
        .setOnAudioFocusChangeListener(focusChangeListener)
        .build()
}

fun isAiEffectEnabled(): Boolean {
    val aiEffectEnabled = ClientConfigManager.preview_config?.ai_effect_enabled
    // Only a configured value of exactly 1 enables the effect; a missing preview config, a null
    // field or any other number gives false.
    return if (aiEffectEnabled == 1) {
        true
    } else {
        false
    }
}

fun requestAudioFocus(
    context: Context?,
    focusChangeListener: AudioManager.OnAudioFocusChangeListener?
): Boolean {
    // Stays null when no request is made, and the check below counts that as a failure.
    var result: Int? = null
    val audioManager = context?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    Logger2.tag("AudioFocus").d("audio focus----$focusChangeListener")
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // On O and later, a null listener or a missing AudioManager skips the request, so the call
        // returns false and logs "null" as the result.
        if (focusChangeListener != null && audioManager != null) {
            result = audioManager.requestAudioFocus(buildFocusRequest(focusChangeListener))
        }
    } else {
        result = audioManager?.requestAudioFocus(
            focusChangeListener,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN
        )
    }
    // Any result other than granted, e.g. AUDIOFOCUS_REQUEST_FAILED, is logged under three events
    // before returning false.
    if (result == null || result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
        AppLog.logValueEvent("sing", "requestAudioFocus_error", result.toString())
        DebugLog.logVerbose("audio focus request failed $result")
        AppLog.logLabelEvent("audio_focus", "error_$result")
        return false
    }

    DebugLog.logDebug("audio focus gained")
    AppLog.logLabelEvent("audio_focus", "gained")
    return true
}

/**
 * The AEC flag must be written before prepare so the player sees it in prepareParam.
 */
fun PokePlayer.prepareWithAec(prepareParam: PrepareParam) {
    applyAecSetting(prepareParam)
    this.prepare(prepareParam)
}

fun applyAecSetting(prepareParam: PrepareParam) {
    if (ClientConfigManager.sing.isAecOn) {
        AppLog.logLabelEvent("ktv_room_dev", "AecOn")
    }
    // Always overwrites enableAndroidAec with the config value, so a value the caller set
    // beforehand does not survive; the label event is logged only when AEC is on.
    prepareParam.enableAndroidAec = ClientConfigManager.sing.isAecOn
}

/**
 * The helpers above under the names that callers give them as AudioUtils.x(...).
 */
object AudioUtils {

    fun requestAudioFocus(context: Context?, focusChangeListener: AudioManager.OnAudioFocusChangeListener?): Boolean =
        com.telmezo.android.renvolix.utils.requestAudioFocus(context, focusChangeListener)

    fun abandonAudioFocus(context: Context?, focusChangeListener: AudioManager.OnAudioFocusChangeListener) =
        com.telmezo.android.renvolix.utils.abandonAudioFocus(context, focusChangeListener)

    fun prepareWithAec(player: PokePlayer, prepareParam: PrepareParam) = player.prepareWithAec(prepareParam)

    fun applyAecSetting(prepareParam: PrepareParam) = com.telmezo.android.renvolix.utils.applyAecSetting(prepareParam)

    fun isAiEffectEnabled(): Boolean = com.telmezo.android.renvolix.utils.isAiEffectEnabled()
}
