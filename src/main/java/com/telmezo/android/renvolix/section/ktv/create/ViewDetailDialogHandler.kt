/*
 * Dialog callback that opens the daily info's view-detail URL only when the completion flag is
 * false; true or null opens nothing, and the dialog is left untouched.
 */
package com.telmezo.android.renvolix.section.ktv.create

import android.app.Dialog
import com.telmezo.android.renvolix.data.bean.NewUserRoomDailyInfo
import com.telmezo.android.renvolix.section.webview.WebViewLauncher

internal class ViewDetailDialogHandler(
    private val activity: CreateKtvActivity,
    private val dailyInfo: NewUserRoomDailyInfo
): (Boolean?, Dialog) -> Unit {
    override fun invoke(isComplete: Boolean?, it: Dialog) {
        if (isComplete == false) {
            WebViewLauncher.open(activity, dailyInfo.viewDetailOpenUrl)
        }
    }
}
