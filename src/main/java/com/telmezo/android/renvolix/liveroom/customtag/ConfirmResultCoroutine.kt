/*
 * Closes the cover tag screen after a confirm request: the loading dialog is always hidden, and
 * only a true result logs the event and returns the current cover URL with RESULT_OK.
 */
package com.telmezo.android.renvolix.liveroom.customtag

import android.app.Activity
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.utils.LoadingDialog

class ConfirmResultCoroutine(private val result: Boolean, private val activity: LiveRoomCoverCustomTagActivity) {

    fun execute() {
        LoadingDialog.dismissDialog()
        if (result) {
            AppLog.logLabelEvent("ktv_room", "cover_page_confirm")
            activity.apply {
                val intent = intent
                val coverUrl: String? =
                    viewModel.currentHistoryInfo.value?.recordUrl?.firstValidUrl
                intent.putExtra("URL", coverUrl)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }
}
