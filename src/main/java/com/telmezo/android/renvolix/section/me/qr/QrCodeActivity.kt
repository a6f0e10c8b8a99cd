/*
 * Reads QR codes through the CaptureActivity base class and sends each decoded text to one of
 * three paths. A login code triggers a login-transcode request. An "open_url" JSON code opens a
 * web view. Any other text is reported as a common reward, and the JSON of the response is
 * returned to the caller. Callers launch it with start and REQUEST_CODE, then read the
 * QR_TYPE_COMMON extra on RESULT_OK. httpDisposable holds the latest request and is disposed in
 * onDestroy, which also stops the login spinner.
 */
package com.telmezo.android.renvolix.section.me.qr

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.RelativeLayout
import com.google.gson.reflect.TypeToken
import com.telmezo.android.mini_anko.dip
import com.telmezo.android.mini_anko.matchParent
import com.telmezo.android.mini_anko.wrapContent
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.api.KaraHttpException
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.QRScan
import com.telmezo.android.renvolix.qrcode.CaptureActivity
import com.telmezo.android.renvolix.qrcode.ResultHandler
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.safedk.android.utils.Logger
import logging.Logger2
import io.reactivex.disposables.Disposable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import observer.ApiObserver

class QrCodeActivity : CaptureActivity() {
    companion object {
        /**
         * Request code passed by start3, so the launching activity's result callback receives this
         * value.
         */
        const val REQUEST_CODE: Int = 772
        const val QR_TYPE_QRLOGIN: String = "qrlogin"
        /**
         * Used only as the extra key under which processCommonResult stores the JSON of the reward
         * response.
         */
        const val QR_TYPE_COMMON = "qrcommon"
        const val QR_TYPE_OPEN_URL = "open_url"

        /**
         * Delegates to start3, which launches this screen for a result.
         */
        fun start(context: Activity) = start3(context)

        fun start3(context: Activity) {
            startActivityForResultLogged(context, Intent(context, QrCodeActivity::class.java), REQUEST_CODE)
        }

        // Logs the call before starting the activity; does nothing without an intent
        fun startActivityForResultLogged(activity: Activity, intent: Intent?, requestCode: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V")
            if (intent == null) {
                return
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Keeps only the latest request; a new request replaces the reference, and onDestroy disposes
     * whichever one is held.
     */
    private var httpDisposable: Disposable? = null

    private fun initUI() {
        val rlp = RelativeLayout.LayoutParams(
                matchParent,
                wrapContent
        )
        // Scales the top scan area to screen height by 229.5/812 and truncates, e.g. a
        // screenHeight of 1624 gives 459 and 812 gives 229.
        rlp.height = (AppResourceCache.screenHeight * 229.5f / 812f).toInt()
        mRlScanContainerTop.layoutParams = rlp

        qrScanTip.setPadding(0, dip(15.5f), 0, 0)
        qrScanTip.text = resources.getString(R.string.qr_scan_tip)

        toolbar.setVisible()
        toolbarBack.setOnClickListener {
            finish()
        }
        toolbarTitle.text = resources.getString(R.string.qr_scan_title)

        loginQrScanTip.setVisible()
        loginQrScanTip.text = resources.getString(R.string.qr_scan_login_tip)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initUI()
    }

    /**
     * Posts the raw text as the "source" field of a JSON body. On success it returns the response
     * to the caller and closes; on failure it shows a toast and logs the message.
     */
    private fun processCommonResult(rawResult: String) {
        LoadingDialog.showSafely(this)
        httpDisposable = HttpManager.getApi()
                .reportCommonReward(
                        JSONObject()
                                .also {
                                    it.put("source", rawResult)
                                }
                                .toString()
                                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                )
                .unwrapOnMainThread()
                .subscribe({
                    LoadingDialog.dismissDialog()
                    // Re-serializes the response with the shared Gson so the caller gets a JSON
                    // string rather than an object.
                    val scanString: String = GsonUtils.instance.gson.toJson(it)
                    AppLog.logValueEvent("app_buginfo", "qr_success", scanString)
                    // Reuses the launching intent as the result data.
                    intent?.putExtra(QR_TYPE_COMMON, scanString)
                    setResult(RESULT_OK, intent)
                    finish()
                }, {
                    LoadingDialog.dismissDialog()
                    toastErrorDefault(it)
                    AppLog.logValueEvent("app_buginfo", "qr_fail", "${it.message.orEmpty()}")
                    // Only a KaraHttpException with code 60002 closes the screen; any other error
                    // leaves the activity open.
                    if (it is KaraHttpException && it.code == 60002) {
                        finish()
                    }
                })
    }

    /**
     * 扫码返回结果
     */
    override fun processResult(rawResult: String?, handler: ResultHandler) {
        DebugLog.log(Logger2.tag("qr_code"), rawResult)
        // Null or blank results are ignored, and the activity stays open.
        if (rawResult.isNullOrBlank()) {
            return
        }

        try {
            // Text starting with "http" is parsed as a URI; anything else is parsed as QRScan
            // JSON.
            if (rawResult.startsWith("http")) {
                val uri = Uri.parse(rawResult)
                val type = uri.getQueryParameter("type")
                val verify = uri.getQueryParameter("verify")
                if (type == QR_TYPE_QRLOGIN) {
                    val finalUrl = StringBuilder()
                    // With no verify parameter, the path is the fixed login path plus the original
                    // query, '?' included, e.g. "...?type=qrlogin&k=1" gives
                    // "/x/user/login/transcode?type=qrlogin&k=1". Without a '?', indexOf returns
                    // -1, substring throws, and the catch below takes over.
                    if (verify.isNullOrBlank()) {
                        val query = rawResult.substring(rawResult.indexOf("?"));
                        finalUrl.append("/x/user/login/transcode").append(query)
                    } else {
                        finalUrl.append(verify)
                    }
                    if (finalUrl.isNotBlank()) {
                        showLoginLoading()
                        qrCodeLogin(finalUrl.toString())
                    }
                } else {
                    processCommonResult(rawResult)
                }
            } else {
                // Text that is not valid JSON makes Gson throw, which lands in the catch and is
                // reported as a common result.
                val scan: QRScan = GsonUtils.instance.gson.fromJson(rawResult, object : TypeToken<QRScan>() {}.type)
                val type = scan.type
                if (type == QR_TYPE_QRLOGIN) {
                    val url = scan.url
                    if (!url.isNullOrEmpty()) {
                        showLoginLoading()
                        qrCodeLogin(url)
                    }
                } else if (type == QR_TYPE_OPEN_URL) {
                    val url = scan.url
                    if (!url.isNullOrEmpty()) {
                        WebViewLauncher.open(this, scan.url)
                        finish()
                    }
                } else {
                    processCommonResult(rawResult)
                }
            }
        } catch (e: Exception) {
            processCommonResult(rawResult)
        }
    }

    /**
     * Both success and error finish the activity; only success shows the login toast.
     */
    private fun qrCodeLogin(url: String) {
        httpDisposable = HttpManager.getApi()
                .getLoginTranscode(url)
                .unwrapOnMainThread()
                .subscribeWith(object : ApiObserver<Any>() {
                    override fun onNext(t: Any) {
                        toastMessageDefault(getString(R.string.qrcode_login_success_toast))
                        iconLoginLoading.clearAnimation()
                        finish()
                    }

                    override fun onError(e: Throwable) {
                        toastErrorDefault(e)
                        finish()
                    }

                    // Nothing to do on completion, because onNext already finishes the activity.
                    override fun onComplete() {

                    }
                })
    }

    /**
     * Shows the overlay, whose back button closes the screen, and spins the icon around its center
     * once every 1500 ms. It repeats until cleared in onNext or onDestroy.
     */
    private fun showLoginLoading() {
        loginLoadingContainer.setVisible()
        loadingBack.setOnClickListener {
            finish()
        }
        val rotateAnim = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotateAnim.apply {
            repeatCount = Animation.INFINITE
            fillAfter = true
            interpolator = LinearInterpolator()
            duration = 1500
        }
        iconLoginLoading.apply {
            animation = rotateAnim
        }
        iconLoginLoading.animation.start()
    }

    /**
     * Stops the spinner and disposes the pending request so its callbacks cannot act on a
     * destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        iconLoginLoading.clearAnimation()
        httpDisposable?.dispose()
    }
}
