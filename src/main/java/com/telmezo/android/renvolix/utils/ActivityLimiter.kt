/*
 * Limits how many ProfileActivity and CommonListActivity screens stay open at once. init registers
 * the two classes. trackActivity then pushes a weak reference for each one opened and finishes
 * older entries over the limit, and untrackActivity drops the reference again. Before init the
 * class list is empty, so nothing is tracked.
 */
package com.telmezo.android.renvolix.utils

import android.app.Activity
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.section.me.list.CommonListActivity
import java.lang.ref.WeakReference
import java.util.LinkedList

object ActivityLimiter {

    private val trackedActivityClasses: MutableList<Class<*>> by lazy {
        mutableListOf<Class<*>>()
    }

    private val activityStack: LinkedList<WeakReference<Activity>> by lazy {
        LinkedList<WeakReference<Activity>>()
    }

    private fun registerTrackedClasses() {
        trackedActivityClasses.add(ProfileActivity::class.java)
        trackedActivityClasses.add(CommonListActivity::class.java)
    }

    private fun isTracked(activity: Activity): Boolean {
        // Compares exact classes, so a subclass of a registered activity is not tracked.
        return trackedActivityClasses.contains(activity::class.java)
    }

    fun init() {
        registerTrackedClasses()
    }

    // Keeps at most 4 tracked activities open, finishing the oldest ones after the first
    fun trackActivity(activity: Activity) {
        if (isTracked(activity)) {
            activityStack.offer(WeakReference(activity))
            val exceededCount = activityStack.size - 4
            if (exceededCount > 0) {
                // With five entries exceededCount is 1: index 1 is finished and removed, and index
                // 0, the oldest, is kept. drop returns a new list, so forEach does not iterate the
                // list it removes from, and a cleared reference is removed without a finish.
                activityStack.drop(1).take(exceededCount).forEach {
                    it.get()?.finish()
                    activityStack.remove(it)
                }
            }
        }
    }

    fun untrackActivity(activity: Activity) {
        if (isTracked(activity)) {
            for (it in activityStack) {
                if (it.get() == activity) {
                    activityStack.remove(it)
                    return
                }
            }
        }
    }
}
