/*
 * Decides when to show the notification permission guide dialog, supplies its guide video, opens
 * the system settings screens for notifications and full-screen intents, and fetches the
 * big-picture push config on Android 14 and later. The guide is throttled by a last-source and
 * last-timestamp pair kept in the tip record prefs, written only after the dialog's show call
 * returns without throwing. The guide video is reused from the animation effect directory or
 * copied there from assets on first use. The push config stays null until a fetch succeeds, and a
 * failed fetch schedules another attempt a minute later.
 */
package com.telmezo.android.renvolix.common.notification

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.BigPicPushConfig
import com.telmezo.android.renvolix.section.debug.DebugTool
import com.telmezo.android.renvolix.section.notification.NotificationPermissionAuthorizeSimulationGuideDialog
import com.telmezo.android.renvolix.utils.RxUtils
import com.telmezo.android.renvolix.utils.ThemeManager
import com.telmezo.android.renvolix.utils.canUseFullScreenIntent
import com.telmezo.android.renvolix.utils.isAndroid14OrLater
import com.telmezo.android.renvolix.utils.isNotificationEnabledDefault
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.launchCoroutineByIO
import com.telmezo.android.renvolix.utils.launchCoroutineNew
import com.telmezo.basic.utils.FileUtils
import kotlinx.coroutines.delay
import java.io.File

/**
 * 全屏nt权限引导页面的管理类
 *
 */
object NotificationManager2 {
    /**
     * In-memory flag, so the full_push_status event is logged at most once per process however
     * many times the config request is attempted.
     */
    private var statusReported = false


    /**
     * Volatile because it is written from the coroutine handling the HTTP response and read
     * elsewhere; null means no successful fetch yet, which is also what lets
     * requestFullScreenConfig fetch again.
     */
    @Volatile
    var bigPicPushConfig: BigPicPushConfig? = null
        private set

    fun showPermissionGuide(activity: FragmentActivity, source: Int) {
        //已有通知权限
        if (isNotificationEnabledDefault(activity)) {
            return
        }
        //横屏也不弹
        if (activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            return
        }
        // Both values default to -1 when the guide has never been shown, so nowTime minus any
        // interval stays above -1 and neither throttle check returns. Those checks are skipped
        // only when the app is in the foreground and the debug tool is enabled.
        val lastNtSource = StoragePrefs.getTipRecordPrefs().getInt("tip_record_notification_last_source", -1)
        val lastNtTime = StoragePrefs.getTipRecordPrefs().getLong("tip_record_notification_last_timestamp", -1)
        val nowTime = System.currentTimeMillis()
        //test debug环境跳过判断
        if (!App.isInForeground() || !DebugTool.isDebugEnabled()) {
            //两次来源相同and间隔不足配置时长不弹
            if ((source == lastNtSource) && (nowTime - 1000L * ClientConfigManager.xConfig.pushPermissionGuide.showSamePromptInterval < lastNtTime)) {
                // Reached for the same source when fewer than showSamePromptInterval seconds have
                // passed. Example: interval 86400, last shown one hour ago, so nowTime minus
                // 86,400,000 ms is still before lastNtTime and the dialog is skipped.
                return
            }
            //距上次弹出间隔不足配置时长不弹
            if (nowTime - 1000L * ClientConfigManager.xConfig.pushPermissionGuide.showDifferentPromptInterval < lastNtTime) {
                // Reached for any source when fewer than showDifferentPromptInterval seconds have
                // passed since the last guide.
                return
            }
        }
        try {
            NotificationPermissionAuthorizeSimulationGuideDialog.show(activity)
            // The record is written after show, so a throw from show leaves the previous source
            // and time in place and the guide can be tried again.
            val editor = StoragePrefs.getTipRecordPrefs().edit()
            editor.putInt("tip_record_notification_last_source", source)
            editor.putLong("tip_record_notification_last_timestamp", nowTime)
            editor.apply()
        } catch (t: Exception) {
            val msg = t.message.toString()
            AppLog.logValueEvent("app_buginfo", "notification_permission_guide_show_err", msg)
        }
    }

    /**
     * Returns null only when the file is absent and the asset copy reports failure; night mode
     * selects the _light file name and asset.
     */
    suspend fun getNotificationGuideFile(): File? {
        val animationFile = File(
            StoragePaths.animationEffectPath,
            if (ThemeManager.isNightMode()) "notification_permission_animation_guide_light.mp4" else "notification_permission_animation_guide.mp4"
        )
        // A file left by an earlier copy is reused without checking its content.
        return if (animationFile.exists()) {
            animationFile
        } else {
            val inputStream: Boolean = if (ThemeManager.isNightMode()) {
                FileUtils.copyAssetFile(App.appContext.assets, "notification_guide_animation_light.mp4", animationFile)
            } else {
                FileUtils.copyAssetFile(App.appContext.assets, "notification_guide_animation.mp4", animationFile)
            }
            if (inputStream) {
                animationFile
            } else {
                null
            }
        }
    }

    /**
     * The settings action needs API 34, so callers must check the version first; NEW_TASK lets
     * this start from a non-activity context.
     */
    @RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    fun openFullScreenIntentSettings(ctx: Context) {
        Intent(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            data = Uri.parse("package:${ctx.packageName}")
        }.also(ctx::startActivity)
    }

    fun openNotificationSettings(context: Context) {
        // 打开应用通知设置页，引导用户开启通知权限
        val intent = Intent();
        intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS;
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName);
        intent.putExtra(Settings.EXTRA_CHANNEL_ID, context.applicationInfo.uid);

        // The package and uid are passed again under plain string keys alongside the standard
        // extras.
        intent.putExtra("app_package", context.packageName);
        intent.putExtra("app_uid", context.applicationInfo.uid);

        context.startActivity(intent);
    }

    fun requestFullScreenConfig(needCallback: (() -> Unit)? = null) {
        // Once a config is stored, or below Android 14, this does nothing, so later calls make no
        // request.
        if ( isAndroid14OrLater() && (bigPicPushConfig == null) ) {
            if (!statusReported) {
                statusReported = true
                AppLog.logEvent("full_push_status", if (canUseFullScreenIntent(App.appContext)) "granted" else "denied", mapOf("is_token_change" to "0"))
            }
            launchCoroutineByIO {
                val response = HttpManager.api.getBigPicConfig()
                RxUtils.unwrapHttpResponse(response, {
                        this@NotificationManager2.bigPicPushConfig = it
                        // Only the first call carries needCallback; the retry below calls without
                        // it, so that callback does not run when a retry succeeds.
                        launchCoroutineNew {
                            needCallback?.invoke()
                        }
                    }) {
                        // 请求失败时延迟一分钟后重试
                        launchCoroutine {
                            // 60000 ms is one minute; the retry re-enters the null check, so it
                            // does nothing if another call has stored a config meanwhile.
                            delay(60000)
                            requestFullScreenConfig()
                        }
                    }
            }
        }
    }
}
