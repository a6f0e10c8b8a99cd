package com.telmezo.android.renvolix.common.billing

import android.app.Activity
import android.app.AlertDialog
import android.widget.Button
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.GoogleSubscriptionTrialRequestBody
import com.telmezo.android.renvolix.data.bean.MemberState
import com.telmezo.android.renvolix.data.repository.UserRepository
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.widget.dialog.bindToLifecycle
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

object BillingUtils {

    object EmptyMapFactory : () -> HashMap<String, String> {
        override fun invoke(): HashMap<String, String> {
            return HashMap()
        }
    }

    object EmptyMapFactory2 : () -> HashMap<String, String> {
        override fun invoke(): HashMap<String, String> {
            return HashMap()
        }
    }

    private suspend fun BillingUtils.processNonConsumablePurchaseSuccess() {
        UserRepository.instance.saveMemberState(MemberState(isMember = 1))
    }

    private suspend fun BillingUtils.reportGoogleProductToServer(hasFreeTrial: Ref.BooleanRef) {
                // On success, the trial flag is emitted from a new coroutine; on failure,
                // freeTrialResult becomes false.
                HttpManager.instance.api.reportGoogleSubscriptionTrial(GoogleSubscriptionTrialRequestBody(hasFreeTrial.element)).unwrapHttpResponse({
                    launchCoroutine {
                        freeTrialFlow.emit(hasFreeTrial.element)
                    }
                }, {
                    freeTrialResult = false
                })
    }

    suspend fun checkBillingRenewal(
        uid: String,
        noShow: (() -> Unit)?,
        acRef: WeakReference<Activity>,
        show: (() -> Unit)?,
        dismiss: (() -> Unit)?
    ) {
        val lastReceiptKey = getBillingRepository()?.getSubscribedSku()
        // Without a subscribed SKU, or for "1month_student", the member lookup is skipped and only
        // noShow runs.
        if (lastReceiptKey.isNullOrBlank() || lastReceiptKey == "1month_student") {
            noShow?.invoke()
        } else {

            HttpManager.instance.api.getMemberInfo(uid).unwrapOnMainThread().subscribe({
                val member = it.member
                // When member is null, none of show, noShow or dismiss is called.
                if (member != null) {
                    val latestExpiration = member.latestExpiration
                    // Remind only when the membership expires within this gap
                    val gap = if (App.isDebugMode()) 3 * 60 * 1000L else 3 * 24 * 3600 * 1000L
                    // An expiry already in the past gives a negative difference, so it also
                    // triggers the reminder, but only for current members.
                    if ((latestExpiration - System.currentTimeMillis()) < gap && (AccountManager.instance.isMember())) {
                        val ac = acRef.get()
                        // The activity is weakly held; if it is gone or finishing, noShow runs
                        // instead of the dialog.
                        if (ac != null && !ac.isFinishing) {
                            val dialog =
                                AlertDialog.Builder(ac)
                                    .create()
                            dialog.setCanceledOnTouchOutside(false)
                            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                            dialog.bindToLifecycle()
                            dialog.show()
                            // Set after show() because AlertDialog installs its own content on
                            // first show, which would replace an earlier layout.
                            dialog.setContentView(R.layout.dialog_billing_renewal)
                            show?.invoke()
                            // Runs however the dialog closes (confirm or back), since outside
                            // touches cannot cancel it.
                            dialog.setOnDismissListener {
                                dismiss?.invoke()
                            }
                            val confirm = dialog.findViewById<Button>(R.id.confirm)
                            confirm?.setOnClickListener {
                                dialog.dismiss()
                            }
                            UmengLogger.logEvent("vip", "vip_renew_popup_impression")
                            StoragePrefs.getBillingPrefs().apply {
                                edit().putBoolean("check_billing_renewal", true)
                            }
                        } else {
                            noShow?.invoke()
                        }
                    } else {
                        noShow?.invoke()
                    }
                }
                it.member?.latestExpiration
            }, {
                // A failed member lookup counts as "not shown" before the error toast.
                noShow?.invoke()
                toastErrorDefault(App.getInstance(), it)
            })
        }
    }

}
