/*
 * Listens for system volume-change broadcasts, and only when the changed stream is STREAM_MUSIC it
 * reads that stream's current and maximum volume from AudioManager. It then posts both as a
 * VolumeChangeEvent through EventBusHelper.instance.
 */
package com.telmezo.android.renvolix.section.singnew.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import app.eventbus.EventBusHelper

class VolumeChangeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action ?: return

        if (action != "android.media.VOLUME_CHANGED_ACTION") return
        // A missing extra reads as -1, which never equals STREAM_MUSIC, so no event is posted.
        val streamType = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1)
        if (streamType == AudioManager.STREAM_MUSIC) {
            val audioManager = context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            EventBusHelper.instance.post(VolumeChangeEvent(currentVolume, maxVolume))
        }
    }

}
