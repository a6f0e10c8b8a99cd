/*
 * Holds an avatar room's settings (quick-action slots, manual and sing-auto action states, capture
 * mode and expression detect mode) and stores most of them in shared preferences under keys chosen
 * by refer. Each setting is read from preferences into a StateFlow when the object is built.
 * Setters emit the new value before writing it back, so collectors see a change before it is
 * stored. Capture mode is a plain Int field (1 camera, 2 audio) that updateDetectMode turns into a
 * detect-mode pair on detectModeFlow. Quick actions also come from the network through
 * fetchQuickActions, cached in memory apart from the stored list, and many public members forward
 * to one of these methods.
 */
package com.telmezo.android.renvolix.avatar.datasource

import org.json.JSONObject
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.api.KaraHttpException
import com.telmezo.android.renvolix.avatar.entity.AvatarQuickAction
import com.telmezo.android.renvolix.avatar.entity.actionLocalInit
import com.telmezo.android.renvolix.avatar.manager.AvatarManager
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.liveroom.avatar.AvatarActionState
import com.telmezo.android.renvolix.utils.GsonManager
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.tbruyelle.rxpermissions2.RxPermissions
import com.zego.avatar.bean.ZegoExpressionDetectMode
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

class AvatarHttpDataSource {
    /**
     * Only "ktv" selects the ktv preference keys; null or any other value selects the "_live"
     * keys. The StateFlows below are seeded during construction, while this is still null, so
     * their first values come from the "_live" keys. setRefer affects only later reads and writes.
     */
    private var refer: String? = null
    /**
     * In-memory cache of the network list for fetchQuickActions, kept apart from
     * quickActionsState, which holds the stored slots.
     */
    private var quickActions: List<AvatarQuickAction>? = null

    private val quickActionsState = MutableStateFlow(loadQuickActions())
    val quickActionsFlow: StateFlow<List<AvatarQuickAction>> = quickActionsState
    val avatarQuickActionLiveData get() = quickActionsFlow

    private val manualStatusState = MutableStateFlow(readManualStatus())
    val manualStatusFlow: StateFlow<AvatarActionState> = manualStatusState
    val avatarManualState get() = manualStatusFlow

    private val singAutoStatusState = MutableStateFlow(readSingAutoStatus())
    /**
     * Renames the Java getter so it does not clash on the JVM with the getSingAutoStatusFlow()
     * function below, which compiles to a method of the same name.
     */
    @get:JvmName("singAutoStatusFlowValue")
    val singAutoStatusFlow: StateFlow<AvatarActionState> = singAutoStatusState

    /**
     * Held only in memory; it is stored only through toggleCaptureMode(true), and
     * loadCaptureModeFromServer overwrites it with the stored value.
     */
    private var captureMode = loadCaptureMode()
    /**
     * Null until updateDetectMode first runs, and null again after clearDetectMode.
     */
    private val detectModeState = MutableStateFlow<Pair<ZegoExpressionDetectMode, Boolean>?>(null)
    val detectModeFlow: StateFlow<Pair<ZegoExpressionDetectMode, Boolean>?> = detectModeState

    private fun quickActionListKey() = if (refer == "ktv") "avatar_quick_action_list" else "avatar_quick_action_list_live"

    private fun manualKey() = if (refer == "ktv") "avatar_action_manual" else "avatar_action_manual_live"

    private fun singAutoKey() = if (refer == "ktv") "avatar_action_sing_auto" else "avatar_action_sing_auto_live"

    private fun captureModeKey() = if (refer == "ktv") "avatar_ktv_capture_mode" else "avatar_ktv_capture_mode_live"

    private fun loadQuickActions(): List<AvatarQuickAction> {
        var actionList = mutableListOf<AvatarQuickAction>()
        val actionsStr = StoragePrefs.getSharedPrefs().getString(quickActionListKey(), null)
        if (actionsStr != null) {
            // Replaces the fresh list with the parsed one, so a stored "[]" still falls through to
            // the defaults below.
            actionList = GsonManager.instance.gson.fromJson<MutableList<AvatarQuickAction>>(actionsStr, object : TypeToken<MutableList<AvatarQuickAction>>() {}.type)
        }
        // Eight placeholder slots, one for each index that getQuickActionByDirection reads (0 to
        // 7).
        if (actionList.isEmpty()) {
            for (index in 0 until 8) {
                actionList.add(actionLocalInit)
            }
        }
        return actionList
    }

    /**
     * Defaults to 2, audio mode, when nothing is stored.
     */
    private fun loadCaptureMode() = StoragePrefs.getDefaultPrefs().getInt(captureModeKey(), 2)

    private fun saveCaptureMode(mCaptureMode: Int) {
        StoragePrefs.getDefaultPrefs().edit().putInt(captureModeKey(), mCaptureMode).apply()
    }

    private fun readManualStatus(): AvatarActionState {
        // Any stored number other than Disabled.value reads as Enabled.
        val actionManualState = StoragePrefs.getSharedPrefs().getInt(manualKey(), AvatarActionState.Disabled.value)
        return if (actionManualState == AvatarActionState.Disabled.value) AvatarActionState.Disabled else AvatarActionState.Enabled
    }

    private fun readSingAutoStatus(): AvatarActionState {
        // The default here is the raw 0, not Disabled.value, so with nothing stored the result is
        // Disabled only if Disabled.value is 0.
        val actionManualState = StoragePrefs.getSharedPrefs().getInt(singAutoKey(), 0)
        return if (actionManualState == AvatarActionState.Disabled.value) AvatarActionState.Disabled else AvatarActionState.Enabled
    }

    fun isCameraMode(): Boolean {
        return captureMode == 1
    }

    fun isAudioMode(): Boolean {
        return captureMode == 2
    }

    /**
     * True when the state is Disabled, which is what setManualStatus(true) stores, so this reports
     * the last isOpen passed there.
     */
    fun isManualEnabled(): Boolean = manualStatusFlow.value == AvatarActionState.Disabled

    fun setLocalQuickActionList(data: List<AvatarQuickAction>) {
        // downloadPackage is called for every item before the list is emitted and stored; an
        // exception thrown there skips both the emit and the write.
        launchCoroutine {
            for (item in data) {
                AvatarManager.instance.downloadPackage(item.id)
            }
            quickActionsState.emit(data)
            StoragePrefs.getSharedPrefs().edit().putString(quickActionListKey(), GsonManager.instance.gson.toJson(data)).apply()
        }
    }

    fun setManualStatus(isOpen: Boolean) {
        launchCoroutine {
            val actionStatusValue = if (isOpen) AvatarActionState.Disabled else AvatarActionState.Enabled
            // Returns early when the state is unchanged, which skips the preference write;
            // StateFlow would drop an equal emit anyway.
            if (actionStatusValue == manualStatusFlow.value) {
                return@launchCoroutine
            }
            manualStatusState.emit(actionStatusValue)
            StoragePrefs.getSharedPrefs().edit().putInt(manualKey(), actionStatusValue.value).apply()
        }
    }

    // Flips the sing-auto status.
    fun setSingAutoStatus() {
        launchCoroutine {
            // Reads the current state and writes its opposite: when isSingAutoEnabled (state
            // Disabled) it stores Enabled, otherwise Disabled.
            val actionStatusValue = if (isSingAutoEnabled()) AvatarActionState.Enabled else AvatarActionState.Disabled
            singAutoStatusState.emit(actionStatusValue)
            StoragePrefs.getSharedPrefs().edit().putInt(singAutoKey(), actionStatusValue.value).apply()
        }
    }

    /** setSingAutoStatus under the name the ktv room uses: flips auto-sing. */
    fun toggleSingAuto() = setSingAutoStatus()

    fun isSingAutoEnabled(): Boolean {
        return singAutoStatusFlow.value == AvatarActionState.Disabled
    }

    fun toggleCaptureMode(saveStateToLocal: Boolean) {
        // Any mode but 1 becomes 1. From 2 it goes to 1, from 1 to 2, and a stored 0 also goes to
        // 1.
        val value = if (isCameraMode()) 2 else 1
        this.captureMode = value
        if (saveStateToLocal) {
            saveCaptureMode(value)
        }
    }

    suspend fun updateDetectMode(forceUpdate: Boolean) {
        // The Boolean changes only when forceUpdate is true. With no prior value oldValue is
        // false, so a forced call emits (mode, true) and the next forced call emits (mode, false).
        // StateFlow drops values equal to the current one, so this flip lets a forced call reach
        // collectors when the mode itself is unchanged. An unforced call with the same mode emits
        // nothing new.
        val oldValue = detectModeFlow.value?.second ?: false
        val newValue = if (forceUpdate) !oldValue else oldValue
        detectModeState.emit(
            Pair(
                if (isCameraMode()) {
                    ZegoExpressionDetectMode.Camera
                } else {
                    ZegoExpressionDetectMode.Audio
                },
                newValue
            )
        )
    }

    /**
     * Drops a mode switched without saving: the capture mode is read again from what was last
     * stored (the app keeps no capture mode on the server side).
     */
    fun loadCaptureModeFromServer() {
        // Uses the key for the current refer, so after setRefer("ktv") this reads the ktv value
        // even if the field was seeded from the live key.
        captureMode = loadCaptureMode()
    }

    suspend fun clearDetectMode() {
        detectModeState.emit(null)
    }

    // the same state under the names that the live and KTV rooms use
    fun isAutoActionOpen() = isSingAutoEnabled()

    /**
     * The room's quick actions as stored (quickActionsFlow's list), for a panel whose taps go to
     * onClick; the panel wires the taps to its items itself, the list is the same.
     */
    fun loadQuickActions(onClick: (AvatarQuickAction) -> Unit): List<AvatarQuickAction>? = quickActionsFlow.value

    /**
     * Kept only in memory; nothing here saves or restores it.
     */
    private var currentAvatar: JSONObject? = null

    /** The avatar config the room shows now (set when its character is created or re-applied). */
    fun getCurrentAvatar(): JSONObject? = currentAvatar

    fun setCurrentAvatar(config: JSONObject?) {
        currentAvatar = config
    }

    /** Whether the room shows an avatar config. */
    fun hasAvatarData(): Boolean = currentAvatar != null

    /** Id of the avatar container the room shows its avatar in (null: none chosen). */
    var containerId: Long? = null

    /** Whether the avatar follows the song (auto-sing on): song durations are passed on only then. */
    fun isAvatarEnabled(): Boolean = isSingAutoEnabled()

    /** Whether the song drives the avatar's motion (auto-sing on), as the live room reads it. */
    val isOpenMotion: Boolean
        get() = isSingAutoEnabled()

    fun isSingAutoOpen() = isSingAutoEnabled()

    fun getSingAutoStatusFlow(): StateFlow<AvatarActionState> = singAutoStatusFlow

    fun singAutoStateFlow(): StateFlow<AvatarActionState> = singAutoStatusFlow

    fun isFaceCapture() = isCameraMode()

    fun isFaceCaptureSupported() = isCameraMode()

    fun isVoiceCapture() = isAudioMode()

    fun switchCapture(saveStateToLocal: Boolean) = toggleCaptureMode(saveStateToLocal)

    suspend fun updateCaptureMode(forceUpdate: Boolean) = updateDetectMode(forceUpdate)

    suspend fun dispatchCaptureMode(forceUpdate: Boolean) = updateDetectMode(forceUpdate)

    suspend fun resetCaptureMode() = clearDetectMode()

    /**
     * Emits only the mode half of the pair, and null while detectModeFlow is null.
     */
    fun captureModeFlow(): Flow<ZegoExpressionDetectMode?> = detectModeFlow.map { it?.first }

    fun setRefer(refer: String) {
        this.refer = refer
    }

    // Calls back 0 if the camera permission is already held, 1 if granted on request, -1 if denied.
    fun requestCameraPermission(activity: Activity, call: (Int) -> Unit) {
        // When the permission is already held the callback runs at once with 0. Otherwise it runs
        // later, when the RxPermissions request completes.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            RxPermissions(activity).request(Manifest.permission.CAMERA).subscribe { granted ->
                if (granted) {
                    call(1)
                } else {
                    call(-1)
                }
            }
        } else {
            call(0)
        }
    }

    suspend fun loadQuickActionList(showToast: (String, Int?) -> Unit) = fetchQuickActions(showToast)

    suspend fun fetchQuickActions(showToast: (String, Int?) -> Unit): List<AvatarQuickAction>? {
        // suspendCancellableCoroutine must be resumed once; each branch below resumes one time,
        // either from the cache or from one of the two network callbacks.
        return suspendCancellableCoroutine { thisCoroutine ->
            if (quickActions != null && quickActions!!.isNotEmpty()) {
                thisCoroutine.resume(quickActions)
            } else {
                // Reached when the cache is null or empty, so an empty list from the server leads
                // to a new request on the next call.
                fetchActionsFromNetwork({ qa ->
                    quickActions = qa
                    // A null list from the server also lands here, which clears the cache and
                    // resumes with null.
                    thisCoroutine.resume(quickActions)
                }, { msg, code ->
                    showToast(msg, code)
                    // The toast path leaves the cache as it was and resumes with null.
                    thisCoroutine.resume(null)
                })
            }
        }
    }

    @SuppressLint("CheckResult")
    fun fetchActionsFromNetwork(callback: (List<AvatarQuickAction>?) -> Unit, toastCallback: ((String, Int?) -> Unit)?) {
        // Errors split in two: a KaraHttpException with a non-empty message goes only to
        // toastCallback, and any other error goes to callback(null). When toastCallback is null,
        // the first kind reaches neither callback.
        HttpManager.instance.api.getAvatarActions()
                .unwrapOnMainThread()
                .subscribe({ resp ->
                    callback(resp?.actions)
                }, {
                    if (it is KaraHttpException && it.message.isNotEmpty()) {
                        toastCallback?.invoke(it.message, null)
                    } else {
                        callback(null)
                    }
                })
    }

    // Maps a gesture direction to its slot in the quick action list.
    fun getQuickActionByDirection(direction: String): AvatarQuickAction? {
        val quickActionList = quickActionsFlow.value

        // For example, "top" returns slot 6 and an unrecognised direction returns slot 7.
        // getOrNull gives null when the list holds fewer slots, as a shorter stored list can.
        return when (direction) {
            "bottomLeft" -> quickActionList.getOrNull(3)
            "bottom" -> quickActionList.getOrNull(2)
            "topLeft" -> quickActionList.getOrNull(1)
            "bottomRight" -> quickActionList.getOrNull(5)
            "top" -> quickActionList.getOrNull(6)
            "left" -> quickActionList.getOrNull(4)
            "right" -> quickActionList.getOrNull(0)
            else -> quickActionList.getOrNull(7)
        }
    }
}
