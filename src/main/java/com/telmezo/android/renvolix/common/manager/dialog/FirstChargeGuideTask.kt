/*
 * Runs the first-charge guide as a launch alert. It asks the view model whether the guide applies,
 * fetches the prize asynchronously and opens the dialog fragment only if the data is usable. Every
 * path that shows nothing dismisses the alert, so the manager is never left waiting.
 */
package com.telmezo.android.renvolix.common.manager.dialog

import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.section.billing.FirstChargeGuideDialogFragment
import com.telmezo.android.renvolix.utils.findActivity
import logging.Logger2

/**
 * 首充引导弹窗任务
 * 充值广告任务
 */
class FirstChargeGuideTask(
    private val alert: LaunchAlert,
    private val manager: LaunchAlertManager
) : Action {
    override fun invoke() {
        DebugLog.logWithTag(Logger2.tag("AllLaunchAlertManager"), "******首充引导弹窗已执行******")
        alert.executed = true

        // When this check is false, no prize request is made.
        val show = manager.viewModel.checkAndShowFirstChargeGuide()
        if (show) {
            // A null prize or an empty or missing reward list ends the alert without showing
            // anything.
            manager.viewModel.getGuideRechargePrize {
                if (it == null) {
                    alert.dismiss()
                } else {
                    val rewardList = it.rewardList
                    if (rewardList == null || rewardList.isEmpty()) {
                        alert.dismiss()
                        return@getGuideRechargePrize
                    }

                    // A null countdown counts as 0. For example, countdown 5 gives 5000; a current
                    // time of 3000 leaves 2000 and the dialog shows, while 6000 leaves -1000 and
                    // the alert is dismissed. A remain of exactly 0 still shows.
                    val countdown = (it.countdown ?: 0) * 1000
                    val remain = countdown - ServerConfig.getCurrentTime()
                    if (remain < 0) {
                        alert.dismiss()
                        return@getGuideRechargePrize
                    }

                    val activity = ActivityUtils.findFragmentActivity(manager.context)
                    if (activity != null) {
                        val dialog = FirstChargeGuideDialogFragment.run {
                            FirstChargeGuideDialogFragment.newInstance().apply {
                                setOnDismissListener {
                                    alert.dismiss()
                                }
                            }
                        }
                        // Showing is marked before the fragment is shown, and the fragment's
                        // dismiss listener later ends the alert.
                        alert.setShowing(true)
                        dialog.show(activity.supportFragmentManager, "FirstChargeGuideDialogFragment")
                    } else {
                        alert.dismiss()
                    }
                }
            }
        } else {
            alert.dismiss()
        }
    }
}
