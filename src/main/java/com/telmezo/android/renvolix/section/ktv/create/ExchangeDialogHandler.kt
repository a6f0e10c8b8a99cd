/*
 * Dialog callback that opens a daily new-user room info page: the exchange URL when the task is
 * complete, the view-detail URL when it is not.
 */
package com.telmezo.android.renvolix.section.ktv.create

import android.app.Dialog
import com.telmezo.android.renvolix.data.bean.NewUserRoomDailyInfo
import com.telmezo.android.renvolix.section.webview.WebViewLauncher

internal class ExchangeDialogHandler(
    private val activity: CreateKtvActivity,
    private val dailyInfo: NewUserRoomDailyInfo
): (Boolean?, Dialog) -> Unit {
    override fun invoke(isComplete: Boolean?, it: Dialog) {
        if (isComplete == true) {
            WebViewLauncher.open(activity, dailyInfo.exchangeOpenUrl)
        } else if (isComplete == false) {
            WebViewLauncher.open(activity, dailyInfo.viewDetailOpenUrl)
        }
    }
}
