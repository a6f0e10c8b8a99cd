package com.telmezo.android.renvolix.common.manager.dialog

import android.content.Context
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.prompt.PopupManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.CommonPopupButton
import com.telmezo.android.renvolix.data.bean.CommonPopupData
import com.telmezo.android.renvolix.data.bean.CommonPopupMaterial
import com.telmezo.android.renvolix.data.bean.HttpResponse
import com.telmezo.android.renvolix.utils.ToastUtils
import logging.Logger2
import retrofit2.Response

class LaunchAlertManager {
    private val node0 = LaunchAlert("newUserVipTrial")

    fun getContext(): Context? {
        // Any exception while reading the current activity gives null instead of propagating, so
        // callers must accept a null context.
        return runCatching { ActivityStack.currentActivity }.getOrNull()
    }

    /**
     * Always the same instance, so OldTrialPopupHandler can read whether the new-user guide
     * already ran.
     */
    fun getNewUserVipTrialNode(): LaunchAlert {
        return node0
    }


    /**
     * Handles the old-user trial popup data for one chain node; it is invoked with the fetched
     * data, which may be null.
     */
    class OldTrialPopupHandler(
        private val manager: LaunchAlertManager,
        private val launchAlert: LaunchAlert
    ) : (CommonPopupData?) -> Unit {
        override fun invoke(data: CommonPopupData?) {
            val user = AccountManager.instance
            AnalyticsTracker.logDevEventExtra(
                "app_buginfo",
                "old_trail_main" , hashMapOf(
                    "isNew" to user.getProfileExtra()?.memberTrialIsNew.toString(),
                    "is_login" to user.isLoggedIn().toString(),
                    "has_value" to (data != null).toString(),
                    "is_trail" to user.isTrial().toString(),
                    "new_trail_execute" to manager.getNewUserVipTrialNode().executed.toString()
                )
            )
            if (user.isLoggedIn() && user.isTrial() && data != null) {
                DebugLog.log(Logger2.tag("AllLaunchAlertManager"), "******老用户首次登陆,会员试用引导******")
                launchAlert.executed = true
                // The countdown is forced to 15, replacing any value in the incoming data.
                data.countDownTimes = 15
                // showing keeps what show returned; the chain moves on only when
                // TrialDismissAction calls dismiss.
                launchAlert.showing = UserVipTrailDialog.show(
                    manager.getContext(),
                    data,
                    TrialDismissAction(launchAlert)
                )
                launchAlert.guideShown = true
            } else {
                // Only a logged-in user without data is marked done; a logged-out user stays
                // unexecuted, so a later launch tries this node again.
                if (user.isLoggedIn() && data == null) {
                    launchAlert.executed = true
                }
                launchAlert.dismiss()
            }
        }

        class TrialDismissAction(
            private val launchAlert: LaunchAlert
        ) : () -> Unit {
            override fun invoke() {
                // The chain advances first, then the stored trial popup is cleared.
                launchAlert.dismiss()
                PopupManager.getInstance().setVipTrail(null)
            }
        }
    }

    class TrialGuideAction(
        private val launchAlert: LaunchAlert,
        private val manager: LaunchAlertManager
    ) : () -> Unit {
        override fun invoke() {
            val currentUser = AccountManager.instance
            AnalyticsTracker.logDevEventExtra(
                "app_buginfo",
                "new_trail_main" , hashMapOf(
                    "isNew" to currentUser.getProfileExtra()?.memberTrialIsNew.toString(),
                    "is_login" to currentUser.isLoggedIn().toString(),
                    "is_first" to StoragePrefs.getDefaultPrefs()
                        .getBoolean("vipTrailFirstShow_" + currentUser.getCurrentUidOrFallback(), true).toString(),
                    "is_trail" to currentUser.isTrial().toString(),
                    "plat_form" to AccountManager.getCurrentUser()?.platform.toString()
                )
            )
            // All four must hold: trial, logged in, the per-user first-show flag (true when never
            // stored), and memberTrialIsNew exactly true; a null profile extra counts as not new.
            if (currentUser.isTrial() && currentUser.isLoggedIn() &&
                StoragePrefs.getDefaultPrefs()
                    .getBoolean("vipTrailFirstShow_${currentUser.getCurrentUidOrFallback()}", true) &&
                currentUser.getProfileExtra()?.memberTrialIsNew == true
            ) {
                DebugLog.log(Logger2.tag("AllLaunchAlertManager"), "******新用户首次登陆,会员试用引导******")
                launchAlert.executed = true
                val clientConfig = ConfigManager.getClientConfig()
                // executed is already true here, so every branch runs at most once. 1 shows the
                // popup view except for platform 7, 2 or 3 show the built-in dialog, and any other
                // value, including null, moves on at once.
                when (clientConfig.canary?.trialGuideNewUser) {
                    1 -> {
                        if (AccountManager.getCurrentUser()?.platform != 7) {
                            launchAlert.showing = UserVipTrailPopupView.show4(
                                manager.getContext(),
                                AlertSkipAction(launchAlert)
                            )
                            launchAlert.guideShown = true
                        } else {
                            launchAlert.dismiss()
                        }
                    }

                    2, 3 -> {
                        launchAlert.showing = UserVipTrailDialog.show(
                            manager.getContext(),
                            data = CommonPopupData(
                                identities = "member_trial_guidance_normal",
                                title = "<em>" + ToastUtils.getAppString(R.string.Vip_Intro_Scene_1_Title) + "</em>",
                                subTitle = ToastUtils.getAppString(R.string.Vip_Trial_Section2_sub_title_1) + "," + ToastUtils.getAppString(
                                    R.string.Vip_Trial_Section2_sub_title_2
                                ),
                                message = ToastUtils.getAppString(R.string.Popup_Trial_New_Message),
                                material = CommonPopupMaterial(
                                    kind = 1,
                                    url = "https://cdn.app.example/int/pic/1719823835_cb13a948341354d66c061e68ad460210.png",
                                    frame_height = 255,
                                    frame_width = 167
                                ),
                                buttonList = listOf(
                                    CommonPopupButton(
                                        text = ToastUtils.getAppString(R.string.Popup_Button_Special_Offer),
                                        call_back = "local://purchase?default_select_android=1month&auto_launch_select=1",
                                        subText = ToastUtils.getAppString(R.string.Popup_Trial_Special_Button),
                                        status = 1
                                    )
                                )
                            ), callback = AlertCloseAction(launchAlert)
                        )
                        launchAlert.guideShown = true
                    }

                    else -> {
                        launchAlert.dismiss()
                    }
                }
            } else {
                // Unlike the old-user handler, any failed check marks the node done, so it is
                // never retried.
                launchAlert.executed = true
                launchAlert.dismiss()
            }
        }
    }

    class AlertSkipAction(private val launchAlert: LaunchAlert) : () -> Unit {
        override fun invoke() {

        }

    }

    class AlertCloseAction(private val launchAlert: LaunchAlert) : () -> Unit {
        override fun invoke() {

        }
    }

    object NoopResponseHandler : (Response<HttpResponse<Any>>) -> Unit {
        override fun invoke(response: Response<HttpResponse<Any>>) {

        }
    }

    object NoopErrorHandler : (Throwable) -> Unit {
        override fun invoke(err: Throwable) {

        }
    }

    object NoopRetryResponseHandler : (Response<HttpResponse<Any>>) -> Unit {
        override fun invoke(response: Response<HttpResponse<Any>>) {

        }
    }

    object NoopRetryErrorHandler : (Throwable) -> Unit {
        override fun invoke(err: Throwable) {

        }
    }
}
