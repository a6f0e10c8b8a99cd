/*
 * Restores the sing screen's selected background and avatar when loading data. When the caller
 * passes an id, only that id is stored as in use. Without one, the in-use id is cleared and the
 * saved choice is checked, falling back to a default. Selections are always published on the Main
 * dispatcher, while the background check runs on IO.
 */
package com.telmezo.android.renvolix.section.singsing

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.utils.SingAvatarManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

internal suspend fun SingBgResourceViewModel.loadDataCoroutine(
    inUseSingBgId: Long?,
    inUseSingAvatarId: Long?,
) {
    // 背景.
    // 如果调用方传递进来了已选择的背景资源, 将其当做已选资源
    if (inUseSingBgId != null) {
        // Only the id is recorded here; selectedSingBgResource is left as it was.
        this.inUseSingBgId = inUseSingBgId
    } else {
        // Cleared so an id from an earlier load does not stay in effect.
        this.inUseSingBgId = null

        val bgResource = savedSingBg
        if (bgResource != null) {
            // 需要同时检查所用资源本地是否存在, 如果不存在, 也使用默认资源.
            withContext(Dispatchers.IO) {
                if (bgResource.hasLocalFile()) {
                    // Debug builds only write a Timber line; other builds record an event with
                    // path, url, type and level, sending "" for a null path or url.
                    if (App.isDebugMode()) {
                        Timber.tag("sing_bg").a("valid selected bg $bgResource")
                    } else {
                        AppLog.recordEvent(
                            eventIdentifier = "sing_bg",
                            subEventIdentifier = "valid_selected_bg",
                            bgResource.id.toString(),
                            properties = mapOf(
                                "local_path" to (bgResource.localPath ?: ""),
                                "url" to (bgResource.resourceUrl ?: ""),
                                "type" to bgResource.resourceType.toString(),
                                "level" to bgResource.qualityLevel.toString()
                            )
                        )
                    }

                    // Switches back to Main before updating the selection.
                    withContext(Dispatchers.Main) {
                        DebugLog.log(Timber.tag("SingBgTest"), "loadData  hasLocalFile")
                        selectedSingBgResource.value = bgResource
                    }
                } else {
                    if (App.isDebugMode()) {
                        Timber.tag("sing_bg").a("invalid selected bg $bgResource")
                    } else {
                        AppLog.recordEvent(
                            eventIdentifier = "sing_bg",
                            subEventIdentifier = "invalid_selected_bg",
                            bgResource.id.toString(),
                            properties = mapOf(
                                "local_path" to (bgResource.localPath ?: ""),
                                "url" to (bgResource.resourceUrl ?: ""),
                                "type" to bgResource.resourceType.toString(),
                                "level" to bgResource.qualityLevel.toString()
                            )
                        )
                    }
                    // Called while still on the IO dispatcher, unlike the branch below.
                    checkDefaultSingBg()
                }
            }
        } else {
            // No saved background at all, so go straight to the default.
            checkDefaultSingBg()
        }
    }

    // 头像
    if (inUseSingAvatarId != null) {
        this.inUseSingAvatarId = inUseSingAvatarId
    } else {
        this.inUseSingAvatarId = null

        // This lookup runs on the caller's dispatcher, not on IO.
        val avatarId = SingAvatarManager.getSelectedSingAvatarId()
        val avatarResource =
            SingAvatarManager.getInstance().loadSingAvatarResource(avatarId)
        if (avatarResource != null) {
            // A saved avatar whose file is missing is replaced by the no-argument default avatar.
            if (avatarResource.isLocalFileExits) {
                withContext(Dispatchers.Main) {
                    this@loadDataCoroutine.selectedSingAvatar.value = avatarResource
                }
            } else {
                val defaultBg = SingAvatarManager.getInstance()
                    .getDefaultSingAvatar()
                withContext(Dispatchers.Main) {
                    this@loadDataCoroutine.selectedSingAvatar.value = defaultBg
                }
            }
        } else {
            // Picks the default avatar by gender: gender 1 gives 2L, any other value gives 1L, and
            // no user or a null gender also gives 1L.
            val defaultAvatarId = AccountManager.currentUser?.gender?.let {
                if (it == 1) {
                    2L
                } else {
                    1L
                }
            } ?: 1L

            val defaultBg = SingAvatarManager.getInstance()
                .getDefaultSingAvatar(defaultAvatarId)
            withContext(Dispatchers.Main) {
                this@loadDataCoroutine.selectedSingAvatar.value = defaultBg
            }
        }
    }
}
