/*
 * Decides at login time whether to show a notification-permission guide dialog, asks for
 * POST_NOTIFICATIONS through RxPermissions when the user taps it, and logs each step as a popup
 * analytics event. Users installed on the current day go through showNotificationGuideOrLogin,
 * which hands off to startLoginOrGuide after a grant, a denial, an already-granted permission or a
 * skipped guide. Users installed on an earlier day go through showOldInstallGuide, which only
 * dismisses the dialog. Both paths use the same eligibility inputs: the install time from
 * ServerConfig, the permission check and a stored flag that blocks the guide once set. On Android
 * 14 and later, a granted permission can be followed by a full-screen-intent guide from the same
 * dialog.
 */
package com.telmezo.android.renvolix.section.login.guide.permission

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.login.guide.LoginNewOrRegressGuideActivity
import com.telmezo.android.renvolix.utils.ToastThrottle
import com.telmezo.android.renvolix.utils.canUseFullScreenIntent
import com.telmezo.android.renvolix.utils.isAndroid14OrLater
import com.telmezo.android.renvolix.utils.isSameDay
import com.telmezo.basic.image.picturelib.selector.permissions.PermissionUtil
import com.telmezo.basic.image.picturelib.selector.permissions.RxPermissions
import java.util.HashMap

/**
 * 通知权限引导管理器
 */
object NotificationPermissionGuide {

    /**
     * 发射 popup 事件。
     * @param label 事件类型（如 "pop"）
     * @param popName 弹窗名称
     * @param userType 用户类型（如 "old"/"new"）
     * @param btnName 点击按钮名称（点击事件时需要传）
     * @param error 错误信息（error 事件时需要传）
     */
    fun logPopup(
        label: String,
        popName: String,
        userType: String,
        btnName: String? = null,
        error: String? = null
    ) {
        // is_reinstall is sent as "1" or "0" on every event, and the two optional keys below are
        // added only when non-null. So a plain "pop" event carries three keys and a click with
        // btnName "yes" carries four.
        val params = hashMapOf(
            "popup_name" to popName,
            "user_type" to userType,
            "is_reinstall" to if (ServerConfig.RequestUdidCoroutine.isReinstall()) "1" else "0"
        )
        btnName?.let { params["btn_name"] = it }
        error?.let { params["error_msg"] = it }
        AppLog.logEvent("popup", label, params)
    }

    /**
     * 检查并显示新安装用户的通知权限引导
     */
    @SuppressLint("CheckResult")
    fun showNotificationGuideOrLogin(
        context: AppCompatActivity,
        type: Int,
        refer: String? = null,
        extra: HashMap<String, String>? = null
    ) {
        // 添加日志埋点
        AppLog.logEvent(
            "app_buginfo", "showNotificationGuideOrLogin",
            hashMapOf(
                "is_new_install_guide_policy_user" to shouldShowNewInstallGuide(context).toString(),
                "login_check_can_show" to LoginNewOrRegressGuideActivity.canShow(type, refer)
                    .toString(),
                "apk_install_time" to ServerConfig.RequestUdidCoroutine.getInstallTime()
                    .toString()
            )
        )

        // This is evaluated again rather than reusing the logged value. When the new-install guide
        // does not apply, for example below Android 13 where the permission is never reported
        // missing, the else branch goes straight to startLoginOrGuide.
        if (shouldShowNewInstallGuide(context)) {
            // If the guide page may not be shown for this type and refer, the method returns
            // without a dialog and without starting any login or guide screen.
            if (!LoginNewOrRegressGuideActivity.canShow(type, refer)) return
            // The variable is declared before it is assigned so the click listener passed to
            // newInstance can reach the fragment it belongs to. Every use goes through ?. because
            // the listener may clear it.
            var dialogFragment: NotificationGuideDialogFragment? = null
            dialogFragment = NotificationGuideDialogFragment.newInstance(
                statistic = "new",
                clickListener = {
                    val isSafetyMode =
                        ClientConfigManager.xConfig.debug.notificationPermissionSafetyMode == true
                    if (isSafetyMode) {
                        // In safety mode the dialog is dismissed before the permission request and
                        // the reference is cleared. Every later dismissDialog and full-screen
                        // check in this listener then does nothing, and the full-screen branch
                        // falls back to starting login directly.
                        dialogFragment?.dismissDialog()
                        dialogFragment = null
                    }
                    if (!isNotificationPermissionMissing(context)) {
                        startLoginOrGuide(context, type, refer, extra)
                        dialogFragment?.dismissDialog()
                        return@newInstance
                    }

                    logPopup("pop", "authorize_guide_page_first", "new")

                    val onGranted = {
                        ToastThrottle.instance.duration = 1
                        logPopup("click", "authorize_guide_page_first", "new", "yes")
                        // 授权通知后，如果 Android 14+ 且 FullScreenIntent 未授权，继续弹获全屏意图引导
                        if (!isAndroid14OrLater() || canUseFullScreenIntent(context)) {
                            startLoginOrGuide(context, type, refer, extra)
                            dialogFragment?.dismissDialog()
                        } else {
                            // Here the device is on Android 14+ without full-screen-intent access.
                            // The dialog tries to show its follow-up guide and starts login
                            // through the callback. A false result or a null dialog takes the
                            // direct login path below instead.
                            val shown = dialogFragment?.checkAndShowFullScreenGuide {
                                startLoginOrGuide(context, type, refer, extra)
                            } ?: false
                            if (!shown) {
                                startLoginOrGuide(context, type, refer, extra)
                                dialogFragment?.dismissDialog()
                            }
                        }
                    }

                    val rxPermissions = RxPermissions(context)
                    rxPermissions.request(Manifest.permission.POST_NOTIFICATIONS)
                        .subscribe(
                            { granted ->
                                if (granted) {
                                    onGranted()
                                } else {
                                    // A denial sets the toast throttle duration to 0, where a
                                    // grant sets it to 1. The user still proceeds to login or
                                    // guide.
                                    ToastThrottle.instance.duration = 0
                                    logPopup("click", "authorize_guide_page_first", "new", "no")
                                    startLoginOrGuide(context, type, refer, extra)
                                    dialogFragment?.dismissDialog()
                                }
                            },
                            { error ->
                                logPopup(
                                    "click", "authorize_guide_page_first", "new",
                                    "error", error.message
                                )
                                // On a request error, only an error event with the exception
                                // message is logged and the dialog is dismissed. No login or guide
                                // screen is started on this path.
                                dialogFragment?.dismissDialog()
                            })
                }
            )
            // The dialog is shown under a fixed tag. Nothing further happens until the user clicks
            // it, because the permission request lives in the click listener.
            dialogFragment?.show(
                context.supportFragmentManager,
                "NotificationGuideDialogFragment"
            )
        } else {
            startLoginOrGuide(context, type, refer, extra)
        }
    }

    /**
     * 显示老用户引导弹窗
     */
    @SuppressLint("CheckResult")
    fun showOldInstallGuide(context: AppCompatActivity) {
        // This is the old-user version of the same dialog and permission flow, with statistic
        // "old". No screen is opened on any outcome: each branch either dismisses the dialog or
        // leaves it to the full-screen guide.
        if (shouldShowOldInstallGuide(context)) {
            var dialogFragment: NotificationGuideDialogFragment? = null
            dialogFragment = NotificationGuideDialogFragment.newInstance(
                statistic = "old",
                clickListener = {
                    val isSafetyMode =
                        ClientConfigManager.xConfig.debug.notificationPermissionSafetyMode == true
                    if (isSafetyMode) {
                        // This uses the same safety-mode clearing as the new-install flow, so the
                        // later ?. calls do nothing.
                        dialogFragment?.dismissDialog()
                        dialogFragment = null
                    }
                    if (isNotificationPermissionMissing(context)) {
                        logPopup("pop", "authorize_guide_page_first", "old")

                        val onGranted = {
                            ToastThrottle.instance.duration = 1
                            logPopup("click", "authorize_guide_page_first", "old", "yes")
                            // 授权通知后，如果 Android 14+ 且 FullScreenIntent 未授权，继续弹获全屏意图引导
                            if (!isAndroid14OrLater() || canUseFullScreenIntent(context)) {
                                dialogFragment?.dismissDialog()
                            } else {
                                // It is called without a callback because nothing follows the
                                // full-screen guide for old users.
                                val shown = dialogFragment?.checkAndShowFullScreenGuide() ?: false
                                if (!shown) {
                                    dialogFragment?.dismissDialog()
                                }
                            }
                        }

                        val rxPermissions = RxPermissions(context)
                        rxPermissions.request(Manifest.permission.POST_NOTIFICATIONS)
                            .subscribe(
                                { granted ->
                                    if (granted) {
                                        onGranted()
                                    } else {
                                        // A denial sets toast duration 0, logs a "no" click event
                                        // and then dismisses the dialog.
                                        ToastThrottle.instance.duration = 0
                                        logPopup(
                                            "click",
                                            "authorize_guide_page_first",
                                            "old",
                                            "no"
                                        )
                                        dialogFragment?.dismissDialog()
                                    }
                                },
                                { error ->
                                    logPopup(
                                        "click", "authorize_guide_page_first", "old",
                                        "error", error.message
                                    )
                                    dialogFragment?.dismissDialog()
                                }
                            )
                    } else {
                        // If the permission was granted after the dialog appeared, the dialog is
                        // dismissed without a request or an event.
                        dialogFragment?.dismissDialog()
                    }
                }
            )
            dialogFragment?.show(
                context.supportFragmentManager,
                "NotificationGuideDialogFragment"
            )
        }
    }

    /**
     * 根据策略跳转到登录页或新老用户引导页
     */
    private fun startLoginOrGuide(
        context: AppCompatActivity,
        type: Int,
        refer: String?,
        extra: HashMap<String, String>?
    ) {
        // With forced login on, every type except 3 opens LoginActivity directly. Type 3, or
        // forced login off, goes to LoginNewOrRegressGuideActivity.checkAndShow with the same
        // type, refer and extra.
        if (ClientConfigManager.isNewUserForceLogin && type != 3) {
            // 强制登录策略下，type 3 以外直接进入登录页
            LoginActivity.start(
                context, refer, extra,
                true,
                true,
                true,
                true,
                true,
                false,
                false
            )
        } else {
            LoginNewOrRegressGuideActivity.checkAndShow(context, type, refer, extra)
        }
    }

    /**
     * 新安装用户通知权限引导策略 UI
     */
    private fun shouldShowNewInstallGuide(context: Context): Boolean {
        // A null install time is replaced by 0L before it is compared with the current time.
        val isInstallToday =
            isSameDay(System.currentTimeMillis(), ServerConfig.RequestUdidCoroutine.getInstallTime() ?: 0L)
        val hasDisabledNotification = isNotificationPermissionMissing(context)

        // All three conditions must hold: installed on the current day, notification permission
        // missing, and the stored guide flag not set. For an install at 09:00 today with the
        // permission denied and no flag, the result is true.
        return isInstallToday &&
                hasDisabledNotification &&
                !StoragePrefs.getDefaultPrefs()
                    .getBoolean("notification_permission_guide_already_show", false)
    }

    /**
     * 老用户引导策略 UI
     */
    private fun shouldShowOldInstallGuide(context: Context): Boolean {
        // This mirrors the new-install rule with the day test negated. For a given install time
        // and clock, at most one of the two guides qualifies.
        val isNotSameDay =
            !isSameDay(System.currentTimeMillis(), ServerConfig.RequestUdidCoroutine.getInstallTime() ?: 0L)
        val hasDisabledNotification = isNotificationPermissionMissing(context)

        return isNotSameDay &&
                hasDisabledNotification &&
                !StoragePrefs.getDefaultPrefs().getBoolean("notification_permission_guide_already_show", false)
    }

    /**
     * 检查通知权限是否缺失
     */
    private fun isNotificationPermissionMissing(context: Context): Boolean {
        // Below API 33 (TIRAMISU), POST_NOTIFICATIONS is not a runtime permission. This therefore
        // returns false there, and neither guide qualifies.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                !PermissionUtil.hasPermission(context, Manifest.permission.POST_NOTIFICATIONS)
    }
}
