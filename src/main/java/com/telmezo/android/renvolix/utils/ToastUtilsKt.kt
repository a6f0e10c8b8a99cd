/*
 * Shows short messages to the user as plain, centered or icon toasts, or as snackbars, and maps
 * errors to user-facing strings. toast and toastCenter drop blank text, then run on the main
 * thread, posting through the main handler when called from another thread. The showing step
 * checks a notification-enabled flag cached in ToastThrottle; when notifications are off it forces
 * the toast through the system toast service on API 28 and below, and on newer versions falls back
 * to a snackbar on the given or last activity. The many one-line functions and the ToastUtils
 * object only forward to these few implementations, mostly with the short duration.
 */
package com.telmezo.android.renvolix.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.api.KaraHttpException
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.basic.view.ToastCompat
import app.executor.ServiceExecutors
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import logging.Logger2
import org.json.JSONObject

/**
 * Shows immediately on the caller's thread with the platform Toast, without the blank check,
 * exception filter, thread switch or notification fallback that toast() applies.
 */
fun toastResource(context: Context, resId: Int) {
    Toast.makeText(context.applicationContext,
        context.getText(resId),
        Toast.LENGTH_SHORT).show()
}


/**
 * Resolves the string and routes it through toast(), so it gets the same filtering and threading.
 */
fun Context.toastResourceDuration(resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    toast(resources.getString(resId), duration)
}

fun Context.toast(message: CharSequence?, duration: Int = Toast.LENGTH_SHORT) {
    // In release builds a message naming UnknownHostException or SocketTimeoutException is
    // dropped, e.g. "java.net.UnknownHostException: ..." shows nothing; debug builds show it.
    if (message.isNullOrBlank()) return
    if (!App.isDebug() && (message.contains("UnknownHostException") || message.contains("SocketTimeoutException"))) return
    val runnable = Runnable {
        showToastOnUi(this, message, duration)
    }
    // Off the main thread the work is posted to the main handler and runs later; on it, the toast
    // is shown before this returns.
    if (!ActivityUtils.isMainThread()) {
        ServiceExecutors.mainHandler.post {
            runnable.run()
        }
    } else {
        runnable.run()
    }
}

/**
 * Same direct path as toastResource but for a literal string, with no filtering or thread switch.
 */
fun toastShortMessage(context: Context, msg: String) {
    Toast.makeText(context.applicationContext,
        msg,
        Toast.LENGTH_SHORT).show()
}

/**
 * Chooses how to show: a ToastCompat toast when notifications are enabled; otherwise the forced
 * service toast on API 28 or lower, else a snackbar on the context if it is an Activity, else on
 * the last activity; with no activity nothing is shown.
 */
private fun showToastOnUi(context: Context, sequence: CharSequence, duration: Int) {
    if (isNotificationEnabled(context)) {
        try {
            ToastCompat.makeText(
                context.applicationContext,
                sequence,
                duration
            ).show()
        } catch (ex: Exception) {
            // A failing show is only logged, so the exception never reaches the caller.
            Logger2.logMessage("============> $ex")
        }
    } else {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            val toast = ToastCompat.makeText(
                context.applicationContext,
                sequence,
                duration
            )
            forceShowToast(toast)
        } else if ((context is Activity)) {
            SnackbarUtils.showSnackbar(context.window.decorView, sequence)
        } else {
            if (KaraBaseActivity.getLastActivity() != null) {
                SnackbarUtils.showSnackbar(KaraBaseActivity.getLastActivity()!!.window.decorView, sequence)
            }
        }
    }
}

// Swaps the toast service for a proxy that enqueues toasts under the "android" package.
@SuppressLint("PrivateApi")
private fun forceShowToast(toast: Toast) {
    try {
        val method = Toast::class.java.getDeclaredMethod("getService")
        method.isAccessible = true
        // getService is static, hence the null receiver; the service it returns is the object the
        // proxy forwards every call to.
        val aServiceInstance = method.invoke(null)
        val aClazz = Class.forName("android.app.INotificationManager")
        val aInvocationHandler = InvocationHandler { proxy, method, args ->
            if (method.name == "enqueueToast" || method.name == "enqueueToastEx") {
                args[0] = "android"
            }
            // Every call, rewritten or not, is forwarded to the original service and its result
            // returned.
            return@InvocationHandler method.invoke(aServiceInstance, *args)
        }
        val aSvc = Proxy.newProxyInstance(toast.javaClass.classLoader, arrayOf(aClazz), aInvocationHandler)
        val aDeclaredField = Toast::class.java.getDeclaredField("sService")
        aDeclaredField.isAccessible = true
        // sService is static, so once set, later toasts in the process also go through the proxy,
        // not only this one.
        aDeclaredField.set(null, aSvc)
        toast.show()
    } catch (ex: Exception) {
    }
}

/**
 * Centered counterpart of toastResourceDuration; the text goes through toastCenter's blank check
 * and threading.
 */
fun Context.toastCenterResource(resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    val message = resources.getString(resId)
    toastCenter(message, duration)
}

/**
 * Shows at once on the caller's thread, centered, with no blank check and no notification
 * fallback.
 */
fun toastCenterString(context: Context, str: String) {
    ToastCompat.makeText(
        context.applicationContext,
        str,
        Toast.LENGTH_SHORT
    ).apply {
        setGravity(Gravity.CENTER, 0, 0)
    }.show()
}

fun Context.toastCenter(msg: String, duration: Int = Toast.LENGTH_SHORT) {
    // Unlike toast(), no exception-name filter applies here; only blank text returns early.
    if (msg.isBlank()) return
    val runnable = Runnable {
        showCenterToastOnUi(this, msg, duration)
    }

    if (!ActivityUtils.isMainThread()) {
        ServiceExecutors.mainHandler.post {
            runnable.run()
        }
    } else {
        runnable.run()
    }
}

/**
 * Uses the application context held by App, so no caller context is needed.
 */
fun toastCenterApp(str: String) {
    ToastCompat.makeText(App.context,
        str,
        Toast.LENGTH_SHORT).apply {
        setGravity(Gravity.CENTER, 0, 0)
    }.show()
}


/**
 * Same fallback order as showToastOnUi, but the centered toast is built first and reused on the
 * forced path; the snackbar fallbacks carry no centering.
 */
private fun showCenterToastOnUi(context: Context, msg: String, duration: Int) {
    ToastCompat.makeText(
        context.applicationContext,
        msg,
        duration
    ).apply {
        setGravity(Gravity.CENTER, 0, 0)
        if (isNotificationEnabled(context)) {
            try {
                show()
            } catch (e: Exception) {
            }
        } else {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                forceShowToast(this)
            } else if ((context is Activity)) {
                SnackbarUtils.showSnackbar(context.window.decorView, msg)
            } else {
                if (KaraBaseActivity.getLastActivity() != null) {
                    SnackbarUtils.showSnackbar(KaraBaseActivity.getLastActivity()!!.window.decorView, msg)
                }
            }
        }
    }
}

/**
 * Shows the no-network string directly, with no notification check or thread switch.
 */
fun toastNoNetwork(context: Context) {
    val netWorkDisConnectedString = context.getString(R.string.Tips_NoNetworkError)
    ToastCompat
        .makeText(context.applicationContext,
            netWorkDisConnectedString,
            Toast.LENGTH_SHORT)
        .show()
}

/**
 * Returns null and shows nothing when the fragment has no context, e.g. after it is detached.
 */
fun Fragment.toastError(e: Throwable, duration: Int = Toast.LENGTH_SHORT): Unit? {
    return this.context?.let {
        it.toastError(e, duration)
    }
}

fun Fragment.toastFragmentResource(resId: Int, duration: Int = Toast.LENGTH_SHORT): Unit? {
    return this.context?.let {
        it.toastResourceDuration(resId, duration)
    }
}

fun Fragment.toastFragmentMessage(message: CharSequence?, duration: Int = Toast.LENGTH_SHORT): Unit? {
    return this.context?.let {
        it.toast(message, duration)
    }
}

/**
 * KaraHttpException codes 887 and 888 map to fixed resource strings and any other code to its own
 * message if non-blank; socket timeouts and unknown hosts map to network tips; anything else is
 * printed and shown only in debug builds.
 */
fun Context.toastError(e: Throwable, duration: Int = Toast.LENGTH_SHORT) {
    when (e) {
        is KaraHttpException -> {
            if (e.code == 887) {
                toastResourceDuration(R.string.device_not_level_sufficient, duration)
            } else if (e.code == 888) {
                toastResourceDuration(R.string.device_not_level_losed, duration)
            } else {
                if (!e.message.isNullOrBlank()) {
                    toast(e.message, duration)
                }
            }
        }
        is SocketTimeoutException -> {
            toastResourceDuration(R.string.Tips_NetworkError)
        }
        is UnknownHostException -> {
            toastResourceDuration(R.string.Tips_NoNetworkError)
        }
        else -> {
            if (App.isDebug()) {
                toast("DEBUG TOAST: ${e.message}", duration)
            }
            e.printStackTrace()
        }
    }
}

/**
 * Same mapping as Context.toastError, but shown as an icon toast on the application context, so no
 * caller context is needed.
 */
fun toastErrorApp(e: Throwable) {
    when (e) {
        is KaraHttpException -> {
            if (e.code == 887) {
                showIconToastResource(R.string.device_not_level_sufficient)
            } else if (e.code == 888) {
                showIconToastResource(R.string.device_not_level_losed)
            } else {
                if (!e.message.isNullOrBlank()) {
                    showIconToastApp(e.message!!)
                }
            }
        }
        is SocketTimeoutException -> {
            showIconToastResource(R.string.Tips_NetworkError)
        }
        is UnknownHostException -> {
            showIconToastResource(R.string.Tips_NoNetworkError)
        }
        else -> {
            if (App.isDebug()) {
                showIconToastApp("DEBUG TOAST: ${e.message}")
            }
            e.printStackTrace()
        }
    }
}

/**
 * Before API 34 the query is skipped and allow stays null; a null result or an exception counts as
 * allowed, so this returns false only when the system explicitly answers false. Each call logs the
 * raw value, e.g. "null" on older devices.
 */
fun canUseFullScreenIntent(ctx: Context): Boolean {
    var allow: Boolean? = null
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        val nm = (ctx.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)
        allow = try {
            nm?.canUseFullScreenIntent()
        } catch (ex: Exception) {
            AppLog.logValueEvent("app_buginfo", "can_use_full_screen_intent_err", "${ex.message}")
            true
        }
    }
    AppLog.logValueEvent("app_buginfo", "can_use_full_screen_intent", "${allow}")
    return allow ?: true
}

/**
 * The default iconResId of 0 hides the icon, giving a text-only toast.
 */
fun showIconToastResource(text: Int, iconResId: Int? = 0) {
    val ctx = App.context
    val toastString = App.context.getString(text)
    showIconToast(ctx, toastString, iconResId)
}

/**
 * Inflates a layout holding an optional icon and the text, then shows it on the main thread as a
 * centered toast with that layout as its view.
 */
fun showIconToast(context: Context, text: String, iconResId: Int? = 0) {
    runOnMainThread {
        // Returns only when text is blank and iconResId is null; with the default 0, blank text
        // still produces a toast with neither icon nor text.
        if (text.isBlank() && iconResId == null) return@runOnMainThread
        val layout = LayoutInflater.from(context).inflate(R.layout.view_icon_toast, null)
        val toastIcon = layout.findViewById<ImageView>(R.id.view_icon_toast_icon)
        val toastContent = layout.findViewById<TextView>(R.id.view_icon_toast_text_view)
        iconResId.also {
            // Only positive ids count as icons; null, 0 or a negative id hides the ImageView
            // instead.
            if (it != null && it > 0) {
                toastIcon.setImageResource(it)
            } else {
                toastIcon.visibility = View.GONE
            }
        }
        toastContent.text = text

        ToastCompat
            .makeText(context.applicationContext,
                text,
                Toast.LENGTH_SHORT)
            .apply {
                setGravity(Gravity.CENTER, 0, 0)
                // The inflated layout replaces the toast's default view, so the text shown is the
                // one set on the layout's TextView.
                setView(layout)
            }.show()
    }
}

fun showIconToastApp(text: String, iconResId: Int? = 0) {
    showIconToast(App.context, text, iconResId)
}

fun toastAppResource(resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    App.context.toastResourceDuration(resId, duration)
}

fun getAppString(resId: Int): String {
    return App.context.getString(resId)
}

/**
 * Returns the text toastError would show, or an empty string for unmatched throwables and for a
 * KaraHttpException whose message is blank.
 */
fun getErrorMessage(e: Throwable): String {
    var msg = ""
    when (e) {
        is KaraHttpException -> {
            if (e.code == 887) {
                val toastMsg = App.context.getString(R.string.device_not_level_sufficient)
                msg = toastMsg
            } else if (e.code == 888) {
                val toastMsg = App.context.getString(R.string.device_not_level_losed)
                msg = toastMsg
            } else {
                if (!e.message.isNullOrBlank()) {
                    msg = e.message!!
                }
            }
        }
        is SocketTimeoutException -> {
            val toastMsg = App.context.getString(R.string.Tips_NetworkError)
            msg = toastMsg
        }
        is UnknownHostException -> {
            val toastMsg = App.context.getString(R.string.Tips_NoNetworkError)
            msg = toastMsg
        }
    }
    return msg
}

/**
 * ToastThrottle.instance.duration is used as a cache: -1 means not yet read, 1 enabled, 0
 * disabled. The system is queried only while it is -1 or when forced is true, so a later settings
 * change is seen only after a forced call or another cacheNotificationStatus call.
 */
fun isNotificationEnabled(context: Context, forced: Boolean = false): Boolean {
    if (ToastThrottle.instance.duration == -1 || forced) {
        cacheNotificationStatus(context)
    }
    return ToastThrottle.instance.duration == 1
}

fun isAndroid14OrLater(): Boolean {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
}

/**
 * Writes 1 or 0 into the shared cache that isNotificationEnabled reads; calling it directly
 * refreshes the flag.
 */
fun cacheNotificationStatus(context: Context) {
    val manager = NotificationManagerCompat.from(context.applicationContext)
    val enable = manager.areNotificationsEnabled()
    ToastThrottle.instance.duration = if (enable) {
        1
    } else {
        0
    }
}


/**
 * Shows tip only when to_uid and tip are both non-blank and AccountManager does not report to_uid
 * as a different user; missing keys default to empty and show nothing. Off the main thread the
 * same check runs inside a post to the main handler.
 */
fun showDataTip(dataJson: JSONObject) {
    val toUid = dataJson.optString("to_uid", "")
    val tip = dataJson.optString("tip", "")
    if (ActivityUtils.isMainThread()) {
        if (toUid.isNotBlank() && tip.isNotBlank()) {
            if (!AccountManager.instance.isDifferentUid(toUid)) {
                App.context.toast(tip)
            }
        }
    } else {
        ServiceExecutors.mainHandler.post {
            if (toUid.isNotBlank() && tip.isNotBlank()) {
                if (!AccountManager.instance.isDifferentUid(toUid)) {
                    App.context.toast(tip)
                }
            }
        }
    }
}

/**
 * The short-duration forms that callers use, each as an extension and with the context or
 * fragment as first argument.
 */
fun Context.toastErrorDefault(throwable: Throwable) = toastError(throwable)

@JvmName("toastErrorDefaultOf")
fun toastErrorDefault(context: Context?, error: Throwable) {
    context?.toastError(error)
}

fun Context.toastResourceDefault(resId: Int) = toastResourceDuration(resId)

@JvmName("toastResourceDefaultOf")
fun toastResourceDefault(context: Context?, resId: Int) {
    context?.toastResourceDuration(resId)
}

fun Context.toastMessageDefault(msg: CharSequence?) = toast(msg)

@JvmName("toastMessageDefaultOf")
fun toastMessageDefault(context: Context?, msg: CharSequence?) {
    context?.toast(msg)
}

fun Fragment.toastErrorFragmentDefault(e: Throwable) = toastError(e)

@JvmName("toastErrorFragmentDefaultOf")
fun toastErrorFragmentDefault(fragment: Fragment, e: Throwable) = fragment.toastError(e)

fun Fragment.toastResourceFragmentDefault(resId: Int) = toastFragmentResource(resId)

@JvmName("toastResourceFragmentDefaultOf")
fun toastResourceFragmentDefault(fragment: Fragment, resId: Int) = fragment.toastFragmentResource(resId)

fun Fragment.toastMessageFragmentDefault(text: CharSequence?) = toastFragmentMessage(text)

@JvmName("toastMessageFragmentDefaultOf")
fun toastMessageFragmentDefault(fragment: Fragment, text: CharSequence?) = fragment.toastFragmentMessage(text)

@JvmName("toastResourceOf")
fun Context.toastResource(resId: Int) = toastResource(this, resId)

@JvmName("toastNoNetworkOf")
fun Context.toastNoNetwork() = toastNoNetwork(this)

@JvmName("toastCenterStringOf")
fun Context.toastCenterString(str: String) = toastCenterString(this, str)

@JvmName("toastErrorAppOf")
fun Throwable.toastErrorApp() = toastErrorApp(this)

@JvmName("toastErrorOf")
fun toastError(context: Context, e: Throwable) = context.toastError(e)

fun Context.toastInfo(msg: String) = toast(msg)

/**
 * Unlike toastResDefault below, this takes the direct platform-toast path, with no filtering or
 * thread switch.
 */
fun toastRes(context: Context, resId: Int) = toastResource(context, resId)

fun toastResDefault(context: Context, resId: Int) = context.toastResourceDuration(resId)

fun toastText(context: Context, text: CharSequence) = context.toast(text)

fun toastIcon(text: String) = showIconToastApp(text)

fun Fragment.toastR(resId: Int) = toastFragmentResource(resId)

fun Fragment.toastDefault(message: CharSequence?) = toastFragmentMessage(message)

fun Fragment.toastDefault(resId: Int) = toastFragmentResource(resId)

fun Context.toastMessage(msg: CharSequence?, duration: Int = Toast.LENGTH_SHORT) = toast(msg, duration)

@JvmName("toastMessageOf")
fun toastMessage(context: Context?, msg: CharSequence?, duration: Int = Toast.LENGTH_SHORT) {
    context?.toast(msg, duration)
}

/**
 * Goes to toastShortMessage, so despite the similar name it skips the filtering and threading of
 * toast().
 */
fun Context.toastString(str: String) = toastShortMessage(this, str)

@JvmName("toastStringOf")
fun toastString(context: Context, str: String) = toastShortMessage(context, str)

fun toastAppResourceDefault(resId: Int) = toastAppResource(resId)

@JvmName("toastAppResourceDefaultOf")
fun toastAppResourceDefault(context: Context, resId: Int) = context.toastResourceDuration(resId)

fun Context.toastCenterMessageDefault(msg: String) = toastCenter(msg)

@JvmName("toastCenterMessageDefaultOf")
fun toastCenterMessageDefault(context: Context, msg: String) = context.toastCenter(msg)

fun Context.toastCenterResourceDefault(resId: Int) = toastCenterResource(resId)

@JvmName("toastCenterResourceDefaultOf")
fun toastCenterResourceDefault(context: Context, resId: Int) = context.toastCenterResource(resId)

fun showIconToastResourceDefault(text: Int) = showIconToastResource(text)

fun Fragment.toastErrorFragment(e: Throwable) = toastError(e)

@JvmName("toastErrorFragmentOf")
fun toastErrorFragment(fragment: Fragment, e: Throwable) = fragment.toastError(e)

/**
 * Callers also reach these helpers as ToastUtils.x(...); each member forwards to the function
 * above that does the work.
 */
object ToastUtils {
    @JvmStatic
    fun show(context: Context?, resId: Int, duration: Int = Toast.LENGTH_SHORT) {
        context?.toastResourceDuration(resId, duration)
    }

    @JvmStatic
    fun show(context: Context?, message: CharSequence?, duration: Int = Toast.LENGTH_SHORT) {
        context?.toast(message, duration)
    }

    @JvmStatic
    fun show(context: Context?, e: Throwable) = showError(context, e)

    @JvmStatic
    fun show(fragment: Fragment, resId: Int) = fragment.toastFragmentResource(resId)

    @JvmStatic
    fun show(fragment: Fragment, message: CharSequence?) = fragment.toastFragmentMessage(message)

    // Uses the application context, so it works without an activity or fragment.
    @JvmStatic
    fun show(message: CharSequence?, duration: Int) = App.context.toast(message, duration)

    @JvmStatic
    fun showToast(context: Context?, resId: Int) = show(context, resId)

    // Without @JvmStatic, Java code reaches these two only through ToastUtils.INSTANCE.
    fun showToast(fragment: Fragment, resId: Int) = show(fragment, resId)

    fun showToast(fragment: Fragment, e: Throwable) = showError(fragment, e)

    @JvmStatic
    fun showToast(context: Context?, message: CharSequence?, duration: Int = Toast.LENGTH_SHORT) =
        show(context, message, duration)

    @JvmStatic
    fun showToast(context: Context?, e: Throwable) = showError(context, e)

    @JvmStatic
    fun showError(context: Context?, e: Throwable) {
        context?.toastError(e)
    }

    @JvmStatic
    fun showError(fragment: Fragment, e: Throwable) = fragment.toastError(e)

    @JvmStatic
    fun shortShow(context: Context?, message: CharSequence?) = show(context, message)

    @JvmStatic
    fun shortShowError(context: Context?, e: Throwable) = showError(context, e)

    @JvmStatic
    fun showShort(message: CharSequence?) = App.context.toast(message)

    // Reads from the application context; getAppString below makes the same call.
    @JvmStatic
    fun getString(resId: Int): String = App.context.getString(resId)

    @JvmStatic
    fun getAppString(resId: Int): String = getString(resId)

    @JvmStatic
    fun toastDefault(resId: Int) = toastAppResource(resId)

    @JvmStatic
    fun toastAppResourceDefault(resId: Int) = toastAppResource(resId)

    @JvmStatic
    fun toastMessage(context: Context?, message: CharSequence?, duration: Int = Toast.LENGTH_SHORT) =
        show(context, message, duration)

    @JvmStatic
    fun toastString(context: Context, str: String) = toastShortMessage(context, str)

    // The package-qualified name is needed because an unqualified call would resolve to this
    // member and call itself.
    @JvmStatic
    fun toastResource(context: Context, resId: Int) = com.telmezo.android.renvolix.utils.toastResource(context, resId)

    @JvmStatic
    fun toastResourceDuration(context: Context, resId: Int, duration: Int = Toast.LENGTH_SHORT) = context.toastResourceDuration(resId, duration)

    @JvmStatic
    fun toastCenterResource(context: Context, resId: Int) = context.toastCenterResource(resId)

    @JvmStatic
    fun toastCenterString(context: Context, str: String) = com.telmezo.android.renvolix.utils.toastCenterString(context, str)

    @JvmStatic
    fun toastCenterApp(str: String) = com.telmezo.android.renvolix.utils.toastCenterApp(str)

    @JvmStatic
    fun toastNoNetwork(context: Context) = com.telmezo.android.renvolix.utils.toastNoNetwork(context)

    @JvmStatic
    fun toastError(context: Context, e: Throwable) = context.toastError(e)

    // Never passes forced, so it returns the cached flag once one has been stored.
    @JvmStatic
    fun isNotificationEnabled(context: Context) = com.telmezo.android.renvolix.utils.isNotificationEnabled(context)

    @JvmStatic
    fun isAndroid14OrLater() = com.telmezo.android.renvolix.utils.isAndroid14OrLater()

    @JvmStatic
    fun toastErrorDefault(context: Context?, e: Throwable) = showError(context, e)

    @JvmStatic
    fun toastResourceDefault(context: Context?, resId: Int) = show(context, resId)

    @JvmStatic
    fun toastMessageDefault(context: Context?, msg: CharSequence?) = show(context, msg)

    @JvmStatic
    fun toastErrorFragmentDefault(fragment: Fragment, e: Throwable) = fragment.toastError(e)

    @JvmStatic
    fun toastResourceFragmentDefault(fragment: Fragment, resId: Int) = fragment.toastFragmentResource(resId)

    @JvmStatic
    fun toastMessageFragmentDefault(fragment: Fragment, text: CharSequence?) = fragment.toastFragmentMessage(text)
}
