package com.telmezo.android.renvolix.utils

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.common.log.logDebug

/**
 * Finds the activity behind a context, and the hooks that Parcelable beans call at the end of
 * writeToParcel.
 */
object ActivityUtils {

    /** The activity that context is or wraps, or null for the application context. */
    fun findActivity(context: Context?): Activity? =
        context?.let { com.telmezo.android.renvolix.utils.findActivity(it) }

    fun scanForActivity(context: Context?): Activity? = findActivity(context)

    fun activity(context: Context?): Activity? = findActivity(context)

    /** The FragmentActivity that context is or wraps, or null. */
    fun findFragmentActivity(context: Context?): FragmentActivity? = findActivity(context) as? FragmentActivity

    fun getFragmentActivity(context: Context?): FragmentActivity? = findFragmentActivity(context)

    fun toFragmentActivity(context: Context?): FragmentActivity? = findFragmentActivity(context)

    fun getActivity(context: Context?): FragmentActivity? = findFragmentActivity(context)

    /** The activity, or null once it is finishing or destroyed. */
    fun aliveActivity(activity: Activity?): Activity? =
        activity?.takeUnless { it.isFinishing || it.isDestroyed }

    /** The activity behind context where there is one, else context itself. */
    fun getSafeContext(context: Context?): Context? = findActivity(context) ?: context

    fun unwrapContext(context: Context?): Context? = getSafeContext(context)

    fun resolveContext(context: Context?): Context? = getSafeContext(context)

    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    /**
     * Reads the notification permission again; when it is not what the caller last knew
     * (isNotificationGranted), the new state is logged and handed to onChanged.
     */
    fun checkNotificationPermission(context: Context, isNotificationGranted: Boolean, onChanged: (Boolean) -> Unit) {
        val granted = isNotificationEnabled(context, true)
        if (granted != isNotificationGranted) {
            com.telmezo.android.renvolix.common.log.AnalyticsTracker.logValueEvent(
                "app_buginfo", "notification_permission", granted.toString()
            )
            onChanged(granted)
        }
    }

    @Volatile
    private var monitorInstalled = false

    /**
     * The installed-apps key the lite home's song station is asked with (install_apps). Which apps
     * it names is in no file, so none are reported (empty).
     */
    fun getRequestKey(): String = ""

    /** The activity monitor: logs each activity's creation, resume and destruction (once per process). */
    fun initMonitor() {
        if (monitorInstalled) return
        monitorInstalled = true
        com.telmezo.android.renvolix.app.App.context.registerActivityLifecycleCallbacks(object :
            android.app.Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: android.os.Bundle?) =
                logDebug("ActivityMonitor: created ${activity.javaClass.simpleName}")

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) =
                logDebug("ActivityMonitor: resumed ${activity.javaClass.simpleName}")

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: android.os.Bundle) {}

            override fun onActivityDestroyed(activity: Activity) =
                logDebug("ActivityMonitor: destroyed ${activity.javaClass.simpleName}")
        })
    }

    /**
     * Called after the last field of writeToParcel. Readers read the fixed fields only, so it
     * writes nothing; it logs the parcel's size.
     */
    fun afterWriteToParcel(source: Parcelable, parcel: Parcel) {
        logDebug("%s written to parcel, %d bytes", source.javaClass.simpleName, parcel.dataSize())
    }

    fun onWriteToParcel(source: Parcelable, parcel: Parcel) = afterWriteToParcel(source, parcel)

    /** The hook as an extension, for the Parcelables that call it inside this scope. */
    @JvmName("writeToParcelExt")
    fun Parcelable.writeToParcel(parcel: Parcel) = afterWriteToParcel(this, parcel)

    fun onParcelWritten(source: Parcelable, parcel: Parcel) = afterWriteToParcel(source, parcel)

    fun writeExtras(source: Parcelable, parcel: Parcel) = afterWriteToParcel(source, parcel)

    fun writeExtra(source: Parcelable, parcel: Parcel) = afterWriteToParcel(source, parcel)

    fun writeTo(source: Parcelable, parcel: Parcel) = afterWriteToParcel(source, parcel)

    fun writeParcelExtras(source: Parcelable, parcel: Parcel) = afterWriteToParcel(source, parcel)

    fun appendToParcel(source: Parcelable, parcel: Parcel) = afterWriteToParcel(source, parcel)

    fun writeToParcel(source: Parcelable, parcel: Parcel) = afterWriteToParcel(source, parcel)

    fun writeSearchSongBean(source: Parcelable, parcel: Parcel) = afterWriteToParcel(source, parcel)

    fun writeRoomToParcel(source: Parcelable, parcel: Parcel) = afterWriteToParcel(source, parcel)

    fun writeParcelTail(source: Parcelable, parcel: Parcel) = afterWriteToParcel(source, parcel)

    fun writeMvHashTag(source: Parcelable, parcel: Parcel) = afterWriteToParcel(source, parcel)

    fun writeMvExtras(source: Parcelable, parcel: Parcel) = afterWriteToParcel(source, parcel)

    fun writeLocalSongExtras(source: Parcelable, parcel: Parcel) = afterWriteToParcel(source, parcel)

    fun writeExtraToParcel(source: Parcelable, parcel: Parcel) = afterWriteToParcel(source, parcel)

    /** True when processName is the process that context runs in. */
    fun isSameProcess(context: Context, processName: String?): Boolean =
        processName != null && processName == ProcessNameUtils.getProcessName(context)

    /** An exception that carries log under tag, caused by e, for a crash report. */
    fun attachLog(e: Throwable, tag: String, log: String): Throwable = RuntimeException("$tag: $log", e)
}

/** The class names of the app's tasks' base and top activities, for reports. */
fun getTaskActivities(context: Context): List<String> {
    val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? android.app.ActivityManager ?: return emptyList()
    return am.appTasks.mapNotNull { it.taskInfo }
        .flatMap { listOfNotNull(it.baseActivity?.className, it.topActivity?.className) }
}
