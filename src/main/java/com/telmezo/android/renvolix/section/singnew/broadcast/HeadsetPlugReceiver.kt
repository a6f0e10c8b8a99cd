/*
 * Keeps a process-wide record of whether a wired or USB headset (1), a Bluetooth audio device (2)
 * or nothing (0) is connected, and publishes plug changes on Rx subjects. register creates one
 * receiver and keeps it in the companion. It listens for headset-plug and Bluetooth ACL
 * broadcasts, and for USB attach and detach on some SDK levels. Once the connect permission is in
 * hand, it scans bonded devices for a connected Renvolix one. onReceive hands each broadcast to a
 * single HandlerThread, and the handlers synchronize on the receiver, so they do not race over
 * headsetPlug or connectedAddresses. The companion's queries fill headsetPlug from AudioManager
 * and the Bluetooth adapter while it is still -1. Plug changes go to headsetPlugSubject, which is
 * also exposed as observables and a Flow, and Renvolix connections go to renvolixPlugSubject.
 */
package com.telmezo.android.renvolix.section.singnew.broadcast

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Parcelable

import androidx.core.content.ContextCompat

import app.executor.ServiceExecutors

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.config.InstallInfoManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.section.singnew.SingLogger
import com.telmezo.android.renvolix.utils.toastString

import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

import logging.Logger2

/**
 * Tracks wired, USB and Bluetooth headset connection state and publishes changes.
 */
class HeadsetPlugReceiver : BroadcastReceiver() {

    /**
     * Shared state lives here rather than on the receiver, so subscribers to the subjects keep
     * receiving events across unregister and register cycles.
     */
    companion object {
        private val TAG = "HeadsetPlugReceiver"

        /**
         * The headset helpers below, under the name most callers reach them by.
         */
        val utils: Companion
            get() = this
        /**
         * The currently registered receiver. It is null before register and after a successful
         * unregister, and every state query reads its fields.
         */
        private var sInstance: HeadsetPlugReceiver? = null

        /**
         * A PublishSubject replays nothing, so a new subscriber only sees later changes. The
         * current state has to be read through isHeadsetOn and the related queries.
         */
        private val headsetPlugSubject = PublishSubject.create<Boolean>()
        private val renvolixPlugSubject = PublishSubject.create<Boolean>()

        /**
         * Below Android 12 (S), BLUETOOTH_CONNECT is not a runtime permission, so the runnable
         * runs at once. Otherwise it runs only after RxPermissions reports the permission as
         * granted, which happens asynchronously and possibly after register has returned.
         */
        @SuppressLint("CheckResult")
        private fun requestConnectPermission(activity: Activity, runnable: () -> Unit) {
            val sdk = Build.VERSION.SDK_INT
            if (sdk < Build.VERSION_CODES.S ||
                ContextCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                runnable()
                return
            }

            // On refusal or an error the runnable is skipped, and the outcome is logged to the
            // analytics event either way.
            RxPermissions(activity)
                .request(Manifest.permission.BLUETOOTH_CONNECT)
                .subscribe(
                    {
                        if (it) runnable()
                        else  DebugLog.logTagged(Logger2.tag(TAG), "bluetooth BLUETOOTH_CONNECT permission not allowed")
                        AppLog.logValueEvent("Headset", "detectWithPermission RxPermissions", "$sdk is allowed:$it")
                    }, {
                        it.printStackTrace()
                        DebugLog.logTagged(Logger2.tag(TAG), "bluetooth BLUETOOTH_CONNECT permission exception ${it.message}")
                        AppLog.logValueEvent("Headset", "detectWithPermission", "exception:${it.message} $sdk ")
                    }
                )
        }

        /**
         * Used as the guard before reading a device name, the bonded set or profile states. Those
         * calls need BLUETOOTH_CONNECT on S and above.
         */
        fun hasConnectPermission(ctx: Context): Boolean {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
                   ContextCompat.checkSelfPermission(ctx, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
        }

        /**
         * Returns an empty set without the permission. It also returns an empty set when the call
         * throws, for example when getDefaultAdapter returns null on hardware without Bluetooth.
         */
        private fun getBondedDevices2(context: Context): Set<BluetoothDevice> {
            return try {
                if (hasConnectPermission(context)) {
                    BluetoothAdapter.getDefaultAdapter().bondedDevices
                } else setOf()
            } catch (e: Exception) {
                e.printStackTrace()
                AppLog.logValueEvent("Headset", "getDevices ", "${Build.VERSION.SDK_INT} ${e.message}")
                hashSetOf()
            }
        }

        // BluetoothDevice.isConnected() is hidden, so it is called through reflection
        private fun isRenvolixMic(device: BluetoothDevice): Boolean {
            // Works for any bonded device, not only Renvolix ones: it returns that device's hidden
            // isConnected state.
            val method = BluetoothDevice::class.java.getDeclaredMethod("isConnected")
            // The method is hidden, so it must be made accessible before invoke can call it.
            method.isAccessible = true
            return method.invoke(device) as Boolean
        }

        /**
         * The name match ignores case. When the name does not match, the address prefix alone is
         * enough to count the device.
         */
        private fun isRenvolixDevice(device: BluetoothDevice): Boolean {
            // Without the permission the name cannot be read, so no device is treated as Renvolix.
            if (!hasConnectPermission(App.getContext())) return false
            if (device.name?.contains("Renvolix", true) == true) {
                return true
            } else if (device.address?.startsWith("AC:69:25") == true) {
                return true
            }
            return false
        }

        private fun detectAllDevices(context: Context) {
            // The loop stops at the first connected Renvolix device. deviceName is overwritten for
            // every connected bonded device seen before it.
            for (device in getBondedDevices2(context)) {
                val isRenvolixMic = isRenvolixMic(device)
                // The name is read only with the permission. Otherwise the placeholder "unknow" is
                // stored and logged.
                val name = if (hasConnectPermission(context)) device.name else "unknow"
                DebugLog.logTagged(Logger2.tag(TAG), "detectAllDeviceIsRenvolixMic: $name isConneted:${isRenvolixMic}")
                if (isRenvolixMic) {
                    // This does nothing if no receiver is registered, since sInstance is then
                    // null.
                    sInstance?.deviceName = name
                    if (isRenvolixDevice(device)) {
                        notifyRenvolixPlug(true)
                        break
                    }
                }
            }
        }

        /**
         * Emits on every call, both connects (true) and disconnects (false). Only the
         * preference-gated block below is limited to the first connection.
         */
        private fun notifyRenvolixPlug(plugged: Boolean) {
            DebugLog.logTagged(Logger2.tag(TAG), "renvolixPlugSubject $plugged")
            renvolixPlugSubject.onNext(plugged)
            if (plugged) {
                // This is a one-time flag. Only the first Renvolix connection ever records
                // activation and posts the install props; later ones only emit on the subject.
                val hasDetected = StoragePrefs.defaultPrefs.getBoolean("mic_connected_event", false)
                DebugLog.logTagged(Logger2.tag(TAG), "detectRenvolixMic $plugged $hasDetected ")
                if (!hasDetected) {
                    DebugLog.logTagged(Logger2.tag(TAG), "device info save MIC_CONNECTED_EVENT ")
                    StoragePrefs.defaultPrefs.edit().putBoolean("mic_connected_event", true).apply()
                    AppLog.logEvent("microphone", "activate", mapOf("activation_time" to System.currentTimeMillis().toString()))
                    InstallInfoManager.postProps(
                        2,
                        mapOf("mic_connected_event" to true),
                        false
                    )
                }
            }
        }

        /**
         * sInstance is cleared only when unregisterReceiver succeeds. If it throws, for example
         * because the receiver was registered with a different context, the instance is kept and
         * the error is printed.
         */
        fun unregister(context: Context) {
            if (sInstance != null) {
                try {
                    context.unregisterReceiver(sInstance)
                    sInstance = null
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * Unregistering first keeps repeated calls from stacking receivers. The new instance
         * starts with headsetPlug at -1, so the next query reads the state afresh.
         */
        fun register(context: Activity) {
            unregister(context)
            sInstance = HeadsetPlugReceiver()
            IntentFilter().apply {
                addAction(Intent.ACTION_HEADSET_PLUG)
                addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
                addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)

                val sdk = Build.VERSION.SDK_INT
                // USB attach and detach are only listened for on API 25 (N_MR1) and API 26 (O).
                if (sdk >= Build.VERSION_CODES.N_MR1 && sdk <= Build.VERSION_CODES.O) {
                    addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
                    addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
                }
                context.registerReceiver(sInstance, this)
            }
            // The bonded-device scan waits for the permission, because it reads device names and
            // the bonded set.
            requestConnectPermission(context) { detectAllDevices(context) }
        }

        /**
         * Double-checked fill. The slow state read runs outside the lock, since it can sleep and
         * query the adapter. Writing only if headsetPlug is still -1 lets a value set meanwhile by
         * a synchronized broadcast handler win.
         */
        private fun refreshHeadsetState(context: Context) {
            val inst = sInstance ?: return
            if (inst.headsetPlug == -1) {
                val state = inst.updateHeadsetState(context)
                synchronized(inst) { if (inst.headsetPlug == -1) inst.headsetPlug = state }
            }
        }

        /**
         * True only for state 1. With a wired headset plugged in and A2DP also connected,
         * updateHeadsetState yields 2, so this returns false.
         */
        fun isWiredHeadsetOn(context: Context): Boolean {
            refreshHeadsetState(context)
            DebugLog.logTagged(Logger2.tag(TAG), "isWiredHeadsetOn: ${sInstance?.headsetPlug}")
            return sInstance?.headsetPlug == 1
        }

        /**
         * Counts both wired (1) and Bluetooth (2). It returns false when nothing is registered or
         * the state is 0.
         */
        fun isHeadsetOn(context: Context): Boolean {
            refreshHeadsetState(context)
            DebugLog.logTagged(Logger2.tag(TAG), "isHeadsetOn headset_plug: ${sInstance?.headsetPlug} isHeadsetOn:${sInstance?.headsetPlug != 0}")
            return sInstance != null && sInstance!!.headsetPlug in 1..2
        }

        /** isBluetoothHeadsetOn, under the live singer's name. */
        fun isBluetoothHeadset(): Boolean = isBluetoothHeadsetOn()

        /**
         * Uses the application context because callers pass none.
         */
        fun isBluetoothHeadsetOn(): Boolean {
            refreshHeadsetState(App.getContext())
            DebugLog.logTagged(Logger2.tag(TAG), "isWirelessHeadsetOn: ${sInstance?.headsetPlug}")
            return sInstance?.headsetPlug == 2
        }

        /**
         * The JvmName keeps this getter's JVM signature from clashing with the
         * isBluetoothHeadsetOn() function above.
         */
        val isBluetoothHeadsetOn: Boolean
            @JvmName("bluetoothHeadsetOn") get() = isBluetoothHeadsetOn()

        /**
         * Returns "0" when no receiver is registered or no name has been set yet. "0" is also the
         * value stored after a wired change.
         */
        fun getHeadsetName(): String {
            DebugLog.logTagged(Logger2.tag(TAG), "getHeadsetName: ${sInstance?.deviceName ?: "0"}")
            return sInstance?.deviceName ?: "0"
        }

        /**
         * Renamed on the JVM for the same reason: the default getter name would clash with
         * getHeadsetName().
         */
        val headsetName: String
            @JvmName("headsetName") get() = getHeadsetName()

        /**
         * These hand out the subjects themselves, so holders can also push values into them with
         * onNext.
         */
        fun getHeadsetSubject(): PublishSubject<Boolean> { return headsetPlugSubject }
        fun getRenvolixSubject(): PublishSubject<Boolean> { return renvolixPlugSubject }

        /** Each headset plug (true) or unplug (false) as it happens. */
        fun pluggedObservable(): Observable<Boolean> = headsetPlugSubject

        /**
         * Same subject as pluggedObservable, typed as a read-only Observable.
         */
        fun getConnectionEvents(): Observable<Boolean> = headsetPlugSubject

        /**
         * Another read-only view of headsetPlugSubject.
         */
        fun observeState(): Observable<Boolean> = headsetPlugSubject

        /**
         * Exposes the subject itself, so holders can also call onNext on it.
         */
        val headsetSubject: PublishSubject<Boolean>
            @JvmName("headsetSubjectValue") get() = headsetPlugSubject

        /** The headset plug (true) / unplug (false) events as a flow, for each collector while it collects. */
        val headsetStateFlow: Flow<Boolean>
            get() = callbackFlow {
                // Each collector gets its own Rx subscription, which is disposed when the
                // collector stops collecting.
                val disposable = headsetPlugSubject.subscribe { trySend(it) }
                awaitClose { disposable.dispose() }
            }
    }

    // 1 for wired, 2 for bluetooth
    var headsetPlug = -1
    /**
     * Holds a remote device name, the local adapter's name, "unknow" when a name cannot be read,
     * or "0" for wired and none.
     */
    var deviceName: String? = null
    /**
     * The pending delayed USB handler. A later ACTION_HEADSET_PLUG cancels it, so the plug
     * broadcast takes over from a USB event within the 2000 ms window.
     */
    private var delayedRunnable: Runnable? = null
    /**
     * Addresses of connected Bluetooth audio devices. The state only changes when this set goes
     * from empty to non-empty or back.
     */
    private val connectedAddresses = hashSetOf<String>()

    /**
     * Synchronized on the receiver, which is the same monitor used by handleHeadsetPlugEvent and
     * refreshHeadsetState.
     */
    @Synchronized
    private fun handleBluetoothConnect(intent: Intent, connectAction: Boolean) {
        val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
        DebugLog.logTagged(
            Logger2.tag(TAG),
            "handleBluetoothConnectAction name:${device?.name}" +
                "  address:${device?.address}" +
                "  connectAction: $connectAction" +
                "  device?.bluetoothClass:${device?.bluetoothClass}" +
                "  device?.bluetoothClass?.majorDeviceClass:${device?.bluetoothClass?.majorDeviceClass}"
        )
        if (device != null) {
            DebugLog.logTagged(
                Logger2.tag(TAG),
                "handleBluetoothConnectAction: $connectAction  contains:${connectedAddresses.contains(device.address)}  size:${connectedAddresses.size}"
            )
            // Disconnects, and connects of non-audio devices, both take the else branch. There a
            // device whose address is not in the set changes nothing.
            if (connectAction && isAudioDevice(device)) {
                if (!connectedAddresses.contains(device.address)) {
                    // Example: headphones A connect while the set is empty, giving state 2 and
                    // emitting true. Headphones B connect and are only added. When A disconnects,
                    // B remains and nothing is emitted. When B disconnects, the set empties and
                    // the wired state is re-checked.
                    if (connectedAddresses.isEmpty()) {
                        headsetPlug = 2
                        deviceName = device.name ?: "unknow"
                        headsetPlugSubject.onNext(connectAction)
                        AppLog.logEvent(
                            TAG,
                            "bluetooth_isAudioDevice",
                            hashMapOf(
                                "headsetPlug" to headsetPlug.toString(),
                                "bluetoothDeviceName" to deviceName.toString(),
                                "connectAction" to "true"
                            )
                        )
                        DebugLog.logTagged(
                            Logger2.tag(TAG),
                            "headsetPlugSubject BluetoothConnect isAudioDevice connectAction:${true}"
                        )
                    }
                    connectedAddresses.add(device.address)
                }
            } else {
                if (connectedAddresses.contains(device.address)) {
                    connectedAddresses.remove(device.address)

                    if (connectedAddresses.isEmpty()) {
                        // Resolves to the instance's three-argument isWiredHeadsetOn. Passing
                        // plugged=true skips the sleep and excludes no port. If a wired headset is
                        // still present the state becomes 1, and no false is emitted.
                        headsetPlug = if (isWiredHeadsetOn(App.getContext(), true, null)) 1 else 0
                        // The name is taken from the device that just disconnected, even though
                        // the state is now 1 or 0.
                        deviceName = device.name ?: "unknow"
                        if (headsetPlug == 0) headsetPlugSubject.onNext(connectAction)
                        AppLog.logEvent(
                            TAG,
                            "bluetooth",
                            hashMapOf(
                                "headsetPlug" to headsetPlug.toString(),
                                "bluetoothDeviceName" to deviceName.toString(),
                                "connectAction" to "$connectAction"
                            )
                        )
                        DebugLog.logTagged(
                            Logger2.tag(TAG),
                            "headsetPlugSubject BluetoothConnect $connectAction"
                        )
                    }
                }
            }
            // Runs on both connect and disconnect, whether or not the device is an audio device or
            // its address was tracked.
            if (isRenvolixDevice(device)) { notifyRenvolixPlug(connectAction) }
        } else {
            DebugLog.logTagged(
                Logger2.tag(TAG),
                "handleBluetoothConnectAction is not audio device"
            )
        }
    }

    private fun handleIntent(context: Context, intent: Intent) {
        val action = intent.action
        try {
            when (action) {
                Intent.ACTION_HEADSET_PLUG -> {
                    // A real plug broadcast replaces any pending USB-derived event.
                    HeadsetPlugHandler.cancel(delayedRunnable)
                    // A "state" extra of 0, or a missing extra, means unplugged. Any other value
                    // means plugged.
                    val plugged = intent.getIntExtra("state", 0) != 0
                    // A missing portName becomes "", and so does any exception while reading it.
                    val portName = try {
                        intent.getStringExtra("portName") ?: ""
                    } catch (e: Exception) {
                        ""
                    }
                    // The microphone extra is only logged. It does not affect the state.
                    val microPhone = intent.getIntExtra("microphone", 0)
                    Logger2.tag(TAG).info("hasMicroPhone " + microPhone)
                    handleHeadsetPlugEvent(context, plugged, portName)
                }
                BluetoothDevice.ACTION_ACL_CONNECTED -> {
                    // For ACL_CONNECTED the comparison is true. The same expression in the next
                    // branch evaluates to false, marking a disconnect.
                    handleBluetoothConnect(intent, BluetoothDevice.ACTION_ACL_CONNECTED == action)
                }
                BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                    handleBluetoothConnect(intent, BluetoothDevice.ACTION_ACL_CONNECTED == action)
                }
                UsbManager.ACTION_USB_DEVICE_ATTACHED,
                UsbManager.ACTION_USB_DEVICE_DETACHED -> {
                    // Only USB devices whose product name contains "headset", ignoring case, are
                    // handled. Handling is deferred by 2000 ms on the same handler thread.
                    val uDevice = intent.getParcelableExtra<Parcelable>(UsbManager.EXTRA_DEVICE)
                    if (uDevice != null) {
                        val productName = (uDevice as UsbDevice).productName
                        if (productName != null && productName.contains("headset", true)) {
                            delayedRunnable = Runnable {
                                handleHeadsetPlugEvent(context, action == UsbManager.ACTION_USB_DEVICE_ATTACHED, productName)
                            }
                            HeadsetPlugHandler.postDelayed(delayedRunnable, 2000)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions from any branch are logged and swallowed. The debug log below still runs,
            // and onReceive can still call finish.
            Logger2.error(e)
            e.printStackTrace()
        }
        DebugLog.logTagged(
            Logger2.tag(TAG),
            "bluetooth onReceive $action $headsetPlug ${Thread.currentThread().name}"
        )
    }

    /**
     * A plug always gives status 1, even when no wired device is found; in that case a toast warns
     * that the mic is unsupported. An unplug recomputes the full state, skipping the device on the
     * unplugged port.
     */
    @Synchronized
    private fun handleHeadsetPlugEvent(context: Context, plugged: Boolean, portName: String?) {
        var newStatus = if (plugged) {
            if (!isWiredHeadsetOn(context, plugged, portName)) {
                // force=true shows the toast in release builds as well.
                showMessage(context.getString(R.string.Tips_MicNoSupport), true)
            }
            1
        } else {
            updateHeadsetState(context, plugged, portName)
        }

        // Any difference between headsetPlug and newStatus counts as a change. For example, going
        // from headsetPlug 1 to newStatus 2 stores 2 and publishes it.
        val changed = headsetPlug != newStatus
        if (changed) {
            headsetPlug = newStatus
            // For state 2 this is the local adapter's own name, read through
            // BluetoothAdapter.getName, not the remote headset's name.
            deviceName = if (newStatus == 2) {
                if (hasConnectPermission(context)) {
                    BluetoothAdapter.getDefaultAdapter().name ?: "unknow"
                } else {
                    "unknow"
                }
            } else "0"

            AppLog.logEvent(
                TAG,
                "headset_plug",
                hashMapOf(
                    "headsetPlug" to headsetPlug.toString(),
                    "bluetoothDeviceName" to deviceName.toString(),
                )
            )
            // Publishes true for 1 or 2 and false for 0. Because it only runs on a change, going
            // from 1 to 2 publishes true a second time.
            headsetPlugSubject.onNext(newStatus != 0)
        }
    }

    /**
     * A null device or a null Bluetooth class counts as not audio.
     */
    private fun isAudioDevice(device: BluetoothDevice?): Boolean {
        DebugLog.logTagged(
            Logger2.tag(TAG),
            "isAudioDevice :${device?.bluetoothClass?.majorDeviceClass}"
        )
        return device?.bluetoothClass?.majorDeviceClass == BluetoothClass.Device.Major.AUDIO_VIDEO
    }

    /**
     * With plugged=false off the main thread, waits 500 ms before listing devices. Any device
     * whose productName equals the unplugged port is then skipped. Broadcast handling runs on
     * "headset-plug-thread", so the sleep happens there.
     */
    private fun isWiredHeadsetOn(context: Context, plugged: Boolean, portName: String?): Boolean {
        DebugLog.logTagged(Logger2.tag(TAG), "isWiredHeadsetOn ...")
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        var isConnection = false
        var msg = ""

        DebugLog.logTagged(
            Logger2.tag(TAG),
            "plug info:$plugged "
        )
        if (!plugged && Thread.currentThread().name != "main") {
            Thread.sleep(500L)
        }
        val ac = audioManager.getDevices(AudioManager.GET_DEVICES_ALL)
        ac.forEach {
            if (!plugged && it.productName == portName) {
                DebugLog.logTagged(
                    Logger2.tag(TAG),
                    "ignore ... ${it.type} ${it.productName}"
                )
            } else {
                DebugLog.logTagged(
                    Logger2.tag(TAG),
                    "${it.type} ${it.productName}"
                )
                // Any one of these four output or device types counts as a wired connection.
                if (
                    it.type == AudioDeviceInfo.TYPE_WIRED_HEADSET
                    || it.type == AudioDeviceInfo.TYPE_USB_HEADSET
                    || it.type == AudioDeviceInfo.TYPE_USB_DEVICE
                    || it.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                ) {
                    isConnection = true
                }
                // Collects the types of every device not skipped, for the log message below.
                msg += "${it.type},"
            }
        }
        try {
            val message = "AudioManager.isWiredHeadsetOn = ${audioManager.isWiredHeadsetOn}" +
                    " , devices = $msg"
            Logger2.tag(TAG).debug(message)
            AppLog.logValueEvent(TAG,"headset_devices", message)
        } catch (e: Exception) {
        }

        // When the legacy flag reports a wired headset but no listed type matched, every device
        // type, including skipped ones, is reported as unmatched.
        if (audioManager.isWiredHeadsetOn && !isConnection) {
            var message = ""
            ac.forEach {
                message += "${it.type},"
            }
            SingLogger.reportUnmatchedHeadset(message)
        }
        // Either the legacy AudioManager flag or a matched device type is enough.
        return audioManager.isWiredHeadsetOn || isConnection
    }

    /**
     * Only records analytics. It covers bonded devices classed as headphones or wearable headsets
     * whose hidden connected flag is true. has_mic is true when an input of type Bluetooth SCO has
     * the same product name.
     */
    fun reportBluetoothDevices(context: Context, adapter: BluetoothAdapter) {
        if (!adapter.isEnabled) return
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val pairedDevices = if (hasConnectPermission(context)) adapter.bondedDevices else setOf()

        for (device in pairedDevices) {
            val deviceClass = device.bluetoothClass.deviceClass
            if (deviceClass in setOf(BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES, BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET)) {
                if (isRenvolixMic(device)) {
                    val name = device.name
                    val address = device.address
                    val hasMic = audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS)
                        .any { it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO && it.productName == name }
                    AppLog.recordEvent(
                        "sing", "headset_info", "bluetooth",
                        mapOf("device_name" to name, "address" to address, "has_mic" to hasMic.toString())
                    )
                }
            }
        }
    }

    /**
     * In release builds without force, the text only goes to the debug log. The toast is posted to
     * the main handler because callers run on the background thread.
     */
    private fun showMessage(text: String, force: Boolean) {
        if (!App.isDebug() && !force) {
            DebugLog.logDebug(text)
        } else {
            ServiceExecutors.mainHandler.post { App.getContext().toastString(text) }
        }
    }

    /**
     * Returns true if any of A2DP, HEADSET or HEALTH reports STATE_CONNECTED. Without the
     * permission it returns false before any profile is queried.
     */
    fun isBluetoothHeadsetConnected(context: Context, adapter: BluetoothAdapter): Boolean {
        if (!hasConnectPermission(context)) return false
        val a2dpState = adapter.getProfileConnectionState(BluetoothProfile.A2DP)
        val headsetState = adapter.getProfileConnectionState(BluetoothProfile.HEADSET)
        val healthState = adapter.getProfileConnectionState(BluetoothProfile.HEALTH)
        return (a2dpState == BluetoothProfile.STATE_CONNECTED ||
                headsetState == BluetoothProfile.STATE_CONNECTED ||
                healthState == BluetoothProfile.STATE_CONNECTED)
    }

    /**
     * A connected Bluetooth profile overrides the wired result. For example, a wired headset (1)
     * plus a connected A2DP device gives 2. With no adapter the wired result stands.
     */
    private fun updateHeadsetState(context: Context, plugged: Boolean = false, portName: String? = null): Int {
        var state = if (isWiredHeadsetOn(context, plugged, portName)) 1 else 0
        BluetoothAdapter.getDefaultAdapter()?.let { adapter ->
            if (isBluetoothHeadsetConnected(context, adapter)) {
                reportBluetoothDevices(context, adapter)
                state = 2
            }
        }
        return state
    }

    /**
     * goAsync keeps the broadcast alive after onReceive returns. finish is called on the handler
     * thread once handleIntent completes.
     */
    override fun onReceive(context: Context, intent: Intent) {
        val pending = goAsync()
        HeadsetPlugHandler.post {
            handleIntent(context, intent)
            pending.finish()
        }
    }

    /**
     * A single background thread, so broadcasts and delayed USB runnables run one at a time in
     * posting order. It starts when the object is first used.
     */
    private object HeadsetPlugHandler {
        private val thread = HandlerThread("headset-plug-thread")
        private var handler: Handler? = null

        init {
            thread.start()
            handler = Handler(thread.looper)
        }

        fun post(r: Runnable?) {
            if (r != null) handler?.post(r)
        }

        fun postDelayed(r: Runnable?, ms: Long) {
            if (r != null) handler?.postDelayed(r, ms)
        }

        /**
         * Removes only the pending posts of this exact Runnable instance.
         */
        fun cancel(r: Runnable?) {
            if (r != null) handler?.removeCallbacks(r)
        }
    }
}
