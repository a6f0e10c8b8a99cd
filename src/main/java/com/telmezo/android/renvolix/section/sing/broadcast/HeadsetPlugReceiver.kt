/*
 * Tracks whether any headset, wired or Bluetooth, is connected and emits that state on the shared
 * connectionEvents subject after every broadcast. register creates one receiver and registers it
 * for both wired-plug and Bluetooth headset broadcasts, and unregister removes it. A disconnect
 * broadcast is not taken alone; the receiver rechecks every route through isHeadsetConnected, so
 * unplugging a wired headset while Bluetooth stays connected still reports true.
 */
package com.telmezo.android.renvolix.section.sing.broadcast

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import io.reactivex.subjects.PublishSubject

class HeadsetPlugReceiver : BroadcastReceiver() {

    /**
     * Starts false; for an unmatched action, or a plug intent without a state extra, the previous
     * value is emitted again.
     */
    private var headsetConnected = false

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED -> {
                // Any HEADSET profile state other than disconnected, including connecting, counts
                // as connected. On a disconnect, the A2DP, HEALTH and wired routes are checked.
                headsetConnected = if (BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(BluetoothProfile.HEADSET) ==
                        BluetoothProfile.STATE_DISCONNECTED) {
                    isHeadsetConnected(context)
                } else {
                    true
                }
            }
            Intent.ACTION_HEADSET_PLUG -> when {
                intent.hasExtra("state") ->
                    when {
                        // A state of 0 means unplugged and 1 means plugged; any other value leaves
                        // the previous state unchanged.
                        intent.getIntExtra("state", 0) == 0 -> headsetConnected = isHeadsetConnected(context)
                        intent.getIntExtra("state", 0) == 1 -> headsetConnected = true
                    }
            }
        }
        connectionEvents.onNext(headsetConnected)
    }

    companion object {

        /** The companion itself, for Java callers that read HeadsetPlugReceiver.helper. */
        @JvmField
        val helper: Companion = this

        /**
         * A PublishSubject holds no current value, so subscribers only get states emitted after
         * they subscribe.
         */
        val connectionEvents: PublishSubject<Boolean> = PublishSubject.create<Boolean>()

        private var instance: HeadsetPlugReceiver? = null

        fun register(context: Context) {
            instance = HeadsetPlugReceiver()
            var filter = IntentFilter()
            filter.addAction(AudioManager.ACTION_HEADSET_PLUG)
            // The same instance is registered under two filters; one unregisterReceiver call
            // removes both.
            context.registerReceiver(instance, filter)
            filter = IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
            context.registerReceiver(instance, filter)
        }

        fun unregister(context: Context) {
            if (instance != null) {
                try {
                    context.unregisterReceiver(instance)
                    // instance is cleared only if unregistering succeeds.
                    instance = null
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

        /**
         * Returns true if any of the A2DP, HEADSET or HEALTH profiles is connected, and false on a
         * device with no Bluetooth adapter.
         */
        fun isBluetoothHeadsetConnected(): Boolean {
            val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            if (mBluetoothAdapter != null) {
                val a2dpState = mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP)
                val headsetState = mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET)
                val healthState = mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEALTH)
                return a2dpState == BluetoothProfile.STATE_CONNECTED
                        || headsetState == BluetoothProfile.STATE_CONNECTED
                        || healthState == BluetoothProfile.STATE_CONNECTED
            }
            return false
        }

        fun isWiredHeadsetConnected(context: Context): Boolean {
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            return audioManager.isWiredHeadsetOn
        }

        fun isHeadsetConnected(context: Context): Boolean {
            return isBluetoothHeadsetConnected() || isWiredHeadsetConnected(context)
        }
    }
}
