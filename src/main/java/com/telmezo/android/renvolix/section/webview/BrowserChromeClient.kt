/*
 * Connects a page in a BrowserFragment's WebView to native UI: titles go to the fragment's
 * titleSubject, JavaScript alert and confirm become dialogs, prompts are answered at once, and
 * camera or microphone requests are matched to runtime permissions. File uploads run in two steps
 * that share filePathCallback. onShowFileChooser stores the WebView's callback and opens an
 * ImagePicker dialog chosen by accept type, and selectCallback later answers it with one file URI
 * or null. Each answering path clears the field, so a stored callback is answered at most once.
 */
package com.telmezo.android.renvolix.section.webview

import android.app.Activity
import android.net.Uri
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.utils.WebViewImageUtil
import com.telmezo.android.renvolix.widget.ImagePicker
import com.telmezo.basic.image.picturelib.selector.entity.LocalMedia
import com.telmezo.basic.image.picturelib.selector.permissions.PermissionUtil
import com.tbruyelle.rxpermissions2.RxPermissions
import java.io.File

class BrowserChromeClient(private var fragment: BrowserFragment) : WebChromeClient() {

    /**
     * Pending upload callback from the WebView; it is non-null only between onShowFileChooser and
     * the first picker outcome.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    override fun onReceivedTitle(view: WebView, title: String) {
        super.onReceivedTitle(view, title)
        WebViewImageUtil.logWebViewEvent("received_title",
            view.url.toString(), hashMapOf("title" to title))
        // Only titles that the fragment's isTitleValid accepts reach subscribers; the rest are
        // only logged.
        if (fragment.isTitleValid(title)) {
            fragment.titleSubject.onNext(title)
        }
    }

    override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?,
                                   fileChooserParams: FileChooserParams?): Boolean {
        WebViewImageUtil.logWebViewEvent("show_file_chooser", webView?.url.toString())
        // Stored before launching, because both the unsupported-type branch and selectCallback
        // answer through this field. Returning true tells the WebView that this client will call
        // it.
        this.filePathCallback = filePathCallback
        // Only the first accept type picks the dialog; for example, image/png followed by
        // video/mp4 gets the image dialog.
        launchFileChooser(fileChooserParams?.acceptTypes?.firstOrNull())
        return true
    }

    override fun onJsAlert(webView: WebView, url: String, message: String, result: JsResult): Boolean {
        WebViewImageUtil.logWebViewEvent("js_alert", url, hashMapOf("message" to message))

        // The dialog is built only on an Activity context; any other context falls back to the
        // default WebChromeClient handling.
        if (webView.context !is Activity) {
            return super.onJsAlert(webView, url, message, result)
        }

        // A cancel also settles the result, so the page's alert() returns whichever way the dialog
        // closes.
        AlertDialog.Builder(webView.context).setMessage(message)
            .setOnCancelListener { result.cancel() }
            .setPositiveButton(R.string.ok_btn) { dialog, _ ->
                result.confirm()
                dialog.dismiss()
            }.create().show()

        return true
    }

    override fun onJsConfirm(webView: WebView, url: String, message: String, result: JsResult): Boolean {
        WebViewImageUtil.logWebViewEvent("js_confirm", url, hashMapOf("message" to message))

        if (webView.context !is Activity) {
            return super.onJsConfirm(webView, url, message, result)
        }

        // OK confirms the result, while Cancel and a back-dismiss both cancel it.
        AlertDialog.Builder(webView.context).setMessage(message)
            .setOnCancelListener { result.cancel() }
            .setPositiveButton(R.string.ok_btn) { dialog, _ ->
                result.confirm()
                dialog.dismiss()
            }.setNegativeButton(R.string.cancel_btn) { dialog, _ ->
                result.cancel()
                dialog.dismiss()
            }.create().show()

        return true
    }

    override fun onJsPrompt(
        view: WebView,
        url: String,
        message: String,
        defaultValue: String,
        result: JsPromptResult
    ): Boolean {
        WebViewImageUtil.logWebViewEvent(
            "js_prompt",
            url,
            hashMapOf(
                "message" to message,
                "default_value" to defaultValue
            )
        )

        // The prompt is answered at once without showing anything to the user.
        result.confirm()
        return true
    }

    override fun onPermissionRequest(request: PermissionRequest?) {
        if (request == null) {
            return
        }
        val resources = request.resources
        // The page gets the microphone or camera only with the user's runtime permission for each;
        // any other resource is denied.
        val permissions = resources?.mapNotNull {
            when (it) {
                PermissionRequest.RESOURCE_AUDIO_CAPTURE -> android.Manifest.permission.RECORD_AUDIO
                PermissionRequest.RESOURCE_VIDEO_CAPTURE -> android.Manifest.permission.CAMERA
                else -> null
            }
        }
        // Grants only when every requested resource maps to a permission; for example,
        // [AUDIO_CAPTURE, MIDI_SYSEX] gives one permission for two resources, so 1 != 2 and the
        // whole request is denied.
        if (!resources.isNullOrEmpty() && permissions != null && permissions.size == resources.size) {
            val activity = fragment.activity
            if (activity != null) {
                // Every mapped permission is already held, so the request is granted without
                // asking the user.
                if (permissions.all { PermissionUtil.hasPermission(activity, it) }) {
                    request.grant(request.resources)
                } else {
                    // RxPermissions emits true only when every listed permission is granted; a
                    // denial or error is logged for analytics and the request gets no grant.
                    val rxPermissions = RxPermissions(activity)
                    rxPermissions?.request(*permissions.toTypedArray())
                        ?.subscribe ({ granted ->
                            if (granted) {
                                request.grant(request.resources)
                            } else {
                                AnalyticsTracker.logEventLabel("webview", "webPermissionDenied")
                            }
                        }) { error ->
                            AnalyticsTracker.logEventLabel("webview", "webPermissionError")
                            error.printStackTrace()
                        }
                }
            }
        } else {
            request.deny()
        }
    }

    override fun onProgressChanged(view: WebView, progress: Int) {}

    /**
     * Null or blank types get the camera-or-album choice, and video/ and image/ types get their
     * own dialogs. Any other type is refused by answering null, so the page's file input is not
     * left waiting.
     */
    private fun launchFileChooser(acceptType: String?) {
        if (acceptType == null || acceptType.isBlank()) {
            ImagePicker.showCameraOrAlbumChoice(fragment.activity, true, selectCallback)
        } else if (acceptType.startsWith("video/")) {
            ImagePicker.showCameraOrAlbumDialog(fragment.activity, true, selectCallback)
        } else if (acceptType.startsWith("image/")) {
            ImagePicker.showThreeOptionDialog(fragment.activity,
                1, true, 0, selectCallback)
        } else {
            filePathCallback?.onReceiveValue(null)
            filePathCallback = null
        }
    }

    /**
     * Shared by all three picker dialogs; every outcome hands the WebView either null or one file
     * URI, then clears filePathCallback.
     */
    private val selectCallback =  object : ImagePicker.PickCallback {
        override fun onPicked(selectList: List<LocalMedia?>?) {
            DebugLog.logDebug("onSelectSucess %s", selectList)
            // A pick is ignored when no request is pending, for example after the callback was
            // already answered.
            if (filePathCallback == null) {
                return
            }

            if (selectList == null || selectList.isEmpty()) {
                filePathCallback?.onReceiveValue(null)
                filePathCallback = null
                return
            }

            // Only the first item is used even if several were picked; its path becomes a file
            // URI.
            val media = selectList[0]
            if (media == null) {
                filePathCallback?.onReceiveValue(null)
                filePathCallback = null
                return
            }
            DebugLog.logDebug("media file path : %s", media.path)
            val uri = Uri.fromFile(File(media.path))
            filePathCallback?.onReceiveValue(arrayOf(uri))
            filePathCallback = null
        }
        override fun onError(e: Exception) {
            filePathCallback?.onReceiveValue(null)
            filePathCallback = null
        }

        override fun onCancel() {
            filePathCallback?.onReceiveValue(null)
            filePathCallback = null
        }
    }
}
