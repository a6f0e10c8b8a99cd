/*
 * Holds the current activity as a weak reference in a lazily created singleton, so the holder
 * never keeps it alive; the getters return null once it is cleared or collected.
 */
package com.telmezo.android.renvolix.common.manager

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import com.telmezo.android.renvolix.app.App
import java.lang.ref.WeakReference

class CurrentActivityHolder private constructor() {
    private var activityRef: WeakReference<Activity>? = null

    private fun isAppActivity(activity: Activity?): Boolean {
        // Only classes whose name starts with the app's package name count; null yields false.
        return activity?.javaClass?.name?.startsWith(App.context.packageName) ?: false
    }

    /** getAppCompatActivity(), for the callers that read it as a property. */
    val appCompatActivity: AppCompatActivity?
        @JvmName("appCompatActivityValue") get() = getAppCompatActivity()

    fun getAppCompatActivity(): AppCompatActivity? {
        return activityRef?.get() as? AppCompatActivity
    }

    fun getActivity(): Activity? {
        return activityRef?.get()
    }

    fun setActivity(activity: Activity?) {
        // A non-null activity from another package is ignored and the previous reference is kept.
        if (activity != null && !isAppActivity(activity)) {
            return
        }

        activityRef = if (activity == null) {
            activityRef?.clear()
            null
        } else {
            WeakReference(activity)
        }
    }

    companion object {
        val instance: CurrentActivityHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CurrentActivityHolder()
        }

        /**
         * The instance property's getter already compiles to getInstance(), so this function gets
         * another JVM name.
         */
        @JvmName("getInstanceOf")
        fun getInstance(): CurrentActivityHolder = instance

        fun getLazyInstance(): CurrentActivityHolder = instance
    }
}
