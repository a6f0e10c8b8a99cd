/*
 * Turns Retrofit responses wrapped in HttpResponse (err_code, err_sub_code, err_msg, data) into
 * either the data or an error, in three styles: suspend functions that return or throw, RxJava
 * Observables that emit or fail, and suspend functions that call success and fail callbacks. Most
 * paths follow the same order. A non-2xx reply has its error body parsed into a KaraHttpException.
 * Err_code 0 with data succeeds. A non-zero err_code with a non-zero sub code gives
 * KaraHttpSubException. Err_code 0 without data fails. Anything else is reported, passed to
 * handleSpecialCode and thrown as KaraHttpException. Reporting logs an event; on 401 it also
 * clears the account and later shows a login dialog on the main thread. The file also has disposal
 * helpers, JSON request bodies and the RxUtils object that forwards to all of these.
 */
package com.telmezo.android.renvolix.utils

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.google.gson.JsonObject
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.api.KaraHttpException
import com.telmezo.android.renvolix.api.KaraHttpSubException
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.data.bean.HttpResponse
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.main.MainActivity
import com.telmezo.android.renvolix.section.splash.SplashActivity
import com.safedk.android.utils.Logger
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import jsonutil.JsonFieldReader
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mainthread.MainScheduler
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Response
import schedulers.IoScheduler
import java.lang.ref.WeakReference

/**
 * Only 998 does anything: it forces a logout. 887, 888 and any other code pass through with no
 * effect. Every caller runs this after reporting the error, and only on the body-error path, never
 * for a non-2xx reply.
 */
private fun handleSpecialCode(code: Int?) {
    when (code) {
        887 -> {
        }
        888 -> {
        }
        998 -> {
            AccountManager.forceLogout()
        }
    }
}

/**
 * The suspendCoroutine block runs at once on the caller's thread. Every branch resumes exactly
 * once and then returns, because a second resume would throw IllegalStateException.
 */
suspend fun <T> Response<HttpResponse<T>>.awaitUnwrapped(): T = suspendCoroutine { continuation ->
    if (!isSuccessful) {
        // string() consumes the error stream, so it is read only this once. A body that is not
        // JSON turns into null and takes the generic branch.
        val errorBody = this.errorBody()?.string()?.let {
            try {
                JSONObject(it)
            } catch (e: Exception) {
                null
            }
        }
        // Example: an error body {"err_code":401,"err_msg":"x"} gives errCode 401, errorMsg "x",
        // an empty data object and sub code 0. reportApiError then clears the account and
        // schedules the login dialog.
        if (errorBody != null && (errorBody.has("err_code") || errorBody.has("err_msg"))) {
            // A field that is missing or of another type falls back to -1, "", an empty object or
            // 0.
            val errCode = JsonFieldReader.read(errorBody, "err_code") as? Int ?: -1
            val errorMsg = JsonFieldReader.read(errorBody, "err_msg") as? String ?: ""
            val data = JsonFieldReader.read(errorBody, "data") as? JSONObject ?: JSONObject()
            val subErrCode = JsonFieldReader.read(errorBody, "err_sub_code") as? Int ?: 0
            reportApiError(errCode, errorMsg)
            continuation.resumeWithException(
                KaraHttpException(errCode, errorMsg, errorData = data, errorSubCode = subErrCode)
            )
        } else {
            // No usable JSON, so only the HTTP status message is kept.
            continuation.resumeWithException(Exception(message()))
        }
        return@suspendCoroutine
    }
    // body() returns the same parsed object each time, so the repeated calls all read one body.
    if (body()?.err_code == 0 && body()?.data != null) {
        try {
            // A throw while reading the data is passed on as the coroutine's exception, not thrown
            // out of the block.
            continuation.resume(body()?.data!!)
        } catch (e: Throwable) {
            continuation.resumeWithException(e)
        }
        return@suspendCoroutine
    }
    // A null body also lands here, since both safe calls yield null, which is not 0. Sub-code
    // errors skip reporting and special-code handling.
    if (body()?.err_code != 0 && body()?.err_sub_code != 0) {
        continuation.resumeWithException(KaraHttpSubException(body()))
        return@suspendCoroutine
    }
    // Reached only with err_code 0 and null data.
    if (body()?.err_code == 0) {
        DebugLog.e("unwrapHttpResponse has no data")
        continuation.resumeWithException(Exception("body empty"))
        return@suspendCoroutine
    }
    // What remains is a non-zero err_code with sub code 0. Example: err_code 998 is logged, forces
    // a logout, and then fails as KaraHttpException.
    reportApiError(body()?.err_code, body()?.err_msg)
    handleSpecialCode(body()?.err_code)
    continuation.resumeWithException(KaraHttpException(body()))
}

/**
 * A null code is logged as "error_code:null", since Kotlin string concatenation prints null.
 */
private fun reportApiError(errCode: Int?, errorMsg: String?) {
    val errorRequest = "response"
    val errorCode = "error_code:" + errCode
    AppLog.logValueEvent("app_buginfo", errorRequest, errorCode)
    if (errCode == 401) {
        AccountManager.clearAccountInfo("api_401")
        // Posting to the main looper lets callers on IO threads reach UI code. The dialog appears
        // about 1000 ms later, and repeated 401s each post again.
        Handler(Looper.getMainLooper()).postDelayed({ showLoginExpiredDialog(errorMsg) }, 1000)
    }
}

private fun showLoginExpiredDialog(errorMsg: String?) {
    // DialogHolder keeps only a weak reference. Once the dialog is collected or dismissed, this
    // check lets a new one through, so at most one is shown at a time.
    if (DialogHolder.dialog?.get()?.isShowing == true) {
        return
    }
    // also is inline, so the return inside it leaves the whole function. The toast and splash
    // fallback run only when there is no top activity or it is finishing.
    KaraBaseActivity.topActivity()?.takeUnless { it.isFinishing }
        ?.also { activity ->
            val dialog = App.instance.run {
                // The flag is cleared as soon as the dialog is built, so this login variant is
                // used for one dialog only.
                if (App.singlePaintLogin) {
                    // An empty or null server message falls back to the generic failed-login text.
                    val content = if (errorMsg.isNullOrEmpty()) getString(R.string.renvolix_login_failed) else errorMsg
                    AlertDialog.Builder(activity, R.style.LoginDialogTheme)
                        .setCancelable(true)
                        .setMessage(content)
                        .setPositiveButton(getString(R.string.renvolix_to_login)) { _, _ ->
                            val bundle = hashMapOf("action" to "singlepaint_login", "trigger" to "singlepaint_login")
                            LoginActivity.start(App.instance, "playback", bundle, forceLogin = false)
                        }
                        .setNegativeButton(getString(R.string.renvolix_cancel)) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .create()
                } else {
                    AlertDialog.Builder(activity, R.style.LoginDialogTheme)
                        .setCancelable(true)
                        .setMessage(R.string.renvolix_login_expired)
                        .setPositiveButton(getString(R.string.renvolix_got_it)) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .setOnDismissListener {
                            // The dialog is cancelable, so this listener fires on the button, on
                            // back and on an outside tap alike. Each way restarts MainActivity.
                            val app = App.instance
                            val intent = Intent(App.instance, MainActivity::class.java)
                            // NEW_TASK is required because the starting context is the
                            // Application, not an activity. CLEAR_TASK drops the existing back
                            // stack.
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            startActivityWithLog(app, intent)
                        }
                        .create()
                }
            }
            // Stored before show() so that the next call's isShowing check can see this dialog.
            DialogHolder.dialog = WeakReference<Dialog>(dialog)
            App.singlePaintLogin = false
            dialog.show()
            return
        }
    val app = App.instance
    // No usable activity: show a toast and restart from the splash screen in a fresh task.
    toastResourceDefault(app, R.string.renvolix_login_expired)
    val intent = Intent(App.instance, SplashActivity::class.java)
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    startActivityWithLog(app, intent)
}

/**
 * A disposed CompositeDisposable cannot be reused; anything added to it later is disposed at once.
 */
fun CompositeDisposable.disposeIfActive() {
    if (!isDisposed) {
        dispose()
    }
}

/** unwrapOnMainThread under the name the share code uses: the data of each response, on main. */
fun <T> getOneObservable(observable: Observable<Response<HttpResponse<T>>>): Observable<T> =
    observable.unwrapOnMainThread()

/** The data of a response, on the thread that subscribes (callers switch threads themselves). */
fun <T> getObservable(observable: Observable<Response<HttpResponse<T>>>): Observable<T> =
    observable.unwrapData()

/** The forms with the disposable as the argument; a null one is skipped. */
@JvmName("disposeIfActiveOf")
fun disposeIfActive(disposable: Disposable?) = disposable?.disposeSubscriptionIfActive()

/**
 * JvmName is needed because this function and the extension below both compile to a static method
 * taking a Disposable.
 */
@JvmName("disposeSubscriptionIfActiveOf")
fun disposeSubscriptionIfActive(disposable: Disposable?) = disposable?.disposeSubscriptionIfActive()

fun Disposable.disposeSubscriptionIfActive() {
    if (!isDisposed) {
        dispose()
    }
}

/**
 * Same decision order as awaitUnwrapped, but it returns or throws directly and goes through the
 * public reportError and handleErrorCode wrappers.
 */
suspend fun <T> Response<HttpResponse<T>>.awaitUnwrapData(): T {
    if (!isSuccessful) {
        val errorBody = this.errorBody()?.string()?.let {
            try {
                JSONObject(it)
            } catch (e: Exception) {
                null
            }
        }
        if (errorBody != null && (errorBody.has("err_code") || errorBody.has("err_msg"))) {
            val errCode = JsonFieldReader.read(errorBody, "err_code") as? Int ?: -1
            val errorMsg = JsonFieldReader.read(errorBody, "err_msg") as? String ?: ""
            val subErrCode = JsonFieldReader.read(errorBody, "err_sub_code") as? Int ?: 0
            val data = JsonFieldReader.read(errorBody, "data") as? JSONObject ?: JSONObject()
            reportError(errCode, errorMsg)
            throw KaraHttpException(errCode, errorMsg, errorData = data, errorSubCode = subErrCode)
        }
        // Error body missing or without either field: the HTTP status message becomes a
        // RuntimeException.
        throw RuntimeException(message())
    }
    if (body()?.err_code == 0 && body()?.data != null) {
        return body()?.data!!
    }
    if (body()?.err_code != 0 && body()?.err_sub_code != 0) {
        throw KaraHttpSubException(body())
    }
    if (body()?.err_code == 0) {
        DebugLog.e("unwrapHttpResponse has no data")
        // Err_code 0 with no data fails with an empty message.
        throw RuntimeException("")
    }
    reportError(body()?.err_code, body()?.err_msg)
    handleErrorCode(body()?.err_code)
    throw KaraHttpException(body())
}

/**
 * RxJava cannot emit null, so a null data becomes a placeholder object cast to T.
 */
fun <T> Observable<Response<HttpResponse<T>>>.unwrapData(): Observable<T> {
    return unwrapResponse().map { (it.data ?: Any()) as T }
}

fun <T> Observable<Response<HttpResponse<T>>>.unwrapResponse(): Observable<HttpResponse<T>> {
    // Each Response is mapped in turn. Anything thrown here reaches subscribers as onError and
    // ends the stream.
    return map<HttpResponse<T>> { httpResponse ->
        if (!httpResponse.isSuccessful) {
            val errorBody = httpResponse.errorBody()?.string()?.let {
                try {
                    JSONObject(it)
                } catch (e: Exception) {
                    null
                }
            }
            // && binds tighter than ||, so this throws when the body did not parse or has neither
            // field.
            if (errorBody == null || !errorBody.has("err_code") && !errorBody.has("err_msg")) {
                throw RuntimeException(httpResponse.message())
            }
            val errCode = JsonFieldReader.read(errorBody, "err_code") as? Int ?: -1
            val errorMsg = JsonFieldReader.read(errorBody, "err_msg") as? String ?: ""
            val data = JsonFieldReader.read(errorBody, "data") as? JSONObject ?: JSONObject()
            val subErrCode = JsonFieldReader.read(errorBody, "err_sub_code") as? Int ?: 0
            reportError(errCode, errorMsg)
            throw KaraHttpException(errCode, errorMsg, errorData = data, errorSubCode = subErrCode)
        }
        // Unlike the suspend forms, this checks neither the sub code nor the data. Any err_code 0
        // passes, even with null data.
        if (httpResponse.body()?.err_code == 0) {
            return@map httpResponse.body()!!
        }
        // A null body also ends here, because its err_code reads as null and not 0.
        reportError(httpResponse.body()?.err_code, httpResponse.body()?.err_msg)
        handleErrorCode(httpResponse.body()?.err_code)
        throw KaraHttpException(httpResponse.body())
    }
}

/**
 * Both the work and the delivery stay on the IO scheduler, so subscribers must not touch views.
 */
fun <T> Observable<Response<HttpResponse<T>>>.unwrapOnIoThread(): Observable<T> {
    return unwrapData().subscribeOn(IoScheduler.io()).observeOn(IoScheduler.io())
}

/**
 * The network call and the unwrapping run on IO; results and errors arrive on the main thread.
 */
fun <T> Observable<Response<HttpResponse<T>>>.unwrapOnMainThread(): Observable<T> {
    return unwrapData().subscribeOn(IoScheduler.io()).observeOn(MainScheduler.mainThread())
}

/**
 * Public entry point to the private reporter. It adds no behaviour of its own.
 */
fun reportError(errCode: Int?, errorMsg: String?) {
    reportApiError(errCode, errorMsg)
}

/**
 * Public entry point to the private special-code handler.
 */
fun handleErrorCode(code: Int?) {
    handleSpecialCode(code)
}

/**
 * Gson and org.json objects are both sent as their string form with the JSON media type.
 */
fun JSONObject.toRequestBody(): RequestBody = toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

/**
 * The inner call resolves to OkHttp's extension that takes a MediaType, not to this no-argument
 * one, so it does not recurse.
 */
fun String.toRequestBody(): RequestBody = toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

fun JsonObject.toRequestBody(): RequestBody = toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

/**
 * Example: a call with only onFailure = f lets onException, doOnFailure and onError all default to
 * f, so f becomes the fail handler. Parsing and reporting run on the caller's dispatcher; the
 * callbacks run on Dispatchers.Main.
 */
suspend fun <T> Response<HttpResponse<T>>.unwrapHttpResponse(
    success: ((T) -> Unit)? = null,
    fail: ((Throwable) -> Unit)? = null,
    onSuccess: ((T) -> Unit)? = success,
    doOnSuccess: ((T) -> Unit)? = onSuccess,
    error: ((Throwable) -> Unit)? = fail,
    failed: ((Throwable) -> Unit)? = error,
    onFailure: ((Throwable) -> Unit)? = failed,
    onException: ((Throwable) -> Unit)? = onFailure,
    doOnFailure: ((Throwable) -> Unit)? = onException,
    onError: ((Throwable) -> Unit)? = doOnFailure
) {
    // Callers name the two callbacks in several ways; the last given name of each stands.
    val success = doOnSuccess
    val fail = onError
    // Each branch calls at most one callback and then returns. If the matching callback is null,
    // the outcome is dropped, but the reporting still happens.
    if (!isSuccessful) {
        val errorBody = this.errorBody()?.string()?.let {
            try {
                JSONObject(it)
            } catch (e: Exception) {
                null
            }
        }
        if (errorBody != null && (errorBody.has("err_code") || errorBody.has("err_msg"))) {
            val errCode = JsonFieldReader.read(errorBody, "err_code") as? Int ?: -1
            val errorMsg = JsonFieldReader.read(errorBody, "err_msg") as? String ?: ""
            val subErrCode = JsonFieldReader.read(errorBody, "err_sub_code") as? Int ?: 0
            val data = JsonFieldReader.read(errorBody, "data") as? JSONObject ?: JSONObject()
            reportApiError(errCode, errorMsg)
            // withContext suspends until fail has run on the main thread, so the function returns
            // only after the callback.
            withContext(Dispatchers.Main) {
                fail?.invoke(KaraHttpException(errCode, errorMsg, errorData = data, errorSubCode = subErrCode))
            }
        } else {
            withContext(Dispatchers.Main) { fail?.invoke(RuntimeException(message())) }
        }
        return
    }

    // Read only to test for null. The success call below reads the body again.
    val data = body()?.data

    if (body()?.err_code == 0 && data != null) {
        withContext(Dispatchers.Main) {
            try {
                // A throw from success is handed to fail on the same main-thread hop instead of
                // escaping to the caller.
                success?.invoke(body()!!.data!!)
            } catch (e: Throwable) {
                fail?.invoke(e)
            }
        }
        return
    }
    // A null body also matches, because both comparisons see null.
    if (body()?.err_code != 0 && body()?.err_sub_code != 0) {
        withContext(Dispatchers.Main) {
            fail?.invoke(KaraHttpSubException(body()))
        }
        return
    }
    if (body()?.err_code == 0) {
        DebugLog.e("unwrapHttpResponse has no data")
        withContext(Dispatchers.Main) {
            fail?.invoke(RuntimeException(""))
        }
        return
    }

    // Non-zero err_code with no sub code: report it, run the special-code handling, then pass
    // KaraHttpException to fail.
    reportApiError(body()?.err_code, body()?.err_msg)
    handleSpecialCode(body()?.err_code)
    withContext(Dispatchers.Main) {
        fail?.invoke(KaraHttpException(body()))
    }
}


/** unwrapHttpResponse with the response as its first argument. */
@JvmName("unwrapHttpResponseOf")
suspend fun <T> unwrapHttpResponse(
    response: Response<HttpResponse<T>>,
    success: ((T) -> Unit)? = null,
    fail: ((Throwable) -> Unit)? = null,
    onSuccess: ((T) -> Unit)? = success,
    onError: ((Throwable) -> Unit)? = fail
) = response.unwrapHttpResponse(onSuccess, onError)

/** unwrapHttpResponse with the response as its first argument. */
suspend fun <T> handleApiResponse(
    response: Response<HttpResponse<T>>,
    success: ((T) -> Unit)?,
    fail: ((Throwable) -> Unit)?
) = response.unwrapHttpResponse(success, fail)

/**
 * Same order as unwrapHttpResponse with main-thread callbacks, but fail also receives an int code:
 * the server's err_code, or -1 when there is none.
 */
suspend fun <T> Response<HttpResponse<T>>.unwrapHttpResponseHasCode(
    success: ((T) -> Unit)?,
    fail: ((Throwable, Int) -> Unit)?
) {
    if (!isSuccessful) {
        val errorBody = this.errorBody()?.string()?.let {
            try {
                JSONObject(it)
            } catch (e: Exception) {
                null
            }
        }
        if (errorBody != null && (errorBody.has("err_code") || errorBody.has("err_msg"))) {
            val errCode = JsonFieldReader.read(errorBody, "err_code") as? Int ?: -1
            val errorMsg = JsonFieldReader.read(errorBody, "err_msg") as? String ?: ""
            val subErrCode = JsonFieldReader.read(errorBody, "err_sub_code") as? Int ?: 0
            val data = JsonFieldReader.read(errorBody, "data") as? JSONObject ?: JSONObject()
            reportApiError(errCode, errorMsg)
            withContext(Dispatchers.Main) {
                fail?.invoke(KaraHttpException(errCode, errorMsg, errorData = data, errorSubCode = subErrCode), errCode)
            }
        } else {
            // The body here either did not parse or has neither field, so the code is -1 unless
            // the reader returns an Int.
            val errCode = errorBody?.let { JsonFieldReader.read(it, "err_code") as? Int } ?: -1
            withContext(Dispatchers.Main) { fail?.invoke(RuntimeException(message()), errCode) }
        }
        return
    }

    val data = body()?.data

    if (body()?.err_code == 0 && data != null) {
        withContext(Dispatchers.Main) {
            try {
                success?.invoke(body()!!.data!!)
            } catch (e: Throwable) {
                // err_code is 0 on this path, so a throwing success calls fail with (e, 0).
                fail?.invoke(e, body()?.err_code ?: -1)
            }
        }
        return
    }
    if (body()?.err_code != 0 && body()?.err_sub_code != 0) {
        withContext(Dispatchers.Main) {
            // A null body reaches here and passes -1 as the code.
            fail?.invoke(KaraHttpSubException(body()), body()?.err_code ?: -1)
        }
        return
    }
    if (body()?.err_code == 0) {
        DebugLog.e("unwrapHttpResponse has no data")
        withContext(Dispatchers.Main) {
            // Example: err_code 0 with null data calls fail with (RuntimeException(""), 0).
            fail?.invoke(RuntimeException(""), body()?.err_code ?: -1)
        }
        return
    }
    reportApiError(body()?.err_code, body()?.err_msg)
    handleSpecialCode(body()?.err_code)
    withContext(Dispatchers.Main) {
        // Example: err_code 998 with sub code 0 forces a logout, then calls fail with
        // (KaraHttpException, 998).
        fail?.invoke(KaraHttpException(body()), body()?.err_code ?: -1)
    }
}

/**
 * Same decisions as unwrapHttpResponse, but the callbacks run on the caller's current dispatcher
 * with no switch to Main.
 */
suspend fun <T> Response<HttpResponse<T>>.unwrapWithCallbacks(
    success: ((T) -> Unit)? = null,
    fail: ((Throwable) -> Unit)? = null,
    onSuccess: ((T) -> Unit)? = success,
    failure: ((Throwable) -> Unit)? = fail,
    onFail: ((Throwable) -> Unit)? = failure,
    onFailed: ((Throwable) -> Unit)? = onFail,
    onFailure: ((Throwable) -> Unit)? = onFailed,
    onError: ((Throwable) -> Unit)? = onFailure
) {
    // Callers name the two callbacks in several ways; the last given name of each stands.
    val success = onSuccess
    val fail = onError
    if (!isSuccessful) {
        val errorBody = this.errorBody()?.string()?.let {
            try {
                JSONObject(it)
            } catch (e: Exception) {
                null
            }
        }
        if (errorBody != null && (errorBody.has("err_code") || errorBody.has("err_msg"))) {
            val errCode = JsonFieldReader.read(errorBody, "err_code") as? Int ?: -1
            val errorMsg = JsonFieldReader.read(errorBody, "err_msg") as? String ?: ""
            val subErrCode = JsonFieldReader.read(errorBody, "err_sub_code") as? Int ?: 0
            val data = JsonFieldReader.read(errorBody, "data") as? JSONObject ?: JSONObject()
            reportApiError(errCode, errorMsg)
            fail?.invoke(KaraHttpException(errCode, errorMsg, errorData = data, errorSubCode = subErrCode))
        } else {
            fail?.invoke(RuntimeException(message()))
        }
        return
    }

    if (body()?.err_code == 0 && body()?.data != null) {
        // The data is read again here; if it became null, neither callback runs.
        body()?.data?.let { data ->
            try {
                success?.invoke(data)
            } catch (e: Throwable) {
                fail?.invoke(e)
            }
        }
        return
    }

    if (body()?.err_code != 0 && body()?.err_sub_code != 0) {
        fail?.invoke(KaraHttpSubException(body()))
        return
    }

    if (body()?.err_code == 0) {
        DebugLog.e("unwrapHttpResponse has no data")
        fail?.invoke(RuntimeException(""))
        return
    }

    reportApiError(body()?.err_code, body()?.err_msg)
    handleSpecialCode(body()?.err_code)
    fail?.invoke(KaraHttpException(body()))
}

/** unwrapWithCallbacks with the response as its first argument. */
@JvmName("unwrapWithCallbacksOf")
suspend fun <T> unwrapWithCallbacks(
    response: Response<HttpResponse<T>>,
    onSuccess: ((T) -> Unit)? = null,
    onFailure: ((Throwable) -> Unit)? = null,
    onError: ((Throwable) -> Unit)? = onFailure
) = response.unwrapWithCallbacks(onSuccess, onError)

/**
 * A null intent is skipped after the log line. The context must allow the intent's flags, and
 * callers here pass the Application with NEW_TASK.
 */
fun startActivityWithLog(context: Context, intent: Intent?) {
    // Logs a fixed line before every start attempt, including a null intent.
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
    if (intent == null) {
        return
    }
    context.startActivity(intent)
}

/**
 * The helpers above under the names that callers give them as RxUtils.x(...).
 */
object RxUtils {

    /** handleResponse (success and fail may suspend), under the name some view models call. */
    suspend fun <T> handle(
        response: Response<HttpResponse<T>>,
        success: suspend (T) -> Unit,
        fail: suspend (Throwable) -> Unit
    ) = handleResponse(response, success, fail)

    /**
     * Same as the extension: unwrap on IO, deliver on main.
     */
    fun <T> unwrapOnMainThread(observable: Observable<Response<HttpResponse<T>>>): Observable<T> =
        observable.unwrapOnMainThread()

    fun <T> unwrapData(observable: Observable<Response<HttpResponse<T>>>): Observable<T> = observable.unwrapData()

    /** Subscribes on the IO scheduler and delivers on the main thread. */
    @JvmStatic
    fun <T> applySchedulers(observable: Observable<T>): Observable<T> = observable.ioToMain()

    /** An API call: as above, and its HttpResponse unwrapped to the data (errors as KaraHttpException). */
    @JvmName("applySchedulersUnwrapped")
    fun <T> applySchedulers(observable: Observable<Response<HttpResponse<T>>>): Observable<T> =
        observable.unwrapOnMainThread()

    /**
     * Same as applySchedulers under another name.
     */
    fun <T> schedule(observable: Observable<T>): Observable<T> = observable.ioToMain()

    fun disposeIfActive(disposable: Disposable?) {
        disposable?.disposeSubscriptionIfActive()
    }

    fun disposeSubscriptionIfActive(disposable: Disposable?) {
        disposable?.disposeSubscriptionIfActive()
    }

    /**
     * As with the other dispose forms, a null or already disposed subscription is left alone.
     */
    fun dispose(disposable: Disposable?) {
        disposable?.disposeSubscriptionIfActive()
    }

    fun <T> ioToMain(observable: Observable<T>): Observable<T> = observable.ioToMain()

    fun disposeSafely(disposable: Disposable?) {
        disposable?.disposeSubscriptionIfActive()
    }

    /**
     * Example: passing only doOnSuccess = s makes s the extension's success, and the extension's
     * defaults carry it through to the callback it runs. Failures follow doOnError, then onError,
     * then onFailure, in that order of precedence.
     */
    suspend fun <T> unwrapHttpResponse(
        response: Response<HttpResponse<T>>,
        onSuccess: ((T) -> Unit)? = null,
        onFailure: ((Throwable) -> Unit)? = null,
        doOnSuccess: ((T) -> Unit)? = onSuccess,
        onError: ((Throwable) -> Unit)? = onFailure,
        doOnError: ((Throwable) -> Unit)? = onError
    ) = response.unwrapHttpResponse(doOnSuccess, doOnError)

    /**
     * With onFailure left null, failures are dropped, though reporting and the 998 logout still
     * run.
     */
    suspend fun <T> unwrapHttpResponseHasCode(
        response: Response<HttpResponse<T>>,
        onSuccess: ((T) -> Unit)?,
        onFailure: ((Throwable, Int) -> Unit)? = null
    ) = response.unwrapHttpResponseHasCode(onSuccess, onFailure)

    /**
     * Example: with only onFail = f given, onError and failure both default to f, which is then
     * forwarded as the extension's fail.
     */
    suspend fun <T> unwrapWithCallbacks(
        response: Response<HttpResponse<T>>,
        onSuccess: ((T) -> Unit)? = null,
        onFailure: ((Throwable) -> Unit)? = null,
        onFail: ((Throwable) -> Unit)? = onFailure,
        onError: ((Throwable) -> Unit)? = onFail,
        success: ((T) -> Unit)? = onSuccess,
        failure: ((Throwable) -> Unit)? = onError
    ) = response.unwrapWithCallbacks(success, failure)

    /**
     * Sent with the JSON media type, the same as the extension.
     */
    fun toRequestBody(json: JSONObject): RequestBody = json.toRequestBody()

    /**
     * Returns the data or throws as awaitUnwrapData does.
     */
    suspend fun <T> awaitUnwrapData(response: Response<HttpResponse<T>>): T = response.awaitUnwrapData()
}
