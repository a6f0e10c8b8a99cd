/*
 * Keeps a pre-download marker in the default prefs. Failed stores "start" under
 * pre_download_avatar_status, Completed removes that key, and any other result leaves it
 * unchanged.
 */
package com.telmezo.android.renvolix.avatar.manager

import com.telmezo.android.renvolix.common.storage.StoragePrefs

internal object PreDownloadStatusSaver : Function1<AvatarResult, Unit> {
    override fun invoke(status: AvatarResult) {
        if (status == AvatarResult.Failed) {
            StoragePrefs.getDefaultPrefs().edit().putString(
                "pre_download_avatar_status",
                "start"
            ).apply()
        } else if (status == AvatarResult.Completed) {
            StoragePrefs.getDefaultPrefs().edit().remove("pre_download_avatar_status").apply()
        }
    }
}
