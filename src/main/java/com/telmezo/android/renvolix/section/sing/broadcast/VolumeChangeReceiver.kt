/*
 * Forwards changes to the music stream's volume as a VolumeChangeEvent that carries the current
 * and maximum volume, posted on the event bus.
 */
package com.telmezo.android.renvolix.section.sing.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import app.eventbus.EventBusHelper

class VolumeChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        // Volume changes on other streams, such as ring or alarm, are ignored. A null intent fails
        // the action check first, so the non-null assertion is never reached.
        if ("android.media.VOLUME_CHANGED_ACTION" == action && intent!!.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) == AudioManager.STREAM_MUSIC) {
            val audioManager = context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            // For example, a current volume of 7 and a maximum of 15 are posted as is, without
            // scaling.
            EventBusHelper.post(VolumeChangeEvent(currentVolume, maxVolume))
        }
    }

    companion object
}
