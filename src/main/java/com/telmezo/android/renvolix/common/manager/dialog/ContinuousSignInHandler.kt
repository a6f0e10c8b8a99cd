/*
 * Handles login-reward data for a launch alert by deciding whether the continuous sign-in dialog
 * should appear, showing it, and recording that this user has seen it. When the conditions fail,
 * it logs a not-popped event and dismisses the alert. When they pass, it builds the dialog, chains
 * the billing renewal dialog onto its custom dismiss, and, if the dialog shows, rewrites the
 * stored login history set. In every path, the manager's pop-dialog lock is released at the end.
 */
package com.telmezo.android.renvolix.common.manager.dialog

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.billing.BillingManager2
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.TaskRewardLoginData
import com.telmezo.android.renvolix.section.login.continuous.ContinuousSignInDialog

internal class ContinuousSignInHandler(
    private val manager: LaunchAlertManager,
    private val act: FragmentActivity,
    private val alert: LaunchAlert,
    private val set: MutableSet<String>,
    private val uid: String,
    private val loginKey: String
) : (TaskRewardLoginData) -> Unit {
    override fun invoke(p1: TaskRewardLoginData) {
        // Only an alert value of exactly 1 counts as a server request; any other value, including
        // 0, skips the dialog.
        val serverAlert = p1.alert == 1
        val dateMatched = ServerConfig.isWithinPeriodIfNew(1)
        val loggedToday = AccountManager.instance.isWithinLoginPeriod(1)
        // The dialog shows only when the server asks for it and both period checks are false; for
        // example, true, false, false shows it, while a true from either period check logs notpop
        // and returns.
        if (!(serverAlert && !dateMatched && !loggedToday)) {
            AppLog.logEvent(
                "popup", "notpop", mapOf(
                    Pair("popup_name", "reward_condition"),
                    Pair("refer", manager.refer.toString()),
                    Pair("condition1", serverAlert.toString()),
                    Pair("condition2", dateMatched.toString()),
                    Pair("condition3", loggedToday.toString())
                )
            )
            alert.dismiss()
            manager.viewModel.checkPopDialogLock = false
            return
        }

        val dialog = ContinuousSignInDialog(act, p1, manager.refer)
        // Stored on the manager so the dialog can be reached from outside this handler.
        manager.signInDialog = dialog
        // When the sign-in dialog closes through its custom dismiss, the renewal dialog is offered
        // next; the alert is dismissed only when the renewal dialog is dismissed or a purchase
        // completes.
        dialog.customDismissCallback = {
            BillingManager2.instance.showRenewalDialog(
                act,
                act.lifecycleScope,
                onShow = { manager.viewModel.billingRenewalDialogShow = true },
                onDismiss = {
                    alert.dismiss()
                    manager.viewModel.billingRenewalDialogShow = false
                },
                onPurchase = {
                    alert.dismiss()
                    manager.viewModel.billingRenewalDialogShow = false
                }
            )
        }
        // A false result is logged as the activity having finished.
        val showResult = dialog.showDialog()
        if (showResult) {
            // All three flags are set, but the alert is not dismissed here; the renewal callbacks
            // do that later.
            alert.guideShown = true
            alert.executed = true
            alert.showing = true
            // Replace this user's previous login record with the current one
            val newSet = HashSet<String>()
            // Copied into a fresh HashSet, so the set passed in is left unchanged.
            newSet.addAll(set)
            var preRecord: String? = null
            // Finds at most one earlier entry for this user: the first one, in iteration order,
            // whose text starts with uid.
            for (s in newSet) {
                if (s.startsWith(uid)) {
                    preRecord = s
                    break
                }
            }
            // preRecord stays null when nothing matches, and TextUtils.isEmpty then skips the
            // removal.
            if (!TextUtils.isEmpty(preRecord)) {
                newSet.remove(preRecord)
            }
            newSet.add(loginKey)
            // apply() saves the new set under login_continuous without waiting for the write to
            // finish.
            StoragePrefs.loginHistoryPrefs.edit().putStringSet("login_continuous", newSet).apply()
        } else {
            // The dialog never appeared, so its renewal chain cannot dismiss the alert; it is
            // dismissed here instead.
            alert.dismiss()
            AppLog.logEvent(
                "popup", "notpop", mapOf(
                    Pair("popup_name", "Activity isFinished"),
                    Pair("refer", dialog.refer.toString())
                )
            )

        }
        // Reached after either show outcome, so the lock is released whether or not the dialog
        // appeared.
        manager.viewModel.checkPopDialogLock = false
    }
}
