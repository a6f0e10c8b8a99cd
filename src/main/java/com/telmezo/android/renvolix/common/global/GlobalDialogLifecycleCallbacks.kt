/*
 * Keeps a static list of every created activity and tracks the last resumed one, and shows the
 * coin-pusher popup on that activity when a CoinPusherEvent arrives from the event bus. The event
 * is kept in pendingEvent, whose closeTime holds the remaining countdown and is written by the
 * popup helper. While closeTime is still positive, resuming a different activity rebuilds the
 * popup there. One helper is tracked at a time: a new show dismisses the attached one, and
 * destroying the helper's activity dismisses and drops it.
 */
package com.telmezo.android.renvolix.common.global

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.global.dialogactivity.GlobalCoinPusherDialogHelper
import com.telmezo.android.renvolix.common.global.dialogactivity.event.CoinPusherCloseWindowEvent
import com.telmezo.android.renvolix.common.global.dialogactivity.event.CoinPusherEvent
import com.telmezo.android.renvolix.gamepanel.ui.GameActivity
import com.telmezo.android.renvolix.live.LiveActivity
import com.telmezo.android.renvolix.section.singnew.SingActivity
import com.telmezo.android.renvolix.section.singnew.SingPublishActivity
import com.telmezo.android.renvolix.section.singnew.preview.SingPreviewActivity
import com.telmezo.android.renvolix.section.webview.BrowserActivity
import com.telmezo.android.renvolix.utils.launchCoroutineByIO
import org.greenrobot.eventbus.Subscribe

class GlobalDialogLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    /**
     * Last resumed activity, cleared when it is destroyed; it is the target for new events and the
     * reference for detecting a switch in onActivityResumed.
     */
    private var currentActivity: Activity? = null
    /**
     * Latest accepted event; a null or zero closeTime means there is nothing to re-show on the
     * next activity switch.
     */
    private var pendingEvent: CoinPusherEvent? = null
    private var dialogHelper: GlobalCoinPusherDialogHelper? = null

    /**
     * Qualified class names of activities in front of which incoming coin-pusher events are
     * ignored.
     */
    private val blackList: MutableList<String> = mutableListOf()

    init {
        addBlackList()
        EventBusHelper.register(this)
    }

    private fun addBlackList() {
        // The names are added inside the coroutine started by launchCoroutineByIO, not directly in
        // the constructor.
        launchCoroutineByIO {
            SingActivity::class.qualifiedName?.let { blackList.add(it) }
            SingPublishActivity::class.qualifiedName?.let { blackList.add(it) }
            SingPreviewActivity::class.qualifiedName?.let { blackList.add(it) }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // The static list holds each activity from creation until destruction and feeds the
        // companion queries.
        activityList.add(activity)
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityDestroyed(activity: Activity) {
        activityList.remove(activity)
        if (currentActivity == activity) {
            currentActivity = null
        }
        // The helper is dropped whether or not it was attached, so it is never reused for a
        // destroyed activity.
        if (dialogHelper?.activity == activity) {
            if (dialogHelper?.isAttached == true) {
                dialogHelper?.dismiss()
            }
            dialogHelper = null
        }
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityResumed(activity: Activity) {
        // A new activity gets the popup only if closeTime is positive. For example, a popup shown
        // on A with closeTime 3 is rebuilt on B when B resumes. Resuming the same activity again
        // adds nothing.
        if (activity != currentActivity && (pendingEvent?.closeTime ?: 0) > 0) {
            tryShowDialog(activity)
        }
        // This is updated after the check, so the comparison above uses the previously resumed
        // activity.
        currentActivity = activity
    }

    fun isCurrentActivityBlocked(): Boolean {
        // A null current activity counts as not blocked.
        return currentActivity?.let { blackList.contains(it::class.qualifiedName) } == true
    }

    fun tryShowDialog(activity: Activity?) {
        if (activity?.isFinishing == true) return

        // 如果已有活动的弹窗，先移除
        if (dialogHelper?.isAttached == true) {
            dialogHelper?.dismiss()
        }

        // 创建新的弹窗
        when (activity) {
            is LiveActivity -> {
                if (!activity.isAnchor()) pendingEvent?.let {
                    dialogHelper = GlobalCoinPusherDialogHelper(activity, it).apply { show() }
                }
            }

            else -> pendingEvent?.let {
                // A null activity builds no helper and leaves dialogHelper null, but pendingEvent
                // stays set for a later resume.
                val helper = activity?.let { act -> GlobalCoinPusherDialogHelper(act, it) }
                dialogHelper = helper
                helper?.show()
            }
        }
    }

    @Subscribe
    fun subscribeCoinPusherEvent(event: CoinPusherEvent) {
        // An event that arrives while a blocked activity is in front is dropped and not stored as
        // pending.
        if (isCurrentActivityBlocked()) return

        pendingEvent = event
        tryShowDialog(currentActivity)
    }

    @Subscribe
    fun subscribeCoinPusherCloseWindowEvent(event: CoinPusherCloseWindowEvent) {
        if (dialogHelper?.isAttached == true) {
            dialogHelper?.dismiss()
            // closeTime is reset only if a popup was attached; zero stops onActivityResumed from
            // showing it again.
            pendingEvent?.closeTime = 0
        }
    }

    companion object {
        private var activityList = ArrayList<Activity>()

        fun isGameActivityOpen(): Boolean {
            // This checks every live activity, not only the one in front.
            return activityList.any { it is GameActivity }
        }

        fun hasGameDialogOpen(): Boolean {
            // Activities that are not FragmentActivity count as having no game dialog.
            return activityList.any {
                (it as? FragmentActivity)?.supportFragmentManager
                    ?.findFragmentByTag("GameDialogFragment") != null
            }
        }

        fun isReservedBrowserOpen(): Boolean {
            val reservation = ConfigManager.xConfig.coinPusherReservation
            // With a null or empty reservation this returns false; otherwise any BrowserActivity
            // whose curUrl contains it counts.
            if (reservation.isNullOrEmpty()) return false
            activityList.forEach {
                if (it is BrowserActivity && it.curUrl.contains(reservation)) {
                    return true
                }
            }
            return false
        }
    }
}
