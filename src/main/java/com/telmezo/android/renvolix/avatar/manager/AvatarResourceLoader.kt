package com.telmezo.android.renvolix.avatar.manager

import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.NetworkManager
import com.telmezo.android.renvolix.common.network.download.DownloadTask
import com.telmezo.android.renvolix.utils.runOnMainThread
import com.zego.avatar.ZegoAvatarService
import com.zego.avatar.bean.ZegoAvatarServiceState
import logging.Logger2
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Loads the avatar base resources (AI model and human bundle, the base bundle package) and brings
 * up the avatar service, reporting each step to its listeners on the main thread:
 * Cancelled - waiting for the user to allow a download off Wi-Fi; Failed - download started;
 * Completed - downloaded, the service is initializing; Paused - resources and service ready;
 * AvatarError("download"/"init", message) - a step failed; Idle - the user declined the download.
 * Listeners are kept as weak references, so they die with their screens.
 */
class AvatarResourceLoader {
    private val stateListeners = CopyOnWriteArrayList<WeakReference<(AvatarResult) -> Unit>>()
    private val progressListeners = CopyOnWriteArrayList<WeakReference<(Int) -> Unit>>()
    private var params: Map<String, String>? = null

    @Volatile
    var state: AvatarResult = AvatarResult.Idle
        private set

    private val stateFlowValue = MutableStateFlow<AvatarResult>(AvatarResult.Idle)

    /** The last posted state, for collectors that need no listener of their own. */
    val stateFlow: StateFlow<AvatarResult> = stateFlowValue

    var isStartDownload = false

    fun load(
        checkWifi: Boolean = true,
        params: Map<String, String>? = null,
        callback: ((AvatarResult) -> Unit)? = null,
        progressCallback: ((Int) -> Unit)? = null,
    ) {
        addCallbacks(callback, progressCallback)
        this.params = params
        when {
            AvatarResourceManager.get().isAvatarReady() -> postState(AvatarResult.Paused)
            AvatarResourceManager.get().isBaseBundleCached() -> initialize()
            // Off Wi-Fi the user is asked first; changeState(Failed) starts the download then.
            !checkWifi -> postState(AvatarResult.Cancelled)
            else -> startDownload()
        }
    }

    fun load(
        map: Map<String, String>?,
        onStateChanged: ((AvatarResult) -> Unit)?,
        onProgressChanged: ((Int) -> Unit)?,
    ) = load(NetworkManager.isWifi, map, onStateChanged, onProgressChanged)

    fun download(
        checkWifi: Boolean,
        refer: String?,
        callback: ((AvatarResult) -> Unit)?,
        progressCallback: ((Int) -> Unit)?,
    ) = load(checkWifi, refer?.let { mapOf("refer" to it) }, callback, progressCallback)

    fun download(
        checkWifi: Boolean,
        params: Map<String, String>?,
        callback: ((AvatarResult) -> Unit)?,
        progressCallback: ((Int) -> Unit)?,
    ) = load(checkWifi, params, callback, progressCallback)

    fun startLoads(
        checkWifi: Boolean,
        params: Map<String, String>?,
        callback: ((AvatarResult) -> Unit)?,
        progressListener: ((Int) -> Unit)?,
    ) = load(checkWifi, params, callback, progressListener)

    /**
     * Brings up the avatar service over resources already on disk.
     */
    fun initialize(callback: ((AvatarResult) -> Unit)? = null) {
        addCallbacks(callback, null)
        postState(AvatarResult.Completed)
        if (ZegoAvatarService.getState() == ZegoAvatarServiceState.InitSucceed) {
            postState(AvatarResult.Paused)
        } else {
            postState(AvatarResult.AvatarError("init", "avatar service state: ${ZegoAvatarService.getState()}"))
        }
    }

    fun fallbackActions(callback: ((AvatarResult) -> Unit)? = null) = initialize(callback)

    /**
     * Sets the state from the user's choice: Failed starts the download whatever the network,
     * Completed goes on to the service; other states are only passed on.
     */
    fun changeState(result: AvatarResult) {
        when (result) {
            AvatarResult.Failed -> startDownload()
            AvatarResult.Completed -> initialize()
            else -> postState(result)
        }
    }

    fun postState(result: AvatarResult) {
        state = result
        stateFlowValue.value = result
        runOnMainThread {
            stateListeners.forEach { it.get()?.invoke(result) }
        }
    }

    private fun postProgress(progress: Int) {
        runOnMainThread {
            progressListeners.forEach { it.get()?.invoke(progress) }
        }
    }

    private fun startDownload() {
        if (isStartDownload) {
            return
        }
        isStartDownload = true
        postState(AvatarResult.Failed)
        DebugLog.log(Logger2.tag("avatar_tag"), "start base download $params")
        AppLog.logEvent("avatar_dev", "start_download_base", HashMap(params ?: emptyMap()))
        AvatarResourceManager.get().getPackageResouce(AvatarResourceManager.getBaseBundleName(), object : AvatarDownloadListener {
            override fun onProgress(prv_id: String, progress: Int) {
                postProgress(progress)
            }

            override fun onFailure(prv_id: String, e: Exception, task: DownloadTask?) {
                isStartDownload = false
                postState(AvatarResult.AvatarError("download", e.message))
            }

            override fun onExists(prv_id: String, alreadyExists: Boolean) {
                isStartDownload = false
                initialize()
            }
        })
    }

    private fun addCallbacks(callback: ((AvatarResult) -> Unit)?, progressCallback: ((Int) -> Unit)?) {
        if (callback != null && stateListeners.none { it.get() === callback }) {
            stateListeners.add(WeakReference(callback))
        }
        if (progressCallback != null && progressListeners.none { it.get() === progressCallback }) {
            progressListeners.add(WeakReference(progressCallback))
        }
    }

    fun removeCallbacks(callback: ((AvatarResult) -> Unit)?, progressCallback: ((Int) -> Unit)?) {
        stateListeners.removeAll { it.get() == null || it.get() === callback }
        progressListeners.removeAll { it.get() == null || it.get() === progressCallback }
    }

    fun removeListenerToImpCancelDownload(callback: ((AvatarResult) -> Unit)?, progressCallback: ((Int) -> Unit)?) =
        removeCallbacks(callback, progressCallback)

    /**
     * Drops every listener; a download under way goes on and its result waits in state.
     */
    fun release() {
        stateListeners.clear()
        progressListeners.clear()
    }
}
