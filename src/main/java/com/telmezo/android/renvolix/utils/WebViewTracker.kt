package com.telmezo.android.renvolix.utils

import android.webkit.WebView
import com.telmezo.android.renvolix.common.log.AppLog
import java.lang.ref.WeakReference

/**
 * Logs the browser's page events (page_started, page_finished, errors, url overrides) under the
 * "webview" event with the url and the caller's extras. The attached web view, held weakly, adds
 * its user agent so reports can be told apart by WebView version.
 */
object WebViewTracker {

    private var webViewRef: WeakReference<WebView>? = null

    fun attach(webView: WebView?) {
        webViewRef = webView?.let { WeakReference(it) }
    }

    fun report(event: String, url: String?, extra: Map<String, String?>? = null) {
        val params = HashMap<String, String?>()
        extra?.let { params.putAll(it) }
        params["url"] = url ?: ""
        webViewRef?.get()?.settings?.userAgentString?.let { params["user_agent"] = it }
        AppLog.logEvent("webview", event, params)
    }
}

/** The chrome client's event log: the same "webview" event as WebViewTracker.report. */
object WebViewImageUtil {
    fun logWebViewEvent(event: String, url: String?, extra: Map<String, String?>? = null) =
        WebViewTracker.report(event, url, extra)
}
