/*
 * Picks and prepares the background image and the singing avatar for the landscape playback
 * screen, and exposes them through LiveData. loadResourceData is the entry point: it resolves a
 * background, with a fallback to the default, and an avatar by id, also with a fallback to the
 * default. Each resource passes through a checkLocalFile step that writes a status into it, and is
 * then either published or downloaded. Downloads record their ids in the tracking sets, and
 * BgDownloadCallbackImpl and AvatarDownloadCollector report results back into these fields and
 * methods. Debug builds log locally; other builds send analytics events.
 */
package com.telmezo.android.renvolix.section.playback

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.SingAvatarResource
import com.telmezo.android.renvolix.data.bean.SingBgResource
import com.telmezo.android.renvolix.utils.SingAvatarManager
import com.telmezo.android.renvolix.utils.createSingBgResource
import com.telmezo.android.renvolix.utils.downloadSingBg
import com.telmezo.android.renvolix.utils.getDefaultSingBg
import com.telmezo.android.renvolix.utils.launchAsync
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.utils.launchInScopeAsync
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2

class LandscapeSongLyricMidiViewModel : SongLyricMidiViewModel() {
    val TAG = "landscape_bg"
    val selectedSingBgResource = MutableLiveData<SingBgResource>()
    val selectedSingAvatar = MutableLiveData<SingAvatarResource>()

    val downloadFailBg = MutableLiveData<SingBgResource>()
    /**
     * Ids of backgrounds with a download in flight. It is internal so that BgDownloadCallbackImpl
     * can remove an id when its download ends.
     */
    internal val downloadingSingBgs = HashSet<Long>()
    /**
     * Ids of avatars being downloaded. checkLocalFile reads it to tell in-flight or failed
     * downloads apart from a plain missing file.
     */
    private val downloadingSingAvatars = HashSet<Long>()
    /**
     * Runs avatar download collection outside viewModelScope; onCleared cancels it so collection
     * stops with the view model.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }

    fun loadResourceData(
        bgId: Long? = null, bgUrl: String? = null, bgType: Int = 0,
        avatarId: Long? = null, avatarUrl: String? = null
    ) {
        logEvent("loadResourceData")
        loadSingBg(bgId, bgUrl, bgType)
        loadSingAvatar(avatarId, avatarUrl)
    }

    private fun loadSingBg(bgId: Long? = null, bgUrl: String? = null, bgType: Int = 0) {
        val singBg = createSingBgResource(bgId, bgType, bgUrl)

        // Besides returning the status, checkLocalFile writes downloadStatus and localPath into
        // singBg.
        val type = checkLocalFile(singBg)
        // 2 = downloaded
        if (type != 2) {
            // 优先用户使用指定的bg，不存在再用默认的bg
            val defaultBg = getDefaultSingBg()
            logEvent("loadSingBg defaultSingBg", defaultBg)
            // Whichever selection is written last stays in selectedSingBgResource.
            useOrDownloadSingBg(defaultBg)
        }

        // This runs even when the default was used, so a requested background that is not on disk
        // still starts downloading.
        useOrDownloadSingBg(singBg)
    }

    /**
     * Retries the background recorded by a failed download; it does nothing when no failure is
     * stored.
     */
    fun checkDownloadFailSingBg() {
        downloadFailBg.value?.let {
            useOrDownloadSingBg(it)
        }
    }

    /**
     * Off the main thread, a background that has a local file is set on Main. Otherwise a download
     * starts, and BgDownloadCallbackImpl posts the result later.
     */
    private fun useOrDownloadSingBg(singBg: SingBgResource) {
        launchAsync {
            if (singBg.hasLocalFile()) {
                withContext(Dispatchers.Main) {
                    selectedSingBgResource.value = singBg
                }
            } else {
                logEvent("useOrDownloadSingBg downloadSingBg", singBg)
                downloadSingBg(singBg, BgDownloadCallbackImpl(this@LandscapeSongLyricMidiViewModel, singBg))
                downloadingSingBgs.add(singBg.id)
            }
        }
    }

    // Download status: 0 = none, 1 = downloading, 2 = downloaded
    private fun checkLocalFile(resource: SingBgResource): Int {
        val downloadStatus = when {
            // The in-flight check comes first, so a background that is still downloading reports 1
            // even if a file already exists.
            downloadingSingBgs.contains(resource.id) -> {
                1
            }
            !resource.hasLocalFile() -> {
                // Clearing localPath keeps a stale path from being read once the file is gone.
                resource.localPath = null
                0
            }
            else -> {
                resource.localPath = resource.localFilePath
                2
            }
        }
        resource.downloadStatus = downloadStatus
        return downloadStatus
    }

    private fun loadSingAvatar(avatarId: Long? = null, avatarUrl: String? = null) {
        // A null id and a null lookup result both fall back to the default avatar.
        avatarId?.let {
            launchAsync {
                val avatar = SingAvatarManager.getInstance().loadSingAvatarResource(it)
                avatar?.let {
                    logEvent("loadSingAvatar avatar != null", avatar)
                    useOrDownloadAvatar(avatar)
                } ?: let {
                    logEvent("loadSingAvatar avatar == null")
                    useDefaultAvatar()
                }
            }
        } ?: let {
            logEvent("loadSingAvatar avatarId == null")
            useDefaultAvatar()
        }
    }

    private fun useDefaultAvatar() {
        launchAsync {
            val defaultAvatar = SingAvatarManager.getInstance().getDefaultSingAvatar()
            withContext(Dispatchers.Main) {
                selectedSingAvatar.value = defaultAvatar
            }
        }
    }

    // Download status: 0 = none, 1 = downloading, 2 = downloaded
    private fun checkLocalFile(resource: SingAvatarResource): Int {
        val downloadStatus = when {
            // Status 3, which useOrDownloadAvatar logs as a failure, is kept only while the id is
            // still tracked and the avatar already carries 3, so the file check cannot overwrite
            // it.
            downloadingSingAvatars.contains(resource.id) && resource.downloadStatus == 3 -> {
                3
            }
            // For example, once the collector writes 2 for a tracked id, both tracked branches
            // fail and the file check gives 2 if the file exists, or 0 if not.
            downloadingSingAvatars.contains(resource.id) && resource.downloadStatus != 2 -> {
                1
            }
            !resource.isLocalFileExits() -> {
                0
            }
            else -> {
                2
            }
        }
        resource.downloadStatus = downloadStatus
        return downloadStatus
    }

    /**
     * Acts on the status from checkLocalFile: 2 publishes the avatar, 3 stops tracking it, and 0
     * shows the default and starts a download. Status 1 (in flight) does nothing.
     * AvatarDownloadCollector calls back here for each emitted value.
     */
    internal fun useOrDownloadAvatar(avatar: SingAvatarResource) {
        checkLocalFile(avatar)
        when (avatar.downloadStatus) {
            2 -> {
                logEvent("useOrDownloadAvatar DOWNLOAD_STATUS_DOWNLOADED", avatar)
                downloadingSingAvatars.remove(avatar.id)
                // The frame map is built once from the local frames folder, after checking the
                // file again, and is reused on later calls.
                if (avatar.singAvatarResourceMap == null) {
                    launchInScope(viewModelScope) {
                        if (avatar.isLocalFileExits()) {
                            logEvent("useOrDownloadAvatar DOWNLOAD_STATUS_DOWNLOADED isLocalFileExits", avatar)
                            avatar.singAvatarResourceMap = SingAvatarManager.buildResourceMap(File(avatar.createLocalPath(), "frames"))
                            withContext(Dispatchers.Main) {
                                selectedSingAvatar.value = avatar
                            }
                        } else {
                            logEvent("useOrDownloadAvatar DOWNLOAD_STATUS_DOWNLOADED !isLocalFileExits", avatar)
                        }
                    }
                } else {
                    launchInScopeAsync(viewModelScope) {
                        selectedSingAvatar.value = avatar
                    }
                }
            }
            3 -> {
                logEvent("useOrDownloadAvatar DOWNLOAD_STATUS_FAIL", avatar)
                downloadingSingAvatars.remove(avatar.id)
            }
            0 -> {
                logEvent("useOrDownloadAvatar DOWNLOAD_STATUS_NONE", avatar)
                useDefaultAvatar()
                // Setting status 1 and tracking the id before the launch means a repeated call
                // sees the in-flight state and starts no second download.
                avatar.downloadStatus = 1
                downloadingSingAvatars.add(avatar.id)
                // If downloadSingAvatar returns null, nothing is collected and the avatar stays
                // tracked with status 1.
                scope.launch {
                    SingAvatarManager.getInstance().downloadSingAvatar(avatar.id)
                        ?.collect(AvatarDownloadCollector(avatar, this@LandscapeSongLyricMidiViewModel))
                }
            }
        }
    }

    /**
     * Debug builds only log the label. With no background, the id sent is the text "null" and no
     * properties are sent.
     */
    internal fun logEvent(label: String, bg: SingBgResource? = null) {
        if (App.isDebug()) {
            Logger2.withTag(TAG).info(label)
        } else {
            val id = bg?.id.toString()
            val bgProps = bg?.let {
                hashMapOf(
                    "local_path" to (it.localPath ?: ""),
                    "url" to (it.resourceUrl ?: ""),
                    "type" to it.resourceType.toString(),
                    "level" to it.qualityLevel.toString()
                )
            }
            AnalyticsTracker.recordEvent(TAG, label, id, bgProps)
        }
    }

    internal fun logEvent(label: String, avatar: SingAvatarResource?) {
        if (App.isDebug()) {
            Logger2.withTag(TAG).info(label)
        } else {
            val id = avatar?.id.toString()
            // Unlike the background overload, extras are always sent; the name is empty when the
            // avatar or its name is null.
            val extra = hashMapOf(
                "name" to (avatar?.name ?: "")
            )
            AnalyticsTracker.recordEvent(TAG, label, id, extra)
        }
    }
}
