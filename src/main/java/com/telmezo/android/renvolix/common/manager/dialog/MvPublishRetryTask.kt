/*
 * Offers a retry after a failed MV publish as a launch alert. If the launching intent names a
 * page, it handles that jump instead. Otherwise it shows the upload retry dialog, whose close and
 * action callbacks decide whether to resume the temp song, switch tabs and end the alert. Every
 * close of the dialog also triggers the continuous-login step on the manager.
 */
package com.telmezo.android.renvolix.common.manager.dialog

import android.text.TextUtils
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.upload.UploadManager
import com.telmezo.android.renvolix.section.main.MainActivity
import com.telmezo.android.renvolix.section.main.SingPreviewRetryActivity
import com.telmezo.android.renvolix.section.singnew.preview.clearTempSong
import com.telmezo.android.renvolix.section.singnew.preview.hasTempSong
import com.telmezo.android.renvolix.section.singnew.preview.isTempSongTimeout
import com.telmezo.android.renvolix.utils.findActivity
import logging.Logger2

/**
 * MV发布失败弹窗任务
 */
class MvPublishRetryTask(
    private val alert: LaunchAlert,
    private val manager: LaunchAlertManager
) : Action {
    override fun invoke() {
        DebugLog.logWithTag(Logger2.tag("AllLaunchAlertManager"),"******MV发布失败再次发布弹窗已执行******")
        alert.executed = true

        val activity = manager.context.findActivity()
        if (activity == null) {
            alert.dismiss()
        } else {
            val intent = activity.intent
            if (intent == null) {
                alert.dismiss()
            } else {
                // Only an empty or missing PAGE extra leads to the retry dialog.
                val pageJumpType = intent.getStringExtra("PAGE")
                if (TextUtils.isEmpty(pageJumpType)) {
                    UploadManager.showRetryDialog(activity, {
                        // onShow
                        alert.setShowing(true)
                    }, {
                        // dismiss
                        if (activity.hasTempSong()) {
                            // A timed-out temp song is cleared and the alert ends. A fresh one
                            // opens the retry preview activity without dismissing the alert here.
                            if (isTempSongTimeout()) {
                                activity.clearTempSong()
                                alert.dismiss()
                            } else {
                                SingPreviewRetryActivity.start(activity)
                            }
                        } else {
                            alert.dismiss()
                        }

                        // This runs after every dialog close, whichever temp-song branch was
                        // taken.
                        manager.triggerContinuousLogin()
                    }, { it ->
                        // action
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            // A non-Int tag, or a host that is not MainActivity, skips the tab
                            // switch, but the alert is still dismissed.
                            val index = it.tag as? Int
                            if (index != null) {
                                if (activity is MainActivity) {
                                    activity.switchTab(index, null)
                                }
                            }
                        }

                        alert.dismiss()
                    })
                } else {
                    // Only MainActivity handles the page jump; any host ends the alert.
                    if (activity is MainActivity) {
                        activity.parsePageJump(intent)
                    }
                    alert.dismiss()
                }

            }
        }

    }
}
