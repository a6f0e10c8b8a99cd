/*
 * Opens the daily-task web page in a BrowserActivity subclass. The companion's start methods post
 * a DiscoverAndSongTabDailyTaskEvent with false and store a uid and time record in user-action
 * preferences. They then launch the activity with URL, FULLSCREEN and, when silver is off, title
 * extras. Once running, the activity makes its container and browser fragment transparent and
 * switches the status bar color between resume and pause. On resume it reloads the page if the
 * notification-enabled state has changed since the last check.
 */
package com.telmezo.android.renvolix.section.webview

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.widget.RelativeLayout
import com.google.gson.JsonObject
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.section.debug.DebugTool
import com.telmezo.android.renvolix.utils.ToastUtils
import app.eventbus.EventBusHelper
import app.event.DiscoverAndSongTabDailyTaskEvent

class TaskWebViewActivity : BrowserActivity() {

    companion object {
        /**
         * Built once when the companion is first loaded: the host comes from the release
         * environment and the path from the silver flag. For example, silver on in a non-release
         * build gives the test host plus the dev center.html path. Later flag changes do not
         * rebuild it.
         */
        val URL =
            (if (!DebugTool.isReleaseEnv()) "http://test.api.renvolix.com/" else "https://api.renvolix.com/") +
                    when {
                        ConfigManager.isSilverEnabled() && DebugTool.isReleaseEnv() -> "webkara/static/online/cli/task/dist/center.html"
                        ConfigManager.isSilverEnabled() && !DebugTool.isReleaseEnv() -> "webkara/static/dev/cli/task/dist/center.html"
                        else -> "webkara/ssr/page/task?screen_id=task"
                    }

        fun start(context: Context) {
            EventBusHelper.post(DiscoverAndSongTabDailyTaskEvent(false))
            saveDailyTaskRecord()
            context.startActivity(Intent(context, TaskWebViewActivity::class.java).apply {
                putExtra("URL", URL)
                putExtra("FULLSCREEN", ConfigManager.isSilverEnabled())
                if (!ConfigManager.isSilverEnabled()) {
                    putExtra("STRING", context.getString(R.string.app_common_daily_task))
                }
            })
        }

        fun startWithRefer(context: Context, refer: HashMap<String, String>) {
            EventBusHelper.post(DiscoverAndSongTabDailyTaskEvent(false))
            saveDailyTaskRecord()
            context.startActivity(Intent(context, TaskWebViewActivity::class.java).apply {
                // The non-silver path already carries a query, so it is kept as is; the silver
                // center.html paths have none and get screen_id=task appended.
                putExtra("URL", if (URL.contains("?")) URL else "$URL?screen_id=task")
                if (!ConfigManager.isSilverEnabled()) {
                    putExtra("STRING", context.getString(R.string.app_common_daily_task))
                }
                putExtra("FULLSCREEN", ConfigManager.isSilverEnabled())
                putExtra("REFER", refer)
            })
        }

        private fun saveDailyTaskRecord() {
            val record = JsonObject().apply {
                // With no current user the record is still written, with an empty uid.
                val uid: String = AccountManager.currentUser?.uid ?: ""
                addProperty("uid", uid)
                addProperty("time", System.currentTimeMillis())
            }
            StoragePrefs.getUserActionPrefs().edit()
                .putString("discover_daily_task", record.toString())
                .apply()
        }
    }

    override fun getPathId(): String = "task"

    private var handler: Handler? = null
    private var preNotificationEnabled = true

    override fun isAttachMiniPlayer(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handler = Handler()

        findViewById<RelativeLayout>(R.id.containerLayout).background = ColorDrawable(Color.TRANSPARENT)
        browserFragment?.isTransparent = true

        preNotificationEnabled = ToastUtils.isNotificationEnabled(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any callbacks or messages still queued on handler once the activity is gone.
        handler?.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        window?.statusBarColor = resources.getColor(R.color.main_item_ripple_color)
    }

    override fun onResume() {
        super.onResume()
        window?.statusBarColor = Color.BLACK

        val notificationEnabled = ToastUtils.isNotificationEnabled(this)

        // Reloads only when the fragment is added and visible and the notification state differs
        // from the last check, e.g. the user turned notifications on in settings and came back.
        // The stored value is updated afterwards, so each resume compares against the previous
        // one.
        if(browserFragment?.isAdded == true
            && browserFragment?.isVisible == true
            && notificationEnabled != preNotificationEnabled) {
            browserFragment?.reload()
        }
        preNotificationEnabled = notificationEnabled
    }

    override fun onStart() {
        super.onStart()
        AppLog.logLabelEvent("task", "show")
    }

}
