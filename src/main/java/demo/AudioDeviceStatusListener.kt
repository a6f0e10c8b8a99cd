/*
 * Receives audio device added and removed callbacks from the player; both handlers leave the
 * devices unused and do nothing.
 */
package demo

import android.media.AudioDeviceInfo
import com.telmezo.android.renvolix.media.PokePlayer

class AudioDeviceStatusListener internal constructor() : PokePlayer.IAudioDeviceStatus {

    override fun onAudioDevicesAdded(audioDeviceInfos: Array<AudioDeviceInfo>?) {

    }

    override fun onAudioDevicesRemoved(audioDeviceInfos: Array<AudioDeviceInfo>?) {

    }
}
