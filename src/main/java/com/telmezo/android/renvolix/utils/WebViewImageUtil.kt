/*
 * Adds long-press image saving to a WebView, and a helper that logs web view events. A long click
 * on an image hit opens a confirm dialog. Confirming dismisses it and checks the image write
 * permission, requesting it through RxPermissions if it is not granted. saveImage then downloads
 * the URL on the IO scheduler, adds the file to the gallery and shows a success or error toast on
 * the main thread. logWebViewEvent sends each event to both the debug log and the app's event
 * recorder.
 */
package com.telmezo.android.renvolix.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.view.View
import android.webkit.WebView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.basic.image.picturelib.selector.permissions.PermissionUtil
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable
import mainthread.MainScheduler
import schedulers.IoScheduler

@SuppressLint("CheckResult")
fun WebView.saveImageForLongClick() {
    // The listener returns onLongClickImage's result, which is false, so the long click is not
    // consumed.
    this.setOnLongClickListener { v ->
        onLongClickImage(this, v)
    }
}

private fun onLongClickImage(webView: WebView, v: View): Boolean {
    // The hit test is read when the long click happens. Only the two image types checked below
    // open a dialog; any other hit does nothing.
    val hitTestResult: WebView.HitTestResult = webView.hitTestResult
    if (hitTestResult.type == WebView.HitTestResult.IMAGE_TYPE ||
        hitTestResult.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
        // No dialog without an activity behind the web view.
        val ctx = findActivity(webView.context) ?: return false
        AlertDialog.Builder(ctx, R.style.pokakaraDialogTheme)
            .setMessage(
                webView.resources.getString(R.string.app_show_webview_save_image)
            )
            .setNegativeButton(
                webView.resources.getString(R.string.app_alert_cancel)
            ) { dialog, _ ->
               dismissDialog(dialog)
            }.setPositiveButton(
                webView.resources.getString(R.string.app_start_save)
            ) { dialog, _ ->
                saveHitImage(webView, hitTestResult, ctx ,dialog)
            }.create().show()
    }
    // Returns false whether or not a dialog was shown.
    return false
}

private fun dismissDialog(dialog: DialogInterface) {
    dialog.dismiss()
}

private fun saveHitImage(
    webView: WebView,
    hitResult: WebView.HitTestResult,
    ctx: Context,
    dialog: DialogInterface
) {
    dialog.dismiss()
    // extra is the URL from the hit. If it is null or empty, nothing more happens and no message
    // is shown.
    val currentUrl = hitResult.extra
    if (!currentUrl.isNullOrEmpty()) {
        // ctx comes from findActivity. A non-Activity context skips saving silently.
        if (ctx is Activity) {
            if (ContextCompat.checkSelfPermission(
                    ctx,
                    PermissionUtil.imagesWritePermission
                ) != PackageManager.PERMISSION_GRANTED
            )
                // request emits a Boolean for the single permission. If it is denied, a toast is
                // shown instead of saving.
                RxPermissions(ctx)
                    .request(PermissionUtil.imagesWritePermission)
                    .subscribe { aBoolean ->
                        if (aBoolean) {
                            saveImage(currentUrl, ctx)
                        } else {
                            webView.context.toastResourceDefault(
                                R.string.app_cannot_read_local_friendly
                            )
                        }
                    }
            else {
                saveImage(currentUrl, ctx)
            }
        }
    }
}

@SuppressLint("CheckResult")
fun saveImage(originPath: String, context: Context) {
    Observable.create<Any> {
        // This runs on the IO thread because of subscribeOn below. A null or empty path emits an
        // error, which leads to the error toast.
        val path = SaveLocalUtil.downloadImageFile(context, originPath)
        if (path.isNullOrEmpty()) {
            it.onError(Throwable())
        } else {
            SaveLocalUtil.saveMediaToGallery(
                path,
                context,
                originPath.endsWith(".gif")
            )
            // One onNext item is enough to trigger the success toast.
            it.onNext(Any())
        }
    }.subscribeOn(IoScheduler.io()).observeOn(MainScheduler.mainThread())
        .subscribe({
            context.toastResourceDefault(R.string.app_save_success)
        }, {
            context.toastResourceDefault(R.string.app_save_error)
        })
}

fun logWebViewEvent(label: String, value: String? = null, extra: HashMap<String,String>? = null){
    // Null arguments print as "null". For example, label "load" with no value or extra logs
    // "webview_monitor===>load==>null==>null".
    DebugLog.logDebug("webview_monitor===>$label==>$value==>$extra")
    AppLog.recordEvent("webview_monitor",label, value, extra)
}
