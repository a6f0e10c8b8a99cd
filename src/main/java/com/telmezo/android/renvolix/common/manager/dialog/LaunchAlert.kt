/*
 * Keeps one step of a chain of startup popups. launch runs the step's action only while the step
 * is not executed, and dismiss passes control to the next step. A step that has run but is still
 * showing stops the chain until its own dismiss is called. timeTag is shared by every step.
 */
package com.telmezo.android.renvolix.common.manager.dialog

import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.DebugLog
import logging.Logger2

class LaunchAlert(private val name: String) {
    companion object {
        /**
         * Shared by every alert. It stays -1 until the first accepted sequence start, then holds
         * that start time in ms, and it is sent with the dismiss analytics.
         */
        var timeTag = -1L
    }

    private val canRun = true
    var executed = false
    var showing = false
    var guideShown = false
    var next: LaunchAlert? = null
    var action: () -> Unit = NoopAction

    // The same flags under the names most callers use.
    var isExecuted: Boolean
        get() = executed
        /**
         * Renamed on the JVM because the setter of executed is already called setExecuted.
         */
        @JvmName("setIsExecuted") set(value) {
            executed = value
        }
    var isShowing: Boolean
        get() = showing
        @JvmName("setIsShowing") set(value) {
            showing = value
        }
    var isGuideShown: Boolean
        get() = guideShown
        @JvmName("setIsGuideShown") set(value) {
            guideShown = value
        }

    /**
     * Renamed because the showing property already generates a setShowing(Boolean) JVM setter.
     */
    @JvmName("markShowing")
    fun setShowing(showing: Boolean) {
        this.showing = showing
    }

    fun launch() {
        // An executed alert that is not showing is skipped by dismissing it, which launches next.
        // One that is still showing waits for its own dismiss.
        if (canRun && !executed) {
            DebugLog.log(Logger2.tag("launchAlert"), "******$name ${Thread.currentThread().name}******")
            action()
        } else if (!showing) {
            dismiss()
        }
    }

    fun dismiss() {
        if (ConfigManager.xConfig.debug.alertLogEnable) {
            AnalyticsTracker.logEvent(
                "app_buginfo",
                "execute_alert",
                hashMapOf(
                    "time_tag" to timeTag.toString(),
                    "name" to name,
                    "isExecuted" to executed.toString(),
                    "isShowing" to showing.toString()
                )
            )
        }
        showing = false
        // hand over to the next alert in the chain
        next?.launch()
    }

    object NoopAction : () -> Unit {
        override fun invoke() {

        }
    }
}
