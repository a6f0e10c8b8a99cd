/*
 * Builds and drives a fixed chain of startup popups on the main screen. Construction wires
 * thirteen LaunchAlert nodes, each given an action and all but the last a next node, in this
 * order: newUserBonus, mvUploadRetry, loungeRecover, sudGameRecover, avatarGuide, generationHint,
 * expiredMember, newUserVipTrial, oldUserVipTrial, everydayMissionSign, fullScreenIntent,
 * purchaseGuide, loungeLevelHint. startAlertSequence launches only the first node. Most actions
 * written here either show their popup and leave a later dismiss to continue, or dismiss at once
 * to pass control on. One shared instance lives in the companion and is created by the first
 * getOrCreate.
 */
package com.telmezo.android.renvolix.common.manager.dialog

import android.content.Context
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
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
import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.billing.BillingManager2
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.dialog.RoomConfirmDialogWith2Buttons
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.live.LiveActivity
import com.telmezo.android.renvolix.live.data.LiveInfo
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.liveroom.data.DismissRoom
import com.telmezo.android.renvolix.liveroom.data.OwnerLiveRoom
import com.telmezo.android.renvolix.section.evaluate.AppEvaluateManager
import com.telmezo.android.renvolix.section.login.continuous.ContinuousSignInDialog
import com.telmezo.android.renvolix.section.login.guide.permission.NotificationGuideDialogFragment
import com.telmezo.android.renvolix.section.main.MainActivity
import com.telmezo.android.renvolix.section.main.MainViewModel
import com.telmezo.android.renvolix.section.me.accountbind.FriendGuideManager
import com.telmezo.android.renvolix.section.me.newuser.NewUserBenefitDialog
import com.telmezo.android.renvolix.section.notification.FullScreenNotificationPermissionGuideDialog
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.RoomPreferences
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.safeLaunch
import pairs.PairFactory
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.TimeUnit

class LaunchAlertManager private constructor(context: Context, viewModel: MainViewModel) {
    /**
     * Declared first and returned by getNewUserVipTrialNode. newUserVipTrialNode below is this
     * same object.
     */
    private val node0 = LaunchAlert("newUserVipTrial")

    /**
     * Returns KaraBaseActivity.currentActivity, or null if reading it throws. The trial dialogs
     * use this instead of the constructor context.
     */
    fun getContext(): Context? {
        return runCatching { KaraBaseActivity.currentActivity }.getOrNull()
    }

    fun getNewUserVipTrialNode(): LaunchAlert {
        return node0
    }


    /**
     * Receives the old-user trial popup data. It shows the trial dialog only for a logged-in user
     * on trial when data exists. Otherwise it passes control to the next node.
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
            // Examples: logged in, on trial, data present gives the dialog with countDownTimes 15.
            // Logged in without data marks the node executed, so later starts skip it. Logged out
            // leaves executed false, so the node runs again on the next start.
            if (user.isLoggedIn() && user.isTrial() && data != null) {
                DebugLog.log(Logger2.tag("AllLaunchAlertManager"), "******老用户首次登陆,会员试用引导******")
                launchAlert.executed = true
                data.countDownTimes = 15
                // showing takes the show result, so if the dialog does not open the node is not
                // marked showing, although executed and guideShown are still set.
                launchAlert.showing = UserVipTrailDialog.show(
                    manager.getContext(),
                    data,
                    TrialDismissAction(launchAlert)
                )
                launchAlert.guideShown = true
            } else {
                if (user.isLoggedIn() && data == null) {
                    launchAlert.executed = true
                }
                launchAlert.dismiss()
            }
        }

        /**
         * Runs when the trial dialog closes. It continues the chain first and then clears the
         * trial data held through PopupManager.
         */
        class TrialDismissAction(
            private val launchAlert: LaunchAlert
        ) : () -> Unit {
            override fun invoke() {
                launchAlert.dismiss()
                PopupManager.getInstance().setVipTrail(null)
            }
        }
    }

    /**
     * New-user trial guide. It needs the user to be on trial, logged in and flagged
     * memberTrialIsNew, and the per-uid vipTrailFirstShow_ preference must not be false, a missing
     * key counting as true. This action reads that preference but never writes it.
     */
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
            if (currentUser.isTrial() && currentUser.isLoggedIn() &&
                StoragePrefs.getDefaultPrefs()
                    .getBoolean("vipTrailFirstShow_${currentUser.getCurrentUidOrFallback()}", true) &&
                currentUser.getProfileExtra()?.memberTrialIsNew == true
            ) {
                DebugLog.log(Logger2.tag("AllLaunchAlertManager"), "******新用户首次登陆,会员试用引导******")
                // From here the node counts as executed whatever the canary value, so later starts
                // skip it until resetAllNodes clears the flag.
                launchAlert.executed = true
                val clientConfig = ConfigManager.getClientConfig()
                // Canary 1 shows the popup view except on platform 7. Values 2 and 3 show the
                // dialog built below. Null or any other value goes straight to the next node.
                when (clientConfig.canary?.trialGuideNewUser) {
                    1 -> {
                        if (AccountManager.getCurrentUser()?.platform != 7) {
                            launchAlert.showing = UserVipTrailPopupView.show(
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
                            ), dismiss = AlertCloseAction(launchAlert)
                        )
                        launchAlert.guideShown = true
                    }

                    else -> {
                        launchAlert.dismiss()
                    }
                }
            } else {
                // Ineligible users are also marked executed, so this check is not repeated until
                // resetAllNodes runs.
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

    /**
     * Used for the fire-and-forget room-ending requests below; both the response and any error are
     * dropped.
     */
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

    /**
     * Renamed on the JVM because its getter would clash with getContext() above, which returns the
     * current activity rather than this constructor context.
     */
    @get:JvmName("getLaunchContext")
    val context: Context

    val viewModel: MainViewModel

    /**
     * The source given to the latest accepted startAlertSequence, empty when null, attached to the
     * popup "notpop" events.
     */
    var refer: String = ""
        private set

    val newUserBonusNode = LaunchAlert("newUserBonus")

    private val mvUploadRetryNode = LaunchAlert("mvUploadRetry")

    val loungeRecoverNode = LaunchAlert("loungeRecover")

    private val sudGameRecoverNode = LaunchAlert("sudGameRecover")

    private val avatarGuideNode = LaunchAlert("avatarGuide")

    val generationHintNode = LaunchAlert("generationHint")

    private val expiredMemberNode = LaunchAlert("expiredMember")

    private val newUserVipTrialNode = node0

    val oldUserVipTrialNode = LaunchAlert("oldUserVipTrial")

    val everydayMissionSignNode = LaunchAlert("everydayMissionSign")

    private val fullScreenIntentNode = LaunchAlert("fullScreenIntentNode")

    val purchaseGuideNode = LaunchAlert("purchaseGuide")

    val loungeLevelHintNode = LaunchAlert("loungeLevelHint")

    internal var signInDialog: ContinuousSignInDialog? = null

    /**
     * Each call is a no-op while signInDialog is null.
     */
    fun rewardAndDismissSignIn() {
        signInDialog?.rewardEvent(1)
        signInDialog?.dismissDialog()
    }

    fun startAlertSequence(refer: String?) {
        val currentTimeMillis = System.currentTimeMillis()
        DebugLog.logTagged(Logger2.tag("AllLaunchAlertManager"), "refer----------" + refer)
        // Ignore repeated starts within two seconds
        if (LaunchAlert.timeTag != -1L && currentTimeMillis - LaunchAlert.timeTag < 2000) {
            return
        }
        // Example: a start at 10,000 ms stores 10,000. A start at 11,500 returns above; one at
        // 12,000 proceeds and becomes the new tag. Rejected starts do not move the tag.
        LaunchAlert.timeTag = currentTimeMillis
        this.refer = refer ?: ""
        // A login start clears the node flags so popups are judged again for the new account;
        // resetAllNodes lists which flags.
        if ("login" == refer) {
            resetAllNodes()
        }
        // refer.toString() logs the raw argument, so a null refer is sent as "null" while
        // this.refer holds an empty string.
        AnalyticsTracker.logEvent("app", "show_alert_start", hashMapOf(PairFactory.of("refer", refer.toString()), PairFactory.of("time_tag", LaunchAlert.timeTag.toString()), PairFactory.of("is_login", AccountManager.isLoggedIn.toString())))
        // Only the head is launched; every later node is reached through the previous node's
        // dismiss.
        newUserBonusNode.launch()
    }

    /** handleContinuousLogin for the MV publish retry task. */
    internal fun triggerContinuousLogin() = handleContinuousLogin()

    /**
     * For a logged-in user, this requests the continuous-login data, starts FriendGuideManager and
     * posts reportNotificationStatus to the main thread after 5000 ms. The evaluate event is
     * recorded whether or not the user is logged in.
     */
    private fun handleContinuousLogin() {
        val accountManager = AccountManager
        if (accountManager.isLoggedIn) {
            accountManager.requestContinuousLogin()
            FriendGuideManager.init()
            Handler(Looper.getMainLooper()).postDelayed({ reportNotificationStatus() }, 5000L)
        }
        AppEvaluateManager.instance.recordEvent("evaluate_continuous_login")
    }

    /**
     * The sign-in node needs the sing or discover tab, a non-blank uid, a stored history set and a
     * FragmentActivity, and any missing one dismisses the node. A token not yet in the history
     * leads to the reward request; a token already there opens the billing renewal dialog instead.
     */
    private fun scheduleSignInPopup() {
        val signInTask: () -> Unit = signInTask@{
            DebugLog.logTagged(Logger2.tag("AllLaunchAlertManager"), "******签到弹窗执行******")
            val uuid = AccountManager.currentUser?.uid ?: ""

            if (!("sing" == viewModel.currentTabLiveData.value || "discover" == viewModel.currentTabLiveData.value)) {
                AnalyticsTracker.logEvent("popup", "notpop", hashMapOf(PairFactory.of("popup_name", "not song or discover tab"), PairFactory.of("refer", refer.toString())))
                everydayMissionSignNode.dismiss()
                return@signInTask
            }
            if (uuid.isBlank()) {
                AnalyticsTracker.logEvent("popup", "notpop", hashMapOf(PairFactory.of("popup_name", "not login"), PairFactory.of("refer", refer.toString())))
                everydayMissionSignNode.dismiss()
                return@signInTask
            }
            val calendar = Calendar.getInstance()
            calendar.time = Date()
            // One sign-in popup per user per day: year + day of year + uid
            val token = "" + calendar[Calendar.YEAR] + calendar[Calendar.DAY_OF_YEAR] + uuid
            // Day of year is not zero-padded, so with day 45 and uid "u1" the token is the year
            // digits followed by "45u1". The set is read here and handed, with the token, to
            // ContinuousSignInHandler.
            val history = StoragePrefs.getLoginHistoryPrefs().getStringSet("login_continuous", HashSet())
            if (history != null) {
                val activity = ActivityUtils.findFragmentActivity(context)
                if (activity != null) {
                    if (!history.contains(token)) {
                        viewModel.checkPopDialogLock = true
                        // There is no delay when MainActivity already has window focus, and 2000
                        // ms otherwise. If the activity is not a MainActivity or has no
                        // disposables, the safe call below never builds the request, and the elvis
                        // dismisses the node.
                        val delayTime = if ((activity as? MainActivity)?.hasWindowFocus() == true) 0L else 2000L
                        (activity as? MainActivity)?.disposables?.add(RxUtils.unwrapOnMainThread(HttpManager.api.getRewardLogin().delay(delayTime, TimeUnit.MILLISECONDS)).subscribe(
                                ContinuousSignInHandler(this, activity, everydayMissionSignNode, history, uuid, token),
                                BillingRenewalErrorHandler(this, activity, everydayMissionSignNode)))
                                ?: everydayMissionSignNode.dismiss()
                    } else {
                        // This is the already-shown-today path. The renewal dialog callbacks
                        // receive the node, so continuing the chain is left to them.
                        val dialogCallback = BillingRenewalDeferredShowAction(this)
                        val cancelCallback = BillingRenewalDismissAction(this, everydayMissionSignNode)
                        val submitCallback = BillingRenewalFinishAction(everydayMissionSignNode, this)
                        BillingManager2.showRenewalDialog(activity, activity.lifecycleScope, dialogCallback, cancelCallback, submitCallback)
                        AnalyticsTracker.logEvent("popup", "notpop", hashMapOf(PairFactory.of("popup_name", "has showed same day"), PairFactory.of("refer", refer.toString())))
                    }
                } else {
                    everydayMissionSignNode.dismiss()
                }
            } else {
                everydayMissionSignNode.dismiss()
            }
        }
        // Sign-in is followed by the full-screen intent guide, whose checks read this node's
        // guideShown.
        everydayMissionSignNode.next = fullScreenIntentNode
        everydayMissionSignNode.action = signInTask
    }

    private fun scheduleExpiredMemberPopup() {
        val expiredMemberTask: () -> Unit = {
            DebugLog.logTagged(Logger2.tag("AllLaunchAlertManager"), "******会员到期/会员过期/会员召回/歌曲上新/歌曲强推弹窗已执行******")
            PopupManager.requestSinglePopup(SinglePopupHandler(this, expiredMemberNode))
        }
        expiredMemberNode.next = newUserVipTrialNode
        expiredMemberNode.action = expiredMemberTask
    }

    /**
     * Checks run in this order: no activity; old or new trial guide shown; sign-in guide not
     * shown; notification guide already shown; trial check stored less than a day ago; last
     * full-screen guide under 30 days ago. The first check that matches dismisses the node, and
     * only when none match is the guide dialog shown.
     */
    private fun scheduleFullScreenIntentGuide() {
        val fullScreenIntentGuideTask: () -> Unit = fullScreenIntentGuideTask@{
            val activity = ActivityUtils.findFragmentActivity(context)
            if (activity == null) {
                fullScreenIntentNode.dismiss()
                return@fullScreenIntentGuideTask
            }

            if (oldUserVipTrialNode.isGuideShown) {
                // Stores the time of this check, so the 24-hour rule further down also holds the
                // guide back on later runs.
                StoragePrefs.getTipRecordPrefs().edit().putLong("tip_record_last_check_full_screen_guide_by_user_vip_trial_node", ServerConfig.getCurrentTime()).apply()
                fullScreenIntentNode.dismiss()
                AnalyticsTracker.logValueEvent("app_buginfo", "full_screen_intent_miss", "old_vip_show")
                return@fullScreenIntentGuideTask
            }

            if (newUserVipTrialNode.isGuideShown) {
                StoragePrefs.getTipRecordPrefs().edit().putLong("tip_record_last_check_full_screen_guide_by_user_vip_trial_node", ServerConfig.getCurrentTime()).apply()
                fullScreenIntentNode.dismiss()
                AnalyticsTracker.logValueEvent("app_buginfo", "full_screen_intent_miss", "new_vip_show")
                return@fullScreenIntentGuideTask
            }

            if (!everydayMissionSignNode.isGuideShown) {
                fullScreenIntentNode.dismiss()
                AnalyticsTracker.logValueEvent("app_buginfo", "full_screen_intent_miss", "sign_in_not_show")
                return@fullScreenIntentGuideTask
            }

            if (NotificationGuideDialogFragment.hasShow) {
                StoragePrefs.getTipRecordPrefs().edit().putLong("tip_record_last_check_full_screen_guide_by_user_vip_trial_node", ServerConfig.getCurrentTime()).apply()
                fullScreenIntentNode.dismiss()
                AnalyticsTracker.logValueEvent("app_buginfo", "full_screen_intent_miss", "vip_show")
            } else {
                val lastShowVipTrialGuideTime = StoragePrefs.getTipRecordPrefs().getLong("tip_record_last_check_full_screen_guide_by_user_vip_trial_node", -1L)
                // 24*60*60*1000 is one day, 86,400,000 ms. A check stored 80,000,000 ms ago still
                // skips; one stored 90,000,000 ms ago passes on. -1 means no check was ever
                // stored.
                if (lastShowVipTrialGuideTime != -1L && (ServerConfig.getCurrentTime() - lastShowVipTrialGuideTime < 24*60 * 60 * 1000)) {
                    fullScreenIntentNode.dismiss()
                    AnalyticsTracker.logValueEvent("app_buginfo", "full_screen_intent_miss", "vip_show_one_day")
                } else {
                    val values = StoragePrefs.getTipRecordPrefs().getLong("tip_record_last_show_full_screen_guide", -1L)
                    // Compares whole day numbers, not elapsed ms. Last shown on day 100 and now
                    // day 129 gives 29 and skips, while day 130 gives 30 and shows. -1 means never
                    // shown, and this method never writes that key.
                    if (values == -1L || ServerConfig.getCurrentTime() / (24 * 60 * 60 * 1000) - values / (24 * 60 * 60 * 1000) >= 30) {
                        FullScreenNotificationPermissionGuideDialog.show(activity, GenerationHintDismissAction(fullScreenIntentNode))
                    } else {
                        fullScreenIntentNode.dismiss()
                        AnalyticsTracker.logValueEvent("app_buginfo", "full_screen_intent_miss", "last_show_not_enough_30")
                    }
                }
            }
        }
        fullScreenIntentNode.next = purchaseGuideNode
        fullScreenIntentNode.action = fullScreenIntentGuideTask
    }

    /**
     * The node is handed to GenerationGuideCoroutine, run in viewModelScope through safeLaunch, so
     * showing or dismissing is up to that coroutine.
     */
    private fun scheduleGenerationHint() {
        val generationHintTask: () -> Unit = {
            DebugLog.logTagged(Logger2.tag("AllLaunchAlertManager"), "******年代引导弹窗已执行******")
            viewModel.viewModelScope.safeLaunch(block = GenerationGuideCoroutine(this, generationHintNode))
        }
        generationHintNode.next = expiredMemberNode
        generationHintNode.action = generationHintTask
    }

    /**
     * This is the last node, with no next, so its dismiss ends the chain. Without a
     * FragmentActivity the action does nothing, and the node is neither shown nor dismissed.
     */
    private fun scheduleLoungeLevelHint() {
        val loungeHintAction: () -> Unit = {
            DebugLog.logTagged(Logger2.tag("AllLaunchAlertManager"), "******歌房等级通知弹窗or App更新弹窗******")
            ActivityUtils.findFragmentActivity(context)?.let { activity ->
                PopupManager.showCommonPopup(activity, "song_ktv", NoOpAction, AlertDismissAction(loungeLevelHintNode))
            }
        }
        loungeLevelHintNode.action = loungeHintAction
    }

    /**
     * Unlike the other schedule methods this one is public, and each call replaces the action with
     * a new OwnerRoomAlertTask.
     */
    @SuppressLint("CheckResult")
    fun scheduleLoungeRecover() {
        val loungeRecoverAction = OwnerRoomAlertTask(loungeRecoverNode, this)
        loungeRecoverNode.next = sudGameRecoverNode
        loungeRecoverNode.action = loungeRecoverAction
    }

    private fun scheduleMvUploadRetry() {
        val mvUploadAction = MvPublishRetryTask(mvUploadRetryNode, this)
        mvUploadRetryNode.next = loungeRecoverNode
        mvUploadRetryNode.action = mvUploadAction
    }

    private fun schedulePurchaseGuide() {
        val purchaseGuideTask = FirstChargeGuideTask(purchaseGuideNode, this)
        purchaseGuideNode.next = loungeLevelHintNode
        purchaseGuideNode.action = purchaseGuideTask
    }

    private fun scheduleSudGameRecover() {
        val sudGameRecoverAction = GameRoomExceptionTask(sudGameRecoverNode, this)
        sudGameRecoverNode.next = avatarGuideNode
        sudGameRecoverNode.action = sudGameRecoverAction
    }

    private fun scheduleAvatarGuide() {
        val avatarAction = AvatarGuideTask(avatarGuideNode, this)
        avatarGuideNode.next = generationHintNode
        avatarGuideNode.action = avatarAction
    }

    /**
     * The benefit dialog shows only when the view model has no sing-level popup pending and
     * showIfEligible reports that it showed. The node is then executed and showing, and
     * NewUserBenefitDismissAction holds it. Every other case, including no activity, dismisses at
     * once.
     */
    private fun scheduleNewUserBenefit() {
        newUserBonusNode.next = mvUploadRetryNode
        newUserBonusNode.action = {
            DebugLog.logTagged(Logger2.tag("AllLaunchAlertManager"), "******新用户权益弹窗已执行******")
            ActivityUtils.findFragmentActivity(context)?.let { activity ->
                if (!viewModel.hasSingLevelNeedShow() && NewUserBenefitDialog.showIfEligible(activity, onDismiss = NewUserBenefitDismissAction(newUserBonusNode))) {
                    newUserBonusNode.isExecuted = true
                    newUserBonusNode.isShowing = true
                    AnalyticsTracker.logEvent("popup", "notpop", hashMapOf(PairFactory.of("popup_name", "NewUserBenefit")))
                } else {
                    newUserBonusNode.dismiss()
                }
            } ?: newUserBonusNode.dismiss()
        }
    }

    /**
     * Wires node0, that is newUserVipTrialNode, to TrialGuideAction, with the old-user trial node
     * as its next.
     */
    private fun scheduleOldUserVipTrial() {
        val trialGuideAction = TrialGuideAction(newUserVipTrialNode, this)
        newUserVipTrialNode.next = oldUserVipTrialNode
        newUserVipTrialNode.action = trialGuideAction
    }

    /**
     * Uses the trial data PopupManager already holds when present, and otherwise requests it with
     * the same handler. Either way OldTrialPopupHandler decides whether to show or pass on.
     */
    private fun scheduleCommonPopup() {
        val oldUserVipTrialTask: () -> Unit = {
            val popupHandler = OldTrialPopupHandler(this, oldUserVipTrialNode)
            val popupManager = PopupManager
            val popInfo = popupManager.vipTrail
            if (popInfo != null) {
                AnalyticsTracker.logLabelEvent("app_buginfo", "request_vip_trail_already")
                popupHandler(popInfo)
            } else {
                popupManager.requestVipTrail(popupHandler)
            }
        }
        oldUserVipTrialNode.next = everydayMissionSignNode
        oldUserVipTrialNode.action = oldUserVipTrialTask
    }

    /**
     * Ending this step from outside also launches its next node, loungeRecover.
     */
    fun dismissMvUploadRetry() {
        mvUploadRetryNode.dismiss()
    }

    /**
     * Clears showing on all thirteen nodes. executed is cleared only on the sign-in,
     * expired-member and both trial nodes, and guideShown only on the sign-in node.
     * newUserBonusNode keeps executed, so launch passes straight through it. The trial nodes keep
     * guideShown, which the full-screen guide still reads.
     */
    fun resetAllNodes() {
        everydayMissionSignNode.isGuideShown = false
        everydayMissionSignNode.isExecuted = false
        expiredMemberNode.isExecuted = false
        newUserVipTrialNode.isExecuted = false
        oldUserVipTrialNode.isExecuted = false
        expiredMemberNode.isShowing = false
        newUserVipTrialNode.isShowing = false
        oldUserVipTrialNode.isShowing = false
        everydayMissionSignNode.isShowing = false
        newUserBonusNode.isShowing = false
        mvUploadRetryNode.isShowing = false
        loungeRecoverNode.isShowing = false
        sudGameRecoverNode.isShowing = false
        avatarGuideNode.isShowing = false
        generationHintNode.isShowing = false
        fullScreenIntentNode.isShowing = false
        purchaseGuideNode.isShowing = false
        loungeLevelHintNode.isShowing = false
    }

    // The owner-room checks under the names OwnerRoomAlertTask calls them.
    internal fun hasToken(): Boolean = hasStoredToken()

    internal fun showKtvReEnter(ownerLiveRoom: OwnerLiveRoom): Boolean = showReEnterKtvDialog(ownerLiveRoom)

    internal fun triggerOwnerQuitCheck() = checkOwnerQuitRoom()

    private fun hasStoredToken(): Boolean {
        val token = RoomPreferences.getOwnerRoomId(App.getContext())
        return !token.isNullOrEmpty()
    }

    /**
     * Asks the owner whether to re-enter or end the live room. It returns false after dismissing
     * the node when no activity is found. It returns true once the dialog is up; its cancel and
     * click paths then dismiss the node.
     */
    private fun showReEnterLiveDialog(roomInfo: LiveInfo): Boolean {
        val activity = ActivityUtils.findFragmentActivity(context)
        if (activity == null) {
            loungeRecoverNode.dismiss()
            return false
        }
        DebugLog.logTagged(Logger2.tag("live"), "pk_status_log=showReEnter")
        AnalyticsTracker.logEvent("live", "pk_status", HashMap<String, String>().apply { put("status", "showReEnter") })
        RoomConfirmDialogWith2Buttons(activity, activity.getString(R.string.room_dialog_confirm_exit_message), null,
                activity.getString(R.string.live_room_exit_btn_enter),
                activity.getString(R.string.btn_exit),
                true, onCancel = {
            loungeRecoverNode.dismiss()
        }, onClick = { enterRoom, _ ->
            viewModel.hasOwnerQuitRoom = false
            if (enterRoom) {
                DebugLog.logTagged(Logger2.tag("live"), "pk_status_log=reEnter")
                AnalyticsTracker.logEvent("live", "pk_status", HashMap<String, String>().apply { put("status", "reEnter") })
                // liveMode null falls back to 0, and the room counts as an avatar room when
                // avatarOrigin is 2. !enterRoom is always false inside this branch.
                LiveActivity.Companion.start(activity, roomInfo.roomId, 0, (roomInfo.liveMode
                        ?: 0), roomInfo, !enterRoom, isAvatarRoom = roomInfo.avatarOrigin == 2)
            } else {
                DebugLog.logTagged(Logger2.tag("live"), "pk_status_log=dismissRoom")
                AnalyticsTracker.logEvent("live", "pk_status", HashMap<String, String>().apply { put("status", "dismissRoom") })
                HttpManager.api.dismissLive(DismissRoom(roomInfo.roomId, 0)).subscribe(NoopResponseHandler, NoopErrorHandler)
                (activity as? MainActivity)?.checkLoginTaskReward("BackToLiveDialog")
            }
            viewModel.activeLive.postValue(null)
            loungeRecoverNode.dismiss()
        }).apply { setCanceledOnTouchOutside(false) }.show()
        return true
    }

    /**
     * Asks the server for the owner's live room. A room is posted to activeLive, and the re-enter
     * dialog is shown only if hasOwnerQuitRoom is set. No room or a failed request clears
     * hasOwnerQuitRoom, runs the login-task reward check and dismisses the node.
     */
    @SuppressLint("CheckResult")
    private fun checkOwnerQuitRoom() {
        RxUtils.applySchedulers(HttpManager.api.getLiveAnchorRoom()).subscribe({ httpLiveInfo ->
            if (httpLiveInfo.liveInfo != null) {
                viewModel.activeLive.postValue(httpLiveInfo.liveInfo)
                if (viewModel.hasOwnerQuitRoom) {
                    // showing is set only after the dialog call returns. On false the node was
                    // already dismissed inside, so the chain has moved on.
                    loungeRecoverNode.isShowing = showReEnterLiveDialog(httpLiveInfo.liveInfo!!)
                } else {
                    loungeRecoverNode.dismiss()
                }
            } else {
                viewModel.hasOwnerQuitRoom = false
                (ActivityUtils.findFragmentActivity(context) as? MainActivity)?.checkLoginTaskReward("noOwnerQuitRoom")
                loungeRecoverNode.dismiss()
            }
        }, { throwable ->
            throwable.message?.let { ToastUtils.toastMessageDefault(App.getContext(), it) }
            viewModel.hasOwnerQuitRoom = false
            (ActivityUtils.findFragmentActivity(context) as? MainActivity)?.checkLoginTaskReward("noOwnerQuitRoom")
            loungeRecoverNode.dismiss()
        })
    }

    /**
     * KTV counterpart, needing both an activity and a room, and otherwise dismissing and returning
     * false. Entering opens the room only when it has an owner, but jumpAction is set to 1 either
     * way.
     */
    private fun showReEnterKtvDialog(ownerLiveRoom: OwnerLiveRoom): Boolean {
        val liveRoom = ownerLiveRoom.room
        val activity = ActivityUtils.findFragmentActivity(context)
        return if (activity != null && liveRoom != null) {
            DebugLog.logTagged(Logger2.tag("ktv_room"), "pk_status_log=showReEnter")
            AnalyticsTracker.logEvent("ktv_room", "pk_status", HashMap<String, String>().apply { put("status", "showReEnter") })
            RoomConfirmDialogWith2Buttons(activity, ToastUtils.getAppString(R.string.room_dialog_confirm_exit_message_ktv), null,
                    ToastUtils.getAppString(R.string.live_room_exit_btn_enter), ToastUtils.getAppString(R.string.btn_exit), true, onCancel = {
                loungeRecoverNode.dismiss()
            }, onClick = { enterRoom, _ ->
                viewModel.hasOwnerQuitRoom = false
                if (enterRoom) {
                    DebugLog.logTagged(Logger2.tag("ktv_room"), "pk_status_log=reEnter")
                    AnalyticsTracker.logEvent("ktv_room", "pk_status", HashMap<String, String>().apply { put("status", "reEnter") })
                    val user = liveRoom.owner
                    if (user != null) {
                        LiveRoomActivity.enterRoom(activity, 0, liveRoom.roomId, user.uid, 9)
                    }
                    (activity as? MainActivity)?.jumpAction = 1
                } else {
                    DebugLog.logTagged(Logger2.tag("ktv_room"), "pk_status_log=dismissRoom")
                    AnalyticsTracker.logEvent("ktv_room", "pk_status", HashMap<String, String>().apply { put("status", "dismissRoom") })
                    HttpManager.api.dismissRoom(DismissRoom(liveRoom.roomId, 0)).subscribe(NoopRetryResponseHandler, NoopRetryErrorHandler)
                    (activity as? MainActivity)?.checkLoginTaskReward("LiveRoomQuitDialog")
                }
                viewModel.activeRoom.postValue(null)
                loungeRecoverNode.dismiss()
            }).apply { setCanceledOnTouchOutside(false) }.show()
            true
        } else {
            loungeRecoverNode.dismiss()
            false
        }
    }

    /**
     * The next getOrCreate then builds a new manager with freshly wired nodes.
     */
    fun clearInstance() {
        sInstance = null
    }

    /**
     * Runs after every node property above is initialized, which scheduleAllPopups needs. Placed
     * above them, it would reach nodes before they are assigned.
     */
    init {
        this.context = context
        this.viewModel = viewModel
        scheduleAllPopups()
    }

    /**
     * Each call wires only its own node's action and next, so the chain order comes from the next
     * links, not from this call order.
     */
    private fun scheduleAllPopups() {
        scheduleNewUserBenefit()
        scheduleMvUploadRetry()
        scheduleLoungeRecover()
        scheduleSudGameRecover()
        scheduleAvatarGuide()
        scheduleGenerationHint()
        scheduleExpiredMemberPopup()
        scheduleOldUserVipTrial()
        scheduleCommonPopup()
        scheduleSignInPopup()
        scheduleFullScreenIntentGuide()
        schedulePurchaseGuide()
        scheduleLoungeLevelHint()
    }

    companion object {
        /**
         * Volatile so the unlocked read in getOrCreate sees an instance published by another
         * thread.
         */
        @Volatile
        private var sInstance: LaunchAlertManager? = null

        /**
         * Renamed because the property getter would otherwise clash with getInstance() on the JVM.
         */
        @get:JvmName("instanceOf")
        val instance: LaunchAlertManager?
            get() = getInstance()

        fun getInstance(): LaunchAlertManager? {
            return sInstance
        }

        /**
         * Double-checked creation. Once an instance exists, the context and viewModel arguments
         * are ignored, so the first caller's pair stays until clearInstance or setInstance
         * replaces it.
         */
        fun getOrCreate(context: Context, viewModel: MainViewModel): LaunchAlertManager {
            return getInstance() ?: synchronized(this) {
                getInstance() ?: LaunchAlertManager(context, viewModel).also { setInstance(it) }
            }
        }

        private fun onNotificationReported(r: Any?) {}

        /**
         * Fire-and-forget report. The result goes to an empty callback, and errors go to
         * ThrowableIgnoreHandler.
         */
        private fun reportNotificationStatus() {
            RxUtils.applySchedulers(HttpManager.api.reportNotification()).subscribe({ onNotificationReported(it) }, ThrowableIgnoreHandler)
        }

        fun setInstance(instance: LaunchAlertManager?) {
            sInstance = instance
        }
    }
}
