/*
 * Cancel handler for the song-loading popup: it closes pending view-model work, dismisses the
 * dialog, reports the cancel to the session when one exists, and logs the click.
 */
package com.telmezo.android.renvolix.section.me.setting.tv

import com.telmezo.android.renvolix.common.log.AppLog

internal class CancelSongLoadingAction(private val activity: TVSingActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.disposablesClose()
        activity.dismissDialogByType(7)
        activity.sendCMDSession?.sendDownloadError("cancel")

        // eventLogExtra is merged last, so any of its keys override the fixed ones.
        AppLog.logUserAction(
            "tv_popup", "click", hashMapOf(
                "popup_name" to "song_loading",
                "btn_name" to "cancel",
                "bg_id" to activity.viewModel.bgId.toString()
            ).apply { putAll(activity.eventLogExtra) }
        )
    }
}
