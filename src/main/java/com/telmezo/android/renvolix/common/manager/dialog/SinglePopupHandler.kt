/*
 * Receives single-popup data and shows the single popup dialog on the FragmentActivity behind the
 * manager's context; the data argument itself is never read. Without such an activity, the alert
 * is dismissed at once. Otherwise the alert is marked executed, and it is marked showing only when
 * a dialog is returned, with that dialog's callback dismissing the alert.
 */
package com.telmezo.android.renvolix.common.manager.dialog

import com.telmezo.android.renvolix.common.prompt.PopupManager
import com.telmezo.android.renvolix.data.bean.SinglePopupData
import com.telmezo.android.renvolix.utils.ActivityUtils

internal class SinglePopupHandler(
    private val manager: LaunchAlertManager,
    private val alert: LaunchAlert
) : (SinglePopupData?) -> Unit {
    override fun invoke(p1: SinglePopupData?) {
        val activity = ActivityUtils.findFragmentActivity(manager.getContext())
        if (activity != null) {
            alert.executed = true
            val dialog = PopupManager.instance.showSinglePopupDialog(activity) {
                alert.dismiss()
            }
            if (dialog != null) {
                alert.showing = true
            }
        } else {
            alert.dismiss()
        }
    }
}
