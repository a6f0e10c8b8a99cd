/*
 * Counts the app's started activities: the first start after none fires onForeground and the last
 * stop fires onBackground, for every callback added; the companion registers itself with the
 * application on the first addLifecycleCallbacks.
 */
package com.ixnenex.karagame.common.baseView

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.ixnenex.karagame.business.EnvironmentHelper

/** Tells the game's screens when the app goes to the background (no activity started) and back to the foreground. */
class AppLifecycle private constructor() {
    interface LifecycleCallbacks {
        fun onForeground(activity: Activity)

        fun onBackground(activity: Activity)
    }

    companion object : Application.ActivityLifecycleCallbacks {
        private val callbacks = ArrayList<LifecycleCallbacks>()
        /**
         * Counts activities that have started but not stopped; going from screen A to screen B
         * counts 1, 2, then 1, so no background event fires.
         */
        private var started = 0
        private var registered = false

        fun addLifecycleCallbacks(callback: LifecycleCallbacks) {
            // Registration happens once, so the companion receives each event only once.
            if (!registered) {
                (EnvironmentHelper.getAppContext() as Application).registerActivityLifecycleCallbacks(this)
                registered = true
            }
            callbacks.add(callback)
        }

        fun removeLifecycleCallbacks(callback: LifecycleCallbacks) {
            callbacks.remove(callback)
        }

        override fun onActivityStarted(activity: Activity) {
            // The callbacks are copied first so that one can remove itself while the list is
            // walked.
            if (started++ == 0) callbacks.toList().forEach { it.onForeground(activity) }
        }

        override fun onActivityStopped(activity: Activity) {
            if (--started == 0) callbacks.toList().forEach { it.onBackground(activity) }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {}
    }
}
