/*
 * Handles one avatar result status for a session. When the session is not in avatar play mode, it
 * only retries the base download and ignores the status. Otherwise each AvatarResult subtype leads
 * to one reaction: an item emitted on dismissFlow, a reset of the avatar view state, or the
 * no-Wi-Fi dialog.
 */
package com.telmezo.android.renvolix.liveroom.avatar

import com.telmezo.android.renvolix.avatar.manager.AvatarResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AvatarStatusCoroutine(
    private val avatarSession: AvatarSession,
    private val status: AvatarResult
) {

    suspend operator fun invoke() {
        if (!avatarSession.isAvatarPlayWay()) {
            avatarSession.retryBaseDownload()
            return
        }
        when (status) {
            is AvatarResult.Failed -> {
                avatarSession.dismissFlow.emit(avatarSession.createOwnerItem())
            }
            is AvatarResult.Cancelled -> {
                // The dialog is built on the current activity, so it is shown on the main
                // dispatcher.
                withContext(Dispatchers.Main) {
                    ShowWifiAlertCoroutine(avatarSession)()
                }
            }
            is AvatarResult.Completed -> {
                avatarSession.dismissFlow.emit(avatarSession.createDefaultItem())
            }
            is AvatarResult.Paused -> {
                avatarSession.updateAvatarViewUiStateDefault()
            }
            is AvatarResult.AvatarError -> {
                // If there is no current value, the copies below are null, and null is emitted.
                val oldState = avatarSession.getCurrentMicDetail().value
                // Codes "cancel" and "download" both emit status -1 and "init" emits -2. "api" and
                // any other code emit nothing.
                when (status.code) {
                    "cancel" -> avatarSession.dismissFlow.emit(oldState?.copy(isDownloading = false, status = -1))
                    "api" -> {}
                    "init" -> avatarSession.dismissFlow.emit(oldState?.copy(isDownloading = false, status = -2))
                    "download" -> avatarSession.dismissFlow.emit(oldState?.copy(isDownloading = false, status = -1))
                }
            }
        }
    }
}
